package au.com.cytania.framework.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.support.forms.SupportFormImpl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * support.Main opens the support form through its own contexts; a request typed in it, with
 * one attachment, is sent by "Send" to a local SMTP server, and a request without a mail server is
 * refused by the validator and not sent.
 */
public class SupportRequestTest {

	private GreenMail greenMail;
	private int port;
	private SupportFormImpl form;

	@Before
	public void startMailServer() throws Exception {
		// Port 0 lets the system pick a free port. The socket is closed at once so GreenMail can
		// bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
		// The login matches the username and password typed into the form, and the service also
		// uses the username as the sender.
		greenMail.setUser("requester@localhost", "requester@localhost", "secret");
	}

	@After
	public void stop() throws Exception {
		greenMail.stop();
		if (form != null) {
			SwingUtilities.invokeAndWait(() -> form.dispose());
		}
	}

	@Test
	public void sendsTheRequestWithItsAttachmentAndRefusesAnEmptyServer() throws Exception {
		// LoaderAspect reads the ini under ALLUSERSPROFILE on an os.version starting with 5.
		String osVersion = System.setProperty("os.version", "5.1");
		try {
			new Main();
		} finally {
			System.setProperty("os.version", osVersion);
		}
		form = waitFor(() -> {
			for (Frame frame : Frame.getFrames()) {
				if (frame instanceof SupportFormImpl && frame.isShowing()) {
					return (SupportFormImpl) frame;
				}
			}
			return null;
		});
		assertEquals("Support Request", form.getTitle());

		File attachment = File.createTempFile("support-log", ".txt");
		attachment.deleteOnExit();
		Files.write(attachment.toPath(), "log line".getBytes("UTF-8"));
		SwingUtilities.invokeAndWait(() -> {
			// The server starts empty, so the validator's refusal is checked before any mail can
			// arrive.
			form.getEmailServerTextField().setText("");
			form.getEmailPortTextField().setText(String.valueOf(port));
			form.getEmailUsernameTextField().setText("requester@localhost");
			form.getEmailPasswordField().setText("secret");
			form.getEmailSubjectTextField().setText("Cannot start a suite");
			form.getMailDetailsTextArea().setText("The suite stops at its first scenario.");
		});
		click("Attach");
		JFileChooser chooser = waitFor(() -> inDialog(JFileChooser.class));
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(attachment);
			chooser.approveSelection();
		});
		// null means "not yet", so a false check is mapped to null to keep waiting.
		waitFor(() -> form.getAttachmentsModel().getSize() == 1 ? true : null);

		click("Send");
		assertEquals("Please enter the mail server.", answer());
		// The attachment stays in the form for the second send.
		assertEquals(0, greenMail.getReceivedMessages().length);

		SwingUtilities.invokeAndWait(() -> form.getEmailServerTextField().setText("127.0.0.1"));
		click("Send");
		assertEquals("Your support request has been sent.", answer());
		MimeMessage[] messages = greenMail.getReceivedMessages();
		assertEquals(1, messages.length);
		assertEquals("Cannot start a suite", messages[0].getSubject());
		Multipart content = (Multipart) messages[0].getContent();
		// There are two parts: the description as text, then the attached file.
		assertEquals(2, content.getCount());
		assertTrue(content.getBodyPart(0).getContent().toString()
				.contains("The suite stops at its first scenario."));
		BodyPart attached = content.getBodyPart(1);
		assertEquals(attachment.getName(), attached.getFileName());
		assertEquals("log line", attached.getContent().toString());
	}

	/** Clicks the form's button with this label later on the event dispatch thread. */
	private void click(String label) throws Exception {
		AbstractButton button = waitFor(() -> findAll(form, AbstractButton.class).stream()
				.filter(candidate -> label.equals(candidate.getText())).findFirst().orElse(null));
		// This uses invokeLater, not invokeAndWait. The click can open a modal dialog, and the
		// event thread does not return from it until the dialog closes, so waiting here would
		// block the test.
		SwingUtilities.invokeLater(button::doClick);
	}

	/** Waits for the message dialog, closes it and returns its message. */
	private String answer() throws Exception {
		JOptionPane optionPane = waitFor(() -> inDialog(JOptionPane.class));
		// The message is read on the event thread, like every other Swing access in this test.
		String message = waitFor(() -> String.valueOf(optionPane.getMessage()));
		// Setting the value closes the dialog that showMessageDialog opened.
		SwingUtilities.invokeAndWait(() -> optionPane.setValue(JOptionPane.OK_OPTION));
		// Wait until the pane is hidden, so the next search does not find it again.
		waitFor(() -> optionPane.isShowing() ? null : true);
		return message;
	}

	/** The first component of this type in a showing dialog. */
	private static <T> T inDialog(Class<T> type) {
		for (Window window : Window.getWindows()) {
			// Frames are skipped so the form itself, which also holds buttons, never matches. Only
			// dialogs are searched.
			if (window.isShowing() && !(window instanceof Frame) && !findAll(window, type).isEmpty()) {
				return findAll(window, type).get(0);
			}
		}
		return null;
	}

	/**
	 * Searches depth first through every nested container, in component order.
	 */
	private static <T> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(findAll((Container) component, type));
			}
		}
		return found;
	}

	private static <T> T waitFor(Callable<T> condition) throws Exception {
		// 200 tries with 100 ms pauses give about 20 seconds before the timeout.
		for (int i = 0; i < 200; i++) {
			AtomicReference<T> result = new AtomicReference<T>();
			AtomicReference<Exception> failure = new AtomicReference<Exception>();
			// The condition runs on the event dispatch thread because it reads Swing components.
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(condition.call());
				} catch (Exception e) {
					failure.set(e);
				}
			});
			// An exception from the condition is rethrown on the test thread instead of being lost
			// on the event thread.
			if (failure.get() != null) {
				throw failure.get();
			}
			if (result.get() != null) {
				return result.get();
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
