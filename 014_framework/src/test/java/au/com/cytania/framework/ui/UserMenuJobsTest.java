package au.com.cytania.framework.ui;

import static au.com.cytania.framework.ui.MainWindowFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.ui.dialogs.EmailServiceDialog;
import au.com.cytania.framework.ui.dialogs.EmailSetupDialog;
import au.com.cytania.framework.ui.dialogs.NewUserDialog;
import au.com.cytania.framework.ui.dialogs.PasswordChangeDialog;
import au.com.cytania.framework.ui.dialogs.ResetPasswordDialog;
import au.com.cytania.framework.ui.dialogs.UpdateEnvironmentDialog;
import au.com.cytania.framework.ui.dialogs.entry.NewEnvironmentDialog;
import au.com.cytania.framework.ui.dialogs.table.ListUsersDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreePreferencesDialog;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.framework.ui.panels.BuildPathPreferencesPanel;
import au.com.cytania.framework.ui.panels.EmailCredentialsPanel;
import au.com.cytania.framework.ui.panels.EmailSenderPanel;
import au.com.cytania.framework.ui.panels.EmailSetupCommonPanel;
import au.com.cytania.framework.ui.panels.GeneralPreferencesPanel;
import au.com.cytania.security.object.UserType;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import org.ini4j.Wini;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The User menu's jobs, each run from its menu item on the main window after sign-in: change
 * password, preferences, and the administrator's SMTP service, environments and licence reset.
 */
public class UserMenuJobsTest {

	/**
	 * The schema name is used both by start() and by the JDBC URL in rows(); they must match.
	 */
	private static final String SCHEMA = "taf_user_menu";
	private static final File FOLDER = new File(System.getProperty("java.io.tmpdir"), "taf_user_menu");

	@BeforeClass
	public static void setUp() throws Exception {
		start(SCHEMA);
		install("admin", "secret");
	}

	@AfterClass
	public static void tearDown() {
		// Cleared so a later class in the same JVM does not inherit the property.
		System.clearProperty("taf.hibernate.properties");
		context.close();
	}

	/** User > Change password; the user then signs in with the new password only. */
	@Test
	public void changePasswordFromTheUserMenu() throws Exception {
		user(UserType.TESTER, "pat", "secret", "bench", "RFT", FOLDER);
		FrameworkFormImpl main = signIn("pat", "secret");
		click(main.getJMenuBar(), "NM01901X");
		PasswordChangeDialog dialog = showing(PasswordChangeDialog.class);
		List<JPasswordField> fields = find(dialog, JPasswordField.class);
		// Fields in order: current password, new password, confirmation.
		type(fields.get(0), "secret");
		type(fields.get(1), "changed1");
		type(fields.get(2), "changed1");
		click(dialog, "GLC0008X");
		status(main, text("GMU0002I"));
		main.dispose();

		// Not signing in means the sign-in form lists no environments for that password.
		assertFalse(signsIn("pat", "secret"));
		assertTrue(signsIn("pat", "changed1"));
	}

