package au.com.cytania.framework.ui;

import static au.com.cytania.framework.ui.MainWindowFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.EmailService;
import au.com.cytania.framework.core.ui.forms.ExecutionControlForm;
import au.com.cytania.framework.java.superclasses.JavaFrameworkSuperClass;
import au.com.cytania.framework.java.workers.RunJavaTestScriptWorkerTest;
import au.com.cytania.framework.superclasses.BehindTheLicenceCheck;
import au.com.cytania.framework.ui.dialogs.DataProgressDialog;
import au.com.cytania.framework.ui.dialogs.EmailFormDialog;
import au.com.cytania.framework.ui.dialogs.TabbedResultsDialog;
import au.com.cytania.framework.ui.dialogs.tree.EmailResultsDialog;
import au.com.cytania.framework.ui.dialogs.tree.ExecutionTestSuiteResultsViewPrefDialog;
import au.com.cytania.framework.ui.dialogs.tree.ExportRunResultsDialog;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.security.object.UserType;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import net.sourceforge.jdatepicker.impl.JDatePickerImpl;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;

import tafIntegration.TafJavaScriptLoader;

/**
 * The results jobs as a user runs them from the Results frame. Three queued runs of one
 * suite are made first by the test tool's own run service (rows passed, warned and failed; the
 * third run is stopped from its execution control form after its first row), then the user signs
 * in and works on their results.
 */
