package au.com.cytania.framework.core.ui.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import au.com.cytania.framework.core.facades.BatchFacade;
import au.com.cytania.framework.core.parsers.ContextsParser;
import au.com.cytania.framework.core.services.run.RunServiceImpl;
import au.com.cytania.framework.core.util.BeanObjectFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * A run request opens the execution control form; its toolbar's pause, resume and stop
 * buttons change the run service's state and which buttons can be pressed.
 */
public class ExecutionControlFormTest {

	/**
	 * Set once the form is found; tearDown code disposes it only when non-null.
	 */
	private ExecutionControlForm form;
	private RunServiceImpl runService;

	@Test
	public void toolBarPausesResumesAndStopsTheRun() throws Exception {
		File properties = File.createTempFile("taf_control_test", ".properties");
		properties.deleteOnExit();
		try (FileWriter writer = new FileWriter(properties)) {
			writer.write("hibernate.connection.url=jdbc:mysql://localhost:3306/taf_control_test?createDatabaseIfNotExist=true\n");
		}
		// Set before any context is built so the run's connection reads this file. The URL's
		// createDatabaseIfNotExist lets MySQL create the schema on first connect.
		System.setProperty("taf.hibernate.properties", properties.getPath());
		ResourceBundle rb = ResourceBundle.getBundle("properties/context_loader");
		// The parent's context files come from a comma-separated list in context_loader.
		ApplicationContext parent = new ClassPathXmlApplicationContext(rb.getString("spring-context").split(","));
		ContextsParser parser = (ContextsParser) parent.getBean("contextsParser");
		parser.parse("TafToTest", getClass().getClassLoader().getResourceAsStream(rb.getString("list_of_contexts")));
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(parser.getContextFileNames(), parent);
		try {
			runService = (RunServiceImpl) context.getBean("runService");
			// the form opens as the run request worker starts; the request itself is not in the database
			try {
				((BatchFacade) context.getBean("batchFacade")).runRequest(
						((BeanObjectFactory) context.getBean("objectFactory")).getTestToolStartToken());
			} catch (Exception e) {
				// no request to run
			}
			// The form is looked up on the event thread after the request returns. A form already
			// disposed is not displayable, so one left from an earlier run is skipped.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (Frame frame : Frame.getFrames()) {
						if (frame instanceof ExecutionControlForm && frame.isDisplayable()) {
							form = (ExecutionControlForm) frame;
						}
					}
				}
			});
			assertNotNull("no execution control form", form);
			assertEquals("Execution Control", form.getTitle());

			click("PAUSE");
			// Order follows buttons(): resume, pause, stop, abort. While paused only resume can be
			// pressed.
			assertArrayEquals(new boolean[] { true, false, false, false }, buttons());
			assertEquals(true, state("pauseThread"));
			assertEquals("Execution paused.", ((JTextArea) find(form, null, JTextArea.class)).getText());

			click("RESUME");
			assertArrayEquals(new boolean[] { false, true, true, true }, buttons());
			assertEquals(false, state("pauseThread"));

			click("STOP");
			assertArrayEquals(new boolean[] { false, false, false, false }, buttons());
			// stopped after the current row (1), not aborted (2)
			assertEquals(1, state("running"));
		} finally {
			// The context is closed and the property cleared even when an assertion failed, so
			// later tests in this JVM do not read this file.
			if (form != null) {
				form.dispose();
			}
			context.close();
			System.clearProperty("taf.hibernate.properties");
		}
	}

	/**
	 * Clicks on the event thread and returns only after the task queued behind the click has run.
	 */
	private void click(final String name) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((AbstractButton) find(form, name, AbstractButton.class)).doClick();
			}
		});
		// the status is shown by a later task on the event thread
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/** The enabled state of resume, pause, stop and abort (the abort button is named ERROR). */
	private boolean[] buttons() {
		String[] names = { "RESUME", "PAUSE", "STOP", "ERROR" };
		boolean[] enabled = new boolean[names.length];
		for (int i = 0; i < names.length; i++) {
			enabled[i] = find(form, names[i], AbstractButton.class).isEnabled();
		}
		return enabled;
	}

	/**
	 * Reads a private field of the run service by reflection; a renamed field fails with
	 * NoSuchFieldException. Values come back boxed, so they are compared with boxed literals.
	 */
	private Object state(String name) throws Exception {
		Field field = RunServiceImpl.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(runService);
	}

	/**
	 * Depth-first, first match in component order wins; a null name matches any name. Returns null
	 * when nothing matches, so a missing button surfaces as a NullPointerException at the caller.
	 */
	private static Component find(Container container, String name, Class<?> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (name == null || name.equals(component.getName()))) {
				return component;
			}
			if (component instanceof Container) {
				Component found = find((Container) component, name, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
