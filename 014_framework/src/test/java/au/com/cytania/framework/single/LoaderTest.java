package au.com.cytania.framework.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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

/**
 * J6: the single user installation writes the connection properties and creates user tafuser with
 * its environments, in a schema of the test's own reached by a database user whose password is the
 * one the installation is given. Each dialog the program shows is closed and its message kept.
 */
public class LoaderTest {

    private static final String URL = "jdbc:mysql://localhost:3306/taf_single_test";

    private final List<String> dialogs = new CopyOnWriteArrayList<String>();
    private final List<Window> closed = new CopyOnWriteArrayList<Window>();
    private volatile boolean closing = true;

    @BeforeClass
    public static void createDatabase() throws Exception {
	try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/", "root", "");
		Statement statement = connection.createStatement()) {
	    statement.execute("DROP DATABASE IF EXISTS taf_single_test");
	    statement.execute("CREATE DATABASE taf_single_test");
	    for (String host : new String[] { "localhost", "%" }) {
		statement.execute("CREATE USER IF NOT EXISTS 'taf_single'@'" + host + "' IDENTIFIED BY 'secret'");
		statement.execute("GRANT ALL ON taf_single_test.* TO 'taf_single'@'" + host + "'");
	    }
	}
	// the security contexts read this file last; the installer's own Configuration reads the test
	// copy of hibernate.cfg.xml and takes the password from the argument
	Properties connection = new Properties();
	connection.setProperty("hibernate.connection.url", URL);
	connection.setProperty("hibernate.connection.username", "taf_single");
	connection.setProperty("hibernate.connection.password", "secret");
	connection.setProperty("hibernate.default_schema", "taf_single_test");
	File file = File.createTempFile("taf_single_test", ".properties");
	file.deleteOnExit();
	try (FileOutputStream out = new FileOutputStream(file)) {
	    connection.store(out, null);
	}
	System.setProperty("taf.hibernate.properties", file.getPath());
    }

    @AfterClass
    public static void dropOverride() throws Exception {
	System.clearProperty("taf.hibernate.properties");
	// the written connection would otherwise be read by every later start in this test run
	String application = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini")).get("Path", "Application");
	new File(application + "\\hibernate.properties").delete();
	new File(application + "\\hibernate_ext.properties").delete();
    }

    @Before
    public void setUp() {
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
	closer.setDaemon(true);
	closer.start();
    }

    @After
    public void tearDown() {
	closing = false;
    }

    @Test
    public void createsTheSingleUserThenReusesIt() throws Exception {
	new Loader().load("secret");
	new Loader().load("secret");

	Wini ini = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini"));
	Properties written = new Properties();
	try (FileInputStream in = new FileInputStream(ini.get("Path", "Application") + "\\hibernate.properties")) {
	    written.load(in);
	}
	StandardPBEStringEncryptor encryptor = new StandardPBEStringEncryptor();
	encryptor.setPassword(System.getenv("WINDIR"));
	String user = written.getProperty("hibernate.connection.username");
	assertEquals("tafuser", encryptor.decrypt(user.substring(4, user.length() - 1)));
	assertTrue(new File(ini.get("Path", "Application") + "\\hibernate_ext.properties").exists());

	try (Connection connection = DriverManager.getConnection(URL, "root", "");
		Statement statement = connection.createStatement()) {
	    assertEquals(1, count(statement, "select count(*) from tUser where username = 'tafuser'"));
	    assertEquals(2, count(statement, "select count(*) from tEnvironment where name in ('tafuser RFT', 'tafuser JAVA')"));
	}
	assertEquals(2, dialogs.size());
	assertTrue(dialogs.get(1).startsWith("The single user installation is complete."));
    }

    @Test
    public void twoArgumentsAreRefused() throws Exception {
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
