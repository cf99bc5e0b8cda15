package au.com.cytania.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static au.com.cytania.framework.ui.MainWindowFixture.*;

import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.facades.CoreJobsTest;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.superclasses.BehindTheLicenceCheck;
import au.com.cytania.framework.ui.dialogs.CommandLineDialog;
import au.com.cytania.framework.ui.dialogs.ImportExportOptionsDialog;
import au.com.cytania.framework.ui.dialogs.ImportUserTestSuiteDialog;
import au.com.cytania.framework.ui.dialogs.NewDataGroupDialog;
import au.com.cytania.framework.ui.dialogs.NewFilterSuiteDialog;
import au.com.cytania.framework.ui.dialogs.NewTestSuiteDialog;
import au.com.cytania.framework.ui.dialogs.RenameFilterSuiteDialog;
import au.com.cytania.framework.ui.dialogs.RenameTestSuiteDialog;
import au.com.cytania.framework.ui.dialogs.RunOptionsDialog;
import au.com.cytania.framework.ui.dialogs.entry.BatchSuiteEntryDialog;
import au.com.cytania.framework.ui.dialogs.entry.NewJobDialog;
import au.com.cytania.framework.ui.dialogs.list.ListScenarioPropertiesDialog;
import au.com.cytania.framework.ui.dialogs.table.ListJobsDialog;
import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestSuitePropertiesDialog;
import au.com.cytania.framework.ui.dialogs.table.ViewExecutionDataDialog;
import au.com.cytania.framework.ui.dialogs.tree.BatchJobsTreeDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeDataGroupsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeEnvironmentTransferDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeExecutionSuiteDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptNamesDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeTestSuitesDialog;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.ini4j.Wini;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The execution jobs, each driven from its menu, toolbar or context-menu item of the main
 * window, after the administrator of a fresh installation signs in on the Default environment and
 * plans two scenarios.
 */
public class ExecutionJobsTest {

	private static final String SCHEMA = "taf_execution_jobs";
	private static ConfigurableApplicationContext context;
	private static FrameworkFormImpl main;
	private static File folder;
	private static ScriptBean script;

	@BeforeClass
	public static void setUp() throws Exception {
		context = start(SCHEMA);
		install("runner", "secret");
		main = signIn("runner", "secret");
		folder = new File(((SignEnvironmentBean) context.getBean("signEnvironmentBean")).getUserEnvironmentBean().getDataStorePath());
		script = script();
		plan();
	}

	/** The planning seed: two scenarios of the script's actions for the user signed in. */
	private static void plan() throws Exception {
		CoreJobsTest.plan(context, "Buy", "Buy one", script.getActionNamesSet());
		CoreJobsTest.plan(context, "Browse", "Browse all", script.getActionNamesSet());
	}

	@AfterClass
	public static void tearDown() {
		System.clearProperty("taf.hibernate.properties");
		main.dispose();
		context.close();
	}

	/** A script of the data store with two actions and two data pool names, registered through Scripts > Register. */
	private static ScriptBean script() throws Exception {
		// where the program looks for it: the data store path, package and script joined as on Windows
		File file = new File(folder.getPath() + "\\pkg\\Shop.java");
		try (FileWriter writer = new FileWriter(file)) {
			writer.write("package pkg;\n// @testpro app=\"app\" action=\"login\" description=\"Signs in\"\n"
					+ "// @testpro app=\"app\" action=\"search\" description=\"Finds a city\"\n"
					+ "public class Shop extends FrameworkSuperClass {\npublic TestResult testMain(Object[] args) {\n"
					+ "dpString(\"user\");\ndpString(\"city\");\nreturn null;\n}\n}\n");
		}
		click(main.getJMenuBar(), "NM01801X");
		choose(file);
		return waitFor("the script", () -> {
			Session session = ((SessionFactory) context.getBean("sessionFactory")).openSession();
			try {
				ScriptBean script = (ScriptBean) session.createQuery("from ScriptBean where scriptName = :name").setParameter("name", "Shop").uniqueResult();
				if (script != null) {
					script.getActionNamesSet().size();
				}
				return script;
			} finally {
				session.close();
			}
		});
	}

	private static JTree executionTree() {
		return find((JInternalFrame) main.getDesktop().getExecutionFrame(), JTree.class).get(0);
	}

