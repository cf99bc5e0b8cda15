package au.com.cytania.framework.ui;

import static au.com.cytania.framework.ui.MainWindowFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.facades.EmailFacade;
import au.com.cytania.framework.ui.dialogs.AboutDialog;
import au.com.cytania.framework.ui.dialogs.LogIssueDialog;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.security.object.UserType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.Callable;

import javax.mail.internet.MimeMessage;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;

/**
 * The Help menu's jobs, each run from its menu item on the main window after sign-in: the
 * documentation, logging an issue by e-mail and About with the third-party licences. The documents
 * open with the program the desktop opens PDFs and texts with, here one that notes what it was given.
 */
public class HelpMenuJobsTest {

	private static final String SCHEMA = "taf_help_menu";
	/**
	 * With XDG_DATA_HOME unset, new File(null, "viewed") falls back to a relative "viewed" file.
	 */
	private static final File VIEWED = new File(System.getenv("XDG_DATA_HOME"), "viewed");
	private static FrameworkFormImpl main;

	@BeforeClass
	public static void setUp() throws Exception {
		// the desktop opens PDFs and texts with a program that notes each document and its text
		File applications = new File(System.getenv("XDG_DATA_HOME"), "applications");
		applications.mkdirs();
		// In `sh -c`, the file given by %f becomes $0. Each opening appends "== <path>" followed
		// by the document's text to VIEWED.
		Files.write(new File(applications, "taf-viewer.desktop").toPath(), ("[Desktop Entry]\nType=Application\nName=Viewer\n"
				+ "Exec=sh -c '(echo \"== $0\"; cat \"$0\") >> " + VIEWED + "' %f\nMimeType=application/pdf;text/plain;\n"
				+ "NoDisplay=true\n").getBytes());
		// XDG_CONFIG_HOME must be set: new File(null) throws a NullPointerException.
		File config = new File(System.getenv("XDG_CONFIG_HOME"));
		config.mkdirs();
		// Makes the viewer the default program for PDFs and plain text.
		Files.write(new File(config, "mimeapps.list").toPath(),
				"[Default Applications]\napplication/pdf=taf-viewer.desktop\ntext/plain=taf-viewer.desktop\n".getBytes());
		start(SCHEMA);
		// The environment's folders go under the system temp folder, named after the schema.
		user(UserType.TESTER, "helper", "secret", "desk", "RFT", new File(System.getProperty("java.io.tmpdir"), SCHEMA));
		main = signIn("helper", "secret");
	}

	@AfterClass
	public static void tearDown() {
		main.dispose();
		System.clearProperty("taf.hibernate.properties");
		context.close();
	}

	@Before
	public void clearViewer() {
		// Each test's waits then see only the documents and messages it caused itself.
		VIEWED.delete();
		messages.clear();
	}

	/** Each Documentation item opens its guide; a guide that is not installed is reported. */
	@Test
	public void documentationFromTheHelpMenu() throws Exception {
		click(main.getJMenuBar(), "NM02001X");
		// The test waits for both the guide's path and its text in VIEWED.
		viewed(new File("docs/UserGuide.pdf").getAbsolutePath(), "TAF User Guide");

		File notes = new File("docs/ReleaseNotes.pdf");
		File aside = new File("docs/ReleaseNotes.pdf.aside");
		// Moves the guide aside so the Help item finds it missing. The finally block puts it back
		// even when the wait fails.
		assertTrue(notes.renameTo(aside));
		try {
			click(main.getJMenuBar(), "NM02004X");
			// A missing guide is reported in a message box, whose text the answerer keeps in
			// messages.
			waitFor("the missing guide reported", new Callable<Boolean>() {
				public Boolean call() {
					return messages.toString().contains("docs/ReleaseNotes.pdf");
				}
			});
		} finally {
			aside.renameTo(notes);
		}
	}

	/** Log issue sends the subject and details from the stored sender to the support address. */
	@Test
	public void logIssueFromTheHelpMenu() throws Exception {
		GreenMail greenMail = mailServer("helper@localhost", "mailpw");
		// The stored sender must point at the port GreenMail actually chose.
		int port = greenMail.getSmtp().getPort();
		try {
			((EmailFacade) context.getBean("emailFacade")).storeCredentials("localhost", port, "helper@localhost", "mailpw");

			click(main.getJMenuBar(), "NM02005X");
			LogIssueDialog dialog = showing(LogIssueDialog.class);
			assertEquals("helper@localhost", dialog.getEmailFrom());
			// Index 1 is the second text field in the dialog's component order.
			UserMenuJobsTest.type(find(dialog, JTextField.class).get(1), "Run stops");
			UserMenuJobsTest.type(find(dialog, JTextArea.class).get(0), "The run stops at row 3.");
			click(dialog, "GLM0073X");
			// Waits up to 10 s for one message to arrive.
			assertTrue(greenMail.waitForIncomingEmail(10000, 1));
			MimeMessage mail = greenMail.getReceivedMessages()[0];
			assertEquals("Run stops", mail.getSubject());
			// The recipient is the text of the message id CVE0003X, not a fixed address.
			assertEquals(text("CVE0003X"), mail.getAllRecipients()[0].toString());
			assertEquals("helper@localhost", mail.getFrom()[0].toString());
			dialog.dispose();
		} finally {
			greenMail.stop();
		}
	}

