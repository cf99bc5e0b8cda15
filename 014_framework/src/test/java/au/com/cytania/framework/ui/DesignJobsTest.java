package au.com.cytania.framework.ui;

import static au.com.cytania.framework.ui.MainWindowFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.facades.CoreJobsTest;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.superclasses.FrameworkSuperClass;
import au.com.cytania.framework.ui.dialogs.ConvertProjectFoldersDialog;
import au.com.cytania.framework.ui.dialogs.ImportExportOptionsDialog;
import au.com.cytania.framework.ui.dialogs.NewDataGroupDialog;
import au.com.cytania.framework.ui.dialogs.NewScenarioDialog;
import au.com.cytania.framework.ui.dialogs.NewTestCaseDialog;
import au.com.cytania.framework.ui.dialogs.RenameScenarioDialog;
import au.com.cytania.framework.ui.dialogs.RenameTestCaseDialog;
import au.com.cytania.framework.ui.dialogs.table.ListDataNamesDialog;
import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeDataGroupsDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptActionNamesDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeScriptNamesDialog;
import au.com.cytania.framework.ui.dialogs.tree.ViewActionsDialog;
import au.com.cytania.framework.ui.dialogs.tree.ViewDataGroupsDialog;
import au.com.cytania.framework.ui.forms.FrameworkFormImpl;
import au.com.cytania.security.object.UserType;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;
import javax.tools.ToolProvider;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The test-design jobs of the main window, each driven from its menu, tool bar or
 * context-menu item after sign-in, on two RFT scripts registered through Scripts > Register.
 * File > Import > Scenarios is MainWindowTest's.
 */
public class DesignJobsTest {

	private static final String SCHEMA = "taf_design_test";
	private static FrameworkFormImpl main;
	private static JMenuBar menuBar;
	private static File store;

	@BeforeClass
	public static void setUp() throws Exception {
		start(SCHEMA);
		store = new File(System.getProperty("java.io.tmpdir"), "taf_design" + System.nanoTime());
		user(UserType.ADMINISTRATOR, "designer", "secret", "design", "RFT", store);
		File scripts = new File(store, "tests");
		script(scripts, "Login", "Shop", "Login", "UserName", "Password");
		script(scripts, "Order", "Shop", "Order", "Item", "Quantity");
		main = signIn("designer", "secret");
		menuBar = main.getJMenuBar();
		// Scripts > Register reads the actions and data names of the chosen sources
		click(menuBar, "NM01801X");
		choose(new File(scripts, "Login.java"), new File(scripts, "Order.java"));
		waitFor("the scripts registered", () -> MessageFormat.format(text("CMS0004I"), 2, 2).equals(status()));
	}

	@AfterClass
	public static void tearDown() {
		main.dispose();
		context.close();
	}

	/** Each registered script has its action and its data pool names, in the order they are read. */
	@Test
	public void registerScriptsFromTheScriptsMenu() throws Exception {
		assertEquals("[Login, Order]", list("select a.name from ActionNameBean a order by a.name").toString());
		assertEquals("[Item, Quantity]", list("select d.dataNameBean.dataName from ScriptDataNameBean d"
				+ " where d.scriptBean.scriptName = 'Order' and d.type = 1 order by d.sequence").toString());
	}

	/** A data pool name only in code commented out in a block is not registered. */
	@Test
	public void registerSkipsCommentedOutCode() throws Exception {
		File search = new File(store, "catalogue/Search.java");
		script(search.getParentFile(), "Search", "Catalogue", "Search", "Text");
		write(search, Files.readString(search.toPath()).replace("\t\treturn null;",
				"\t\t/*\n\t\tString category = dpString(\"Category\");\n\t\t*/\n\t\treturn null;"));
		click(menuBar, "NM01801X");
		choose(search);
		waitFor("the script registered", () -> MessageFormat.format(text("CMS0004I"), 1, 1).equals(status()));
		assertEquals("[Text]", list("select d.dataNameBean.dataName from ScriptDataNameBean d"
				+ " where d.scriptBean.scriptName = 'Search' and d.type = 1").toString());
	}

