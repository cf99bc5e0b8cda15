/*
 * Adds execution-data handling to the framework UI through AspectJ advice: paging through a
 * suite's execution data in a table dialog, importing execution data from a spreadsheet, and
 * writing either a header-only template or the full data of a suite to a spreadsheet file. A
 * before advice on the suite tree's context menu loads the rows into the field list and opens the
 * view dialog. An after advice on that dialog's own actions then pages through the same list, so
 * the view must be opened before any paging action arrives. Other actions are intercepted as calls
 * to performAction with a name, or with a name and an object, and dispatched by string comparison.
 * Collaborators come in through setters and are used without null checks.
 */
package au.com.cytania.framework.ui.aspects;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.execution.ShowConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedSpreadsheetHeaderBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.facades.DataFacade;
import au.com.cytania.framework.core.file.ConcatenatedSpreadSheetDataFile;
import au.com.cytania.framework.core.file.SpreadSheetDataFile;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.ui.dialogs.table.ViewExecutionDataDialog;
import au.com.cytania.framework.ui.dialogs.tree.TreeExecutionSuiteDialog;
import au.com.cytania.framework.ui.exceptions.RequestCancelledException;
import au.com.cytania.framework.ui.filechoosers.FrameworkFileChooser;
import au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu;
import au.com.cytania.framework.ui.models.table.ViewExecutionDataTableModel;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Acts both as an aspect and as a listener on the concatenated spreadsheet reader, relaying its
 * progress text to the status area.
 */
@Aspect
public class ConcatenatedExecutionDataGroupAspect extends FrameworkFormAspect implements PropertyChangeListener {


    private ExecutionTestSuiteBean executionTestSuiteBean;
    private GuiObjectFactory guiObjectFactory;
    private TreeExecutionSuiteDialog treeExecutionSuiteDialog;
    private SpreadSheetDataFile spreadSheetDataFile;
    private ConcatenatedSpreadSheetDataFile concatenatedSpreadSheetDataFile;
    private ViewExecutionDataTableModel viewExecutionDataTableModel;
    private DataFacade dataFacade;
    private FrameworkFileChooser createFileChooser;
    /**
     * Rows of the currently open view dialog; filled when the view opens, read by every paging
     * action and set back to null when the dialog closes.
     */
    private List<ShowConcatenatedExecutionDataBean> list;
    /**
     * Scratch holder for the last formatted status text; each handler overwrites it before use.
     */
    private String message;

    /**
     * Matches a call to any performAction taking one String, whatever the declaring type, and
     * binds that String as name.
     */
    @Pointcut("call(* performAction(java.lang.String)) && args(name)")
    public void performActionPC(String name){
    }


    /**
     * Same as the one-argument pointcut, but for the two-argument form, binding both the action
     * name and the accompanying object.
     */
    @Pointcut("call(* performAction(java.lang.String, java.lang.Object)) && args(name, obj)")
    public void performActionWithObjectPC(String name, Object obj){
    }




    /**
     * Runs before the suite tree context menu handles an action; only exec_view_data is acted on
     * here, and the menu's own handling still runs afterwards.
     */
    @Before("execution(void au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu.doActionPerformed(String, Object)) " +
            "&& this(suiteExecutionTreeContextMenu) " +
            "&& args(action, userObject)")
    public void beforeDoActionPerformed(SuiteExecutionTreeContextMenu suiteExecutionTreeContextMenu, String action, Object userObject){
        if (action.equals("exec_view_data")){
            showInfo(formatString("CMD0076I"));
            // The user object is cast without a type check, so for this action it must be an
            // ExecutionTestSuiteBean or a ClassCastException follows.
            executionTestSuiteBean = (ExecutionTestSuiteBean) userObject;
            ViewExecutionDataDialog dialog = guiObjectFactory.getViewExecutionDataDialog();
            try {
                list = dataFacade.retrieveShowExecutionData(executionTestSuiteBean);
                if (list.isEmpty()) {
                    message = formatString("GMD0039I");
                    showWarning(message);
                }
                else{
                    // Loads the first page; the label is set to row 0 here rather than to the
                    // value loadModel returns, unlike the paging handlers below.
                    dialog.getViewExecutionDataTableModel().loadModel(list, "FIRST", dialog);
                    JLabel label = dialog.retrieveRowNumberLabel();
                    // Total row count is read from the first element, so every element is expected
                    // to carry the same total.
                    label.setText(formatString("GLE0049X") + "0" + " of " + list.get(0).getTotalRows());

                    dialog.setVisible(true);
                }

            } catch (ExecutionException ee) {
                showError(ee);
            }


        }



    }