	/**
	 * User > Preferences. The general and data options panels keep their settings in the
	 * user preferences (Apply, or Ok for the panel shown); the e-mail setup stores the user's
	 * recipients and sender name in the database.
	 */
	@Test
	public void preferencesFromTheUserMenu() throws Exception {
		UserPreferences preferences = (UserPreferences) context.getBean("userPreferences");
		// The originals are kept because preferences outlive the test; the finally block restores
		// them.
		int rows = preferences.getRowsToProcess();
		boolean excel = preferences.isExcelFormat();
		java.util.Set<String> jars = preferences.getBuildPath();
		File jar = new File(FOLDER, "steps.jar");
		FOLDER.mkdirs();
		jar.createNewFile();
		FrameworkFormImpl main = signIn("admin", "secret");
		try {
			click(main.getJMenuBar(), "NM01902X");
			TreePreferencesDialog dialog = showing(TreePreferencesDialog.class);
			JTree tree = find(dialog, JTree.class).get(0);

			leftClick(tree, path(tree, text("GLM0201X")));
			GeneralPreferencesPanel general = find(dialog, GeneralPreferencesPanel.class).get(0);
			// Seven more than the current value, so the assertion sees a change.
			type(find(general, javax.swing.JTextField.class).get(0), String.valueOf(rows + 7));
			click(button(general, "SLU0020X"));
			assertEquals(rows + 7, preferences.getRowsToProcess());

			leftClick(tree, path(tree, text("GLM0202X")));
			BuildPathPreferencesPanel buildPath = find(dialog, BuildPathPreferencesPanel.class).get(0);
			click(rightClick(find(buildPath, JScrollPane.class).get(0), new Point(5, 60)), "GLM0045X");
			choose(jar);
			assertEquals(1, find(buildPath, JTable.class).get(0).getRowCount());
			// Ok saves the panel shown and closes the dialog; the dialog is therefore reopened
			// below.
			click(dialog, "GLC0008X");
			assertTrue(preferences.getBuildPath().contains(jar.getPath()));

			click(main.getJMenuBar(), "NM01902X");
			dialog = showing(TreePreferencesDialog.class);
			tree = find(dialog, JTree.class).get(0);
			leftClick(tree, path(tree, text("GLM0212X")));
			for (JRadioButton radio : find(dialog, JRadioButton.class)) {
				// Chooses the option for the format other than the current one, so the saved value
				// must flip.
				if (radio.getText().equals(text(excel ? "GLD0026X" : "GLD0027X"))) {
					click(radio);
				}
			}
			click(dialog, "GLC0008X");
			assertEquals(!excel, preferences.isExcelFormat());
			assertFalse(dialog.isShowing());

			click(main.getJMenuBar(), "NM01902X");
			dialog = showing(TreePreferencesDialog.class);
			tree = find(dialog, JTree.class).get(0);
			leftClick(tree, path(tree, text("GLM0214X")));
			EmailSetupDialog emailSetup = addRecipient("lead@example.com");
			EmailSenderPanel sender = find(emailSetup, EmailSenderPanel.class).get(0);
			type(sender.getFullNameTextField(), "Ada Admin");
			click(button(sender, "SLU0020X"));
			// Each table must hold exactly this one row; any other preference of the schema would
			// fail the assertion.
			assertEquals("[EMAIL_RECIPIENT=lead@example.com]",
					rows("select preferenceKey, preferenceValue from tUserEnvironmentPreference").toString());
			assertEquals("[EMAIL_SENDER_FULL_NAME=Ada Admin]",
					rows("select preferenceKey, preferenceValue from tUserPreference").toString());
			click(emailSetup, "GLC0017X");
			click(dialog, "GLC0009X");
		} finally {
			preferences.setRowsToProcess(rows);
			preferences.setExcelFormat(excel);
			preferences.setBuildPath(jars);
			main.dispose();
		}
	}

	/** Administration > SMTP service stores the credentials, and Restore defaults deletes them. */
	@Test
	public void smtpServiceFromTheAdministrationMenu() throws Exception {
		FrameworkFormImpl main = signIn("admin", "secret");
		click(main.getJMenuBar(), "NM01903X");
		EmailServiceDialog dialog = showing(EmailServiceDialog.class);
		EmailCredentialsPanel panel = find(dialog, EmailCredentialsPanel.class).get(0);
		type(panel.getEmailServerTextField(), "localhost");
		type(panel.getEmailPortTextField(), "2525");
		type(panel.getEmailAddressTextField(), "admin@example.com");
		type(panel.getEmailPasswordField(), "mailpw");
		click(button(panel, "SLU0020X"));
		// The message's {0} placeholder holds the address.
		status(main, text("GMU0006I").replace("{0}", "admin@example.com"));
		List<String> stored = rows("select emailServer, emailPort, emailAddress from tEmailService");
		assertEquals("[localhost=2525=admin@example.com]", stored.toString());
		// The stored password column must not hold the typed password as it was typed.
		assertFalse(rows("select emailPassword from tEmailService").contains("mailpw"));

		click(button(panel, "GLC0011X"));
		// Restore defaults deletes the row and also empties the form's fields.
		assertEquals(0, rows("select emailServer from tEmailService").size());
		assertEquals("", panel.getEmailServerTextField().getText());
		dialog.dispose();
		main.dispose();
	}

