package au.com.cytania.framework.load.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.ini4j.Wini;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

import au.com.cytania.framework.core.prefs.TafIni;
import au.com.cytania.framework.core.util.ObjectFactoryTest;
import au.com.cytania.framework.initial.ui.forms.AdministrationFormImpl;
import au.com.cytania.framework.initial.ui.forms.HibernateParametersForm;
import au.com.cytania.framework.ui.MainWindowFixture;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;

/**
 * J3: "admin mysql" on the installed application folder (stubs/layout.sh) and an empty schema lists
 * the JDBC drivers and Hibernate dialects, writes both Hibernate property files when Continue is
 * pressed, then creates the super administrator typed into the form and the administrator's
 * environment, which the administrator signs in to; run again, it finds the super administrator
 * there. The initiator's closing event (which ends the process) is kept instead of acted on. A robot
 * thread presses the buttons, types into the form and closes the message dialogs.
 */
public class InitiatorImplTest {

    private final BlockingQueue<PropertyChangeEvent> events = new LinkedBlockingQueue<PropertyChangeEvent>();
    private final List<Window> handled = new ArrayList<Window>();
    private volatile boolean driving = true;
    private String application;
    private ConfigurableApplicationContext context;

    @Before
    public void setUp() throws Exception {
	application = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini")).get("Path", "Application");
	// an empty schema, and the main program's contexts the administrator signs in with
	context = ObjectFactoryTest.load("TafOnly");
	MainWindowFixture.context = context;
	Thread robot = new Thread(this::drive);
	robot.setDaemon(true);
	robot.start();
    }

    @After
    public void tearDown() {
	driving = false;
	System.clearProperty("taf.hibernate.properties");
	context.close();
	// the written connection would otherwise be read by every later start in this test run
	for (String name : new String[] { "hibernate.properties", "hibernate_ext.properties" }) {
	    new File(application + "\\" + name).delete();
	}
    }

    @Test
    public void createsTheSuperAdministratorWhoSignsInThenFindsIt() throws Exception {
	PropertyChangeEvent event = initialise();
	assertEquals(String.valueOf(event.getNewValue()), "success", event.getPropertyName());
	List<String> connection = Files.readAllLines(new File(application + "\\hibernate.properties").toPath());
	assertEquals("hibernate.connection.url=jdbc:mysql://localhost:3306/tafdb", connection.get(1));
	assertTrue(connection.get(2).startsWith("hibernate.connection.username=ENC("));
	List<String> additional = Files.readAllLines(new File(application + "\\hibernate_ext.properties").toPath());
	assertEquals("hibernate.dialect=org.hibernate.dialect.MySQLDialect", additional.get(0));

	FrameworkFormImpl main = MainWindowFixture.signIn("tafadmin", "secret1", "Default");
	assertEquals(5, main.getDesktop().getAllFrames().length);
	main.dispose();

	event = initialise();
	assertEquals("warning", event.getPropertyName());
	assertEquals("The super administrator already exists.", event.getNewValue());
    }

    private PropertyChangeEvent initialise() throws Exception {
	InitiatorImpl initiator = new InitiatorImpl() {
	    @Override
	    public void propertyChange(PropertyChangeEvent event) {
		events.add(event);
	    }
	};
	initiator.setIni(new TafIni());
	initiator.initialise("mysql");
	PropertyChangeEvent event = events.poll(120, TimeUnit.SECONDS);
	assertTrue("no closing event", event != null);
	return event;
    }

    /* Presses Continue on the parameters form, fills in and creates the administrator, closes messages. */
    private void drive() {
	while (driving) {
	    for (Window window : Window.getWindows()) {
		if (window.isShowing() && !handled.contains(window)) {
		    if (window instanceof AdministrationFormImpl) {
			handled.add(window);
			SwingUtilities.invokeLater(() -> {
			    for (JTextField field : MainWindowFixture.find(window, JTextField.class)) {
				if (!(field instanceof JPasswordField)) {
				    field.setText("tafadmin");
				}
			    }
			    for (JTextField field : MainWindowFixture.find(window, JPasswordField.class)) {
				field.setText("secret1");
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1'));
			    }
			    click(window, "Create");
			});
		    } else if (window instanceof HibernateParametersForm) {
			handled.add(window);
			SwingUtilities.invokeLater(() -> click(window, "Continue"));
		    } else if (window instanceof JDialog && ((JDialog) window).getContentPane().getComponentCount() > 0
			    && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
			handled.add(window);
			SwingUtilities.invokeLater(window::dispose);
		    }
		}
	    }
	    try {
		Thread.sleep(200);
	    } catch (InterruptedException e) {
		return;
	    }
	}
    }

    private static void click(Container container, String text) {
	for (AbstractButton button : MainWindowFixture.find(container, AbstractButton.class)) {
	    if (text.equals(button.getText())) {
		button.doClick();
	    }
	}
    }
}
