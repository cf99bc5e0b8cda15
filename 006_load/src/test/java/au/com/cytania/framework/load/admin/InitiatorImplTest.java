package au.com.cytania.framework.load.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.ini4j.Wini;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

import au.com.cytania.framework.ui.MainWindowFixture;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;

/**
 * "admin mysql" on the installed application folder (stubs/layout.sh) and an empty schema lists
 * the JDBC drivers and Hibernate dialects, writes both Hibernate property files when Continue is
 * pressed, then creates the super administrator typed into the form and the administrator's
 * environment, which the administrator signs in to; run again, it finds the super administrator
 * there. MainWindowFixture.install runs it as a user does and keeps its closing event (which ends
 * the process) instead of acting on it.
 */
public class InitiatorImplTest {

    private String application;
    private ConfigurableApplicationContext context;

    @Before
    public void setUp() throws Exception {
	// The application folder the installation writes its property files into, read from the Path
	// section of taf.ini.
	application = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini")).get("Path", "Application");
	// an empty schema, and the main program's contexts the administrator signs in with
	context = MainWindowFixture.start("taf_services_test");
    }

    @After
    public void tearDown() {
	// Cleared so that a property set during the run cannot carry into later tests in the same JVM.
	System.clearProperty("taf.hibernate.properties");
	context.close();
    }

    @Test
    public void createsTheSuperAdministratorWhoSignsInThenFindsIt() throws Exception {
	PropertyChangeEvent event = MainWindowFixture.install("tafadmin", "secret1");
	// The event's new value is the message shown when the install does not succeed.
	assertEquals(String.valueOf(event.getNewValue()), "success", event.getPropertyName());
	List<String> connection = Files.readAllLines(new File(application + "\\hibernate.properties").toPath());
	// The checks rely on the line order: the URL is the second line and the username the third.
	assertEquals("hibernate.connection.url=jdbc:mysql://localhost:3306/tafdb", connection.get(1));
	// The username is stored in encrypted ENC(...) form, so only the prefix is checked.
	assertTrue(connection.get(2).startsWith("hibernate.connection.username=ENC("));
	List<String> additional = Files.readAllLines(new File(application + "\\hibernate_ext.properties").toPath());
	assertEquals("hibernate.dialect=org.hibernate.dialect.MySQLDialect", additional.get(0));

	FrameworkFormImpl main = MainWindowFixture.signIn("tafadmin", "secret1", "Default");
	// A signed-in administrator's desktop opens with five internal frames.
	assertEquals(5, main.getDesktop().getAllFrames().length);
	main.dispose();

	// The second install runs against the same schema, which now holds the super administrator.
	event = MainWindowFixture.install("tafadmin", "secret1");
	assertEquals("warning", event.getPropertyName());
	assertEquals("The super administrator already exists.", event.getNewValue());
    }
}
