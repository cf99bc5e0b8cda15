package au.com.cytania.framework.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.ini4j.Wini;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import au.com.cytania.license.exceptions.LicenseException;
import au.com.cytania.license.exceptions.PublicKeyRingException;

/**
 * The main program with no argument reads taf.ini, configures log4j,
 * builds the loader's contexts and stops at the licence check, which the stand-in always refuses;
 * an unknown argument ends with the loader's invalid-argument message.
 * Each dialog the program shows is answered by closing it, and its message is kept.
 */
public class SpringLoaderTest {

    /**
     * The closer thread adds messages while the test thread reads them, so the list has to be safe
     * for both.
     */
    private final List<String> dialogs = new CopyOnWriteArrayList<String>();
    /**
     * Volatile so the closer thread sees the false that tearDown writes and leaves its loop.
     */
    private volatile boolean closing = true;
    private Wini ini;
    private File pubRing;

    @Before
    public void setUp() throws Exception {
	// The installed data folder sits under ALLUSERSPROFILE; the Windows-style separators assume
	// that platform.
	ini = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini"));
	pubRing = new File(ini.get("Path", "Application") + "\\pubring.gpg");
	Thread closer = new Thread(() -> {
	    while (closing) {
		for (Window window : Window.getWindows()) {
		    if (window instanceof JDialog && window.isShowing()) {
			// The cast holds only for option-pane dialogs; any other dialog ends the closer thread
			// with a ClassCastException.
			JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
			dialogs.add(String.valueOf(pane.getMessage()));
			// Disposing runs on the event thread, which is where Swing changes have to happen.
			SwingUtilities.invokeLater(window::dispose);
		    }
		}
		try {
		    // The program is polled every 200 ms for new dialogs.
		    Thread.sleep(200);
		} catch (InterruptedException e) {
		    return;
		}
	    }
	});
	// A daemon thread, so it cannot keep the JVM alive if tearDown never runs.
	closer.setDaemon(true);
	closer.start();
    }

    @After
    public void tearDown() {
	closing = false;
    }

    @Test
    public void startStopsAtTheRefusedLicence() throws Exception {
	Exception refused = load();
	assertTrue(refused.getCause() instanceof LicenseException);
	// asked whether to choose another licence file, then told the program closes
	assertEquals(2, dialogs.size());
	assertTrue(dialogs.get(0).contains("re-select a valid License File"));
	assertTrue(dialogs.get(1).contains("will now close"));
	String log = new String(Files.readAllBytes(new File(ini.get("Path", "Logs"), "log4j.log").toPath()));
	assertTrue(log.contains("Test Automation Framework version"));
	assertTrue(log.contains("Use TAFPro License File: " + ini.get("Path", "TafLicenseFile")));
    }

    @Test
    public void startEndsWithoutTheKeyRing() throws Exception {
	File moved = new File(pubRing.getPath() + ".moved");
	// renameTo only reports failure through its result, so the test stops here if the key ring is
	// still in place.
	assertTrue(pubRing.renameTo(moved));
	try {
	    Exception refused = load();
	    assertTrue(refused.getCause() instanceof PublicKeyRingException);
	    assertEquals(1, dialogs.size());
	} finally {
	    // The key ring goes back even when an assertion fails, so the next test finds it.
	    moved.renameTo(pubRing);
	}
    }

    @Test
    public void unknownArgumentIsInvalid() throws Exception {
	assertEquals(ResourceBundle.getBundle("properties/loader").getString("invalid"), load("bogus").getMessage());
    }

    /**
     * Returns the exception the start ends with; a start that ends normally fails the test, so the
     * null after fail is never returned.
     */
    private Exception load(String... args) {
	try {
	    new SpringLoader().load(args);
	} catch (Exception e) {
	    return e;
	}
	fail("the licence check let the start pass");
	return null;
    }
}
