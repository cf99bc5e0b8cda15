package au.com.cytania.framework.ui;

import static au.com.cytania.framework.ui.MainWindowFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.security.object.UserType;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JLabel;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The wiring every screen of the main window shares: the status bar names the signed-in user, and a
 * worker started from a menu (File > Import > Scenarios) reports back to the main window
 * instead of ending the program.
 */
public class MainWindowTest {

	private static File folder;
	private static FrameworkFormImpl main;

	/**
	 * One main window, signed in once, is shared by both tests, so neither may close it or sign
	 * out.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		start("taf_main_window_test");
		folder = new File(System.getProperty("java.io.tmpdir"), "taf_main_window");
		user(UserType.TESTER, "planner", "secret", "design", "RFT", folder);
		main = signIn("planner", "secret");
	}

	@AfterClass
	public static void tearDown() {
		// The window is disposed before the context that serves it is closed.
		main.dispose();
		context.close();
	}

	@Test
	public void statusBarNamesTheSignedInUser() throws Exception {
		String user = statusBar().get(1).getText();
		assertTrue(user, user.contains("planner") && user.contains("design"));
	}

	@Test
	public void importScenariosFromTheFileMenu() throws Exception {
		File csv = new File(folder, "scenarios.csv");
		try (FileWriter writer = new FileWriter(csv)) {
			writer.write("Name,Description\nlogin,Signs in\nlogout,Signs out\n");
		}
		click(main.getJMenuBar(), "NM00013X");
		choose(csv);
		final List<JLabel> labels = statusBar();
		// Two data rows were written under the heading, so the status text is formatted with 2 and
		// 2.
		final String imported = MessageFormat.format(text("CMD0030I"), 2, 2);
		waitFor("the import's status text", new Callable<Boolean>() {
			public Boolean call() {
				return imported.equals(labels.get(0).getText());
			}
		});
		Session session = ((SessionFactory) context.getBean("sessionFactory")).openSession();
		try {
			// HQL count(*) yields a Long, so the expected value must be 2L; an int 2 would never
			// equal it.
			assertEquals(2L, session.createQuery("select count(*) from ScenarioBean where name in ('login', 'logout')")
					.uniqueResult());
		} finally {
			session.close();
		}
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** The status bar's labels: the message, then the signed-in user. */
	private static List<JLabel> statusBar() {
		Container content = main.getContentPane();
		// The content pane must use a BorderLayout with a container in its south; otherwise the
		// casts throw.
		return find((Container) ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.SOUTH), JLabel.class);
	}
}
