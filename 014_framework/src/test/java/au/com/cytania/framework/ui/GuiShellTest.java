package au.com.cytania.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static au.com.cytania.framework.ui.MainWindowFixture.*;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.facades.SignFacadeImpl;
import au.com.cytania.framework.superclasses.BehindTheLicenceCheck;
import au.com.cytania.framework.superclasses.LoaderSuperClass;
import au.com.cytania.framework.ui.forms.FrameworkDesktop;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.framework.ui.forms.SignCheckFormImpl;
import au.com.cytania.framework.ui.forms.SigninFormImpl;
import au.com.cytania.security.object.UserType;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

import tafIntegration.TafJavaScriptLoader;

/**
 * The GUI start after the licence check and the Window menu: the contexts of a normal
 * start are built as SplashWindow builds them, the sign-in form signs a user in stand alone, the
 * main form opens with its desktop, and File > Exit ends with the normal return code. A debug
 * start of the test-tool loaders signs in on the sign-check form to the same desktop.
 */
public class GuiShellTest {

	/**
	 * Shared by both tests and closed once in tearDown.
	 */
	private static ConfigurableApplicationContext context;
	/**
	 * A fresh temporary folder, so the count of LOG files at the end of the debug test sees only
	 * the log written here.
	 */
	private static File logFolder;

	@BeforeClass
	public static void setUp() throws Exception {
		context = MainWindowFixture.start("taf_services_test");
		logFolder = Files.createTempDirectory("desk").toFile();
		// One tester with one enabled RFT environment whose data, output and log paths are all
		// logFolder.
		MainWindowFixture.user(UserType.TESTER, "shell", "secret", "desk", "RFT", logFolder);
	}

	@AfterClass
	public static void tearDown() {
		// Removes the manager the debug test installs. Its empty checkPermission allows this.
		// Without it, later test classes in the same JVM would have their exits turned into
		// exceptions.
		System.setSecurityManager(null);
		// System properties live for the whole JVM, so this is cleared before the next class
		// starts its own schema.
		System.clearProperty("taf.hibernate.properties");
		context.close();
	}

	@Test
	public void signInStandAloneOpensTheDesktopAndExits() throws Exception {
		SignFacadeImpl signFacade = (SignFacadeImpl) context.getBean("signFacade");
		final List<Object> exits = new ArrayList<Object>();
		signFacade.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName().equals("exit")) {
					exits.add(event.getNewValue());
				}
			}
		});
		final StartToken startToken = new StartToken("TafOnly");
		// The token is set on the facade before signin is called with it, as a normal start does.
		signFacade.setStartToken(startToken);
		onEdt(new Runnable() {
			public void run() {
				((SignFacadeImpl) context.getBean("signFacade")).signin(startToken);
			}
		});
		SigninFormImpl form = showing(SigninFormImpl.class);

		// a wrong password is refused on the form, which stays open
		enterCredentials(form, "shell", "wrong");
		// A refused sign-in lists no environments, so the box stays empty.
		assertEquals(0, find(form, JComboBox.class).get(0).getItemCount());
		assertTrue(form.isShowing());
		// Disposed, so the showing() call inside signIn finds the new sign-in form rather than
		// this one.
		form.dispose();

		FrameworkFormImpl main = signIn("shell", "secret");
		FrameworkDesktop desktop = main.getDesktop();
		// The desktop opens with 5 internal frames, and the menu bar has 7 menus.
		assertEquals(5, desktop.getAllFrames().length);
		JMenuBar menuBar = main.getJMenuBar();
		assertEquals(7, menuBar.getMenuCount());

		// The Window menu shows and hides all frames and brings one forward
		click(menuBar, "NM1407X");
		// The first Window item leaves every frame hidden.
		for (JInternalFrame frame : desktop.getAllFrames()) {
			assertFalse(frame.isVisible());
		}
		click(menuBar, "NM1501X");
		// The next item shows the planning frame and selects it.
		assertTrue(((JInternalFrame) desktop.getPlanningFrame()).isVisible());
		assertTrue(((JInternalFrame) desktop.getPlanningFrame()).isSelected());
		click(menuBar, "NM1406X");
		// The last item shows every frame again.
		for (JInternalFrame frame : desktop.getAllFrames()) {
			assertTrue(frame.isVisible());
		}

		click(menuBar, "NM00017X");
		// Exit fires exactly one "exit" event, and its value is the return code 0.
		assertEquals(1, exits.size());
		assertEquals(0, ((Integer) exits.get(0)).intValue());
		main.dispose();
	}

	/**
	 * A debug start of a test-tool loader (the RFT loader script, then the Java test project's
	 * loader) from the step after its licence check signs in on the sign-check form and opens the
	 * desktop, the Java loader its execution log in the environment's log folder; File > Exit ends
	 * the debug run: the RFT loader returns to the test tool, the Java loader ends the JVM.
	 */
	@Test
	public void debugStartSignsInAndOpensTheDesktop() throws Exception {
		final List<Integer> exits = new ArrayList<Integer>();
		// A security manager that allows everything but turns Runtime exits into exceptions. The
		// debug thread then ends by that exception instead of stopping the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				// the test's JVM stays: an exit (not a form's exit on close) is kept instead
				if (StackWalker.getInstance().walk(frames -> frames.anyMatch(frame -> frame.getClassName().equals("java.lang.Runtime")))) {
					exits.add(status);
					throw new SecurityException("exit " + status);
				}
			}
		});
		// Order matters: exits is shared across both loops, so it must still be empty after the
		// RFT loader and hold one 0 after the Java loader.
		for (Object loader : new Object[] { new scripts.Loader(), new TafJavaScriptLoader() }) {
			Thread debug = BehindTheLicenceCheck.debug(loader, loader instanceof LoaderSuperClass ? "debugStartToken" : "javaDebugStartToken");
			SignCheckFormImpl form = showing(SignCheckFormImpl.class);
			enterCredentials(form, "shell", "secret");
			// Index 0 is taken after enterCredentials has filled the box with the user's
			// environments.
			final JComboBox<?> environments = find(form, JComboBox.class).get(0);
			onEdt(new Runnable() {
				public void run() {
					environments.setSelectedIndex(0);
				}
			});
			// Index 1: the second button found on the sign-check form.
			click(find(form, JButton.class).get(1));

			FrameworkFormImpl main = showing(FrameworkFormImpl.class);
			assertEquals(5, main.getDesktop().getAllFrames().length);
			assertFalse(form.isShowing());
			click(main.getJMenuBar(), "NM00017X");
			// Waits at most 10 s for the debug thread to finish after Exit.
			debug.join(10000);
			assertFalse(debug.isAlive());
			assertEquals(loader instanceof LoaderSuperClass ? "[]" : "[0]", exits.toString());
		}
		// Only the Java loader writes an execution log, so exactly one LOG*.html is expected.
		File[] logs = logFolder.listFiles((dir, name) -> name.startsWith("LOG") && name.endsWith(".html"));
		assertEquals(1, logs.length);
	}
}
