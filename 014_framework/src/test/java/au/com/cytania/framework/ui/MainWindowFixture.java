package au.com.cytania.framework.ui;

import static org.junit.Assert.assertEquals;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.facades.SignFacadeImpl;
import au.com.cytania.framework.core.prefs.TafIni;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.initial.ui.forms.AdministrationFormImpl;
import au.com.cytania.framework.initial.ui.forms.HibernateParametersForm;
import au.com.cytania.framework.load.admin.InitiatorImpl;
import au.com.cytania.framework.ui.forms.AbstractSignForm;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.framework.ui.forms.SigninFormImpl;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.service.UserService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.MessageSource;

/**
 * Drives the main window as a user does: the contexts of a normal start (after the licence check),
 * the sign-in form, the menus, context menus, dialogs and file choosers. Message boxes are answered
 * as they open (the next of {@link #answers}, else their first option) and their texts kept in
 * {@link #messages}; what the Swing thread throws is kept in {@link #errors}.
 */
public class MainWindowFixture {

	public static ConfigurableApplicationContext context;
	/**
	 * Synchronized lists, because the answerer thread, the Swing thread and the test thread all
	 * touch them.
	 */
	public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	public static final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
	/** The options the next message boxes are answered with. */
	public static final Deque<Object> answers = new ArrayDeque<Object>();