	/** Administration > Reset licence removes the licence file entry of taf.ini. */
	@Test
	public void resetLicenceFromTheAdministrationMenu() throws Exception {
		// The file's bytes are kept and written back in finally, so the licence entry returns
		// after the test.
		File ini = new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini");
		byte[] before = Files.readAllBytes(ini.toPath());
		assertNotNull(new Wini(ini).get("Path", "TafLicenseFile"));
		FrameworkFormImpl main = signIn("admin", "secret");
		try {
			click(main.getJMenuBar(), "NM02006X");
			waitFor("the reset message", new Callable<Boolean>() {
				public Boolean call() {
					return messages.contains(text("SMU0003I"));
				}
			});
			Wini reset = new Wini(ini);
			assertEquals(null, reset.get("Path", "TafLicenseFile"));
			// Only the licence entry goes; the rest of the section stays.
			assertNotNull(reset.get("Path", "Application"));
		} finally {
			Files.write(ini.toPath(), before);
			main.dispose();
		}
	}

	/**
	 * Administration > Environments from a fresh installation. A new RFT environment and its first
	 * user made from the tree's root and added to it; a new JAVA environment, whose list of users makes
	 * another user; the first user disabled and enabled, her password reset, the environment's e-mail
	 * set up and the other's description changed. The administrator and the user then sign in on the
	 * new environment, the other user (named with "_") on her Local one, and the user is removed and deleted.
	 */
	@Test
	public void environmentsFromTheAdministrationMenu() throws Exception {
		FrameworkFormImpl main = signIn("admin", "secret");
		// The dialog is still open, and the new environment and user are in its tree.
		TreeEnvironmentsDialog dialog = administer(main, "rigs", "RFT", "nadine", "first1");
		JTree tree = find(dialog, JTree.class).get(0);

		// path(tree) with no names is the root.
		click(rightClick(tree, path(tree)), "GLU0020X");
		NewEnvironmentDialog newEnvironment = showing(NewEnvironmentDialog.class);
		newEnvironment(newEnvironment, "labs", "JAVA");
		click(newEnvironment, "GLC0009X");
		// Ordered by name, so "labs" comes first. Columns are joined with '='.
		assertEquals("[labs=JAVA, rigs=RFT]",
				rows("select name, toolType from tEnvironment where name in ('rigs', 'labs') order by name").toString());
		click(rightClick(tree, path(tree, "labs")), "GLU0001X");
		ListUsersDialog users = showing(ListUsersDialog.class);
		click(rightClick((JComponent) find(users, JScrollPane.class).get(0), new Point(5, 5)), "GLU0006X");
		newUser("ingrid_b", "secret");
		// the list of users she was made from offers her
		row(find(users, JTable.class).get(0), "ingrid_b");
		close(users);

		// disabled, then enabled again
		click(rightClick(tree, path(tree, "rigs", "nadine")), "GLU0008X");
		// The change reaches the database after the click, so the wait polls it.
		waitFor("nadine disabled", enabled("nadine", "0"));
		click(rightClick(tree, path(tree, "rigs", "nadine")), "GLU0007X");
		waitFor("nadine enabled", enabled("nadine", "1"));

		// her password reset
		click(rightClick(tree, path(tree, "rigs", "nadine")), "GLU0004X");
		ResetPasswordDialog reset = showing(ResetPasswordDialog.class);
		List<JPasswordField> passwords = find(reset, JPasswordField.class);
		type(passwords.get(0), "second2");
		type(passwords.get(1), "second2");
		click(reset, "GLC0008X");
		gone(reset);

		// the environment's e-mail set up
		click(rightClick(tree, path(tree, "rigs")), "GLU0031X");
		EmailSetupDialog emailSetup = addRecipient("rigs@example.com");
		// The environment must have exactly this one preference row.
		assertEquals("[rigs=EMAIL_RECIPIENT=rigs@example.com]", rows("select e.name, p.preferenceKey, p.preferenceValue"
				+ " from tEnvironmentPreference p, tEnvironment e where p.environmentRef = e.id").toString());
		click(emailSetup, "GLC0017X");

		// the other environment's name and description changed
		click(rightClick(tree, path(tree, "labs")), "GLU0022X");
		UpdateEnvironmentDialog update = showing(UpdateEnvironmentDialog.class);
		assertEquals("labs", find(update, javax.swing.JTextField.class).get(0).getText());
		type(find(update, javax.swing.JTextField.class).get(0), "javalabs");
		type(find(update, javax.swing.JTextArea.class).get(0), "Java rigs");
		click(update, "GLC0008X");
		gone(update);
		assertEquals("[Java rigs]", rows("select description from tEnvironment where name = 'javalabs'").toString());
		// Fails if the renamed node is not in the tree.
		path(tree, "javalabs");

		// the environment closed to her and opened again
		click(rightClick(tree, path(tree, "rigs", "nadine")), "GLU0021X");
		waitFor("rigs closed to nadine", userEnvironment("nadine", "rigs", "0"));
		click(rightClick(tree, path(tree, "rigs", "nadine")), "GLU0021X");
		waitFor("rigs open to nadine", userEnvironment("nadine", "rigs", "1"));
		close(dialog);
		main.dispose();

		// both sign in on the new environment: the administrator who made it, and she with the reset password
		signIn("admin", "secret", "rigs").dispose();
		main = signIn("nadine", "second2", "rigs");
		assertEquals("rigs", ((au.com.cytania.framework.core.beans.sign.SignEnvironmentBean) context
				.getBean("signEnvironmentBean")).getEnvironment());
		main.dispose();
		// the other user, whose name has "_", signs in to her Local environment
		main = signIn("ingrid_b", "secret", "Local");
		// A user's Local environment is named "Local_" plus the username; an underscore in the
		// username is kept as is.
		assertEquals("Local_ingrid_b", ((au.com.cytania.framework.core.beans.sign.SignEnvironmentBean) context
				.getBean("signEnvironmentBean")).getEnvironment());
		main.dispose();

		// removed from the environment, then deleted
		main = signIn("admin", "secret", "Default");
		click(main.getJMenuBar(), "NM01904X");
		dialog = showing(TreeEnvironmentsDialog.class);
		tree = find(dialog, JTree.class).get(0);
		// Opened first so its children load before the path to the user is built.
		leftClick(tree, path(tree, "rigs"));
		click(rightClick(tree, path(tree, "rigs", "nadine")), "GLU0009X");
		waitFor("nadine out of rigs", userEnvironment("nadine", "rigs", null));
		leftClick(tree, path(tree, "Local"));
		click(rightClick(tree, path(tree, "Local", "nadine")), "GLU0010X");
		waitFor("nadine deleted", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return rows("select username from tUser where username = 'nadine'").isEmpty();
			}
		});
		close(dialog);
		main.dispose();
	}

	// ---------------------------------------------------------------- helpers

	/** Fills the new environment dialog and saves the environment. */
	static void newEnvironment(NewEnvironmentDialog dialog, String environmentName, final String toolType) throws Exception {
		type(dialog.getNameTextField(), environmentName);
		final JComboBox<String> toolTypes = dialog.getToolTypesComboBox();
		onEdt(new Runnable() {
			public void run() {
				// The selection is made on the event thread.
				toolTypes.setSelectedItem(toolType);
			}
		});
		click(dialog, "GLC0008X");
		final JTextComponent name = dialog.getNameTextField();
		message(text("CMV0006I").replace("{0}", environmentName));
		// The dialog clears its name field after saving, ready for the next environment.
		waitFor("the dialog ready for the next environment", new Callable<Boolean>() {
			public Boolean call() {
				return name.getText().isEmpty();
			}
		});
	}

	/**
	 * User > Administration > Environments, as the administrator makes an environment and its first
	 * user: both from the tree's root, then the environment's Add User. The dialog is left open.
	 */
	static TreeEnvironmentsDialog administer(FrameworkFormImpl main, final String environment, String toolType,
			final String username, String password) throws Exception {
		click(main.getJMenuBar(), "NM01904X");
		TreeEnvironmentsDialog dialog = showing(TreeEnvironmentsDialog.class);
		final JTree tree = find(dialog, JTree.class).get(0);
		click(rightClick(tree, path(tree)), "GLU0020X");
		NewEnvironmentDialog newEnvironment = showing(NewEnvironmentDialog.class);
		newEnvironment(newEnvironment, environment, toolType);
		click(newEnvironment, "GLC0009X");
		// The user is made from the root; being added to the environment is a separate step
		// through Add User below.
		click(rightClick(tree, path(tree)), "GLU0006X");
		newUser(username, password);

		click(rightClick(tree, path(tree, environment)), "GLU0001X");
		ListUsersDialog users = showing(ListUsersDialog.class);
		final JTable table = find(users, JTable.class).get(0);
		final int row = row(table, username);
		onEdt(() -> table.setRowSelectionInterval(row, row));
		click(rightClick(table, table.getCellRect(row, 0, true).getLocation()), "GLM0050X");
		// path() throws AssertionError until the node appears; it becomes null here so the wait
		// goes on.
		waitFor(username + " in " + environment, () -> {
			try {
				return path(tree, environment, username);
			} catch (AssertionError notYet) {
				return null;
			}
		});
		close(users);
		return dialog;
	}

	/** Fills the new user dialog that is showing, makes the user and closes the dialog. */
	static void newUser(String username, String password) throws Exception {
		NewUserDialog dialog = showing(NewUserDialog.class);
		final JTextComponent name = find(dialog, javax.swing.JTextField.class).get(0);
		type(name, username);
		List<JPasswordField> passwords = find(dialog, JPasswordField.class);
		type(passwords.get(0), password);
		type(passwords.get(1), password);
		click(dialog, "GLM0053X");
		// once made, the dialog tells so (GMM0017I) and clears its fields
		waitFor("the user " + username, () -> name.getText().isEmpty());
		click(dialog, "GLC0009X");
	}

	/** Adds the address to the recipients of the e-mail setup dialog that is showing, and returns the dialog. */
	static EmailSetupDialog addRecipient(final String address) throws Exception {
		EmailSetupDialog emailSetup = showing(EmailSetupDialog.class);
		EmailSetupCommonPanel recipients = find(emailSetup, EmailSetupCommonPanel.class).get(0);
		@SuppressWarnings("unchecked")
		final JComboBox<String> addresses = find(recipients, JComboBox.class).get(0);
		onEdt(() -> addresses.setSelectedItem(address));
		click(button(recipients, "SLU0020X"));
		return emailSetup;
	}

	/** Whether the user's account is enabled ("1") or disabled ("0"). */
	static Callable<Boolean> enabled(final String username, final String enabled) {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The enabled flag is compared as text, "1" or "0".
				return rows("select enabled from tUser where username = '" + username + "'").contains(enabled);
			}
		};
	}

	/** Whether the user's environment is enabled ("1"), disabled ("0") or gone (null). */
	static Callable<Boolean> userEnvironment(final String username, final String environment, final String enabled) {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				List<String> found = rows("select ue.enabled from tUserEnvironment ue, tUser u, tEnvironment e where ue.userRef = u.id"
						+ " and ue.environmentRef = e.id and u.username = '" + username + "' and e.name = '" + environment + "'");
				// A null state means the user-environment link must be gone altogether.
				return enabled == null ? found.isEmpty() : found.contains(enabled);
			}
		};
	}

	/** Waits until the window is closed. */
	static void gone(final java.awt.Window window) throws Exception {
		waitFor("the " + window.getClass().getSimpleName() + " closed", new Callable<Boolean>() {
			public Boolean call() {
				return !window.isShowing();
			}
		});
	}

	/** Closes a dialog as its window's close box does. */
	static void close(final java.awt.Window window) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Sending WINDOW_CLOSING runs the dialog's own close handling, as the close box
				// would.
				window.dispatchEvent(new java.awt.event.WindowEvent(window, java.awt.event.WindowEvent.WINDOW_CLOSING));
			}
		});
	}

	/** The row of a table whose first column shows the text. */
	static int row(JTable table, String value) {
		for (int row = 0; row < table.getRowCount(); row++) {
			// String.valueOf turns a null cell into "null" instead of throwing.
			if (value.equals(String.valueOf(table.getValueAt(row, 0)))) {
				return row;
			}
		}
		throw new AssertionError("no row " + value);
	}

	/** Waits for a message box with the text (answered by the fixture). */
	static void message(final String text) throws Exception {
		waitFor("the message " + text, new Callable<Boolean>() {
			public Boolean call() {
				return messages.contains(text);
			}
		});
		idle();
	}

	/** Types the text into the field as a user does: the text, then the key released. */
	static void type(final JTextComponent field, final String value) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				field.setText(value);
				// The key release lets key listeners react to the new text. It carries the last
				// character typed, or CHAR_UNDEFINED when the value is empty.
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
						KeyEvent.VK_UNDEFINED, value.isEmpty() ? KeyEvent.CHAR_UNDEFINED : value.charAt(value.length() - 1)));
			}
		});
		idle();
	}

	/** Waits for the main window's status bar to show the text. */
	static void status(final FrameworkFormImpl main, final String expected) throws Exception {
		final java.awt.Container south = (java.awt.Container) ((java.awt.BorderLayout) main.getContentPane().getLayout())
				.getLayoutComponent(java.awt.BorderLayout.SOUTH);
		// The first component of the first container in the south is the status message label.
		final javax.swing.JLabel label = (javax.swing.JLabel) ((java.awt.Container) south.getComponent(0)).getComponent(0);
		waitFor("the status " + expected, new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(label.getText());
			}
		});
	}

	/** Whether the sign-in form lists the user's environments for the password. */
	static boolean signsIn(String username, String password) throws Exception {
		final au.com.cytania.framework.core.beans.StartToken startToken = new au.com.cytania.framework.core.beans.StartToken("TafOnly");
		final au.com.cytania.framework.core.facades.SignFacadeImpl signFacade = (au.com.cytania.framework.core.facades.SignFacadeImpl) context.getBean("signFacade");
		signFacade.setStartToken(startToken);
		onEdt(new Runnable() {
			public void run() {
				signFacade.signin(startToken);
			}
		});
		au.com.cytania.framework.ui.forms.SigninFormImpl form = showing(au.com.cytania.framework.ui.forms.SigninFormImpl.class);
		enterCredentials(form, username, password);
		// Any listed environment means the password was accepted.
		boolean listed = find(form, JComboBox.class).get(0).getItemCount() > 0;
		form.dispose();
		return listed;
	}

	/** The rows of a query on the test's schema, each row's columns joined with '='. */
	static List<String> rows(String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		// The optional suffix from the environment variable is appended to the schema name; with
		// none set, SCHEMA is used as is.
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + SCHEMA
				+ System.getenv().getOrDefault("TAF_TEST_SCHEMA_SUFFIX", ""), "root", "");
				Statement statement = connection.createStatement(); ResultSet resultSet = statement.executeQuery(sql)) {
			while (resultSet.next()) {
				StringBuilder row = new StringBuilder();
				// JDBC columns count from 1; a null value appends as "null".
				for (int i = 1; i <= resultSet.getMetaData().getColumnCount(); i++) {
					row.append(i > 1 ? "=" : "").append(resultSet.getString(i));
				}
				rows.add(row.toString());
			}
		}
		return rows;
	}
}