    /**
     * Runs after the view dialog has handled its own button action, turning the action name into a
     * paging mode for the table model.
     */
    @After("execution(void au.com.cytania.framework.ui.dialogs.table.ViewExecutionDataDialog.doActionPerformed(String, Object)) " +
            "&& this(dialog) " +
            "&& args(action, userObject)")
    public void afterViewDialogActionPerformed(ViewExecutionDataDialog dialog, String action, Object userObject) {
        // Closing releases the rows and clears the status text, so any later paging action would
        // fail on the null list until the view is reopened.
        if (action.equals("close_exec_view_data")) {
            list = null;
            showInfo("");
        } else {
            // For every action other than close, the user object is expected to be the dialog's
            // table model.
            viewExecutionDataTableModel = (ViewExecutionDataTableModel) userObject;
            int currentRow = -1;
            // Read before the action is matched, so even an unrecognised action needs a non-empty
            // list.
            int totalRows = list.get(0).getTotalRows();
            // Each branch passes a mode string to loadModel, which returns the row now shown; the
            // label then reads, for example, 5 of 40 when row 5 of 40 rows is displayed.
            if (action.equals("fetch_first_row_of_data")) {
                currentRow = viewExecutionDataTableModel.loadModel(list, "FIRST", dialog);
                JLabel label = dialog.retrieveRowNumberLabel();
                label.setText(formatString("GLE0049X") + currentRow + " of " + totalRows);

            } else if (action.equals("fetch_previous_row_of_data")) {
                currentRow = viewExecutionDataTableModel.loadModel(list, "PREVIOUS", dialog);
                JLabel label = dialog.retrieveRowNumberLabel();
                label.setText(formatString("GLE0049X") + currentRow + " of " + totalRows);

            } else if (action.equals("fetch_next_row_of_data")) {
                currentRow = viewExecutionDataTableModel.loadModel(list, "NEXT", dialog);
                JLabel label = dialog.retrieveRowNumberLabel();
                label.setText(formatString("GLE0049X") + currentRow + " of " + totalRows);

            } else if (action.equals("fetch_last_row_of_data")) {
                currentRow = viewExecutionDataTableModel.loadModel(list, "LAST", dialog);
                JLabel label = dialog.retrieveRowNumberLabel();
                label.setText(formatString("GLE0049X") + currentRow + " of " + totalRows);

            } else if (action.equals("go_to_a_row")) {
                try {
                    // The raw text of the row field is passed as the mode; a value loadModel
                    // rejects comes back as a FrameworkWarningException and leaves the label
                    // unchanged.
                    currentRow = viewExecutionDataTableModel.loadModel(list, dialog.retrieveRowField().getText(), dialog);
                    JLabel label = dialog.retrieveRowNumberLabel();
                    label.setText(formatString("GLE0049X") + currentRow + " of " + totalRows);
                } catch (FrameworkWarningException fwe) {

                    showWarning(fwe.getMessage());
                }
            }



        }

    }

    /**
     * Handles the one-argument actions before the intercepted call proceeds.
     */
    @Before("performActionPC(actionName)")
    public void beforePerformAction(String actionName) {
        if (actionName.equals("data_list_execution_suite")) {
            treeExecutionSuiteDialog = guiObjectFactory.getExecutionSuiteDialog();
            treeExecutionSuiteDialog.setVisible(true);
        } else if (actionName.equals("data_import_execution_data")){
            // Import path: choose a file, parse it, ask about overwriting, then import; cancelling
            // the chooser surfaces as RequestCancelledException and is shown as plain information.
            message = formatString("GMD0035I");
            showInfo(message);
            createFileChooser = guiObjectFactory.getImportDataFileChooser();

            try {
                File inputFile = createFileChooser.chooseInputFile(formatString("GLM0087X"));
                // Registers this aspect for progress events before reading; the registration is
                // repeated on every import.
                concatenatedSpreadSheetDataFile.addPropertyChangeListener(this);
                ConcatenatedExecutionDataBean spreadsheetData = (ConcatenatedExecutionDataBean) concatenatedSpreadSheetDataFile.readFile(inputFile);
                // A declined confirmation skips the import and shows a warning instead.
                boolean continueImport = checkForDatagroupOverwriting(spreadsheetData);
                if(continueImport){
                    doImport(spreadsheetData);
                }
                else
                    showWarning(formatString("GLD0015X"));
            } catch (RequestCancelledException rce) {
                showInfo(rce.getMessage());
            }
            catch(FrameworkWarningException fwe){
                showWarning(fwe.getMessage());
            }
            catch (ExecutionException executeEx){
                showError(executeEx);
            }
        }

    }

