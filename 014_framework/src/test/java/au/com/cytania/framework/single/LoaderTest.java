package au.com.cytania.framework.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.ini4j.Wini;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.ui.MainWindowFixture;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;

/**
 * The single user installation writes the connection properties and creates user tafuser with
 * its environments, and tafuser signs in to one of them. The schema is the one the main program's
 * contexts use; the installation reaches it through a database user whose password is the one it is
 * given, and through the account its connection properties name (made by stubs/layout.sh). Each
 * dialog the program shows is closed and its message kept.
 */
public class LoaderTest {

    private final List<String> dialogs = new CopyOnWriteArrayList<String>();
    private final List<Window> closed = new CopyOnWriteArrayList<Window>();
    private volatile boolean closing = true;
    private static ConfigurableApplicationContext context;
    /**
     * Same suffix rule as useSchema, so this names the schema load actually creates.
     */
    private static String schema = "taf_services_test" + System.getenv().getOrDefault("TAF_TEST_SCHEMA_SUFFIX", "");

    @BeforeClass
    public static void createDatabase() throws Exception {
	// read by the installer's own Configuration (the test copy of hibernate.cfg.xml names no URL)
	// when Hibernate first loads, so it is set before the contexts are built
	System.setProperty("hibernate.connection.url", "jdbc:mysql://localhost:3306/" + schema);
	// load recreates the schema before the database users are granted on it.
	context = ObjectFactoryTest.load("TafOnly");
	MainWindowFixture.context = context;
	try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/", "root", "");
		Statement statement = connection.createStatement()) {
	    // IF NOT EXISTS lets repeated runs on one server keep the user. Its password must be the
	    // one passed to Loader.load.
	    statement.execute("CREATE USER IF NOT EXISTS 'taf_single'@'%' IDENTIFIED BY 'secret'");
	    statement.execute("GRANT ALL ON " + schema + ".* TO 'taf_single'@'%'");
	    statement.execute("GRANT ALL ON " + schema + ".* TO 'tafuser'@'%'");
	}
    }

    @AfterClass
    public static void dropOverride() throws Exception {
	System.clearProperty("taf.hibernate.properties");
	context.close();
	// the written connection would otherwise be read by every later start in this test run
	String application = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini")).get("Path", "Application");
	new File(application + "\\hibernate.properties").delete();
	new File(application + "\\hibernate_ext.properties").delete();
    }

    @Before
    public void setUp() {
	// Every 200 ms the poller records and disposes each newly showing dialog. The closed list
	// stops a dialog from being recorded twice while its dispose is still queued. Only option-pane
	// dialogs are expected: the first content component is cast to JOptionPane.
	Thread closer = new Thread(() -> {
	    while (closing) {
		for (Window window : Window.getWindows()) {
		    if (window instanceof JDialog && window.isShowing() && !closed.contains(window)) {
			closed.add(window);
			JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
			dialogs.add(String.valueOf(pane.getMessage()));
			SwingUtilities.invokeLater(window::dispose);
		    }
		}
		try {
		    Thread.sleep(200);
		} catch (InterruptedException e) {
		    return;
		}
	    }
	});
	// Daemon, so the poller cannot keep the JVM alive.
	closer.setDaemon(true);
	closer.start();
    }

    @After
    public void tearDown() {
	// volatile, so the poller sees this and ends after its current sweep.
	closing = false;
    }

    @Test
    public void createsAndReusesTheSingleUserWhoSignsIn() throws Exception {
	// The second load finds the user already there. The counts below stay at one user and two
	// environments.
	new Loader().load("secret");
	new Loader().load("secret");

	Wini ini = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini"));
	Properties written = new Properties();
	try (FileInputStream in = new FileInputStream(ini.get("Path", "Application") + "\\hibernate.properties")) {
	    written.load(in);
	}
	StandardPBEStringEncryptor encryptor = new StandardPBEStringEncryptor();
	// Decrypts with the same password the written value must have been encrypted with.
	encryptor.setPassword(System.getenv("WINDIR"));
	String user = written.getProperty("hibernate.connection.username");
	// Strips a four-character prefix and one trailing character, as in jasypt's ENC(...) form;
	// "ENC(abc)" gives "abc".
	assertEquals("tafuser", encryptor.decrypt(user.substring(4, user.length() - 1)));
	assertTrue(new File(ini.get("Path", "Application") + "\\hibernate_ext.properties").exists());

	try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + schema, "root", "");
		Statement statement = connection.createStatement()) {
	    assertEquals(1, count(statement, "select count(*) from tUser where username = 'tafuser'"));
	    assertEquals(2, count(statement, "select count(*) from tEnvironment where name in ('tafuser RFT', 'tafuser JAVA')"));
	}
	// Both loads together show exactly two dialogs.
	assertEquals(dialogs.toString(), 2, dialogs.size());
	assertTrue(dialogs.get(1).startsWith("The single user installation is complete."));

	FrameworkFormImpl main = MainWindowFixture.signIn("tafuser", "password", "tafuser RFT");
	assertEquals(5, main.getDesktop().getAllFrames().length);
	main.dispose();
    }

    @Test
    public void twoArgumentsAreRefused() throws Exception {
	// Two arguments give one dialog and nothing else.
	Main.main(new String[] { "secret", "other" });
	assertEquals(1, dialogs.size());
	assertEquals("Invalid parameters", dialogs.get(0));
    }

    private static int count(Statement statement, String sql) throws Exception {
	try (ResultSet rows = statement.executeQuery(sql)) {
	    rows.next();
	    return rows.getInt(1);
	}
    }
}