	/** Types into a field as a user does: the text, then the key events the dialogs listen for. */
	private static void type(final JTextComponent field, final String text) {
		onEdt(new Runnable() {
			public void run() {
				field.setText(text);
				for (KeyListener listener : field.getKeyListeners()) {
					long now = System.currentTimeMillis();
					listener.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, now, 0, KeyEvent.VK_A, 'a'));
					listener.keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, 'a'));
					listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, now, 0, KeyEvent.VK_A, 'a'));
				}
			}
		});
	}

	/** Opens each node of the path in turn and returns the path. */
	private static TreePath expand(JTree tree, String... names) throws Exception {
		for (int i = 0; i < names.length; i++) {
			leftClick(tree, path(tree, java.util.Arrays.copyOf(names, i)));
		}
		return path(tree, names);
	}

	/** The button of a dialog by its label. */
	private static AbstractButton labelled(Container container, String label) {
		for (AbstractButton button : find(container, AbstractButton.class)) {
			if (label.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + label);
	}

	private static java.util.List<String> children(JTree tree) {
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (int i = 0; i < tree.getModel().getChildCount(tree.getModel().getRoot()); i++) {
			names.add(String.valueOf(tree.getModel().getChild(tree.getModel().getRoot(), i)));
		}
		return names;
	}

	private static String count(String from, Object... values) throws Exception {
		return String.valueOf(query("select count(*) from " + from, values));
	}

	/** The first column of the first row the query gives for the values, or null. */
	private static Object query(String sql, Object... values) throws Exception {
		String schema = SCHEMA + System.getenv().getOrDefault("TAF_TEST_SCHEMA_SUFFIX", "");
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + schema, "root", "");
				PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			try (ResultSet rows = statement.executeQuery()) {
				return rows.next() ? rows.getObject(1) : null;
			}
		}
	}

	/** The rows of a table under the suites whose name is like the value, joined up from the level. */
	private static String rows(String level) {
		String from = "tExecutionScenario s join tExecutionTestSuite t on s.executionTestSuiteRef = t.id";
		if (level.equals("tExecutionTestCase") || level.equals("tExecutionAction")) {
			from = "tExecutionTestCase c join " + from + " on c.executionScenarioRef = s.id";
		}
		if (level.equals("tExecutionAction")) {
			from = "tExecutionAction a join " + from + " on a.executionTestCaseRef = c.id";
		}
		return from + " where t.name like ?";
	}

	/** A new suite from the execution tree's root with both planned scenarios added from the plan. */
	private static JTree suite(String name) throws Exception {
		JTree tree = executionTree();
		click(rightClick(tree, path(tree)), "NM00209X");
		NewTestSuiteDialog dialog = showing(NewTestSuiteDialog.class);
		type(find(dialog, JTextField.class).get(0), name);
		click(dialog, "GLC0008X");
		waitFor("the suite", () -> count("tExecutionTestSuite where name = ?", name).equals("1"));

		click(rightClick(tree, path(tree, name)), "NM00202X");
		ListScenariosDialog scenarios = showing(ListScenariosDialog.class);
		final JTable table = find(scenarios, JTable.class).get(0);
		onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				table.setValueAt(Boolean.TRUE, row, 0);
			}
		});
		click(button(scenarios, "NM00001X"));
		waitFor("the scenarios", () -> count(rows("tExecutionScenario"), name + "%").equals("2"));
		assertEquals(2, tree.getModel().getChildCount(path(tree, name).getLastPathComponent()));
		return tree;
	}

	/** A new suite with scenarios from the plan; a scenario regenerated and removed; public, renamed, removed. */
	@Test
	public void maintainExecutionSuite() throws Exception {
		JTree tree = suite("Nightly");

		// regenerating a scenario from its plan keeps one test case of two actions
		click(rightClick(tree, path(tree, "Nightly", "Buy")), "NM00211X");
		assertEquals("2", count(rows("tExecutionTestCase"), "Nightly%"));
		assertEquals("4", count(rows("tExecutionAction"), "Nightly%"));

		// removing a scenario removes its rows
		click(rightClick(tree, path(tree, "Nightly", "Browse")), "NM00213X");
		waitFor("the scenario removed", () -> count(rows("tExecutionScenario"), "Nightly%").equals("1"));
		assertEquals("1", count(rows("tExecutionTestCase"), "Nightly%"));
		assertEquals("2", count(rows("tExecutionAction"), "Nightly%"));

		click(rightClick(tree, path(tree, "Nightly")), "NM00210X");
		waitFor("a public suite", () -> "Public".equals(query("select status from tExecutionTestSuite where name = ?", "Nightly")));

		click(rightClick(tree, path(tree, "Nightly")), "NM00216X");
		RenameTestSuiteDialog rename = showing(RenameTestSuiteDialog.class);
		type(find(rename, JTextField.class).get(0), "Nightly run");
		onEdt(() -> find(rename, JTextArea.class).get(0).setText("clearer"));
		click(rename, "GLC0008X");
		waitFor("the renamed node", () -> children(tree).contains("Nightly run"));
		assertEquals("1", count(rows("tExecutionScenario"), "Nightly run%"));

		click(rightClick(tree, path(tree, "Nightly run")), "NM00214X");
		waitFor("the suite removed", () -> count("tExecutionTestSuite where enabled and name like ?", "Nightly%").equals("0"));
		assertEquals("0", count("tExecutionAction where executionTestCaseRef not in (select id from tExecutionTestCase)"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** Suite properties save a scenario's iteration and rows; scenario properties its variables and stop on failure. */
	@Test
	public void editSuiteAndScenarioProperties() throws Exception {
		JTree tree = suite("Weekly");
		click(rightClick(tree, path(tree, "Weekly")), "NM00221X");
		ListTestSuitePropertiesDialog suiteProperties = showing(ListTestSuitePropertiesDialog.class);
		JTable table = find(suiteProperties, JTable.class).get(0);
		assertEquals(2, table.getRowCount());
		onEdt(() -> {
			table.setValueAt(Boolean.TRUE, 0, 1);
			table.setValueAt(5, 0, 2);
			table.editCellAt(0, 3);
		});
		waitFor("the rows saved", () -> count(rows("tExecutionScenario") + " and s.iterating and s.maximumRowsToExecute = 5", "Weekly%").equals("1"));
		onEdt(() -> suiteProperties.dispose());

		click(rightClick(tree, path(tree, "Weekly", "Buy")), "NM00217X");
		ListScenarioPropertiesDialog scenarioProperties = showing(ListScenarioPropertiesDialog.class);
		JList<?> available = find(scenarioProperties, JList.class).get(0);
		onEdt(() -> {
			available.setSelectedValue("user", false);
			scenarioProperties.getStopOnFailureRadioButton().setSelected(true);
		});
		click(labelled(scenarioProperties, ">"));
		click(scenarioProperties, "GLM0051X");
		waitFor("the variable saved", () -> count("tExecutionScenarioVariables v join tDataName n on v.dataNameRef = n.id join "
				+ rows("tExecutionScenario").replace("where", "on v.executionScenarioRef = s.id where")
				+ " and s.stopOnFailure and n.dataName = ?", "Weekly%", "user").equals("1"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** A data group made from a sheet of Data > Template > Action data, attached to a suite's action, then removed. */
	@Test
	public void attachDataGroupsFromASheet() throws Exception {
		JTree tree = suiteWithData("Data", "Group A");
		TreePath login = path(tree, "Data", "Buy", "Buy one", "login");

		// the group, now local, added to another action and inserted before itself
		TreePath search = path(tree, "Data", "Buy", "Buy one", "search");
		click(rightClick(tree, search), "NM00201X");
		selectDataGroup("Group A");
		waitFor("the group added", () -> tree.getModel().getChildCount(search.getLastPathComponent()) == 1);
		click(rightClick(tree, path(tree, "Data", "Buy", "Buy one", "login", "Group A")), "NM00207X");
		selectDataGroup("Group A");
		waitFor("the group inserted", () -> count(groups(), "Data").equals("3"));

		waitFor("two groups on login", () -> tree.getModel().getChildCount(login.getLastPathComponent()) == 2);
		click(rightClick(tree, login.pathByAddingChild(tree.getModel().getChild(login.getLastPathComponent(), 1))), "NM00212X");
		waitFor("the group removed", () -> count(groups(), "Data").equals("2"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** The suite's execution data viewed; a data group's rows shown in order from its node, a value changed and saved, a row inserted and deleted. */
	@Test
	public void editActionData() throws Exception {
		JTree tree = suiteWithData("Edit", "Group E");
		click(rightClick(tree, path(tree, "Edit")), "NM00222X");
		ViewExecutionDataDialog view = showing(ViewExecutionDataDialog.class);
		JTable data = find(view, JTable.class).get(0);
		assertEquals("[user, city, Precondition, Postcondition, alice, paris, , ]", java.util.stream.IntStream.of(4, 5)
				.mapToObj(c -> ((JLabel) data.prepareRenderer(data.getCellRenderer(0, c), 0, c)).getText()).toList().toString());
		onEdt(() -> view.dispose());
		click(rightClick(tree, path(tree, "Edit", "Buy", "Buy one", "login", "Group E")), "NM00219X");
		JTabbedPane tabs = find((JInternalFrame) main.getDesktop().getActionDataFrame(), JTabbedPane.class).get(0);
		JTable table = waitFor("the rows", () -> find(tabs, JTable.class).isEmpty() ? null : find(tabs, JTable.class).get(0));
		assertEquals(2, table.getRowCount());
		int user = table.getColumnModel().getColumnIndex("user");
		assertEquals("[alice, bob]", Arrays.asList(table.getValueAt(0, user), table.getValueAt(1, user)).toString());
		onEdt(() -> table.setValueAt("anna", 0, user));
		click(rightClick(table, new Point(5, 5)), "GLM0051X");
		waitFor("the value saved", () -> count(values() + " and d.dataValue = ?", "Group E", "anna").equals("1"));

		onEdt(() -> table.setRowSelectionInterval(1, 1));
		click(rightClick(table, table.getCellRect(1, 0, true).getLocation()), "NM01702X");
		waitFor("the row deleted", () -> count(values() + " and d.dataValue = ?", "Group E", "bob").equals("0"));

		JTable shown = find(tabs, JTable.class).get(0);
		onEdt(() -> shown.setRowSelectionInterval(0, 0));
		click(rightClick(shown, new Point(5, 5)), "NM01701X");
		JTable inserted = find(tabs, JTable.class).get(0);
		assertEquals(2, inserted.getRowCount());
		onEdt(() -> inserted.setValueAt("dora", 0, user));
		click(rightClick(inserted, new Point(5, 5)), "GLM0051X");
		waitFor("the row inserted", () -> count(values() + " and d.dataValue = ?", "Group E", "dora").equals("1"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** Action data exported from local to the share and from the share to a sheet, imported from the sheet and the share. */
	@Test
	public void importAndExportActionData() throws Exception {
		suiteWithData("Share", "Group S");
		transfer("NM00031X", 0, false);
		selectDataGroup("Group S");
		waitFor("the shared rows", () -> count(shared(), "Group S").equals("3"));

		File sheet = new File(folder, "Group S.csv");
		sheet.delete();
		transfer("NM00031X", 1, false);
		selectDataGroup("Group S");
		choose(sheet);
		waitFor("the sheet", () -> sheet.exists() && new String(java.nio.file.Files.readAllBytes(sheet.toPath())).contains("carol"));

		java.nio.file.Files.write(sheet.toPath(), new String(java.nio.file.Files.readAllBytes(sheet.toPath())).replace("carol", "cora").getBytes());
		transfer("NM00032X", 1, true);
		choose(sheet);
		selectDataGroup("Group S");
		waitFor("the local rows replaced", () -> count(values() + " and d.dataValue = ?", "Group S", "cora").equals("1"));
		assertEquals("0", count(values() + " and d.dataValue = ?", "Group S", "carol"));

		transfer("NM00032X", 0, false);
		selectDataGroup("Group S");
		waitFor("the shared rows appended", () -> count(values() + " and d.dataValue = ?", "Group S", "carol").equals("1"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/**
	 * A data group's extra column, exported to the share and from the share to a workbook,
	 * imported back from the share and exported to a workbook, keeps a cell of its own in both.
	 */
	@Test
	public void exportExtraColumnToWorkbooks() throws Exception {
		UserPreferences preferences = (UserPreferences) context.getBean("userPreferences");
		boolean excel = preferences.isExcelFormat();
		try {
			// a new data group made from the script's template with a column of the user's own
			File sheet = template();
			java.util.List<String> lines = new java.util.ArrayList<String>();
			for (String line : java.nio.file.Files.readAllLines(sheet.toPath())) {
				lines.add(line.startsWith(text("CVD0004X") + ",") ? line.replaceFirst(",*$", ",note") : line);
			}
			lines.add("app.login,alice,paris,,,cheap");
			lines.add("app.search,carol,oslo");
			java.nio.file.Files.write(sheet.toPath(), lines);
			transfer("NM00032X", 1, true);
			choose(sheet);
			click(showing(TreeDataGroupsDialog.class), "GLD0013X");
			NewDataGroupDialog name = showing(NewDataGroupDialog.class);
			type(find(name, JTextField.class).get(0), "Group N");
			click(name, "GLC0008X");
			waitFor("the extra column", () -> count(values() + " and d.dataValue = ?", "Group N", "cheap").equals("1"));

			transfer("NM00031X", 0, false);
			selectDataGroup("Group N");
			waitFor("the shared rows", () -> count(shared(), "Group N").equals("2"));
			File shared = new File(folder, "Group N shared.xls");
			shared.delete();
			transfer("NM00031X", 1, false);
			selectDataGroup("Group N");
			chooseWorkbook(shared);
			assertEquals("[login, alice, paris, cheap]", workbookRow(shared, "alice"));

			Object rows = query("select max(r.id) from " + values(), "Group N");
			transfer("NM00032X", 0, true);
			selectDataGroup("Group N");
			waitFor("the rows from the share", () -> !rows.equals(query("select max(r.id) from " + values(), "Group N")));
			File local = new File(folder, "Group N.xls");
			local.delete();
			click(main.getJMenuBar(), "NM00031X");
			ImportExportOptionsDialog options = showing(ImportExportOptionsDialog.class);
			java.util.List<JRadioButton> radios = find(options, JRadioButton.class);
			click(radios.get(0));
			click(radios.get(3));
			click(button(options, "NM00007X"));
			selectDataGroup("Group N");
			chooseWorkbook(local);
			assertEquals("[login, alice, paris, cheap]", workbookRow(local, "alice"));
			assertTrue(errors.toString(), errors.isEmpty());
		} finally {
			preferences.setExcelFormat(excel);
		}
	}

	/** Picks the file in the file chooser that is showing with its workbook (xls) filter, as a user does. */
	private static void chooseWorkbook(File file) throws Exception {
		DesignJobsTest.chooseAs(file, file);
		waitFor("the workbook", () -> {
			try (java.io.InputStream in = new java.io.FileInputStream(file)) {
				return new org.apache.poi.hssf.usermodel.HSSFWorkbook(in);
			} catch (java.io.IOException notYet) {
				return null;
			}
		});
	}

	/**
	 * The action and the user, city and note values of the workbook's row whose user is the value,
	 * each read from the cell under its heading on the heading row (the one whose first cell is
	 * Action).
	 */
	private static String workbookRow(File file, String user) throws Exception {
		try (java.io.InputStream in = new java.io.FileInputStream(file)) {
			java.util.Map<String, Integer> headings = new java.util.HashMap<String, Integer>();
			for (org.apache.poi.ss.usermodel.Row row : new org.apache.poi.hssf.usermodel.HSSFWorkbook(in).getSheetAt(0)) {
				if (headings.isEmpty() && text("CVD0004X").equals(cell(row, 0))) {
					for (int c = 0; c < row.getLastCellNum(); c++) {
						headings.put(cell(row, c), c);
					}
				} else if (headings.containsKey("user") && user.equals(cell(row, headings.get("user")))) {
					return Arrays.asList(cell(row, 0), user, cell(row, headings.get("city")),
							headings.containsKey("note") ? cell(row, headings.get("note")) : null).toString();
				}
			}
			return "no row of " + user + " under the headings " + headings;
		}
	}

	private static String cell(org.apache.poi.ss.usermodel.Row row, int column) {
		org.apache.poi.ss.usermodel.Cell cell = row.getCell(column);
		return cell == null ? "" : cell.getStringCellValue();
	}

	/** A suite's execution-data template, its data exported, edited and imported back over its data groups, replacing their rows. */
	@Test
	public void executionDataSheets() throws Exception {
		JTree tree = suiteWithData("Exec", "Group X");
		click(rightClick(tree, path(tree, "Exec", "Browse")), "NM00213X");
		click(rightClick(tree, path(tree, "Exec", "Buy", "Buy one", "search")), "NM00201X");
		selectDataGroup("Group X");
		waitFor("every action with data", () -> tree.getModel().getChildCount(path(tree, "Exec", "Buy", "Buy one", "search").getLastPathComponent()) == 1);

		File template = new File(folder, "Exec template.csv");
		template.delete();
		executionData("NM00036X", "GLM0085X");
		choose(template);
		waitFor("the template", () -> template.exists());

		File sheet = new File(folder, "Exec data.csv");
		sheet.delete();
		executionData("NM00034X", "GLM0089X");
		choose(sheet);
		waitFor("the execution data", () -> sheet.exists() && new String(java.nio.file.Files.readAllBytes(sheet.toPath())).contains("alice"));

		java.nio.file.Files.write(sheet.toPath(), new String(java.nio.file.Files.readAllBytes(sheet.toPath())).replace("alice", "alba").getBytes());
		Object rows = query("select count(distinct r.id) from " + values(), "Group X");
		executionData("NM00035X", "GLM0087X");
		choose(sheet);
		waitFor("the rows replaced", () -> count(values() + " and d.dataValue = ?", "Group X", "alba").equals("1")
				&& rows.equals(query("select count(distinct r.id) from " + values(), "Group X")));
		// the next free row follows the last row imported, of the action imported last
		Object last = query("select r.actionNameRef from " + values() + " order by r.id desc", "Group X");
		assertEquals("1", String.valueOf(query("select max(u.nextAvailable) - max(r.row) from " + values() + " and r.actionNameRef = ?", "Group X", last)));
		assertTrue(messages.toString(), messages.toString().contains(text("GLD0016X").trim()));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** Data > Template, Export or Import > Execution data, then the item of the suite's context menu. */
	private static void executionData(String menuItem, String action) throws Exception {
		click(main.getJMenuBar(), menuItem);
		TreeExecutionSuiteDialog dialog = showing(TreeExecutionSuiteDialog.class);
		JTree tree = find(dialog, JTree.class).get(0);
		leftClick(tree, path(tree));
		click(rightClick(tree, path(tree, "Exec")), action);
	}

	/**
	 * A filter of the suite made from the execution tree: its scenario Buy, and for each action the
	 * value of the data group's user column kept. Returns the filters tree.
	 */
	private static JTree filter(JTree tree, String suite, String name, String group, String... actionValues) throws Exception {
		click(rightClick(tree, path(tree, suite)), "NM00204X");
		NewFilterSuiteDialog newFilter = showing(NewFilterSuiteDialog.class);
		type(find(newFilter, JTextField.class).get(0), name);
		click(newFilter, "GLC0008X");
		waitFor("the filter suite", () -> count("tFilterSuite where name = ?", name).equals("1"));

		JTree filters = find((JInternalFrame) main.getDesktop().getFiltersFrame(), JTree.class).get(0);
		click(rightClick(filters, expand(filters, suite, name)), "NM00801X");
		ListScenariosDialog scenarios = showing(ListScenariosDialog.class);
		JTable table = find(scenarios, JTable.class).get(0);
		onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				table.setValueAt("Buy".equals(table.getValueAt(row, 1)), row, 0);
			}
		});
		click(button(scenarios, "NM00001X"));
		waitFor("the scenario filter", () -> count("tFilterScenario s join tFilterSuite f on s.filterSuiteRef = f.id where f.name = ?", name).equals("1"));

		click(rightClick(filters, expand(filters, suite, name, "Buy")), "NM00802X");
		TreeScriptsDialog values = showing(TreeScriptsDialog.class);
		JTree valuesTree = find(values, JTree.class).get(0);
		for (int i = 0; i < actionValues.length; i += 2) {
			String value = actionValues[i + 1];
			click(rightClick(valuesTree, expand(valuesTree, "Buy one", actionValues[i], group, "user", value)), "NM00101X");
			waitFor("the keyword value", () -> count("tFilterValue where dataValue = ?", value).equals("1"));
		}
		onEdt(() -> values.dispose());
		return filters;
	}

	/**
	 * The administrator makes an environment and its first user through the environments dialog;
	 * the suite the user makes public there is imported into the Default environment from the transfer
	 * tree; at the importer's next start the execution tree lists it, and importing it again asks first.
	 */
	@Test
	public void importAnotherUsersSuite() throws Exception {
		UserMenuJobsTest.close(UserMenuJobsTest.administer(main, "shop", "RFT", "olivia", "secret"));
		main.dispose();
		main = signIn("olivia", "secret", "shop");
		plan();
		JTree tree = suite("Borrowed");
		click(rightClick(tree, path(tree, "Borrowed")), "NM00210X");
		waitFor("a public suite", () -> "Public".equals(query("select status from tExecutionTestSuite where name = ?", "Borrowed")));
		main.dispose();
		main = signIn("runner", "secret", "Default");

		tree = executionTree();
		click(rightClick(tree, path(tree)), "NM00206X");
		TreeEnvironmentTransferDialog transfer = showing(TreeEnvironmentTransferDialog.class);
		JTree environments = find(transfer, JTree.class).get(0);
		TreePath suite = expand(environments, "shop", "olivia", "Borrowed");
		click(rightClick(environments, suite), "GLM0020X");
		ImportUserTestSuiteDialog entry = showing(ImportUserTestSuiteDialog.class);
		type(find(entry, JTextField.class).get(0), "Borrowed copy");
		click(entry, "GLC0008X");
		waitFor("the copy", () -> count(rows("tExecutionScenario"), "Borrowed copy%").equals("2"));
		waitFor("the copy listed", () -> children(executionTree()).contains("Borrowed copy"));

		// the importer finds it at the next start's sign-in; importing it again asks whether to import it again
		main.dispose();
		context.refresh();
		main = signIn("runner", "secret", "Default");
		tree = executionTree();
		leftClick(tree, path(tree));
		path(tree, "Borrowed copy");
		click(rightClick(tree, path(tree)), "NM00206X");
		environments = find(showing(TreeEnvironmentTransferDialog.class), JTree.class).get(0);
		click(rightClick(environments, expand(environments, "shop", "olivia", "Borrowed")), "GLM0020X");
		entry = showing(ImportUserTestSuiteDialog.class);
		type(find(entry, JTextField.class).get(0), "Borrowed copy");
		answers.add(JOptionPane.NO_OPTION);
		click(entry, "GLC0008X");
		waitFor("the question", () -> messages.toString().contains(MessageFormat.format(text("GLE0054X"), "Borrowed copy")));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** A filter suite made from the execution tree, its scenarios and a keyword value added, data viewed filtered, value deleted, renamed, deleted. */
	@Test
	public void defineDataFilters() throws Exception {
		JTree tree = suiteWithData("Filtered", "Group F");
		JTree filters = filter(tree, "Filtered", "Only alice", "Group F", "login", "alice");

		// with the action's data shown, its filter views the rows the filter lets through
		click(rightClick(tree, path(tree, "Filtered", "Buy", "Buy one", "login", "Group F")), "NM00219X");
		click(rightClick(filters, expand(filters, "Filtered", "Only alice", "Buy", "Buy one", "login")), "NM00811X");
		JTabbedPane tabs = find((JInternalFrame) main.getDesktop().getActionDataFrame(), JTabbedPane.class).get(0);
		waitFor("the filtered rows", () -> !find(tabs, JTable.class).isEmpty() && find(tabs, JTable.class).get(0).getRowCount() == 1);

		click(rightClick(filters, expand(filters, "Filtered", "Only alice", "Buy", "Buy one", "login", "Group F", "user", "alice")), "NM00807X");
		waitFor("the value deleted", () -> count("tFilterValue where dataValue = ?", "alice").equals("0"));

		click(rightClick(filters, path(filters, "Filtered", "Only alice")), "NM00814X");
		RenameFilterSuiteDialog rename = showing(RenameFilterSuiteDialog.class);
		type(find(rename, JTextField.class).get(0), "No one");
		onEdt(() -> find(rename, JTextArea.class).get(0).setText("clearer"));
		click(rename, "GLC0008X");
		waitFor("the filter renamed", () -> count("tFilterSuite where enabled and name = ?", "No one").equals("1"));

		waitFor("the renamed node", () -> {
			try {
				return expand(filters, "Filtered", "No one");
			} catch (AssertionError notYet) {
				return null;
			}
		});
		click(rightClick(filters, path(filters, "Filtered", "No one")), "NM00809X");
		waitFor("the filter deleted", () -> count("tFilterSuite where enabled and name = ?", "No one").equals("0"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/**
	 * A suite of the Default environment with an action lacking data is refused with the action
	 * named; with data on every action its run with the filter chosen in the run options dialog's
	 * filters table (right-clicked, its context-menu item Run) is saved as request 0 of the environment with that
	 * filter, beside its job queue, and starts the test tool of the environment's type (the installed
	 * RFT's rational_ft through the Java executable the installation leaves, java.exe), which plays back
	 * the data store's loader script and stops at its licence check. From the step after that check the
	 * request runs the rows the filter keeps.
	 */
	@Test
	public void runSuite() throws Exception {
		JTree tree = suiteWithData("Runs", "Group R");
		click(rightClick(tree, path(tree, "Runs", "Browse")), "NM00213X");
		click(rightClick(tree, path(tree, "Runs")), "NM00215X");
		waitFor("the refusal", () -> messages.toString().contains(MessageFormat.format(text("CME0060W"), "search", "Buy one", "Buy", "Runs")));
		assertTrue(showingWindows(RunOptionsDialog.class).isEmpty());

		click(rightClick(tree, path(tree, "Runs", "Buy", "Buy one", "search")), "NM00201X");
		selectDataGroup("Group R");
		waitFor("every action with data", () -> tree.getModel().getChildCount(path(tree, "Runs", "Buy", "Buy one", "search").getLastPathComponent()) == 1);
		onEdt(newJob(tree, "queued")::dispose);
		filter(tree, "Runs", "Only bob", "Group R", "login", "bob", "search", "carol");

		// the user's test project in the data store: its loader script, compiled
		File loader = new File(folder, "bin/scripts/Loader.class");
		loader.getParentFile().mkdirs();
		java.nio.file.Files.copy(scripts.Loader.class.getResourceAsStream("Loader.class"), loader.toPath(), StandardCopyOption.REPLACE_EXISTING);
		File log = new File(new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini")).get("Path", "Logs"), "log4jt.log");
		int before = log.exists() ? (int) log.length() : 0;
		click(rightClick(tree, path(tree, "Runs")), "NM00215X");
		RunOptionsDialog options = showing(RunOptionsDialog.class);
		onEdt(() -> find(options, JComboBox.class).get(0).setSelectedItem("first run"));
		JTable filters = find(options, JTable.class).get(0);
		Point only = filters.getCellRect(1, 0, true).getLocation();
		// a left click on All filters, then a right click straight on the filter and its Run, given by the display's
		// mouse as a user's is: a press and a release, and no click (the menu is under the pointer by then)
		leftClick(filters, filters.getCellRect(0, 0, true).getLocation());
		// the modal dialogs left open for another entry (the new-suite one among them) closed, as a user does before the mouse
		// reaches the options
		for (Window window : Window.getWindows()) {
			if (window instanceof Dialog && ((Dialog) window).isModal() && window.isShowing()) {
				UserMenuJobsTest.close(window);
			}
		}
		Point screen = filters.getLocationOnScreen();
		Robot mouse = new Robot();
		mouse.mouseMove(screen.x + only.x + 5, screen.y + only.y + 5);
		mouse.mousePress(InputEvent.BUTTON3_DOWN_MASK);
		mouse.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		click(waitFor("the filter's menu", MainWindowFixture::selectedMenu), "NM00301X");
		waitFor("the run's end", () -> status().contains(text("GMM0036W")));
		assertEquals("0 5 first run Only bob", query("select concat(r.sequence, ' ', r.status, ' ', s.name, ' ', f.name) from tBatchRequest r"
				+ " join tBatchSuite s on s.batchRequestRef = r.id join tFilterSuite f on s.filterSuiteRef = f.id where r.testPlan = ?", "request"));
		assertEquals("1", count("tBatchRequest where name = ?", "queued"));
		String added = new String(java.nio.file.Files.readAllBytes(log.toPath())).substring(before);
		assertTrue(added, added.contains("TestPro License is invalid, cannot run test execution"));

		// behind the licence check the request runs the rows the filter keeps
		BehindTheLicenceCheck.run(new scripts.Loader(), "-taf", "TafToTest", "-usr", "runner", "-pwd", "secret", "-env", "Default", "-seq", "0");
		assertEquals("bob,carol", query("select group_concat(dataValue order by dataValue) from tResultsData where dataName = ?", "user"));
		// the GUI's aspects serve the GUI's contexts again
		main.dispose();
		context.refresh();
		main = signIn("runner", "secret");
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** The run options dialog runs the suite it was opened for, though another suite of the tree is clicked while it is open. */
	@Test
	public void runTheDialogsSuite() throws Exception {
		JTree tree = suiteWithData("Opened", "Group O");
		click(rightClick(tree, path(tree, "Opened", "Browse")), "NM00213X");
		click(rightClick(tree, path(tree, "Opened", "Buy", "Buy one", "search")), "NM00201X");
		selectDataGroup("Group O");
		waitFor("every action with data", () -> tree.getModel().getChildCount(path(tree, "Opened", "Buy", "Buy one", "search").getLastPathComponent()) == 1);
		suite("Clicked");
		click(rightClick(tree, path(tree, "Opened")), "NM00215X");
		RunOptionsDialog options = showing(RunOptionsDialog.class);
		onEdt(() -> find(options, JComboBox.class).get(0).setSelectedItem("opened run"));
		leftClick(tree, path(tree, "Clicked"));
		click(button(options, "NM00008X"));
		assertEquals("Opened", waitFor("the request", () -> query("select t.name from tBatchSuite s join tExecutionTestSuite t"
				+ " on s.executionTestSuiteRef = t.id where s.name = ?", "opened run")));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** The texts of the main window's labels (the status bar's among them). */
	private static String status() {
		StringBuilder texts = new StringBuilder();
		for (JLabel label : find(main.getContentPane(), JLabel.class)) {
			texts.append(label.getText()).append('\n');
		}
		return texts.toString();
	}

	/** A suite added to a test plan, the plan's XML and the Ant build file that runs it generated. */
	@Test
	public void generateTestPlan() throws Exception {
		JTree tree = suite("Planned");
		click(rightClick(tree, path(tree)), "NM00205X");
		TreeTestSuitesDialog dialog = showing(TreeTestSuitesDialog.class);
		JTree suites = find(dialog, JTree.class).get(0);
		leftClick(suites, expand(suites, "Planned"));
		// a new run name typed and committed, as the editor does when it loses the focus
		JComboBox<?> runName = find(dialog, JComboBox.class).get(0);
		type((JTextField) runName.getEditor().getEditorComponent(), "nightly");
		onEdt(() -> {
			runName.setSelectedItem("nightly");
			find(dialog, JTextArea.class).get(0).setText("every night");
		});
		click(dialog, "GLM0050X");
		JTree build = find(dialog, JTree.class).get(1);
		waitFor("the suite in the plan", () -> build.getModel().getChildCount(build.getModel().getRoot()) == 1);
		type(find(dialog, JPasswordField.class).get(0), "secret");
		File plan = new File(folder, "plan.xml");
		plan.delete();
		click(dialog, "GLM0066X");
		choose(plan);
		waitFor("the plan", () -> plan.exists() && new String(java.nio.file.Files.readAllBytes(plan.toPath())).contains("Planned"));

		CommandLineDialog command = showing(CommandLineDialog.class);
		File buildFile = new File(folder, "build.xml");
		buildFile.delete();
		click(command, "GLM0066X");
		choose(buildFile);
		waitFor("the build file", () -> buildFile.exists() && new String(java.nio.file.Files.readAllBytes(buildFile.toPath())).contains("plan.xml"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** A new job of the queue from the jobs list, a suite added to it, disabled in Maintain jobs, then reset. */
	@Test
	public void maintainJobQueue() throws Exception {
		JTree tree = suite("Queued");
		BatchJobsTreeDialog list = newJob(tree, "Nightly job");
		assertEquals("1", String.valueOf(query("select sequence from tBatchRequest where name = ?", "Nightly job")));
		JTree jobs = find(list, JTree.class).get(0);

		click(rightClick(jobs, path(jobs, "Nightly job")), "GLE0058X");
		BatchSuiteEntryDialog entry = showing(BatchSuiteEntryDialog.class);
		JTree suites = find(entry, JTree.class).get(0);
		onEdt(() -> suites.setSelectionPath(pathOf(suites, "Queued")));
		type(find(entry, JTextArea.class).get(0), "the queued suite");
		click(button(entry, "NM00007X"));
		waitFor("the job ready with its suite", () -> "0 1".equals(query("select concat(r.status, ' ', count(s.id)) from tBatchRequest r"
				+ " join tBatchSuite s on s.batchRequestRef = r.id where r.name = 'Nightly job' group by r.id")));
		onEdt(() -> list.dispose());

		click(rightClick(tree, path(tree)), "NM00226X");
		ListJobsDialog maintain = showing(ListJobsDialog.class);
		JTable table = find(maintain, JTable.class).get(0);
		assertEquals(1, table.getRowCount());
		onEdt(() -> table.setValueAt(text("GLE0071X"), 0, 2));
		click(maintain, "GLM0051X");
		waitFor("the job disabled", () -> "-2".equals(String.valueOf(query("select status from tBatchRequest where name = ?", "Nightly job"))));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** A job's suite added with a filter of its suite keeps the filter when the suite is modified. */
	@Test
	public void modifyJobSuiteKeepsItsFilter() throws Exception {
		JTree tree = suite("Kept");
		click(rightClick(tree, path(tree, "Kept")), "NM00204X");
		NewFilterSuiteDialog newFilter = showing(NewFilterSuiteDialog.class);
		type(find(newFilter, JTextField.class).get(0), "Some");
		click(newFilter, "GLC0008X");
		waitFor("the filter suite", () -> count("tFilterSuite where name = ?", "Some").equals("1"));
		BatchJobsTreeDialog list = newJob(tree, "Filtered job");
		JTree jobs = find(list, JTree.class).get(0);

		click(rightClick(jobs, path(jobs, "Filtered job")), "GLE0058X");
		BatchSuiteEntryDialog entry = showing(BatchSuiteEntryDialog.class);
		JTree suites = find(entry, JTree.class).get(0);
		TreePath kept = pathOf(suites, "Kept");
		onEdt(() -> suites.setSelectionPath(kept.pathByAddingChild(suites.getModel().getChild(kept.getLastPathComponent(), 0))));
		type(find(entry, JTextArea.class).get(0), "filtered");
		click(button(entry, "NM00007X"));
		String filter = "select f.name from tBatchSuite s left join tFilterSuite f on s.filterSuiteRef = f.id where s.batchRequestRef ="
				+ " (select id from tBatchRequest where name = 'Filtered job') and s.description = ?";
		waitFor("the suite with its filter", () -> "Some".equals(query(filter, "filtered")));
		waitFor("the entry closed", () -> !entry.isShowing());

		TreePath job = path(jobs, "Filtered job");
		click(rightClick(jobs, job.pathByAddingChild(jobs.getModel().getChild(job.getLastPathComponent(), 0))), "GLE0079X");
		BatchSuiteEntryDialog modify = showing(BatchSuiteEntryDialog.class);
		type(find(modify, JTextArea.class).get(0), "described");
		click(button(modify, "NM00007X"));
		waitFor("the suite modified", () -> query("select id from tBatchSuite where description = ?", "described") != null);
		assertEquals("Some", query(filter, "described"));
		onEdt(() -> list.dispose());
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** A new job of the queue, made from the execution tree's jobs list, which stays open. */
	private static BatchJobsTreeDialog newJob(JTree tree, String name) throws Exception {
		click(rightClick(tree, path(tree)), "GLE0020Y");
		BatchJobsTreeDialog list = showing(BatchJobsTreeDialog.class);
		JTree jobs = find(list, JTree.class).get(0);
		leftClick(jobs, path(jobs));
		click(rightClick(jobs, path(jobs)), "GLE0061X");
		NewJobDialog job = showing(NewJobDialog.class);
		onEdt(() -> find(job, JTextArea.class).get(0).setText("every night"));
		type(find(job, JTextField.class).get(0), name);
		click(job, "GLC0008X");
		waitFor("the job", () -> "3".equals(String.valueOf(query("select status from tBatchRequest where name = ?", name))));
		return list;
	}

	/** Create executable writes the batch file that runs the job queue from the application folder. */
	@Test
	public void createJobsExecutable() throws Exception {
		JTree tree = executionTree();
		File batch = new File(folder, "jobs.bat");
		batch.delete();
		click(rightClick(tree, path(tree)), "NM00225X");
		choose(batch);
		waitFor("the batch file", () -> batch.exists());
		String lines = new String(java.nio.file.Files.readAllBytes(batch.toPath()));
		String application = new Wini(new File(System.getenv("ALLUSERSPROFILE") + "\\TestPro\\taf.ini")).get("Path", "Application");
		assertTrue(lines, lines.contains("cd /d \"" + application + "\"") && lines.contains("cli2.Loader"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** The path of a tree's node by its name, anywhere under the root's children. */
	private static TreePath pathOf(JTree tree, String name) {
		Object root = tree.getModel().getRoot();
		for (int i = 0; i < tree.getModel().getChildCount(root); i++) {
			Object child = tree.getModel().getChild(root, i);
			if (name.equals(String.valueOf(child))) {
				return new TreePath(new Object[] { root, child });
			}
		}
		throw new AssertionError("no node " + name);
	}

	private static java.util.List<Window> showingWindows(Class<?> type) {
		java.util.List<Window> windows = new java.util.ArrayList<Window>();
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				windows.add(window);
			}
		}
		return windows;
	}

	/** Data > Export or Import > Action data: the source or destination radio button, append or replace, OK. */
	private static void transfer(String menuItem, int radio, boolean replace) throws Exception {
		click(main.getJMenuBar(), menuItem);
		ImportExportOptionsDialog options = showing(ImportExportOptionsDialog.class);
		java.util.List<JRadioButton> radios = find(options, JRadioButton.class);
		click(radios.get(radio));
		click(radios.get(radios.size() - (replace ? 1 : 2)));
		click(button(options, "NM00007X"));
	}

	/** The shared rows of a data group. */
	private static String shared() {
		return "tRowIdentifier r join tScriptData u on r.scriptDataRef = u.id join tDataGroup g on u.dataGroupRef = g.id where g.name = ?";
	}

	/** A suite with both scenarios whose first action has a data group made from a sheet of the script's template. */
	private static JTree suiteWithData(String suite, String group) throws Exception {
		File sheet = template();
		try (FileWriter writer = new FileWriter(sheet, true)) {
			writer.write("app.login,alice,paris\napp.login,bob,rome\napp.search,carol,oslo\n");
		}
		JTree tree = suite(suite);
		TreePath login = expand(tree, suite, "Buy", "Buy one", "login");
		click(rightClick(tree, login), "NM00203X");
		ImportExportOptionsDialog options = showing(ImportExportOptionsDialog.class);
		click(button(options, "NM00007X"));
		choose(sheet);
		TreeDataGroupsDialog groups = showing(TreeDataGroupsDialog.class);
		click(groups, "GLD0013X");
		NewDataGroupDialog name = showing(NewDataGroupDialog.class);
		type(find(name, JTextField.class).get(0), group);
		click(name, "GLC0008X");
		waitFor("the data group", () -> count(groups(), suite).equals("1"));
		waitFor("its node", () -> tree.getModel().getChildCount(login.getLastPathComponent()) == 1);

		return tree;
	}

	/** The values of the user's rows of a data group. */
	private static String values() {
		return "tUserActionData d join tUserRowIdentifier r on d.userRowIdentifierRef = r.id"
				+ " join tUserScriptData u on r.userScriptDataRef = u.id join tDataGroup g on u.dataGroupRef = g.id where g.name = ?";
	}

	/** The execution data groups of the suites whose name starts with the prefix. */
	private static String groups() {
		return "tExecutionDataGroup g join " + rows("tExecutionAction").replace("where", "on g.executionActionRef = a.id where");
	}

	/** Picks a data group of the data groups dialog that is showing, from its context menu. */
	private static void selectDataGroup(String name) throws Exception {
		TreeDataGroupsDialog dialog = showing(TreeDataGroupsDialog.class);
		JTree tree = find(dialog, JTree.class).get(0);
		leftClick(tree, path(tree));
		click(rightClick(tree, path(tree, name)), "GLM0047X");
	}

	/** Data > Template > Action data: the script's template, written where the user chooses. */
	private static File template() throws Exception {
		click(main.getJMenuBar(), "NM00033X");
		TreeScriptNamesDialog scripts = showing(TreeScriptNamesDialog.class);
		JTree tree = find(scripts, JTree.class).get(0);
		leftClick(tree, path(tree));
		click(rightClick(tree, path(tree, "app", "pkg.Shop")), "GLM0013X");
		File file = new File(folder, "Shop.csv");
		file.delete();
		choose(file);
		waitFor("the template", () -> file.exists());
		onEdt(() -> scripts.dispose());
		return file;
	}
}