	/** Remove on the attachments' menu takes off the attachment selected, not one clicked before. */
	@Test
	public void logIssueRemovesTheSelectedAttachment() throws Exception {
		((EmailFacade) context.getBean("emailFacade")).storeCredentials("localhost", 25, "helper@localhost", "mailpw");
		File first = File.createTempFile("first", ".txt");
		File second = File.createTempFile("second", ".txt");
		click(main.getJMenuBar(), "NM02005X");
		LogIssueDialog dialog = showing(LogIssueDialog.class);
		for (File file : new File[] { first, second }) {
			click(dialog, "GLM0008X");
			choose(file);
		}
		final JList<?> list = find(dialog, JList.class).get(0);
		// One attachment per chooser round, so two in the list.
		assertEquals(2, list.getModel().getSize());
		// the first clicked, then the second selected with the keyboard and its menu opened
		leftClick(list, list.getCellBounds(0, 0).getLocation());
		onEdt(() -> list.setSelectedIndex(1));
		click(rightClick(list, list.getCellBounds(1, 1).getLocation()), "GLM0046X");
		// Only the first file is left, so the item removed the selected second entry and not the
		// one clicked earlier.
		assertEquals(1, list.getModel().getSize());
		assertEquals(first, list.getModel().getElementAt(0));
		dialog.dispose();
	}

	/**
	 * About lists the third-party licences the installation put into the database (without the
	 * program's own, and no empty row); View opens a library's licence text, License the program's.
	 */
	@Test
	public void aboutFromTheHelpMenu() throws Exception {
		// The schema name takes an optional suffix from TAF_TEST_SCHEMA_SUFFIX; when it is unset,
		// the suffix is empty.
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + SCHEMA
				+ System.getenv().getOrDefault("TAF_TEST_SCHEMA_SUFFIX", ""), "root", "");
				Statement statement = connection.createStatement()) {
			// the licences the installation puts into the database (stubs/layout.sh)
			for (String sql : new String(Files.readAllBytes(Paths.get("licences/licences.sql")), StandardCharsets.UTF_8)
					.replaceAll("(?m)^--.*$", "").split(";")) {
				// The piece after the last ";" and any blank pieces are skipped, since executing
				// an empty statement fails.
				if (!sql.trim().isEmpty()) {
					statement.execute(sql);
				}
			}
		}
		click(main.getJMenuBar(), "NM01999X");
		AboutDialog dialog = showing(AboutDialog.class);
		final JTable table = find(dialog, JTable.class).get(0);
		// 19 library rows with 4 columns; column 3 holds the licence name.
		assertEquals(19, table.getRowCount());
		assertEquals(4, table.getColumnCount());
		final int row = UserMenuJobsTest.row(table, "SLF4J");
		assertEquals("MIT License", table.getValueAt(row, 3));

		onEdt(new Runnable() {
			public void run() {
				// The row is selected before the right-click so the menu acts on it.
				table.setRowSelectionInterval(row, row);
			}
		});
		click(rightClick(table, table.getCellRect(row, 0, true).getLocation()), "GLM0041X");
		viewed(new File("licences/slf4j.txt").getAbsolutePath(), "SLF4J: MIT License");

		// Cleared so that this second wait cannot match the output of the first document.
		VIEWED.delete();
		for (javax.swing.JButton button : find(dialog, javax.swing.JButton.class)) {
			if (button.getText().equals("License")) {
				click(button);
			}
		}
		viewed(new File("licences/TestPro.txt").getAbsolutePath(), "TestPro licence");
		dialog.dispose();
	}

	/** Waits for the viewer to show the document and its text. */
	private static void viewed(final String document, final String text) throws Exception {
		waitFor("the viewer showing " + document, new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Until the viewer has run once, there is no file to read.
				if (!VIEWED.exists()) {
					return false;
				}
				String shown = new String(Files.readAllBytes(VIEWED.toPath()), StandardCharsets.UTF_8);
				// Both the "== path" header and the text must be present, so another document's
				// output cannot pass.
				return shown.contains("== " + document) && shown.contains(text);
			}
		});
	}
}