	/** File > Export > Scenarios writes the scenarios to a comma-delimited file; an empty import file is refused. */
	@Test
	public void exportScenariosFromTheFileMenu() throws Exception {
		File empty = write(new File(store, "empty.csv"), "");
		click(menuBar, "NM00013X");
		assertTrue(chooser().getFileFilter().accept(empty));
		choose(empty);
		waitFor("the empty file's warning", () -> messages.contains(text("CMD0011W")));

		click(menuBar, "NM00013X");
		choose(write(new File(store, "shop.csv"), "Name,Description\nbrowse,Looks around\nbuy,Pays\n"));
		waitFor("the import", () -> count("from ScenarioBean where name in ('browse', 'buy')") == 2);
		click(menuBar, "NM00015X");
		choose(new File(store, "exported"));
		File exported = new File(store, "exported.csv");
		waitFor("the export", () -> status().endsWith(MessageFormat.format(text("CMD0005I"), "", exported.getAbsolutePath())));
		List<String> lines = Files.readAllLines(exported.toPath());
		assertEquals(MessageFormat.format(text("CMD0005I"), lines.size() - 1, exported.getAbsolutePath()), status());
		assertEquals(text("CLD0007X"), lines.get(0));
		assertTrue(lines.toString(), lines.containsAll(List.of("browse,Looks around", "buy,Pays")));
	}

