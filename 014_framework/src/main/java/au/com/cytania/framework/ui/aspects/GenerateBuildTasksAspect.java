/*
 * Wires two dialogs to the back-end facades through AspectJ advice: one dialog builds a list of
 * suite tasks and the other turns that list into task commands. Constructor advice stores each
 * dialog instance, and later advice on actionPerformed in context menus and dialogs reads those
 * fields, so each dialog must be built before its buttons are handled. A suite chosen through
 * resetFields is kept in a field; the Add button turns it and the dialog fields into a task in the
 * build model, and export writes every task to a test plan file. The command dialog's generate
 * button fills a symbolics map and runs a template converter, and the populateNode advice fills
 * the lazily loaded tasks tree one level at a time.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean;
import au.com.cytania.framework.core.beans.run.SuiteTaskBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.core.facades.FiltersFacade;
import au.com.cytania.framework.core.facades.ResultsFacade;
import au.com.cytania.framework.core.facades.RunFacade;
import au.com.cytania.framework.core.util.XmlPredefinedEntities;
import au.com.cytania.framework.ui.dialogs.CommandLineDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeTestSuitesDialog;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.exceptions.RunOptionException;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;
import au.com.cytania.framework.ui.listeners.tree.GenerateTasksTreeListener;
import au.com.cytania.framework.ui.models.tree.BuildSuitesTreeModel;
import au.com.cytania.framework.ui.models.tree.GenerateTasksTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionTestSuiteNode;
import au.com.cytania.framework.ui.nodes.execution.SuiteTaskNode;
import au.com.cytania.framework.ui.nodes.filter.TestSuiteFilterNode;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public class GenerateBuildTasksAspect extends FrameworkFormAspect implements PropertyChangeListener {

    /**
     * Set only by captureTreeDialog, and used by nearly every handler, including showInfo and
     * showWarning, so it must be captured before any of them run.
     */
    private TreeTestSuitesDialog treeDialog;
    private CommandLineDialog commandDialog;
    /**
     * Rebuilt by setTaskSymbolics on each generate request and null before the first one.
     */
    private Map<String, String> symbolicsMap;
    /**
     * Value returned by exportSuiteTasks on the most recent export; stays null until an export
     * succeeds.
     */
    private String testPlanFile;
    private File taskCommandsFile;
    /**
     * Suite last passed to resetFields, which addActionPerformed later packs into a new task.
     */
    private ExecutionTestSuiteBean executionTestSuiteBean;
    private GenerateTasksTreeModel tasksTreeModel;
    private BuildSuitesTreeModel buildSuitesTreeModel;
    /**
     * Tree node being populated, set by beforePopulateNode and read by both node-creation methods.
     */
    private FrameworkNode node;
    private ExecutionFacade executionFacade;
    private FiltersFacade filtersFacade;
    private ResultsFacade resultsFacade;
    private RunFacade runFacade;

    /**
     * Runs after the constructor has finished, and this(dialog) binds the new instance so later
     * advice can reach it.
     */
    @After(value = "execution(public au.com.cytania.framework.ui.dialogs.tree.TreeTestSuitesDialog.new(..)) && this(dialog)", argNames = "dialog")
    public void captureTreeDialog(TreeTestSuitesDialog dialog) {
        treeDialog = dialog;
    }

    // Clear the plan after the dialog components are initialised
    //
    @After(value = "execution(void au.com.cytania.framework.ui.dialogs.tree.TreeTestSuitesDialog.initComponents())")
    public void clearPlanOnInit() {
        // Uses whatever dialog captureTreeDialog stored most recently.
        treeDialog.clearPlan();
    }

    @After(value = "execution(public au.com.cytania.framework.ui.dialogs.CommandLineDialog.new(..)) && this(dialog)", argNames = "dialog")
    public void captureCommandDialog(CommandLineDialog dialog) {
        commandDialog = dialog;
    }

    // Handle event from the suite execution context menu
    //
    @After(value = "execution(* *.actionPerformed(java.awt.event.ActionEvent)) && within(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu) && within(java.awt.event.ActionListener+) && args(event)", argNames = "event")
    public void handleSuiteExecutionMenu(ActionEvent event) {

        Object object = event.getSource();
        if (!(object instanceof JMenuItem)) {
            return;
        }

        JMenuItem menuItem = (JMenuItem) object;
        String text = menuItem.getText();

        // Menu items are matched by their formatted label text, so a change to that message text
        // changes which item triggers this.
        if (text.equals(formatString("GLE0020X"))) {
            guiObjectFactory.getTreeTestSuitesDialog().setVisible(true);
        }
    }

    // Handle event from the build suites context menu
    //
    @After(value = "execution(* *.actionPerformed(java.awt.event.ActionEvent)) && within(au.com.cytania.framework.ui.menus.tree.BuildSuitesTreeContextMenu) && within(java.awt.event.ActionListener+) && args(event)", argNames = "event")
    public void handleBuildSuitesMenu(ActionEvent event) {

        Object object = event.getSource();
        if (!(object instanceof JMenuItem)) {
            return;
        }

        JMenuItem menuItem = (JMenuItem) object;
        String text = menuItem.getText();

        if (text.equals(formatString("GLM0046X"))) {
            // removeBuildSuite returns the name of the removed suite, which is then shown in the
            // confirmation message.
            String testSuiteName = treeDialog.removeBuildSuite();
            showInfo(formatString("GME0024I", new Object[] { testSuiteName }));
        }
    }

    // Intercept resetFields() and set the test suite and run names.
    //
    @Before(value = "execution(void au.com.cytania.framework.ui.dialogs.tree.TreeTestSuitesDialog.resetFields(au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean)) "
            + "&& this(dialog) && args(executionTestSuiteBean)", argNames = "dialog,executionTestSuiteBean")
    public void beforeResetFields(TreeTestSuitesDialog dialog, ExecutionTestSuiteBean executionTestSuiteBean) {

        // Stored before resetFields runs, so a later Add in the same dialog builds its task from
        // this suite.
        this.executionTestSuiteBean = executionTestSuiteBean;

        try {
            // Failures go to checkCause instead of propagating, so resetFields still runs even if
            // the run names cannot be loaded.
            dialog.setRunNamesMap(resultsFacade.retrieveTestRunNames(executionTestSuiteBean));
        } catch (Exception ex) {
            checkCause(ex);
        }
    }

    // Handle button events in the tree dialog
    //
    @After(value = "execution(* *.actionPerformed(java.awt.event.ActionEvent)) && within(au.com.cytania.framework.ui.dialogs.tree.TreeTestSuitesDialog) && within(java.awt.event.ActionListener+) && args(event)", argNames = "event")
    public void handleTreeDialogButton(ActionEvent event) {

        Object object = event.getSource();

        if (!(object instanceof JButton)) {
            return;
        }

        JButton button = (JButton) object;
        String text = button.getText();

        try {
            if (text.equals(formatString("GLM0050X"))) {

                // Validation failures in addActionPerformed throw RunOptionException, which is
                // caught below and shown as a warning, so nothing is added to the model.
                SuiteTaskBean suiteTask = addActionPerformed();

                // Refresh the task list
                //
                treeDialog.refreshTasks(buildSuitesTreeModel.addSuiteTask(suiteTask));

                // Show the user the task was added
                //
                String name = suiteTask.getExecutionTestSuiteBean().getName();
                showInfo(formatString("GME0017I", new Object[] { name }));
            } else if (text.equals(formatString("GLM0066X"))) {

                // Java evaluates arguments left to right, so the output file is chosen before
                // buildTasks runs; if the chooser throws, buildTasks and the export are skipped.
                testPlanFile = runFacade.exportSuiteTasks(guiObjectFactory.getExportTestSuitesFileChooser().chooseOutputFile(),
                        buildTasks());
                showInfo(formatString("CMM0017I"));

                // Show the generate tasks dialog
                //
                CommandLineDialog commandDialog = guiObjectFactory.getCommandLineDialog();
                commandDialog.setVisible(true);

            } else if (text.equals(formatString("GLC0009X"))) {
                showInfo(formatString("GMD0032W"));
            }
        } catch (RequestCancelledException rce) {
            showWarning(rce.getMessage());
        } catch (RunOptionException roe) {
            showWarning(roe.getMessage());
        } catch (FrameworkWarningException fwex) {
            showWarning(fwex.getMessage());
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    // Builds the generate task bean
    //
    private GenerateBuildTaskBean buildTasks() throws RunOptionException {

        // Collects every child of the build-suites root as a task, keyed by its position, along
        // with the password and stop-on-failure settings from the tree dialog.
        GenerateBuildTaskBean generateBuildTask = guiObjectFactory.getGenerateBuildTaskBean();

        // Get the root from the tree model and use
        // to get the number of child nodes
        //
        FrameworkNode root = (FrameworkNode) buildSuitesTreeModel.getRoot();
        int childCount = root.getChildCount();

        // Check for no entries (could result in an empty plan)
        //
        if (childCount == 0) {
            // An empty tree is rejected with a warning, so no empty plan is exported.
            throw new RunOptionException(formatString("GME0018W"));
        }

        // Retrieve all of the tasks from the tree
        //
        Map<Integer, SuiteTaskBean> tasksMap = new TreeMap<>();
        SuiteTaskNode node;
        SuiteTaskBean task;
        for (int i = 0; i < childCount; i++) {
            // The cast assumes every child of the root is a SuiteTaskNode.
            node = (SuiteTaskNode) root.getChildAt(i);
            task = (SuiteTaskBean) node.getUserObject();
            tasksMap.put(i, task);
        }

        generateBuildTask.setTasksMap(tasksMap);
        generateBuildTask.setPassword(treeDialog.getPasswordFieldText());
        generateBuildTask.setStopTaskOnFailure(treeDialog.getStopTaskOnFailure());

        return generateBuildTask;
    }

    // Builds a suite task from the tree dialog fields
    //
    private SuiteTaskBean addActionPerformed() throws RunOptionException {

        // Create a task bean to hold the dialog fields
        //
        SuiteTaskBean suiteTask = guiObjectFactory.getSuiteTaskBean();

        // Put the name and description into the task
        //
        suiteTask.setExecutionTestSuiteBean(executionTestSuiteBean);
        FilterSuiteBean filterBean = executionTestSuiteBean.getFilterSuiteBean();
        // A suite with no filter bean gets an empty filter name instead of null.
        suiteTask.setFilterName(filterBean == null ? "" : filterBean.getName());
        suiteTask.setRunName(treeDialog.getSelectedTestName());

        // The run name is checked before the description, so when both are empty only the run name
        // warning is shown.
        if (suiteTask.getRunName().equals("")) {
            throw new RunOptionException(formatString("GME0023W"));
        }

        String description = treeDialog.getTestNameDescription();
        if (description.equals("")) {
            throw new RunOptionException(formatString("GME0020W"));
        }
        suiteTask.setRunDescription(description);

        int maximumRowsToExecute = 0;
        try {
            // The text is parsed and then stored again as a string, so "007" is stored as "7";
            // "abc", "" or " 25" throw NumberFormatException and become a warning, while "-5" is
            // accepted.
            maximumRowsToExecute = Integer.parseInt(treeDialog.getMaximumRowsToExecute());
            suiteTask.setMaximumRowsToExecute(String.valueOf(maximumRowsToExecute));
        } catch (NumberFormatException nfex) {
            throw new RunOptionException(formatString("GME0015W"));
        }

        suiteTask.setSpecifyRowsToRun(treeDialog.getSpecifyRowsToRun());
        // The flag is stored as the string "true" or "false".
        suiteTask.setStopSuiteOnFailure(treeDialog.isStopSuiteOnFailure() ? "true" : "false");

        return suiteTask;
    }

    // Handle button events in the command line dialog
    //
    @After(value = "execution(* *.actionPerformed(java.awt.event.ActionEvent)) && within(au.com.cytania.framework.ui.dialogs.CommandLineDialog) && within(java.awt.event.ActionListener+) && args(event)", argNames = "event")
    public void handleCommandDialogButton(ActionEvent event) {

        Object object = event.getSource();

        if (!(object instanceof JButton)) {
            return;
        }

        JButton button = (JButton) object;
        String text = button.getText();

        if (text.equals(formatString("GLM0066X"))) {

            try {
                // Show the save dialog and get the output file from the user
                //
                taskCommandsFile = guiObjectFactory.getGenerateTasksFileChooser().chooseOutputFile();
                // Must run before convert, so the map holds the current dialog values when the
                // template is processed.
                setTaskSymbolics();

                // Run the template converter
                //
                String command = (String) guiObjectFactory.getTaskTemplateConverter().convert(taskCommandsFile);
                // The converter's result is cast to String and shown to the user.
                showInfo(command);
            } catch (RequestCancelledException rce) {
                // A cancelled save is shown as information here, not as a warning as in the tree
                // dialog.
                showInfo(rce.getMessage());
            }
        } else if (text.equals(formatString("GLC0009X"))) {
            showInfo(formatString("GMD0032W"));
        } else if (text.equals(formatString("SLU0015X"))) {
            // Show the file chooser and get the report path from the
            // user
            FrameworkFileChooser chooser = guiObjectFactory.getResultsPathFileChooser();
            try {
                File outputFile = chooser.chooseOutputFile();
                // The absolute path goes into the dialog's results field, which setTaskSymbolics
                // later reads as %REPORT%.
                commandDialog.setResultsPath(outputFile.getAbsolutePath());
            } catch (RequestCancelledException rce) {
                showInfo(formatString("GMD0032W"));
            }
        }

    }

    // Set the default symbolics
    //
    private void setTaskSymbolics() {

        // A new map replaces the previous one on each call, so values from an earlier generate do
        // not carry over.
        symbolicsMap = new HashMap<>();

        // Only the four free-text values are XML-escaped; format, category and email are inserted
        // as the dialog returns them.
        symbolicsMap.put("%NAME%", XmlPredefinedEntities.escape(commandDialog.getTaskName()));
        symbolicsMap.put("%DESCRIPTION%", XmlPredefinedEntities.escape(commandDialog.getTaskDescription()));
        symbolicsMap.put("%TESTPLAN%", XmlPredefinedEntities.escape(commandDialog.getTestPlan()));
        symbolicsMap.put("%REPORT%", XmlPredefinedEntities.escape(commandDialog.getResultsPath()));
        symbolicsMap.put("%FORMAT%", commandDialog.getReportFormat());
        symbolicsMap.put("%CATEGORY%", commandDialog.getReportCategory());
        symbolicsMap.put("%EMAIL%", commandDialog.getEmailResults());
    }

    /**
     * Intercepts populateNode() in the tree listener prior to the execution of
     * the method so that we can insert the child nodes.
     *
     * @param treeListener the listener for the build tasks tree
     */
    @Before(value = "execution(void au.com.cytania.framework.ui.listeners.tree.GenerateTasksTreeListener.populateNode()) && target(treeListener)", argNames = "treeListener")
    public void beforePopulateNode(GenerateTasksTreeListener treeListener) {

        // Model and node are stored in fields because the creation methods read them; the root
        // gets suite nodes, first-level nodes get filter nodes, and deeper nodes get none.
        tasksTreeModel = treeListener.getTreeModel();
        node = treeListener.getNode();

        try {
            if (node.isRoot()) {
                createTestSuiteNodes();
            } else if (node.isFirstLevelNode()) {
                createSuiteFilterNodes();
            }
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    // Creates test suite nodes to represent test suites
    //
    private void createTestSuiteNodes() throws ExecutionException {

        List<ExecutionTestSuiteBean> testSuites = executionFacade.retrieveUserTestSuites();
        ExecutionTestSuiteNode nodeToInsert;
        // The index starts at zero and rises by one per insert, so the children keep the order of
        // the facade's list.
        int index = 0;

        for (ExecutionTestSuiteBean testSuite : testSuites) {
            nodeToInsert = new ExecutionTestSuiteNode(testSuite);
            tasksTreeModel.insertNodeInto(nodeToInsert, node, index++);
        }
    }

    // Creates filter suite nodes to represent test suite filters
    //
    private void createSuiteFilterNodes() throws ExecutionException {

        ExecutionTestSuiteBean testSuite = (ExecutionTestSuiteBean) node.getUserObject();
        // The facade result is cast to a list of FilterSuiteBean without a check.
        List<FilterSuiteBean> suiteFilters = (List<FilterSuiteBean>) filtersFacade.retrieveFilterSuites(testSuite);
        int index = 0;
        TestSuiteFilterNode nodeToInsert;

        for (FilterSuiteBean suiteFilter : suiteFilters) {
            nodeToInsert = new TestSuiteFilterNode(suiteFilter);
            tasksTreeModel.insertNodeInto(nodeToInsert, node, index++);
        }
    }

    // Show message in tree dialog
    //
    @Override
    public void showInfo(String message) {
        // Each message goes to the tree dialog first, then to the superclass handler.
        treeDialog.showInfo(message);
        super.showInfo(message);
    }

    // Show a warning in tree dialog
    //
    @Override
    public void showWarning(String message) {
        // The warning is shown in the tree dialog through its showInfo, then passed on to the
        // superclass showWarning.
        treeDialog.showInfo(message);
        super.showWarning(message);
    }

    @Override
    public void propertyChange(PropertyChangeEvent pce) {

        String propertyName = pce.getPropertyName();

        // An "ended" property shows a fixed completion message; any other property shows its new
        // value, cast to String, as a warning.
        if (propertyName.equals("ended")) {
            showInfo("Completed");
        } else {
            showWarning((String) pce.getNewValue());
        }
    }

    /**
     * @return the testPlanFile
     */
    public String getTestPlanFile() {
        // Null until an export from the tree dialog succeeds.
        return testPlanFile;
    }

    /**
     * @return the taskCommandsFile
     */
    public File getTaskCommandsFile() {
        // Null until the user picks an output file in the command line dialog.
        return taskCommandsFile;
    }

    /**
     * @return the symbolics map
     */
    public Map<String, String> getSymbolicsMap() {
        return symbolicsMap;
    }

    /**
     * @param buildSuitesTreeModel the buildSuitesTreeModel to set
     */
    public void setBuildSuitesTreeModel(BuildSuitesTreeModel buildSuitesTreeModel) {
        this.buildSuitesTreeModel = buildSuitesTreeModel;
    }

    /**
     * @param executionFacade the executionFacade to set
     */
    public void setExecutionFacade(ExecutionFacade executionFacade) {
        this.executionFacade = executionFacade;
    }

    /**
     * @param filtersFacade the filtersFacade to set
     */
    public void setFiltersFacade(FiltersFacade filtersFacade) {
        this.filtersFacade = filtersFacade;
    }

    /**
     * @param resultsFacade the resultsFacade to set
     */
    public void setResultsFacade(ResultsFacade resultsFacade) {
        this.resultsFacade = resultsFacade;
    }

    /**
     * @param runFacade the runFacade to set
     */
    public void setRunFacade(RunFacade runFacade) {
        this.runFacade = runFacade;
    }
}