    /**
     * Handles the two-argument actions; the object is only used when it is an
     * ExecutionTestSuiteBean.
     */
    @Before("performActionWithObjectPC(actionName, obj)")
    public void beforePerformActionWithObject(String actionName, Object obj) {
        // Local variable that shadows the field of the same name, so these actions never touch the
        // state used by the view dialog.
        ExecutionTestSuiteBean executionTestSuiteBean=null;
        if ( obj instanceof ExecutionTestSuiteBean)
            executionTestSuiteBean = (ExecutionTestSuiteBean)obj;

        // Template export writes only the header data of the suite, never its rows.
        if(actionName.equals("exec_create_execution_data_template")){

            if(executionTestSuiteBean!=null) {
                message = formatString("GMS0017I", new Object[]{executionTestSuiteBean.getName()});
                showInfo(message);

                try {
                    createFileChooser = guiObjectFactory.getCreateDataSheetFileChooser();
                    File selectedFile = createFileChooser.chooseOutputFile(executionTestSuiteBean, formatString("GLD0014X"));
                    String suffix = formatString("CVD0008X");
                    String outputPath = selectedFile.getAbsolutePath();
                    String fullPath = outputPath;
                    // Append the suffix when the chosen name lacks it.
                    if (!outputPath.endsWith(suffix)) {
                        fullPath = outputPath.concat(suffix);
                    }
                    // Header data is fetched only after the file has been chosen, so cancelling
                    // the chooser skips the data access entirely.
                    ConcatenatedSpreadsheetHeaderBean executionTestSuiteHeaderBean = dataFacade.retrieveExecutionTestSuiteHeaderData(executionTestSuiteBean);
                    spreadSheetDataFile.writeToFile(fullPath, executionTestSuiteHeaderBean.format());
                    message = formatString("GMS0018I", new Object[]{executionTestSuiteBean.getName()});
                    showInfo(message);

                } catch (RequestCancelledException rce) {
                    showInfo(rce.getMessage());
                }catch (FrameworkWarningException fwex){
                    showWarning(fwex.getMessage());
                } catch (FrameworkErrorException fex) {
                    showError(fex);
                } catch (ExecutionException ee){
                    showError(ee);
                }
            }
            else{
                System.out.println(" Wrong parameter when trying to export Execution Test Suite Data Template." +
                        "Input parameter is not of type ExecutionTestSuiteBean.");
            }


        }
        else if (actionName.equals("exec_show_execution_data_names")){

        }
        else if (actionName.equals("data_export_execution_data")){

            if(executionTestSuiteBean!=null) {
                message = formatString("GMD0037I", new Object[]{executionTestSuiteBean.getName()});
                showInfo(message);

                try {
                    createFileChooser = guiObjectFactory.getCreateDataSheetFileChooser();
                    File outputFile = createFileChooser.chooseOutputFile(executionTestSuiteBean, formatString("GLM0089X"));
                    String suffix = formatString("CVD0008X");
                    String outputPath = outputFile.getAbsolutePath();
                    String fullPath = outputPath;
                    // Append the suffix when the chosen name lacks it.
                    if (!outputPath.endsWith(suffix)) {
                        fullPath = outputPath.concat(suffix);
                    }
                    ConcatenatedExecutionDataBean executionDataBean = dataFacade.retrieveExecutionTestSuiteData(executionTestSuiteBean);
                    // Throws a warning before anything is written when any action lacks a
                    // datagroup, so an incomplete suite produces no file at all.
                    checkForExecutionDatagroupsExistance(executionDataBean);
                    spreadSheetDataFile.writeToFile(fullPath, executionDataBean.format());
                    message = formatString("GMD0038I", new Object[]{executionTestSuiteBean.getName()});
                    showInfo(message);
                } catch (RequestCancelledException rce) {
                    showInfo(rce.getMessage());
                }catch (FrameworkWarningException fwex){
                    showWarning(fwex.getMessage());
                } catch (FrameworkErrorException fex) {
                    showError(fex);
                } catch (ExecutionException ee){
                    showError(ee);
                }
            }

            else{
                System.out.println("Wrong parameter to pass in. ");
            }




        }



    }