	/** Scripts > Convert > Project converts the chosen folders; the script and its helper compile on the framework superclass. */
	@Test
	public void convertProjectFromTheScriptsMenu() throws Exception {
		File project = new File(store, "rft");
		rftScript(new File(project, "tests"), "Login");
		write(new File(project, "resources/tests/LoginHelper.java"), "package resources.tests;\n"
				+ "public abstract class LoginHelper extends com.rational.test.ft.script.RationalTestScript\n{\n}\n");
		write(new File(project, ".project"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<projectDescription>\n<name>rft</name>\n</projectDescription>\n");
		File out = new File(store, "converted");
		out.mkdirs();

		click(menuBar, "NM01802X");
		choose(project);
		ConvertProjectFoldersDialog folders = showing(ConvertProjectFoldersDialog.class);
		JTable table = find(folders, JTable.class).get(0);
		assertEquals(2, table.getRowCount());
		click(rightClickRows(table, 0, 1), "GLM0047X");
		choose(out);
		waitFor("the conversion", () -> MessageFormat.format(text("CMS0016I"), 1).equals(status()));

		File script = new File(out, "tests/Login.java");
		File helper = new File(out, "resources/tests/LoginHelper.java");
		assertTrue(Files.readString(helper.toPath()).contains("extends " + FrameworkSuperClass.class.getName()));
		String classes = new File(FrameworkSuperClass.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, errors, "-cp", classes, "-d",
				new File(store, "classes").getPath(), script.getPath(), helper.getPath());
		assertEquals(errors.toString(), 0, rc);
	}

	/** Scripts > Convert > Script writes the converted script into the chosen folder. */
	@Test
	public void convertScriptFromTheScriptsMenu() throws Exception {
		File script = rftScript(new File(store, "single"), "Order");
		File out = new File(store, "single-out");
		out.mkdirs();
		click(menuBar, "NM01803X");
		choose(script);
		choose(out);
		waitFor("the conversion", () -> MessageFormat.format(text("CMS0015I"), "Order.java").equals(status()));
		String converted = Files.readString(new File(out, "Order.java").toPath());
		assertTrue(converted, converted.contains(text("CVS0001X")) && converted.contains("@testpro"));
	}

	/** View > Scripts lists applications, scripts and actions; a script's actions and its data names show. */
	@Test
	public void browseScriptsFromTheViewMenu() throws Exception {
		click(menuBar, "NM00025X");
		TreeScriptNamesDialog dialog = showing(TreeScriptNamesDialog.class);
		JTree tree = find(dialog, JTree.class).get(0);
		leftClick(tree, path(tree));
		leftClick(tree, path(tree, "Shop"));
		leftClick(tree, path(tree, "Shop", "tests.Order"));
		JTable actions = find(dialog, JTable.class).get(0);
		assertEquals("Order", actions.getValueAt(0, 1));
		// a selected action's menu opens on its bean
		onEdt(() -> actions.setRowSelectionInterval(0, 0));
		JPopupMenu menu = rightClick(actions, new Point(5, 5));
		onEdt(() -> menu.setVisible(false));
		click(rightClick(tree, path(tree, "Shop", "tests.Order")), "GLM0057X");
		ListDataNamesDialog names = showing(ListDataNamesDialog.class);
		JTable table = find(names, JTable.class).get(0);
		// the outputs, with no sequence, come first
		assertEquals("Item", table.getValueAt(2, 1));
		assertEquals("Quantity", table.getValueAt(3, 1));
		onEdt(() -> names.dispose());
		onEdt(() -> dialog.dispose());
	}

	/** The script tree's Create template writes the right-clicked script's spreadsheet, which POI reads back, for a script that passes outputs on. */
	@Test
	public void createTemplateFromTheDataMenu() throws Exception {
		click(menuBar, "NM00033X");
		TreeScriptNamesDialog dialog = showing(TreeScriptNamesDialog.class);
		JTree tree = find(dialog, JTree.class).get(0);
		leftClick(tree, path(tree));
		leftClick(tree, path(tree, "Shop"));
		// the script clicked last is not the one the template is made for
		leftClick(tree, path(tree, "Shop", "tests.Login"));
		click(rightClick(tree, path(tree, "Shop", "tests.Order")), "GLM0013X");
		File sheet = new File(store, "order.xls");
		chooseAs(new File(store, "order"), sheet);
		waitFor("the template", () -> MessageFormat.format(text("GMS0016I"), "order.xls", "tests.Order").equals(status()));
		onEdt(() -> dialog.dispose());
		Sheet first = read(sheet).getSheetAt(0);
		assertEquals("tests", first.getRow(0).getCell(0).getStringCellValue());
		assertEquals("Order", first.getRow(0).getCell(1).getStringCellValue());
		Row names = first.getRow(first.getLastRowNum());
		assertEquals(text("CVD0004X"), names.getCell(0).getStringCellValue());
		assertEquals("Item", names.getCell(1).getStringCellValue());
		assertEquals("Quantity", names.getCell(2).getStringCellValue());
	}

	/** Plan a scenario from the planning tree's context menus and the plan tool bar. */
	@Test
	public void planScenarioFromThePlanningTree() throws Exception {
		JTree tree = find((Container) main.getDesktop().getPlanningFrame(), JTree.class).get(0);
		JButton addScenario = (JButton) button((Container) main.getDesktop().getPlanningFrame(), "S");
		JButton addTestCase = (JButton) button((Container) main.getDesktop().getPlanningFrame(), "T");
		messages.clear();

		click(rightClick(tree, path(tree)), "NM00108X");
		NewScenarioDialog newScenario = showing(NewScenarioDialog.class);
		type(find(newScenario, JTextField.class).get(0), "Checkout");
		type(find(newScenario, JTextArea.class).get(0), "Buys a thing");
		click(newScenario, "GLC0008X");
		answered("GMM0017I", 1);
		onEdt(() -> newScenario.dispose());
		path(tree, "Checkout");
		// the tool bar follows the level of the node clicked: S on the root, T on a scenario
		leftClick(tree, path(tree));
		assertTrue(addScenario.isEnabled());
		leftClick(tree, path(tree, "Checkout"));
		assertTrue(addTestCase.isEnabled());

		click(rightClick(tree, path(tree, "Checkout")), "NM00109X");
		NewTestCaseDialog newTestCase = showing(NewTestCaseDialog.class);
		type(find(newTestCase, JTextField.class).get(0), "Pay by card");
		click(newTestCase, "GLC0008X");
		answered("GMM0017I", 2);
		onEdt(() -> newTestCase.dispose());
		path(tree, "Checkout", "Pay by card");

		// T adds a test case chosen from the list of test cases
		click(addTestCase);
		ListTestCasesDialog chooseTestCases = showing(ListTestCasesDialog.class);
		onEdt(() -> find(chooseTestCases, JTable.class).get(0).setRowSelectionInterval(0, 0));
		click(chooseTestCases, "GLM0050X");
		onEdt(() -> chooseTestCases.dispose());
		assertEquals(2, children(tree, "Checkout"));

		// add an action, insert another before it, delete the first
		click(rightClick(tree, path(tree, "Checkout", "Pay by card")), "NM00101X");
		chooseAction("Login");
		assertEquals("[Login]", actions(tree));
		click(rightClick(tree, path(tree, "Checkout", "Pay by card", "Login")), "NM00106X");
		chooseAction("Order");
		assertEquals("[Order, Login]", actions(tree));
		click(rightClick(tree, path(tree, "Checkout", "Pay by card", "Order")), "NM00103X");
		assertEquals("[Login]", actions(tree));
		assertEquals(1, count("from PlannedActionBean"));

		// insert a test case before the first, from the list's context menu
		click(rightClick(tree, path(tree, "Checkout", "Pay by card")), "NM00107X");
		ListTestCasesDialog insertTestCases = showing(ListTestCasesDialog.class);
		click(rightClickRows(find(insertTestCases, JTable.class).get(0), 0), "GLM0050X");
		assertEquals(3, children(tree, "Checkout"));

		click(rightClick(tree, path(tree, "Checkout", "Pay by card")), "NM00113X");
		RenameTestCaseDialog renameTestCase = showing(RenameTestCaseDialog.class);
		type(find(renameTestCase, JTextField.class).get(0), "Pay by cheque");
		type(find(renameTestCase, JTextArea.class).get(0), "cards are out");
		click(renameTestCase, "GLC0008X");
		answered("CMP0031I", 1);
		onEdt(() -> renameTestCase.dispose());

		click(rightClick(tree, path(tree, "Checkout")), "NM00112X");
		RenameScenarioDialog renameScenario = showing(RenameScenarioDialog.class);
		type(find(renameScenario, JTextField.class).get(0), "Check out");
		type(find(renameScenario, JTextArea.class).get(0), "two words");
		click(renameScenario, "GLC0008X");
		answered("CMP0030I", 1);
		onEdt(() -> renameScenario.dispose());
		leftClick(tree, path(tree, "Check out"));
		path(tree, "Check out", "Pay by cheque");

		click(rightClick(tree, path(tree, "Check out", "Pay by cheque")), "NM00105X");
		click(rightClick(tree, path(tree, "Check out")), "NM00111X");
		assertEquals(2, children(tree, "Check out"));
		assertEquals(2, count("from PlannedTestCaseBean"));
		click(rightClick(tree, path(tree)), "NM00110X");
		click(rightClick(tree, path(tree, "Check out")), "NM00104X");
		assertEquals(0, children(tree));
		assertEquals(0, count("from PlannedScenarioBean"));

		// S plans a scenario chosen from the scenarios not planned yet
		leftClick(tree, path(tree));
		click(addScenario);
		ListScenariosDialog unplanned = showing(ListScenariosDialog.class);
		JTable scenarios = find(unplanned, JTable.class).get(0);
		onEdt(() -> {
			for (int row = 0; row < scenarios.getRowCount(); row++) {
				if ("Check out".equals(scenarios.getValueAt(row, 1))) {
					scenarios.setRowSelectionInterval(row, row);
				}
			}
		});
		click(unplanned, "GLM0050X");
		onEdt(() -> unplanned.dispose());
		path(tree, "Check out");
		assertEquals(1, count("from PlannedScenarioBean"));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	/** View > Actions lists the suites' actions with their data groups and exports the cross reference. */
	@Test
	public void viewActionsFromTheViewMenu() throws Exception {
		importGroup("tests.Order", "Order", "basket");
		seedSuite("Nightly", "Shopping", "Order", "basket");
		click(menuBar, "NM00023X");
		ViewActionsDialog view = showing(ViewActionsDialog.class);
		JTree tree = find(view, JTree.class).get(0);
		String action = String.valueOf(tree.getModel().getChild(tree.getModel().getRoot(), 0));
		leftClick(tree, path(tree, action));
		assertEquals("basket", find(view, JTable.class).get(0).getValueAt(0, 0));
		click(rightClick(tree, path(tree, action)), "GLM0012X");
		File xref = new File(store, "actions.txt");
		chooseAs(new File(store, "actions"), xref);
		waitFor("the cross reference", () -> text("GMM0034I").equals(status()));
		onEdt(() -> view.dispose());
		assertEquals("[Order, Shopping case, Shopping, Nightly]", trimmed(xref));
	}

	/** View > Data groups shows a group in use, shows its data in row order and exports its cross reference. */
	@Test
	public void viewDataGroupsFromTheViewMenu() throws Exception {
		importGroup("tests.Login", "Login", "logins");
		seedSuite("Weekly", "Signing", "Login", "logins");
		click(menuBar, "NM00024X");
		ViewDataGroupsDialog view = showing(ViewDataGroupsDialog.class);
		JTree tree = find(view, JTree.class).get(0);
		leftClick(tree, path(tree, text("GLM0400X").split(",")[2]));
		path(tree, text("GLM0400X").split(",")[2], "logins");
		leftClick(tree, path(tree, text("GLM0403X")));
		click(rightClick(tree, path(tree, text("GLM0403X"), "logins")), "GLE0017X");
		JTabbedPane data = find((Container) main.getDesktop().getActionDataFrame(), JTabbedPane.class).get(0);
		waitFor("the group's data", () -> data.getTabCount() == 1);
		JTable rows = find(data, JTable.class).get(0);
		int column = rows.getColumnModel().getColumnIndex("UserName");
		assertEquals("[pen, ink, cap]", List.of(rows.getValueAt(0, column), rows.getValueAt(1, column), rows.getValueAt(2, column)).toString());

		click(rightClick(tree, path(tree, text("GLM0403X"), "logins")), "GLM0012X");
		File xref = new File(store, "groups.txt");
		chooseAs(new File(store, "groups"), xref);
		waitFor("the cross reference", () -> text("GMM0034I").equals(status()));
		onEdt(() -> view.dispose());
		assertEquals("[logins, Login, Signing case, Signing, Weekly]", trimmed(xref));
	}

	/** Data > Import > Action data from a spreadsheet, New: the new data group holds the sheet's rows. */
	@Test
	public void newDataGroupFromTheDataMenu() throws Exception {
		importGroup("tests.Order", "Order", "orders");
		assertEquals(1, count("from DataGroupBean where name = 'orders' and scriptBean.scriptName = 'Order'"));
		assertEquals(3, count("from UserRowIdentifierBean where userScriptDataBean.dataGroupBean.name = 'orders'"));
	}

	/** A number typed into the sheet is imported as it reads, without grouping separators or rounding. */
	@Test
	public void importNumbersAsTyped() throws Exception {
		importGroup("tests.Order", "Order", "bulk", 1234.5678);
		assertEquals("[1234.5678]", list("select distinct d.dataValue from UserActionDataBean d where d.dataNameBean.dataName = 'Quantity'"
				+ " and d.userRowIdentifierBean.userScriptDataBean.dataGroupBean.name = 'bulk'").toString());
	}

	/** An RFT script as RFT writes it: a helper superclass, a data pool value, and a blank line at the end. */
	static File rftScript(File folder, String name) throws Exception {
		return write(new File(folder, name + ".java"), "package tests;\nimport resources.tests." + name + "Helper;\n"
				+ "import com.rational.test.ft.*;\nimport com.rational.test.ft.script.*;\n"
				+ "/**\n * Description   : Functional Test Script\n */\npublic class " + name + " extends " + name + "Helper\n{\n"
				+ "\t/**\n\t * Script Name   : <b>" + name + "</b>\n\t *\n\t * @since  2009/03/01\n\t */\n"
				+ "\tpublic void testMain(Object[] args) \n\t{\n\t\tlogInfo(\"signing in as \" + dpString(\"UserName\"));\n\t}\n}\n\n");
	}

	/** A framework script as the register reader reads it: an action comment, testMain, data pool names and outputs passed on. */
	static void script(File folder, String name, String application, String action, String... dataNames) throws Exception {
		StringBuilder text = new StringBuilder("package tests;\n\nimport resources.tests.").append(name)
				.append("Helper;\n\n/**\n * @testpro app=\"").append(application).append("\" action=\"").append(action)
				.append("\" description=\"").append(action).append(" step\"\n */\npublic class ").append(name)
				.append(" extends ").append(name).append("Helper\n{\n\tpublic TestResult testMain(Object[] args)\n\t{\n");
		for (String dataName : dataNames) {
			text.append("\t\tString ").append(dataName.toLowerCase()).append(" = dpString(\"").append(dataName).append("\");\n");
		}
		text.append("\t\tString basket = getOutput(\"Basket\");\n\t\tsetOutput(\"Total\", basket);\n");
		write(new File(folder, name + ".java"), text.append("\t\treturn null;\n\t}\n}\n").toString());
	}

	/** Makes a data group from a filled template: Data > Import > Action data, New, the group's name. */
	static void importGroup(String script, String action, String name) throws Exception {
		importGroup(script, action, name, "2");
	}

	/** The same, with the second data column of each row holding the value: text, or a number as a user types one. */
	static void importGroup(String script, String action, String name, Object value) throws Exception {
		click(menuBar, "NM00033X");
		TreeScriptNamesDialog scripts = showing(TreeScriptNamesDialog.class);
		JTree scriptTree = find(scripts, JTree.class).get(0);
		leftClick(scriptTree, path(scriptTree));
		leftClick(scriptTree, path(scriptTree, "Shop"));
		click(rightClick(scriptTree, path(scriptTree, "Shop", script)), "GLM0013X");
		File sheet = new File(store, name + ".xls");
		chooseAs(new File(store, name), sheet);
		waitFor("the template", () -> sheet.exists());
		onEdt(() -> scripts.dispose());
		HSSFWorkbook book = read(sheet);
		Sheet first = book.getSheetAt(0);
		for (String item : new String[] { "pen", "ink", "cap" }) {
			Row row = first.createRow(first.getLastRowNum() + 1);
			row.createCell(0).setCellValue(action);
			row.createCell(1).setCellValue(item);
			if (value instanceof Double) {
				row.createCell(2).setCellValue((Double) value);
			} else {
				row.createCell(2).setCellValue((String) value);
			}
		}
		try (FileOutputStream out = new FileOutputStream(sheet)) {
			book.write(out);
		}

		click(menuBar, "NM00032X");
		click(button(showing(ImportExportOptionsDialog.class), "NM00007X"));
		chooseAs(sheet, sheet);
		TreeDataGroupsDialog groups = showing(TreeDataGroupsDialog.class);
		JTree tree = find(groups, JTree.class).get(0);
		leftClick(tree, path(tree));
		click(groups, "GLD0013X");
		NewDataGroupDialog newGroup = showing(NewDataGroupDialog.class);
		type(find(newGroup, JTextField.class).get(0), name);
		click(newGroup, "GLC0008X");
		waitFor("the import", () -> text("CMD0021I").equals(status()));
	}

	/** A suite whose one action uses the data group, made through the program's planning and execution facades. */
	static void seedSuite(String suite, String scenario, String action, String group) throws Exception {
		PlannedScenarioBean plannedScenario = CoreJobsTest.plan(context, scenario, scenario + " case",
				Collections.singletonList((ActionNameBean) list("from ActionNameBean where name = '" + action + "'").get(0)))
				.getPlannedScenarioBean();

		ExecutionFacade execution = (ExecutionFacade) context.getBean("executionFacade");
		ExecutionTestSuiteBean suiteBean = new ExecutionTestSuiteBean();
		suiteBean.setName(suite);
		suiteBean.setPrivateSuite();
		execution.saveExecutionTestSuite(suiteBean);
		Map<Integer, PlannedScenarioBean> planned = new TreeMap<Integer, PlannedScenarioBean>();
		planned.put(0, plannedScenario);
		execution.addExecutionScenarios(suiteBean, 0, planned);
		ExecutionScenarioBean executionScenario = execution.retrieveExecutionScenarios(suiteBean).get(0);
		ExecutionTestCaseBean executionTestCase = execution.retrieveExecutionTestCases(executionScenario.getId()).get(0);
		ExecutionActionBean executionAction = execution.retrieveExecutionActions(executionTestCase.getId()).get(0);
		execution.addExecutionDataGroup(executionAction, 0,
				(DataGroupBean) list("from DataGroupBean where name = '" + group + "'").get(0));
	}

	/** Picks an action from the script action names tree that Add action and Insert action open. */
	static void chooseAction(String action) throws Exception {
		TreeScriptActionNamesDialog dialog = showing(TreeScriptActionNamesDialog.class);
		JTree tree = find(dialog, JTree.class).get(0);
		leftClick(tree, path(tree));
		click(rightClick(tree, path(tree, "Shop", action)), "GLM0050X");
		onEdt(() -> dialog.dispose());
	}

	static String actions(JTree tree) throws Exception {
		Object testCase = path(tree, "Checkout", "Pay by card").getLastPathComponent();
		StringBuilder names = new StringBuilder("[");
		for (int i = 0; i < tree.getModel().getChildCount(testCase); i++) {
			names.append(i == 0 ? "" : ", ").append(tree.getModel().getChild(testCase, i));
		}
		return names.append("]").toString();
	}

	static int children(JTree tree, String... names) throws Exception {
		return tree.getModel().getChildCount(path(tree, names).getLastPathComponent());
	}

	/** Waits until the message box of the id has been answered the given number of times in this test. */
	static void answered(final String id, final int times) throws Exception {
		waitFor("the message " + id, () -> messages.stream().filter(text(id)::equals).count() >= times);
	}

	/** Types into a field as a user does: the text, then the key release its listeners check. */
	static void type(final JTextComponent field, final String text) {
		onEdt(() -> {
			field.setText(text);
			for (KeyListener listener : field.getKeyListeners()) {
				listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
			}
		});
	}

	/** Right-clicks the rows of a table, as a user opens its context menu on a selection. */
	static JPopupMenu rightClickRows(final JTable table, final int... rows) throws Exception {
		onEdt(() -> {
			table.clearSelection();
			for (int row : rows) {
				table.addRowSelectionInterval(row, row);
			}
		});
		Rectangle cell = table.getCellRect(rows[0], 0, true);
		return rightClick(table, new Point(cell.x + 2, cell.y + 2));
	}

	/** The file chooser that is showing. */
	static JFileChooser chooser() throws Exception {
		return waitFor("a file chooser", () -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog && !find((JDialog) window, JFileChooser.class).isEmpty()) {
					return find((JDialog) window, JFileChooser.class).get(0);
				}
			}
			return null;
		});
	}