public class ResultsJobsTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static File output;
	/**
	 * Both lists fill in run order: index 0 belongs to the run of sequence 1.
	 */
	private static final List<File> logs = new ArrayList<File>();
	private static final List<Integer> returnCodes = new ArrayList<Integer>();
	private static FrameworkFormImpl main;

	/** Set while a run is to be stopped: the script waits on Ann's row until it is released. */
	private static volatile CountDownLatch reached;
	/**
	 * Null means no run waits. It is read by the run's thread, hence volatile.
	 */
	private static volatile CountDownLatch released;

	/** The test script the requests run: Ann passes, Bob warns, Cid fails. */
	public static class Script extends JavaFrameworkSuperClass {
		@Override
		public void execute() {
			String name = getData("Name");
			setOutput("Greeting", "hello " + name);
			if (name.equals("Bob")) {
				setWarning("Bob is late");
			} else if (name.equals("Cid")) {
				logStoreException(new Exception("Cid is lost"));
			} else {
				setMessage("greeted " + name);
				// Only a run started while the latches are set stops here; it signals that the row
				// is reached, then blocks until released.
				if (released != null) {
					reached.countDown();
					try {
						released.await();
					} catch (InterruptedException ie) {
						// The interrupt is rethrown unchecked because execute() declares no
						// exceptions.
						throw new IllegalStateException(ie);
					}
				}
			}
		}
	}

	@BeforeClass
	public static void setUp() throws Exception {
		// an export's range ends at 23:59 of its last day and a log rolls at midnight: the class does not run in the day's last minutes
		LocalTime now = LocalTime.now();
		// Sleeps until one second past midnight. At 23:57:00 that is about 180 s.
		if (now.isAfter(LocalTime.of(23, 55))) {
			Thread.sleep(Duration.between(now, LocalTime.MAX).toMillis() + 1000);
		}
		// the results file of a run goes to its environment's output path, in the default format
		Preferences.userRoot().remove("outputPath");
		Preferences.userRoot().remove("reportFormat");
		start("taf_results");
		output = folder.newFolder("desktop");
		// The same folder serves as the environment's output path and, in runRequest, as the log
		// folder.
		UserEnvironmentBean userEnvironment = user(UserType.TESTER, "runner", "secret", "desktop", "JAVA", output);
		SessionFactory sessionFactory = (SessionFactory) context.getBean("sessionFactory");
		ExecutionTestSuiteBean suite = RunJavaTestScriptWorkerTest.seedSuite(sessionFactory, userEnvironment,
				Script.class.getName(), "Ann", "Bob", "Cid");
		// Sequences 1 to 3 make the three queued requests that runRequest runs by number.
		for (int sequence = 1; sequence <= 3; sequence++) {
			RunJavaTestScriptWorkerTest.seedRequest(sessionFactory, suite, sequence);
		}
		runRequest(1);
		runRequest(2);
		// the third run is stopped while it runs Ann's row
		reached = new CountDownLatch(1);
		released = new CountDownLatch(1);
		Thread run = new Thread() {
			public void run() {
				try {
					runRequest(3);
				} catch (Exception ex) {
					// A failure on this thread cannot fail setUp directly; it goes to errors,
					// which every test asserts empty.
					errors.add(ex);
				}
			}
		};
		run.start();
		// Fails setUp if the first row is not reached within 60 s.
		assertTrue(reached.await(60, TimeUnit.SECONDS));
		// STOP is clicked while the row is still blocked and released only after, so the stop is
		// in place before the run goes on to the next row.
		click(button(showing(ExecutionControlForm.class), "STOP"));
		released.countDown();
		// Joining ensures the third return code and log are recorded before any test runs.
		run.join();
		// From here on no script waits.
		released = null;
		// the GUI's aspects serve the GUI's contexts again
		context.refresh();
		main = signIn("runner", "secret");
	}

	/** The test tool's run of a queued request, with its own contexts, on the same schema; it logs to the log path. */
	private static void runRequest(int sequence) throws Exception {
		// Appended in call order, so the codes line up with sequences 1, 2 and 3.
		returnCodes.add(BehindTheLicenceCheck.run(new TafJavaScriptLoader(), "-taf", "TafToTest_java", "-usr", "runner", "-pwd",
				"secret", "-env", "desktop", "-seq", String.valueOf(sequence), "-logFolder", output.getPath()));
		for (File log : output.listFiles((dir, name) -> name.startsWith("LOG") && name.endsWith(".html"))) {
			// Logs of earlier runs are still in the folder; skipping them keeps each run's log at
			// its own index.
			if (!logs.contains(log)) {
				logs.add(log);
			}
		}
		// the log stamps are seconds apart
		Thread.sleep(1100);
	}

	/** Closes what a test left open, as a user would before the next job. */
	@After
	public void closeDialogs() {
		// Runs on the event thread. Disposing every showing dialog means the next test's showing()
		// finds only its own.
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					window.dispose();
				}
			}
		});
	}

	@AfterClass
	public static void tearDown() {
		System.clearProperty("taf.hibernate.properties");
		context.close();
	}

	/**
	 * The user browses from their suites down to a data group result by double-clicking rows
	 * of the results table, shows its tabbed detail and exports its script data. The runs show their
	 * results by name; the stopped run is a warning.
	 */
	@Test
	public void browseDownToTheDetailOfADataGroupResult() throws Exception {
		JTree tree = find(resultsFrame(), JTree.class).get(0);
		final JTable table = find(resultsFrame(), JTable.class).get(0);
		// The first child of the root lists the suites in the table; its first row is the seeded
		// suite.
		leftClick(tree, down(tree, 0));
		assertEquals("Greetings", shown(table, 0, 0));
		doubleClick(table, 0);
		List<String> results = new ArrayList<String>();
		for (int row = 0; row < table.getRowCount(); row++) {
			// The result column is found by its heading, not by position.
			results.add(shown(table, row, table.getColumnModel().getColumnIndex(text("GVR0014X"))));
		}
		// a full run, its row of Cid, and down to the data group of that row
		int run = results.indexOf("Failed");
		Collections.sort(results);
		// Both full runs fail on the third row; the stopped run, which never reached that row, is
		// a warning.
		assertEquals("[Failed, Failed, Warning]", results.toString());
		// In run order: the two full runs return -1, the stopped run 1.
		assertEquals("[-1, -1, 1]", returnCodes.toString());

		doubleClick(table, run);
		// Rows are numbered from 0, so "2" is the third data row, the failing one.
		doubleClick(table, rowShowing(table, "Row", "2"));
		// Four more levels down, always through the first row, reach the data group.
		for (int level = 0; level < 4; level++) {
			doubleClick(table, 0);
		}
		assertEquals("people", shown(table, 0, table.getColumnModel().getColumnIndex(text("GVR0026X"))));
		onEdt(() -> table.setRowSelectionInterval(0, 0));
		click(rightClick(table, new Point(5, 5)), "GLM0048X");
		TabbedResultsDialog detail = showing(TabbedResultsDialog.class);
		List<JTable> tabs = find(detail, JTable.class);
		// Tab 1 lists name and value pairs: the row whose first column reads "Name" holds the data
		// value in column 1.
		assertEquals("Cid", tabs.get(1).getValueAt(rowShowing(tabs.get(1), tabs.get(1).getColumnName(0), "Name"), 1));
		assertEquals("Cid is lost", shown(tabs.get(3), 0, 0));

		// Tab 1 is selected first so its table is showing for the right-click.
		onEdt(() -> find(detail, JTabbedPane.class).get(0).setSelectedIndex(1));
		click(rightClick(tabs.get(1), new Point(5, 5)), "GLM0012X");
		File data = new File(folder.getRoot(), "data.xls");
		choose(data);
		assertEquals("[Cid]", column(read(data), "Name").toString());
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/**
	 * The suite preference of the suite's context menu saves the search criteria "last run",
	 * so the suite shows its last run only; Delete removes the criteria and all runs show again.
	 */
	@Test
	public void suitePreferenceLimitsTheRunsShown() throws Exception {
		final JTree tree = find(resultsFrame(), JTree.class).get(0);
		TreePath suite = down(tree, 0, 0);
		click(button(rightClick(tree, suite), "NM00419X"));
		ExecutionTestSuiteResultsViewPrefDialog dialog = showing(ExecutionTestSuiteResultsViewPrefDialog.class);
		click(dialog.getLastRunRadioButton());
		click(dialog, "GLR0035X");
		assertEquals("[LastRun_null]", criteria().toString());
		// With the criteria saved, the suite's node has only its last run as a child.
		assertEquals(1, tree.getModel().getChildCount(suite.getLastPathComponent()));

		click(dialog, "GLR0036X");
		assertEquals("[]", criteria().toString());
		// After Delete, all three runs are children again.
		assertEquals(3, tree.getModel().getChildCount(suite.getLastPathComponent()));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/**
	 * A date picked and then cleared by another option is not saved when the date option is
	 * chosen again with the picker empty; the missing date is reported instead.
	 */
	@Test
	public void suitePreferenceSavesNoClearedDate() throws Exception {
		final JTree tree = find(resultsFrame(), JTree.class).get(0);
		click(button(rightClick(tree, down(tree, 0, 0)), "NM00419X"));
		ExecutionTestSuiteResultsViewPrefDialog dialog = showing(ExecutionTestSuiteResultsViewPrefDialog.class);
		// a day of this month picked on the picker's calendar
		final JTable days = find((Container) ((JDatePickerImpl) dialog.getJDatePicker()).getJDateInstantPanel(), JTable.class).get(0);
		onEdt(() -> days.changeSelection(2, 3, false, false));
		leftClick(days, days.getCellRect(2, 3, true).getLocation());
		// Picking a day on the calendar selects the date option by itself.
		assertTrue(dialog.getDateRadioButton().isSelected());
		click(dialog.getLastRunRadioButton());
		click(dialog.getDateRadioButton());
		click(dialog, "GLR0035X");
		// Delete runs even if the assertion fails, so no criteria are left behind to change what
		// the other tests see.
		try {
			assertEquals("[]", criteria().toString());
		} finally {
			click(dialog, "GLR0036X");
		}
		waitFor("the missing date reported", () -> messages.contains(text("GMR0034X")));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** The results search criteria stored for suites. */
	private static List<?> criteria() {
		// getCurrentSession needs an open transaction, so one is begun here and committed in
		// finally, after the list is built.
		Session session = ((SessionFactory) context.getBean("sessionFactory")).getCurrentSession();
		session.beginTransaction();
		try {
			return session.createQuery("select p.preferenceValue from ExecutionTestSuitePreferenceBean p where p.preferenceKey = :key")
					.setParameter("key", "RESULTS_SEARCH_CRITERIA_KEY").list();
		} finally {
			session.getTransaction().commit();
		}
	}

	/**
	 * Each run wrote its own rows to a workbook in its environment's output path; the toolbar's
	 * Export of a run's summary lists the run's rows in the workbook the user names.
	 */
	@Test
	public void exportWritesTheRunsRowsToAWorkbook() throws Exception {
		List<File> written = new ArrayList<File>();
		for (File file : output.getParentFile().listFiles()) {
			// paths are joined with "\" here: the file stands beside the output folder
			if (file.getName().startsWith(output.getName() + "\\Greetings_D")) {
				// Expects one file per run, three in all.
				written.add(file);
			}
		}
		assertEquals(written.toString(), 3, written.size());
		for (File file : written) {
			assertTrue(file.getName(), file.getName().endsWith(".xls"));
		}
		// Sorted by name; the second file is expected to be a full run's.
		Collections.sort(written);
		List<List<String>> second = read(written.get(1));
		// The heading row plus the three data rows.
		assertEquals(4, second.size());
		assertEquals("[Passed, Warning, Failed]", column(second, "Result").toString());

		JTree tree = find(resultsFrame(), JTree.class).get(0);
		// the middle run is the second, a full one
		leftClick(tree, down(tree, 0, 0, 1));
		click(button(resultsFrame(), "NM1304X"));
		ExportRunResultsDialog dialog = showing(ExportRunResultsDialog.class);
		assertTrue(dialog.getSummaryButton().isSelected());
		click(dialog, "GLM0012X");
		File summary = new File(folder.getRoot(), "summary.xls");
		choose(summary);
		// The file can exist before writing ends, so the wait also needs the progress dialog to be
		// gone.
		waitFor("the export to end", () -> summary.exists() && !anyShowing(DataProgressDialog.class));
		List<List<String>> rows = read(summary);
		assertEquals("[0, 1, 2]", column(rows, "Row").toString());
		assertEquals("[Passed, Warning, Failed]", column(rows, "Result").toString());
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/**
	 * Generate email on the toolbar exports the run's results and opens the e-mail form with
	 * the file attached; Send mails it through the stored mail server, to the sender's own address
	 * when To is left empty.
	 */
	@Test
	public void generateEmailSendsTheRunsResults() throws Exception {
		// The server holds the sender's account and is stopped in finally, even when an assertion
		// fails.
		GreenMail greenMail = mailServer("runner@localhost", "secret");
		int port = greenMail.getSmtp().getPort();
		try {
			((EmailService) context.getBean("emailService")).storeCredentials("localhost", port, "runner@localhost", "secret");

			JTree tree = find(resultsFrame(), JTree.class).get(0);
			leftClick(tree, down(tree, 0, 0, 0));
			// Two rounds: first with an explicit recipient, then with To left empty.
			for (String to : new String[] { "boss@localhost", "" }) {
				click(button(resultsFrame(), "NM1302X"));
				click(showing(EmailResultsDialog.class), "GLR0048X");
				// A different file each round, so the attachment name checks that round's own
				// export.
				File results = new File(folder.getRoot(), to.isEmpty() ? "self.xls" : "mailed.xls");
				choose(results);
				final EmailFormDialog form = showing(EmailFormDialog.class);
				onEdt(() -> {
					// Text field 1 of the form is the recipient field, as the recipient assertion
					// below relies on.
					find(form, JTextField.class).get(1).setText(to);
					find(form, JTextArea.class).get(0).setText("The results of the run.");
				});
				click(form, "GLM0073X");
				// Waits up to 10 s for exactly one message.
				assertTrue(greenMail.waitForIncomingEmail(10000, 1));
				// Index 0 is this round's message, because the mailboxes are purged at the end of
				// each round.
				MimeMessage mail = greenMail.getReceivedMessages()[0];
				assertEquals("queued suite", mail.getSubject());
				assertEquals(to.isEmpty() ? "runner@localhost" : to, mail.getAllRecipients()[0].toString());
				Multipart parts = (Multipart) mail.getContent();
				// The body and the attachment, in that order.
				assertEquals(2, parts.getCount());
				assertEquals(results.getName(), parts.getBodyPart(1).getFileName());
				// The attachment must arrive whole: same byte count as the exported file.
				assertEquals(Files.size(results.toPath()), parts.getBodyPart(1).getInputStream().readAllBytes().length);
				form.dispose();
				greenMail.purgeEmailFromAllMailboxes();
			}
		} finally {
			greenMail.stop();
		}
	}

	/**
	 * View log on a data group result of the first run opens that run's own log, found in the
	 * environment's log path as the run wrote it, with the program the desktop opens HTML with.
	 */
	@Test
	public void viewLogOpensTheRunsOwnLog() throws Exception {
		// the desktop opens HTML files with a program that notes what it opened
		File opened = new File(folder.getRoot(), "opened");
		// Under these XDG folders, the entry and mimeapps.list make the noter the default for
		// text/html. Under sh -c, "$0" is the file passed as %f.
		File applications = new File(System.getenv("XDG_DATA_HOME"), "applications");
		applications.mkdirs();
		Files.write(new File(applications, "taf-noter.desktop").toPath(), ("[Desktop Entry]\nType=Application\nName=Noter\n"
				+ "Exec=sh -c 'echo \"$0\" >> " + opened + "' %f\nMimeType=text/html;\nNoDisplay=true\n").getBytes());
		File config = new File(System.getenv("XDG_CONFIG_HOME"));
		config.mkdirs();
		Files.write(new File(config, "mimeapps.list").toPath(), "[Default Applications]\ntext/html=taf-noter.desktop\n".getBytes());

		JTree tree = find(resultsFrame(), JTree.class).get(0);
		// the first run is the one of the lowest id
		TreePath suite = down(tree, 0, 0);
		leftClick(tree, suite);
		int first = 0;
		// Picks the child with the lowest id, whatever the tree's order.
		for (int i = 0; i < tree.getModel().getChildCount(suite.getLastPathComponent()); i++) {
			first = id(tree, suite, i) < id(tree, suite, first) ? i : first;
		}
		// Down from that run through the first child of five more levels, to a data group result.
		leftClick(tree, down(tree, 0, 0, first, 0, 0, 0, 0, 0));
		JTable table = find(resultsFrame(), JTable.class).get(0);
		onEdt(() -> table.setRowSelectionInterval(0, 0));
		click(rightClick(table, new Point(5, 5)), "GLM0056X");
		waitFor("the log to open", () -> opened.exists() && opened.length() > 0);
		// logs.get(0) is the first log found after sequence 1, so it is the first run's log.
		assertEquals(logs.get(0).getAbsolutePath(), new String(Files.readAllBytes(opened.toPath())).trim());
	}

	private static Container resultsFrame() {
		return (Container) main.getDesktop().getResultsFrame();
	}

	/** The path from the root of the tree down through the children of the indexes given, their nodes loaded as a user opens them. */
	private static TreePath down(JTree tree, int... indexes) throws Exception {
		TreePath path = new TreePath(tree.getModel().getRoot());
		for (int index : indexes) {
			// Each level is clicked before its children are read, because a node's children load
			// only when it is opened.
			leftClick(tree, path);
			path = path.pathByAddingChild(tree.getModel().getChild(path.getLastPathComponent(), index));
		}
		return path;
	}

	private static int id(JTree tree, TreePath parent, int index) {
		return ((FrameworkNode) tree.getModel().getChild(parent.getLastPathComponent(), index)).getId();
	}

	/** Double-clicks a row of a table, as a user opens what it shows. */
	private static void doubleClick(final JTable table, final int row) throws Exception {
		// The row is selected first, so the double-click acts on it.
		onEdt(() -> table.setRowSelectionInterval(row, row));
		final Rectangle bounds = table.getCellRect(row, 0, true);
		// The events are posted to the event thread. Click count 1 and then 2, with the same time
		// stamp, make listeners see a double click.
		SwingUtilities.invokeLater(() -> {
			long now = System.currentTimeMillis();
			for (int clicks = 1; clicks <= 2; clicks++) {
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					table.dispatchEvent(new MouseEvent(table, id, now, MouseEvent.BUTTON1_DOWN_MASK, bounds.x + 2, bounds.y + 2,
							clicks, false, MouseEvent.BUTTON1));
				}
			}
		});
		idle();
	}

	/** The first row of a table that shows the text given in the column of the heading given. */
	private static int rowShowing(JTable table, String heading, String value) {
		int column = table.getColumnModel().getColumnIndex(heading);
		for (int row = 0; row < table.getRowCount(); row++) {
			if (value.equals(shown(table, row, column))) {
				return row;
			}
		}
		// Fails the test rather than returning -1 when no row matches.
		throw new AssertionError("no row of " + heading + " " + value);
	}

	private static boolean anyShowing(Class<? extends Window> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/** The cells of the first sheet of a workbook, row by row. */
	private static List<List<String>> read(File file) throws Exception {
		List<List<String>> rows = new ArrayList<List<String>>();
		try (FileInputStream in = new FileInputStream(file); HSSFWorkbook workbook = new HSSFWorkbook(in)) {
			Sheet sheet = workbook.getSheetAt(0);
			for (Row row : sheet) {
				List<String> cells = new ArrayList<String>();
				// getLastCellNum is one past the last index. Every cell up to it must exist and
				// hold text: a blank cell gives null, and a numeric cell throws.
				for (int i = 0; i < row.getLastCellNum(); i++) {
					cells.add(row.getCell(i).getStringCellValue());
				}
				rows.add(cells);
			}
		}
		return rows;
	}

	/** The values of the column of the heading given, below the heading row. */
	private static List<String> column(List<List<String>> rows, String heading) {
		// The first row holds the headings. A missing heading gives -1, and get(-1) throws.
		int index = rows.get(0).indexOf(heading);
		List<String> values = new ArrayList<String>();
		for (List<String> row : rows.subList(1, rows.size())) {
			values.add(row.get(index));
		}
		return values;
	}

	/** The text a table shows in a cell. */
	private static String shown(JTable table, int row, int column) {
		// The renderer's text, i.e. what the user sees rather than the model value. The renderer
		// must be a JLabel.
		return ((JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getText();
	}
}