    /**
     * Only progress events are shown; their new value is cast to String, so a progress value of
     * another type would fail here.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event){
        String propertyName = event.getPropertyName();
        if(propertyName.equals("progress")){
            showInfo((String)event.getNewValue());
        }
    }


    /**
     * Shows the progress dialog and hands the parsed data to the facade for validation and import,
     * passing the dialog so the facade can update it.
     */
    private void doImport(ConcatenatedExecutionDataBean spreadsheetData) throws ExecutionException{
        final ProgressStatus dialog = guiObjectFactory.getExecutionDataProgressDialog();
        // Queues setVisible on the Swing event thread rather than calling it directly, so the
        // import call below is not held up waiting for the dialog to show.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()  {
                dialog.setVisible(true);
            }
        });
            dataFacade.validateAndImportSpreadsheetData(spreadsheetData, dialog);

    }

    // Throws a warning listing every action that has no datagroup.
    private void checkForExecutionDatagroupsExistance(ConcatenatedExecutionDataBean executionDataBean){
        // The message starts with the heading text, and one line per offending action is added
        // below it.
        StringBuilder sb = new StringBuilder(formatString("GLD0017X"));
        boolean isNoDatagroup = false;
        ConcatenatedExecutionDataBean.ExecutionScenario scenario;
        ConcatenatedExecutionDataBean.ExecutionTestCase testCase;
        ConcatenatedExecutionDataBean.ExecutionAction action;
        ArrayList<ConcatenatedExecutionDataBean.ExecutionTestCase> testCaseList;
        ArrayList<ConcatenatedExecutionDataBean.ExecutionAction> actionList;


        // Walks suite, scenarios, test cases and actions in that nesting; the test case and action
        // sets are cast to ArrayList.
        for (Iterator a = executionDataBean.getExecutionSuite().getScenarioSet().iterator(); a.hasNext(); ) {
            scenario = (ConcatenatedExecutionDataBean.ExecutionScenario)a.next();

            testCaseList = (ArrayList<ConcatenatedExecutionDataBean.ExecutionTestCase>) scenario.getTestCaseSet();
            for (Iterator b = testCaseList.iterator(); b.hasNext(); ) {
                testCase = (ConcatenatedExecutionDataBean.ExecutionTestCase) b.next();

                actionList = (ArrayList<ConcatenatedExecutionDataBean.ExecutionAction>) testCase.getActionSet();

                for (Iterator c = actionList.iterator(); c.hasNext(); ) {

                    action = (ConcatenatedExecutionDataBean.ExecutionAction) c.next();
                    // An action with an empty datagroup set is listed as scenario\testcase\action;
                    // for example S1, T2 and A3 give the line S1\T2\A3.
                    if(action.getDatagroupSet().isEmpty()){
                        sb.append(scenario.getScenarioName()).append("\\").append(testCase.getTestCaseName()).
                                append("\\").append(action.getActionName()).append("\n");
                        isNoDatagroup = true;
                    }
                }

            }

        }

        // Thrown without a throws clause, so FrameworkWarningException must be unchecked; the
        // caller catches it and shows the text as a warning.
        if(isNoDatagroup)
            throw new FrameworkWarningException(sb.toString());


    }
    /**
     * Returns true when nothing would be overwritten, otherwise asks the user and returns true
     * only on Yes.
     */
    private boolean checkForDatagroupOverwriting(ConcatenatedExecutionDataBean spreadSheetData) throws ExecutionException{
        boolean goAhead = false;
        // Each entry is a pair of names, printed as first\second on its own line of the
        // confirmation text.
        List<String[]> list = dataFacade.checkForDatagroupOverwriting(spreadSheetData);
        if(!list.isEmpty()){
            StringBuilder sb = new StringBuilder();
            sb.append(formatString("GLD0016X"));

            for(Iterator a = list.iterator(); a.hasNext();){
                String[] names = (String[])a.next();
                sb.append(names[0]).append("\\").append(names[1]).append("\n");
            }
            sb.append("\n");

            // Show confirmation dialog
            String text = sb.toString();
            // Closing the dialog without choosing gives CLOSED_OPTION, which counts as No and
            // stops the import.
            int rc = JOptionPane.showConfirmDialog(null, text, formatString("GLM0087X"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if(rc == JOptionPane.YES_OPTION)
                goAhead = true;
            else
                goAhead = false;

        }
        else{
            goAhead = true;
        }

        return goAhead;
    }


    /**
     * Returns the form field inherited from FrameworkFormAspect.
     */
    public FrameworkForm getFrameworkForm() {
        return form;
    }



    @Override
    public void setGuiObjectFactory(GuiObjectFactory guiObjectFactory) {
        this.guiObjectFactory = guiObjectFactory;
    }
     public void setSpreadSheetDataFile(SpreadSheetDataFile spreadSheetDataFile) {
        this.spreadSheetDataFile = spreadSheetDataFile;
    }

    public void setConcatenatedSpreadSheetDataFile(ConcatenatedSpreadSheetDataFile concatenatedSpreadSheetDataFile){
        this.concatenatedSpreadSheetDataFile = concatenatedSpreadSheetDataFile;
    }
    /**
     * The chooser stored here is replaced by one from the GUI factory whenever an import or export
     * action runs.
     */
    public void setCreateDataSheetFileChooser(FrameworkFileChooser createDataSheetFileChooser) {
        this.createFileChooser = createDataSheetFileChooser;
    }

    public void setDataFacade(DataFacade dataFacade) {
        this.dataFacade = dataFacade;
    }



}