	/** Answers the file chooser that is showing with a file, under the filter a user picks for that kind of file. */
	static void chooseAs(final File file, final File kind) throws Exception {
		final JFileChooser chooser = chooser();
		onEdt(() -> {
			for (FileFilter filter : chooser.getChoosableFileFilters()) {
				if (!filter.accept(new File("")) && filter.accept(kind)) {
					chooser.setFileFilter(filter);
				}
			}
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		idle();
	}

	/** The main window's status text: the status bar's first label (the frames above hold labels too). */
	static String status() {
		List<JLabel> labels = find(main.getContentPane(), JLabel.class);
		return labels.get(labels.size() - 2).getText();
	}

	static File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(text);
		}
		return file;
	}

	static HSSFWorkbook read(File sheet) throws Exception {
		try (FileInputStream in = new FileInputStream(sheet)) {
			return new HSSFWorkbook(in);
		}
	}

	static String trimmed(File file) throws Exception {
		return Files.readAllLines(file.toPath()).stream().map(String::trim).toList().toString();
	}

	static List<?> list(String hql) {
		Session session = ((SessionFactory) context.getBean("sessionFactory")).openSession();
		try {
			return session.createQuery(hql).list();
		} finally {
			session.close();
		}
	}

	static long count(String hql) {
		return (Long) list("select count(*) " + hql).get(0);
	}
}
