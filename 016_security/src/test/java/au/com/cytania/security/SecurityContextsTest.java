package au.com.cytania.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.dao.UsersDao;
import au.com.cytania.security.exception.AuthenticationException;
import au.com.cytania.security.exception.DataNotFoundException;
import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.object.Role;
import au.com.cytania.security.object.User;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.SecurityService;
import au.com.cytania.security.service.UserService;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.security.AccessDeniedException;

/**
 * The security part through its own contexts, as single.Loader loads them, against a schema of its
 * own (taf_security_test, dropped first).
 */
public class SecurityContextsTest {

	private static final String[] CONTEXTS = { "spring/security-acl.xml", "spring/security-context.xml",
			"spring/security-data-access.xml", "spring/security-data-access-acl.xml", "spring/security-data-config.xml",
			"spring/security-data-init.xml", "spring/security-validation.xml" };

	private static ClassPathXmlApplicationContext context;
	private static UserService userService;
	private static SecurityService securityService;

	@BeforeClass
	public static void loadContexts() throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/", "root", "")) {
			// Dropping the schema first means users from a previous run no longer exist.
			connection.createStatement().execute("drop database if exists taf_security_test");
		}
		// connection settings as the installer writes them: the user encrypted with WINDIR
		StandardPBEStringEncryptor encryptor = new StandardPBEStringEncryptor();
		// Values written below only decrypt when the contexts use the same WINDIR value.
		encryptor.setPassword(System.getenv("WINDIR"));
		File properties = File.createTempFile("taf-security", ".properties");
		properties.deleteOnExit();
		try (FileWriter writer = new FileWriter(properties)) {
			// createDatabaseIfNotExist lets the connection recreate the schema dropped above.
			writer.write("hibernate.connection.url=jdbc:mysql://localhost:3306/taf_security_test?createDatabaseIfNotExist=true\n");
			// ENC(...) marks the value for Jasypt decryption; the username is encrypted with the
			// encryptor set up above.
			writer.write("hibernate.connection.username=ENC(" + encryptor.encrypt("root") + ")\n");
			writer.write("hibernate.connection.password=\n");
		}
		// The file path is passed as a system property, so it is set before the contexts are
		// built.
		System.setProperty("taf.hibernate.properties", properties.getPath());
		context = new ClassPathXmlApplicationContext(CONTEXTS);
		userService = (UserService) context.getBean("userService");
		securityService = (SecurityService) context.getBean("securityService");
	}

	@AfterClass
	public static void closeContexts() {
		// Cleared so later test classes in the same JVM do not read this temporary file.
		System.clearProperty("taf.hibernate.properties");
		context.close();
	}

	@Test
	public void authenticatesOnlyTheRightPassword() throws Exception {
		// Each test uses its own usernames, because the schema is dropped once per class and not
		// between tests.
		userService.createUser(UserType.TESTER, "signer", "secret1");
		securityService.authenticate("signer", "secret1");
		assertEquals("signer", securityService.getCurrentUser().getUsername());
		assertTrue(securityService.getCurrentUser().getRoles().contains(Role.TESTER));
		assertRefused("signer", "wrong", "Bad credentials");
		assertRefused("nobody", "secret1", "No User matching Username: nobody");
	}

	@Test
	public void changesOwnPassword() throws Exception {
		userService.createUser(UserType.SCRIPTER, "changer", "secret1");
		securityService.authenticate("changer", "secret1");
		// changePassword acts on the authenticated user, so the authenticate call above decides
		// whose password changes.
		userService.changePassword("secret2", "secret2");
		securityService.authenticate("changer", "secret2");
		try {
			userService.changePassword("secret3", "secret4");
			fail();
		} catch (ValidationException ve) {
			assertEquals("The password and its confirmation do not match.", ve.getMessage());
		}
		assertRefused("changer", "secret1", "Bad credentials");
	}

	@Test
	public void administersUsers() throws Exception {
		userService.createUser(UserType.ADMINISTRATOR, "admin", "secret1");
		userService.createUser(UserType.TESTER, "member", "secret1");
		User member = userService.getUser("member");
		List<GroupBean> groups = userService.listGroups(member.getId());
		// The group of the user's type comes first in the list.
		assertEquals("TESTER", groups.get(0).getGroupName());

		userService.resetPassword(member, "secret2", "secret2");
		userService.disableUser(member);
		assertRefused("member", "secret2", "User is disabled");
		userService.enableUser(member);
		securityService.authenticate("member", "secret2");

		// a tester holds neither the administrator role nor an ACL on tester users
		try {
			// Runs as member, the last user authenticated, so access is denied.
			userService.addRoles(member, Role.SCRIPTER);
			fail();
		} catch (AccessDeniedException ade) {
			assertEquals("Access is denied", ade.getMessage());
		}
		// a manager administers testers through the ACL entries security-data-init.xml makes
		userService.createUser(UserType.MANAGER, "manager", "secret1");
		securityService.authenticate("manager", "secret1");
		userService.addRoles(member, Role.SCRIPTER);
		assertTrue(userService.getUser("member").getRoles().contains(Role.SCRIPTER));
		// Removal runs as admin, relying on the administrator role rather than on ACL entries.
		securityService.authenticate("admin", "secret1");
		userService.removeRoles(member, Role.SCRIPTER);
		assertFalse(userService.getUser("member").getRoles().contains(Role.SCRIPTER));

		userService.deleteUser(member);
		assertRefused("member", "secret2", "No User matching Username: member");
	}

	@Test
	public void createsTheSingleUser() throws Exception {
		// single.services.DataServiceImpl: look the user up, create it as a tester when missing
		try {
			userService.getUser("tafuser");
			fail();
		} catch (DataNotFoundException dnfe) {
			userService.createUser(UserType.TESTER, "tafuser", "password");
		}
		// Reads the stored bean through the DAO to check the group name set from the user type.
		UserBean userBean = ((UsersDao) context.getBean("usersDao")).get(userService.getUser("tafuser").getUsername());
		assertEquals("TESTER", userBean.getUserTypeGroupName());
		try {
			// "pass" has four characters, below the six-character minimum the message states.
			userService.createSuperAdmin("tafuser", "pass");
			fail();
		} catch (ValidationException ve) {
			assertEquals("The password must be 6 to 30 characters long and hold no spaces.", ve.getMessage());
		}
	}

	private static void assertRefused(String username, String password, String message) {
		try {
			securityService.authenticate(username, password);
			fail();
		} catch (AuthenticationException ae) {
			// an unknown user's message carries the lookup failure after its own text
			assertTrue(ae.getMessage(), ae.getMessage().startsWith(message));
		}
	}
}