	/** The contexts of a normal start, as SplashWindow builds them, on a schema of the test's own. */
	public static ConfigurableApplicationContext start(String schema) throws Exception {
		context = ObjectFactoryTest.load("TafOnly", schema);
		// Keeps what the Swing thread throws, so waitFor can report it when a wait runs out.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable throwable) {
				throwable.printStackTrace();
				errors.add(throwable);
			}
		});
		// Polls every 100 ms for message boxes that are showing. As a daemon, it never keeps the
		// JVM alive.
		Thread answerer = new Thread() {
			public void run() {
				while (true) {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							for (final JOptionPane pane : find((JDialog) window, JOptionPane.class)) {
								answer(pane);
							}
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
		answerer.setDaemon(true);
		answerer.start();
		return context;
	}

	/**
	 * A box stays showing across several polls; this set ensures each one is answered only once.
	 * Weak keys let disposed panes drop out.
	 */
	private static final java.util.Set<JOptionPane> answered = Collections
			.newSetFromMap(new java.util.WeakHashMap<JOptionPane, Boolean>());

	private static void answer(final JOptionPane pane) {
		final Object answer;
		// Guards the ArrayDeque, which is not thread-safe, against tests pushing answers from
		// their own thread.
		synchronized (answers) {
			if (!answered.add(pane)) {
				return;
			}
			Object[] options = pane.getOptions();
			// Order of choice: the next queued answer, else the box's first option. A box without
			// its own options gets YES_OPTION.
			answer = !answers.isEmpty() ? answers.poll()
					: options != null ? options[0] : (Object) Integer.valueOf(JOptionPane.YES_OPTION);
		}
		messages.add(String.valueOf(pane.getMessage()));
		onEdt(new Runnable() {
			public void run() {
				// An input box takes the answer as its input value and is then closed with OK.
				if (pane.getWantsInput()) {
					pane.setInputValue(answer);
					pane.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
				} else {
					pane.setValue(answer);
				}
			}
		});
	}

	/**
	 * A fresh installation: `Loader admin mysql` on the test's schema, run as a user runs it (Continue on
	 * the connection form, the super administrator typed in and created). The installer's closing event
	 * is kept instead of ending the process, and returned. The connection it writes goes when the test's
	 * JVM ends, as every later start would read it.
	 */
	public static PropertyChangeEvent install(final String username, final String password) throws Exception {
		final BlockingQueue<PropertyChangeEvent> events = new LinkedBlockingQueue<PropertyChangeEvent>();
		InitiatorImpl initiator = new InitiatorImpl() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				events.add(event);
			}
		};
		TafIni ini = new TafIni();
		initiator.setIni(ini);
		initiator.initialise("mysql");
		for (String name : new String[] { "hibernate.properties", "hibernate_ext.properties" }) {
			// Both files the installer writes are deleted when the JVM ends.
			new File(ini.getApplicationPath() + "\\" + name).deleteOnExit();
		}
		click(showing(HibernateParametersForm.class), "Continue");
		// the form, unless the installer ends first (a super administrator is there already)
		final Object form = waitFor("the administrator form", () -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof AdministrationFormImpl && window.isShowing()) {
					return window;
				}
			}
			return events.peek();
		});
		if (form instanceof AdministrationFormImpl) {
			onEdt(() -> {
				for (JTextField field : find((Container) form, JTextField.class)) {
					field.setText(field instanceof JPasswordField ? password : username);
					// setText fires no key event, so a key release is sent to each field, as
					// typing would.
					field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1'));
				}
			});
			click((Container) form, "Create");
		}
		return waitFor("the installer's end", events::poll);
	}

	/** A user made as the administrators make them, with one enabled environment of the tool type. */
	public static UserEnvironmentBean user(UserType type, String username, String password, String environmentName,
			String toolType, File folder) throws Exception {
		((UserService) context.getBean("userService")).createUser(type, username, password);
		Session session = ((SessionFactory) context.getBean("sessionFactory")).getCurrentSession();
		session.beginTransaction();
		FrameworkUserBean user = (FrameworkUserBean) session.createQuery("from FrameworkUserBean where username = :username")
				.setParameter("username", username).uniqueResult();
		EnvironmentBean environment = new EnvironmentBean();
		environment.setName(environmentName);
		environment.setToolType(toolType);
		UserEnvironmentBean userEnvironment = new UserEnvironmentBean();
		userEnvironment.setEnvironmentBean(environment);
		userEnvironment.setFrameworkUserBean(user);
		userEnvironment.setEnabled(true);
		folder.mkdirs();
		userEnvironment.setDataStorePath(folder.getPath());
		userEnvironment.setOutputPath(folder.getPath());
		userEnvironment.setLogPath(folder.getPath());
		userEnvironment.setTestToolPath("");
		session.save(environment);
		session.save(userEnvironment);
		// The environment and the link to the user are saved and committed in one transaction.
		session.getTransaction().commit();
		return userEnvironment;
	}

	/** Signs in stand alone on the sign-in form of a normal start and returns the main window. */
	public static FrameworkFormImpl signIn(String username, String password) throws Exception {
		return signIn(username, password, null);
	}

	/** Signs in to the named environment (the first listed when null). */
	public static FrameworkFormImpl signIn(String username, String password, final String environment) throws Exception {
		final StartToken startToken = new StartToken("TafOnly");
		final SignFacadeImpl signFacade = (SignFacadeImpl) context.getBean("signFacade");
		signFacade.setStartToken(startToken);
		onEdt(new Runnable() {
			public void run() {
				signFacade.signin(startToken);
			}
		});
		SigninFormImpl form = showing(SigninFormImpl.class);
		enterCredentials(form, username, password);
		final JComboBox<?> environments = find(form, JComboBox.class).get(0);
		onEdt(new Runnable() {
			public void run() {
				if (environment == null) {
					environments.setSelectedIndex(0);
				} else {
					environments.setSelectedItem(environment);
				}
			}
		});
		// setSelectedItem with a name that is not listed leaves the selection unchanged, so this
		// check catches an unknown environment name.
		assertEquals(environment == null ? environments.getItemAt(0) : environment, environments.getSelectedItem());
		// the first plain button is stand alone (the combo box's arrow is a button too)
		for (AbstractButton button : find(form, AbstractButton.class)) {
			// The exact class is matched, because instanceof would also match the combo box's
			// arrow.
			if (button.getClass() == javax.swing.JButton.class) {
				click(button);
				break;
			}
		}
		return showing(FrameworkFormImpl.class);
	}

	/** Types the credentials; focusing the environments box checks them and lists the environments. */
	public static void enterCredentials(final AbstractSignForm form, final String username, final String password)
			throws Exception {
		onEdt(new Runnable() {
			public void run() {
				find(form, JTextField.class).get(0).setText(username);
				((JPasswordField) find(form, JPasswordField.class).get(0)).setText(password);
				JComboBox<?> environments = find(form, JComboBox.class).get(0);
				// The listeners are called directly, so the form's window does not need real
				// focus.
				for (FocusListener listener : environments.getFocusListeners()) {
					// Focus is first lost, then gained, as when the user tabs from the password
					// field into the box.
					listener.focusLost(new FocusEvent(environments, FocusEvent.FOCUS_LOST, false, null));
					listener.focusGained(new FocusEvent(environments, FocusEvent.FOCUS_GAINED));
				}
			}
		});
	}

	/** A mail server on a free port of this machine, with the account the program sends from. */
	public static GreenMail mailServer(String account, String password) throws Exception {
		int port;
		// Port 0 asks the system for a free port. The socket is closed so GreenMail can bind that
		// port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		GreenMail greenMail = new GreenMail(new ServerSetup(port, "localhost", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
		greenMail.setUser(account, account, password);
		return greenMail;
	}

	/** The text of a message id, as the program shows it. */
	public static String text(String id) {
		// a name id (NameConstants) has no text: it stands for itself
		return ((MessageSource) context.getBean("frameworkMessageSource")).getMessage(id, null, id, Locale.getDefault());
	}

	/** Clicks a menu item of the menu bar by its name (a name id of NameConstants). */
	public static void click(JMenuBar menuBar, String name) throws Exception {
		// Searches every menu of the bar in order; the first item with that name is clicked.
		for (int i = 0; i < menuBar.getMenuCount(); i++) {
			for (JMenuItem item : find(menuBar.getMenu(i).getPopupMenu(), JMenuItem.class)) {
				if (name.equals(item.getName())) {
					click(item);
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + name);
	}

	/** Clicks a button or item the way a user does; a modal dialog it opens does not block the test. */
	public static void click(final AbstractButton button) throws Exception {
		// invokeLater, because a modal dialog opened by doClick would block a call made with
		// invokeAndWait. The call to idle then lets the click's queued work run.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// A press time of 0 ms.
				button.doClick(0);
			}
		});
		idle();
	}

	/** Clicks the button of a dialog whose text is the text of the id (or whose name is the id). */
	public static void click(Container container, String id) throws Exception {
		click(button(container, id));
	}

	public static AbstractButton button(Container container, String id) {
		String text = text(id);
		for (AbstractButton button : find(container, AbstractButton.class)) {
			// Matches either the component's name or its shown text, so both name ids and message
			// ids work.
			if (id.equals(button.getName()) || text.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + id + " (" + text + ")");
	}

	/** Right-clicks a tree's node, as a user opens its context menu, and returns the menu shown. */
	public static JPopupMenu rightClick(final JTree tree, final TreePath path) throws Exception {
		return rightClick(tree, selected(tree, path));
	}

	/** Left-clicks a tree's node, as a user selects it. */
	public static void leftClick(final JTree tree, final TreePath path) throws Exception {
		leftClick(tree, selected(tree, path));
	}

	/** Selects a tree's node, scrolled into view, and returns a point on it to click. */
	private static Point selected(final JTree tree, final TreePath path) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				tree.setSelectionPath(path);
				tree.scrollPathToVisible(path);
			}
		});
		Rectangle bounds = tree.getPathBounds(path);
		// 2 px inside the node's bounds, so the click lands on the node and not on its edge.
		return new Point(bounds.x + 2, bounds.y + 2);
	}

	/** Clicks a component at the point with the main button. */
	public static void leftClick(final JComponent component, final Point point) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				long now = System.currentTimeMillis();
				// Press, release and click carry the same time and a click count of 1, as one
				// click does.
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					component.dispatchEvent(new MouseEvent(component, id, now, MouseEvent.BUTTON1_DOWN_MASK, point.x, point.y,
							1, false, MouseEvent.BUTTON1));
				}
			}
		});
		idle();
	}

	/** The context menu showing on the menu selection's path, if any. */
	static JPopupMenu selectedMenu() {
		for (javax.swing.MenuElement element : MenuSelectionManager.defaultManager().getSelectedPath()) {
			if (element instanceof JPopupMenu && ((JPopupMenu) element).isShowing()) {
				return (JPopupMenu) element;
			}
		}
		return null;
	}

	public static JPopupMenu rightClick(final JComponent component, final Point point) throws Exception {
		// the menu the click opened, kept: the late focus change of a dialog just closed may close it again
		final java.util.concurrent.atomic.AtomicReference<JPopupMenu> opened = new java.util.concurrent.atomic.AtomicReference<JPopupMenu>();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				long now = System.currentTimeMillis();
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					// Press and release are both marked as the popup trigger, because platforms
					// differ on which of the two opens a context menu.
					component.dispatchEvent(new MouseEvent(component, id, now, MouseEvent.BUTTON3_DOWN_MASK, point.x, point.y,
							1, id != MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON3));
				}
				// Read on the Swing thread right after the events, before a late focus change can
				// close the menu.
				opened.set(selectedMenu());
			}
		});
		return waitFor("a context menu", new Callable<JPopupMenu>() {
			public JPopupMenu call() {
				JPopupMenu selected = opened.get() != null ? opened.get() : selectedMenu();
				if (selected != null) {
					return selected;
				}
				// Falls back to any popup menu that is showing inside a window.
				for (Window window : Window.getWindows()) {
					if (window.isShowing()) {
						for (JPopupMenu menu : find(window, JPopupMenu.class)) {
							if (menu.isShowing()) {
								return menu;
							}
						}
					}
				}
				return null;
			}
		});
	}

	/** The path of a tree to the node each of whose names is the text its node shows. */
	public static TreePath path(final JTree tree, String... names) throws Exception {
		// Lets queued Swing work finish, so the model includes nodes that were just added.
		idle();
		Object node = tree.getModel().getRoot();
		TreePath path = new TreePath(node);
		for (String name : names) {
			Object found = null;
			for (int i = 0; i < tree.getModel().getChildCount(node); i++) {
				Object child = tree.getModel().getChild(node, i);
				// No break: when names repeat, the last matching child wins. An empty names list
				// gives the root's path.
				if (name.equals(String.valueOf(child))) {
					found = child;
				}
			}
			if (found == null) {
				throw new AssertionError("no node " + name + " under " + node + " in " + children(tree, node));
			}
			node = found;
			path = path.pathByAddingChild(node);
		}
		return path;
	}

	private static List<String> children(JTree tree, Object node) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tree.getModel().getChildCount(node); i++) {
			names.add(String.valueOf(tree.getModel().getChild(node, i)));
		}
		return names;
	}

	/** Clicks the item of a context menu by its name or the text of its id. */
	public static void click(JPopupMenu menu, String id) throws Exception {
		for (JMenuItem item : find(menu, JMenuItem.class)) {
			if (id.equals(item.getName()) || text(id).equals(item.getText())) {
				click(item);
				return;
			}
		}
		throw new AssertionError("no item " + id + " in the context menu");
	}

	/** Answers the file chooser that is showing with the files, as a user picks them. */
	public static void choose(final File... files) throws Exception {
		final JFileChooser chooser = waitFor("a file chooser", new Callable<JFileChooser>() {
			public JFileChooser call() {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window instanceof JDialog) {
						List<JFileChooser> choosers = find((JDialog) window, JFileChooser.class);
						if (!choosers.isEmpty()) {
							return choosers.get(0);
						}
					}
				}
				return null;
			}
		});
		onEdt(new Runnable() {
			public void run() {
				// When only single selection is allowed, only files[0] is used; at least one file
				// is needed.
				if (chooser.isMultiSelectionEnabled()) {
					chooser.setSelectedFiles(files);
				} else {
					chooser.setSelectedFile(files[0]);
				}
				chooser.approveSelection();
			}
		});
		idle();
	}

	/** The window of the type that is showing, waited for. */
	public static <T extends Window> T showing(final Class<T> type) throws Exception {
		return waitFor("a " + type.getSimpleName(), new Callable<T>() {
			public T call() {
				for (Window window : Window.getWindows()) {
					if (type.isInstance(window) && window.isShowing()) {
						return type.cast(window);
					}
				}
				return null;
			}
		});
	}

	/** Waits until the call gives something other than null or false. */
	public static <T> T waitFor(String what, Callable<T> check) throws Exception {
		// 600 tries 100 ms apart, a little over a minute in all, since each try also waits for the
		// Swing thread.
		for (int i = 0; i < 600; i++) {
			idle();
			T found = check.call();
			// Both null and Boolean.FALSE count as not yet, so a Callable<Boolean> can be used as
			// a condition.
			if (found != null && !Boolean.FALSE.equals(found)) {
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("waited in vain for " + what + "; messages: " + messages + "; errors: " + errors);
	}

	/** Waits for the Swing thread to handle what is queued. */
	public static void idle() throws Exception {
		// invokeAndWait returns only after everything queued before this empty task has run.
		onEdt(new Runnable() {
			public void run() {
			}
		});
	}

	public static void onEdt(Runnable runnable) {
		try {
			// Must not be called on the Swing thread itself: invokeAndWait throws an Error there,
			// which this catch does not handle.
			SwingUtilities.invokeAndWait(runnable);
		} catch (Exception ex) {
			// Interruption and exceptions thrown by the task fail the test with the cause
			// attached.
			throw new AssertionError(ex);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first in component order. Indices such as get(0) and get(1) in the tests depend on
		// that order.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add((T) component);
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		// A menu's items live in its popup and are not among its components, so the popup is
		// searched too.
		if (container instanceof JMenu) {
			found.addAll(find(((JMenu) container).getPopupMenu(), type));
		}
		return found;
	}
}
