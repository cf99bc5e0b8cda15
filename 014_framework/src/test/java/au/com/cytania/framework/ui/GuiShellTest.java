package au.com.cytania.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.facades.SignFacadeImpl;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.ui.forms.AbstractSignForm;
import au.com.cytania.framework.ui.forms.FrameworkDesktop;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.framework.ui.forms.SignCheckFormImpl;
import au.com.cytania.framework.ui.forms.SigninFormImpl;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.UserService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The GUI start after the licence check (J1) and the Window menu (J53): the contexts of a normal
 * start are built as SplashWindow builds them, the sign-in form signs a user in stand alone, the
 * main form opens with its desktop, and File > Exit ends with the normal return code. A debug
 * start from the test tool (J16) signs in on the sign-check form to the same desktop.
 */
public class GuiShellTest {

	private static ConfigurableApplicationContext context;
	private static final List<String> warnings = new ArrayList<String>();

	@BeforeClass
	public static void setUp() throws Exception {
		// the contexts of a normal start, as SplashWindow builds them
		context = ObjectFactoryTest.load("TafOnly");

		// the user is made as the installer and the administrators make users
		((UserService) context.getBean("userService")).createUser(UserType.TESTER, "shell", "secret");
		Session session = ((SessionFactory) context.getBean("sessionFactory")).getCurrentSession();
		session.beginTransaction();
		FrameworkUserBean user = (FrameworkUserBean) session.createQuery("from FrameworkUserBean where username = :username")
				.setParameter("username", "shell").uniqueResult();
		EnvironmentBean environment = new EnvironmentBean();
		environment.setName("desk");
		environment.setToolType("RFT");
		UserEnvironmentBean userEnvironment = new UserEnvironmentBean();
		userEnvironment.setEnvironmentBean(environment);
		userEnvironment.setFrameworkUserBean(user);
		userEnvironment.setEnabled(true);
		userEnvironment.setDataStorePath(System.getProperty("java.io.tmpdir"));
		userEnvironment.setOutputPath(System.getProperty("java.io.tmpdir"));
		userEnvironment.setLogPath(System.getProperty("java.io.tmpdir"));
		userEnvironment.setTestToolPath("");
		for (Object bean : new Object[] { environment, userEnvironment }) {
			session.save(bean);
		}
		session.getTransaction().commit();
		closeMessageDialogs();
	}

	@AfterClass
	public static void tearDown() {
		System.clearProperty("taf.hibernate.properties");
		context.close();
	}

	/** Message dialogs are closed as they open and their texts kept, so no modal dialog blocks. */
	private static void closeMessageDialogs() {
		Thread closer = new Thread() {
			public void run() {
				while (true) {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							for (JOptionPane pane : find((JDialog) window, JOptionPane.class)) {
								synchronized (warnings) {
									warnings.add(String.valueOf(pane.getMessage()));
								}
							}
							window.dispose();
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException ie) {
						return;
					}
				}
			}
		};
		closer.setDaemon(true);
		closer.start();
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
		signFacade.setStartToken(startToken);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((SignFacadeImpl) context.getBean("signFacade")).signin(startToken);
			}
		});
		SigninFormImpl form = (SigninFormImpl) showing(SigninFormImpl.class);

		// a wrong password is refused on the form, which stays open
		signIn(form, "wrong");
		assertEquals(0, find(form, JComboBox.class).get(0).getItemCount());
		assertTrue(form.isShowing());

		signIn(form, "secret");
		final JComboBox<?> environments = find(form, JComboBox.class).get(0);
		assertEquals("desk", environments.getItemAt(0));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				environments.setSelectedIndex(0);
			}
		});
		// the first plain button is stand alone (the combo box's arrow is a button too)
		for (JButton button : find(form, JButton.class)) {
			if (button.getClass() == JButton.class) {
				click(button);
				break;
			}
		}

		FrameworkFormImpl main = (FrameworkFormImpl) showing(FrameworkFormImpl.class);
		FrameworkDesktop desktop = main.getDesktop();
		assertEquals(5, desktop.getAllFrames().length);
		JMenuBar menuBar = main.getJMenuBar();
		assertEquals(7, menuBar.getMenuCount());

		// J53: the Window menu shows and hides all frames and brings one forward
		click(item(menuBar, "NM1407X"));
		for (JInternalFrame frame : desktop.getAllFrames()) {
			assertFalse(frame.isVisible());
		}
		click(item(menuBar, "NM1501X"));
		assertTrue(((JInternalFrame) desktop.getPlanningFrame()).isVisible());
		assertTrue(((JInternalFrame) desktop.getPlanningFrame()).isSelected());
		click(item(menuBar, "NM1406X"));
		for (JInternalFrame frame : desktop.getAllFrames()) {
			assertTrue(frame.isVisible());
		}

		click(item(menuBar, "NM00017X"));
		assertEquals(1, exits.size());
		assertEquals(0, ((Integer) exits.get(0)).intValue());
	}

	/** J16: a debug start from the test tool signs in on the sign-check form and opens the desktop. */
	@Test
	public void debugStartSignsInAndOpensTheDesktop() throws Exception {
		final StartToken startToken = new StartToken("TestToTaf");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((SignFacadeImpl) context.getBean("signFacade")).signin(startToken);
			}
		});
		SignCheckFormImpl form = (SignCheckFormImpl) showing(SignCheckFormImpl.class);
		signIn(form, "secret");
		final JComboBox<?> environments = find(form, JComboBox.class).get(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				environments.setSelectedIndex(0);
			}
		});
		click(find(form, JButton.class).get(1));

		FrameworkFormImpl main = (FrameworkFormImpl) showing(FrameworkFormImpl.class);
		assertEquals(5, main.getDesktop().getAllFrames().length);
		assertFalse(form.isShowing());
		main.dispose();
	}

	private static void signIn(final AbstractSignForm form, final String password) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				find(form, JTextField.class).get(0).setText("shell");
				((JPasswordField) find(form, JPasswordField.class).get(0)).setText(password);
				// focusing the environments box checks the credentials and lists the environments
				JComboBox<?> environments = find(form, JComboBox.class).get(0);
				for (FocusListener listener : environments.getFocusListeners()) {
					listener.focusLost(new FocusEvent(environments, FocusEvent.FOCUS_LOST, false, null));
					listener.focusGained(new FocusEvent(environments, FocusEvent.FOCUS_GAINED));
				}
			}
		});
	}

	private static void click(final JButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	private static void click(final JMenuItem item) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				item.doClick();
			}
		});
	}

	private static JMenuItem item(JMenuBar menuBar, String name) {
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			for (JMenuItem item : find(menuBar.getMenu(i).getPopupMenu(), JMenuItem.class)) {
				if (name.equals(item.getName())) {
					return item;
				}
			}
		}
		throw new AssertionError("no menu item " + name);
	}

	private static Frame showing(Class<?> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Frame frame : Frame.getFrames()) {
				if (type.isInstance(frame) && frame.isShowing()) {
					return frame;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown; messages: " + warnings);
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add((T) component);
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		if (container instanceof JMenu) {
			found.addAll(find(((JMenu) container).getPopupMenu(), type));
		}
		return found;
	}
}
