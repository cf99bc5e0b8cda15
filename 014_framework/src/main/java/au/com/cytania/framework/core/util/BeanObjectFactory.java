package au.com.cytania.framework.core.util;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.data.ActionDataBean;
import au.com.cytania.framework.core.beans.data.DataGroupDataNameBean;
import au.com.cytania.framework.core.beans.data.RowIdentifierBean;
import au.com.cytania.framework.core.beans.data.ScriptDataBean;
import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserDataGroupDataNameBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.define.GeneratedValuesBean;
import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioVariablesBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.PreconditionAttributesBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.beans.portal.TestResult;
import au.com.cytania.framework.core.beans.portal.TestResultMessageBean;
import au.com.cytania.framework.core.beans.pref.EnvironmentPreferenceBean;
import au.com.cytania.framework.core.beans.pref.ExecutionTestSuitePreferenceBean;
import au.com.cytania.framework.core.beans.pref.UserEnvironmentPreferenceBean;
import au.com.cytania.framework.core.beans.pref.UserPreferenceBean;
import au.com.cytania.framework.core.beans.regen.RegenerateActionFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateActionWorkBean;
import au.com.cytania.framework.core.beans.regen.RegenerateDataGroupFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateDataGroupWorkBean;
import au.com.cytania.framework.core.beans.regen.RegenerateKeywordFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateScenarioFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateTestCaseFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateTestCaseWorkBean;
import au.com.cytania.framework.core.beans.regen.RegenerateWorkBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.MessageResultsBean;
import au.com.cytania.framework.core.beans.result.OutputResultsDataBean;
import au.com.cytania.framework.core.beans.result.PreconditionResultsDataBean;
import au.com.cytania.framework.core.beans.result.ResultsDataBean;
import au.com.cytania.framework.core.beans.result.ResultsDisplayCriteriaBean;
import au.com.cytania.framework.core.beans.result.ResultsParametersBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.run.ActionRunBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchRunReportBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.DataGroupRunBean;
import au.com.cytania.framework.core.beans.run.DataGroupRunDataBean;
import au.com.cytania.framework.core.beans.run.ExecutionCountersBean;
import au.com.cytania.framework.core.beans.run.GenerateBuildTaskBean;
import au.com.cytania.framework.core.beans.run.ScenarioRunBean;
import au.com.cytania.framework.core.beans.run.SelectedRowsBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.run.SuiteResultRunBean;
import au.com.cytania.framework.core.beans.run.SuiteTaskBean;
import au.com.cytania.framework.core.beans.run.TestCaseRunBean;
import au.com.cytania.framework.core.beans.run.TestSuiteRunBean;
import au.com.cytania.framework.core.beans.sign.SignCredentialsBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SigninBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedSpreadsheetHeaderBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetHeaderBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetRowDataBean;
import au.com.cytania.framework.core.beans.tab.ResultsMapsBean;
import au.com.cytania.framework.core.beans.tab.ResultsTabBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedColumnBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedRowBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedSequenceBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.beans.user.EmailBean;
import au.com.cytania.framework.core.beans.user.EmailServiceBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.beans.work.DataCounterBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.beans.work.EmailDetailsBean;
import au.com.cytania.framework.core.beans.work.ExecutionDataGroupKeyBean;
import au.com.cytania.framework.core.beans.work.ExecutionDataGroupListBean;
import au.com.cytania.framework.core.beans.work.ExecutionDataGroupWorkBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.core.beans.work.ExportResultsBean;
import au.com.cytania.framework.core.beans.work.FilterSelectedBean;
import au.com.cytania.framework.core.beans.work.ParsedAttributesBean;
import au.com.cytania.framework.core.beans.work.ParsedDataNameBean;
import au.com.cytania.framework.core.beans.work.ParsedScriptBean;
import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.beans.work.ScenarioVariablesWorkBean;
import au.com.cytania.framework.core.beans.work.SuiteTransferBean;
import au.com.cytania.framework.core.cmd.Command;
import au.com.cytania.framework.core.converters.Converter;
import au.com.cytania.framework.core.facades.AntRunFacade;
import au.com.cytania.framework.core.facades.SignFacade;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.prefs.EnvironmentPreferenceHandler;
import au.com.cytania.framework.core.prefs.ExecutionTestSuitePreferenceHandler;
import au.com.cytania.framework.core.prefs.UserEnvironmentPreferenceHandler;
import au.com.cytania.framework.core.prefs.UserPreferenceHandler;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.ui.dialogs.ErrorDialog;
import au.com.cytania.framework.core.ui.dialogs.RunProgressDialog;
import au.com.cytania.framework.core.ui.forms.FrameworkForm;
import au.com.cytania.framework.core.ui.forms.SignForm;
import au.com.cytania.framework.core.validators.FrameworkValidator;

import javax.swing.SwingWorker;

/**
 * BeanObjectFactory is a WorkerObjectFactory that supports the retrieval of FrameworkBean objects
 * and related FrameworkObjects such as FrameworkValidator, FrameworkFile and Command objects.
 *
 * @see Command
 * @see FrameworkFile
 */
public class BeanObjectFactory extends WorkerObjectFactory {

    // Retrieval of FrameworkBeans.

    /**
     * getActionDataViewBean instantiates a new ActionDataViewBean.
     * @return A new action data view bean object for the current thread.
     */
    public ActionDataViewBean getActionDataViewBean() {
        // Every getter here follows one pattern: look up a registered object by a fixed key
        // string, then cast it to the declared return type. If the key is missing, the outcome is
        // whatever serviceFactory.getService does for an unknown name. If the registered object is
        // not of the cast type, a ClassCastException is thrown at this line rather than at the
        // caller.
        return (ActionDataViewBean) serviceFactory.getService("actionDataViewBean");
    }

    /**
     * getActionNameBean instantiates a new ActionNameBean.
     * @return A new action name bean object for the current thread.
     */
    public ActionNameBean getActionNameBean() {
        return (ActionNameBean) serviceFactory.getService("actionNameBean");
    }

    /**
     * getActionDataBean instantiates a new ActionDataBean.
     * @return A new ActionDataBean object for the current thread.
     */
    public ActionDataBean getActionDataBean() {
        return (ActionDataBean) serviceFactory.getService("actionDataBean");
    }

    /**
     * getActionResultsBean instantiates a new ActionResultsBean.
     * @return A new ActionResultsBean object for the current thread.
     */
    public ActionResultsBean getActionResultsBean() {
        return (ActionResultsBean) serviceFactory.getService("actionResultsBean");
    }

    /**
     * getActionRunBean instantiates a new ActionRunBean.
     * @return A new ActionRunBean object for the current thread.
     */
    public ActionRunBean getActionRunBean() {
        return (ActionRunBean) serviceFactory.getService("actionRunBean");
    }

    /**
     * getBatchRequestBean instantiates a new batchRequestBean.
     * @return A new BatchRequestBean object for the current thread.
     */
    public BatchRequestBean getBatchRequestBean() {
        return (BatchRequestBean) serviceFactory.getService("batchRequestBean");
    }

    /**
     * getBatchRunReportBean instantiates a new BatchRunReportBean.
     * @return A BatchRunReportBean for the current thread.
     */
    public BatchRunReportBean getBatchRunReportBean() {
        return (BatchRunReportBean) serviceFactory.getService("batchRunReportBean");
    }

    /**
     * getBatchSuiteBean instantiates a new BatchSuiteBean.
     * @return A BatchSuiteBean for the current thread.
     */
    public BatchSuiteBean getBatchSuiteBean() {
        return (BatchSuiteBean) serviceFactory.getService("batchSuiteBean");
    }

    // Retrieval of commands.

    /**
     * getCommand instantiates a new Command object.
     * @return A new Command for the current thread.
     * @see Command
     */
    public Command getCommand() {
        return (Command) serviceFactory.getService("command");
    }

    /**
     * getCreateLocalAppendBean instantiates a new DataTransferBean that is used to
     * transfer data from sheet to local data append.
     * @return A new createLocalAppendBean object for the current thread.
     */
    public DataTransferBean getCreateLocalAppendBean() {
        // Several methods return DataTransferBean and differ only in the key they pass. The cast
        // cannot catch a swapped key, because every one of these keys yields the same type.
        // Copying a method and forgetting to change the key silently selects the wrong transfer
        // direction or mode.
        return (DataTransferBean) serviceFactory.getService("createLocalAppendBean");
    }

    /**
     * getCreateLocalInsertBean instantiates a new DataTransferBean that is used to
     * transfer data from sheet to local data insert.
     * @return A new createLocalInsertBean object for the current thread.
     */
    public DataTransferBean getCreateLocalInsertBean() {
        return (DataTransferBean) serviceFactory.getService("createLocalInsertBean");
    }

    /**
     * getCreateSheetAppendBean instantiates a new DataTransferBean that is used to
     * transfer data from local to sheet data append.
     * @return A new createSheetAppendBean object for the current thread.
     */
    public DataTransferBean getCreateSheetAppendBean() {
        return (DataTransferBean) serviceFactory.getService("createSheetAppendBean");
    }

    /**
     * getCreateSheetReplaceBean instantiates a new DataTransferBean that is used to
     * transfer data from local to sheet data replace.
     * @return A new createSheetReplaceBean object for the current thread.
     */
    public DataTransferBean getCreateSheetReplaceBean() {
        return (DataTransferBean) serviceFactory.getService("createSheetReplaceBean");
    }

    /**
     * getDataCounterBean instantiates a new DataCounterBean.
     * @return A new DataCounterBean object for the current thread.
     */
    public DataCounterBean getDataCounterBean() {
        return (DataCounterBean) serviceFactory.getService("dataCounterBean");
    }

    /**
     * getDataGroupBean instantiates a new DataGroupBean.
     * @return A new DataGroupBean object for the current thread.
     */
    public DataGroupBean getDataGroupBean() {
        return (DataGroupBean) serviceFactory.getService("dataGroupBean");
    }

    /**
     * getDataGroupDataNameBean instantiates a new dataGroupDataNameBean.
     * @return A new dataGroupDataNameBean object for the current thread.
     */
    public DataGroupDataNameBean getDataGroupDataNameBean() {
        return (DataGroupDataNameBean) serviceFactory.getService("dataGroupDataNameBean");
    }

    /**
     * getDataGroupResultsBean instantiates a new dataGroupResultsBean.
     * @return A new dataGroupResultsBean object for the current thread.
     */
    public DataGroupResultsBean getDataGroupResultsBean() {
        return (DataGroupResultsBean) serviceFactory.getService("dataGroupResultsBean");
    }

    /**
     * getDataGroupRunBean instantiates a new dataGroupRunBean.
     * @return A new dataGroupRunBean object for the current thread.
     */
    public DataGroupRunBean getDataGroupRunBean() {
        return (DataGroupRunBean) serviceFactory.getService("dataGroupRunBean");
    }

    /**
     * getDataGroupRunDataBean instantiates a new dataGroupRunDataBean.
     * @return A new dataGroupRunDataBean object for the current thread.
     */
    public DataGroupRunDataBean getDataGroupRunDataBean() {
        return (DataGroupRunDataBean) serviceFactory.getService("dataGroupRunDataBean");
    }

    /**
     * getDataNameBean instantiates a new DataNameBean.
     * @return A new DataNameBean object for the current thread.
     */
    public DataNameBean getDataNameBean() {
        return (DataNameBean) serviceFactory.getService("dataNameBean");
    }

    /**
     * getEmailDetailsBean gets a new emailDetailsBean for use by the current thread.
     * @return An emailDetailsBean for use by the current thread.
     */
    public EmailDetailsBean getEmailDetailsBean() {
        return (EmailDetailsBean) serviceFactory.getService("emailDetailsBean");
    }

    /**
     * getEnvironmentBean instantiates a new EnvironmentBean.
     * @return An EnvironmentBean object for the current thread.
     */
    public EnvironmentBean getEnvironmentBean() {
        return (EnvironmentBean) serviceFactory.getService("environmentBean");
    }

    /**
     * getErrorDialog gets a new errorDialog object.
     * @return An error dialog object.
     */
    public ErrorDialog getErrorDialog() {
        return (ErrorDialog) serviceFactory.getService("errorDialog");
    }

    /**
     * getExecutionActionBean instantiates a new ExecutionActionBean.
     * @return An ExecutionActionBean object for the current thread.
     */
    public ExecutionActionBean getExecutionActionBean() {
        return (ExecutionActionBean) serviceFactory.getService("executionActionBean");
    }

    /**
     * getExecutionCountersBean instantiates a new ExecutionCountersBean.
     * @return An ExecutionCountersBean object for the current thread.
     */
    public ExecutionCountersBean getExecutionCountersBean() {
        return (ExecutionCountersBean) serviceFactory.getService("executionCountersBean");
    }

    /**
     * getExecutionDataGroupBean instantiates a new ExecutionDataGroupBean.
     * @return An ExecutionDataGroupBean object for the current thread.
     */
    public ExecutionDataGroupBean getExecutionDataGroupBean() {
        return (ExecutionDataGroupBean) serviceFactory.getService("executionDataGroupBean");
    }

    /**
     * getExecutionDataGroupKeyBean instantiates a new ExecutionDataGroupKeyBean.
     * @return An ExecutionDataGroupKeyBean object for the current thread.
     */
    public ExecutionDataGroupKeyBean getExecutionDataGroupKeyBean() {
        return (ExecutionDataGroupKeyBean) serviceFactory.getService("executionDataGroupKeyBean");
    }

    /**
     * getExecutionDataGroupListBean instantiates a new ExecutionDataGroupListBean.
     * @return An ExecutionDataGroupListBean object for the current thread.
     */
    public ExecutionDataGroupListBean getExecutionDataGroupListBean() {
        return (ExecutionDataGroupListBean) serviceFactory.getService("executionDataGroupListBean");
    }

    /**
     * getExecutionDataGroupWorkBean instantiates a new ExecutionDataGroupWorkBean.
     * @return An ExecutionDataGroupWorkBean object for the current thread.
     */
    public ExecutionDataGroupWorkBean getExecutionDataGroupWorkBean() {
        return (ExecutionDataGroupWorkBean) serviceFactory.getService("executionDataGroupWorkBean");
    }

    /**
     * getExecutionScenarioBean instantiates a new ExecutionScenarioBean.
     * @return A new ExecutionScenarioBean object for the current thread.
     */
    public ExecutionScenarioBean getExecutionScenarioBean() {
        return (ExecutionScenarioBean) serviceFactory.getService("executionScenarioBean");
    }

    /**
     * getExecutionScenarioVariablesBean instantiates a new ExecutionScenarioVariablesBean.
     * @return An ExecutionScenarioVariablesBean object for the current thread.
     */
    public ExecutionScenarioVariablesBean getExecutionScenarioVariablesBean() {
        return (ExecutionScenarioVariablesBean) serviceFactory.getService("executionScenarioVariablesBean");
    }

    /**
     * getExecutionScenarioWorkBean instantiates a new ExecutionScenarioWorkBean.
     * @return An ExecutionScenarioWorkBean object for the current thread.
     */
    public ExecutionScenarioWorkBean getExecutionScenarioWorkBean() {
        return (ExecutionScenarioWorkBean) serviceFactory.getService("executionScenarioWorkBean");
    }

    /**
     * getExecutionTestCaseBean instantiates a new ExecutionTestCaseBean.
     * @return An ExecutionTestCaseBean object for the current thread.
     */
    public ExecutionTestCaseBean getExecutionTestCaseBean() {
        return (ExecutionTestCaseBean) serviceFactory.getService("executionTestCaseBean");
    }

    /**
     * getExecutionTestSuiteBean instantiates a new ExecutionTestSuiteBean.
     * @return An ExecutionTestSuiteBean object for the current thread.
     */
    public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
        return (ExecutionTestSuiteBean) serviceFactory.getService("executionTestSuiteBean");
    }

    /**
     * The getExportLocalShareAppendBean method instantiates a DataTransferBean that is used to transfer
     * data from the local data sets to the share results when the append option of export is selected.
     *
     * @return A DataTransferBean allowing append transfer of local data to share results.
     */
    public DataTransferBean getExportLocalShareAppendBean() {
        // One of six export keys that all resolve to DataTransferBean. The pairing of source
        // (local or share), target (share or spreadsheet) and mode (append or replace) is carried
        // only by the key string.
        return (DataTransferBean) serviceFactory.getService("exportLocalShareAppendBean");
    }

    /**
     * The getExportLocalShareReplaceBean method instantiates a DataTransferBean that is used to transfer
     * data from the local data sets to the share results when the replace option of export is selected.
     *
     * @return A DataTransferBean allowing replace transfer of local data to share results.
     */
    public DataTransferBean getExportLocalShareReplaceBean() {
        return (DataTransferBean) serviceFactory.getService("exportLocalShareReplaceBean");
    }

    /**
     * The getExportLocalSpreadsheetAppendBean method instantiates a DataTransferBean that is used to transfer
     * data from the local data sets to the sheet spreadsheet when the append option of export is selected.
     *
     * @return A DataTransferBean allowing append transfer of local data to sheet spreadsheet.
     */
    public DataTransferBean getExportLocalSpreadsheetAppendBean() {
        return (DataTransferBean) serviceFactory.getService("exportLocalSpreadsheetAppendBean");
    }

    /**
     * The getExportLocalSpreadsheetReplaceBean method instantiates a DataTransferBean that is used to transfer
     * data from the local data sets to the sheet spreadsheet when the replace option of export is selected.
     *
     * @return A DataTransferBean allowing replace transfer of local data to sheet spreadsheet.
     */
    public DataTransferBean getExportLocalSpreadsheetReplaceBean() {
        return (DataTransferBean) serviceFactory.getService("exportLocalSpreadsheetReplaceBean");
    }

    /**
     * The getExportShareSpreadsheetAppendBean method instantiates a DataTransferBean that is used to transfer
     * data from the share results to the sheet spreadsheet when the append option of export is selected.
     *
     * @return A DataTransferBean allowing append transfer of share results to sheet spreadsheet.
     */
    public DataTransferBean getExportShareSpreadsheetAppendBean() {
        return (DataTransferBean) serviceFactory.getService("exportShareSpreadsheetAppendBean");
    }

    /**
     * The getExportShareSpreadsheetReplaceBean method instantiates a DataTransferBean that is used to transfer
     * data from the share results to the sheet spreadsheet when the replace option of export is selected.
     *
     * @return A DataTransferBean allowing replace transfer of share results to the sheet spreadsheet.
     */
    public DataTransferBean getExportShareSpreadsheetReplaceBean() {
        return (DataTransferBean) serviceFactory.getService("exportShareSpreadsheetReplaceBean");
    }

    /**
     * getDataGroupLevelResults gets a dataGroupLevelResultsBean
     *
     * @return A dataGroupLevelResultsBean
     */
    public ExportResultsBean getDataGroupLevelResults() {
        // The eight *LevelResults methods all return ExportResultsBean. The level is chosen solely
        // by the key, so a mismatched key returns a bean for the wrong level with no error.
        return (ExportResultsBean) serviceFactory.getService("dataGroupLevelResultsBean");
    }

    /**
     * getActionLevelResults gets an actionLevelResultsBean
     *
     * @return An actionLevelResultsBean
     */
    public ExportResultsBean getActionLevelResults() {
        return (ExportResultsBean) serviceFactory.getService("actionLevelResultsBean");
    }

    /**
     * getTestCaseLevelResults gets a testCaseLevelResultsBean
     *
     * @return A testCaseLevelResultsBean
     */
    public ExportResultsBean getTestCaseLevelResults() {
        return (ExportResultsBean) serviceFactory.getService("testCaseLevelResultsBean");
    }

    /**
     * getScenarioLevelResults gets a scenarioLevelResultsBean
     *
     * @return A scenarioLevelResultsBean
     */
    public ExportResultsBean getScenarioLevelResults() {
        return (ExportResultsBean) serviceFactory.getService("scenarioLevelResultsBean");
    }

    /**
     * getRowLevelResults gets a rowLevelResultsBean
     *
     * @return A rowLevelResultsBean
     */
    public ExportResultsBean getRowLevelResults() {
        return (ExportResultsBean) serviceFactory.getService("rowLevelResultsBean");
    }

    /**
     * getRunLevelResults gets a runLevelResultsBean
     *
     * @return A runLevelResultsBean
     */
    public ExportResultsBean getRunLevelResults() {
        return (ExportResultsBean) serviceFactory.getService("runLevelResultsBean");
    }

    /**
     * getSuiteLevelResults gets a suiteLevelResultsBean
     *
     * @return A suiteLevelResultsBean
     */
    public ExportResultsBean getSuiteLevelResults() {
        return (ExportResultsBean) serviceFactory.getService("suiteLevelResultsBean");
    }

    /**
     * getUserLevelResults gets a userLevelResultsBean
     *
     * @return A userLevelResultsBean
     */
    public ExportResultsBean getUserLevelResults() {
        return (ExportResultsBean) serviceFactory.getService("userLevelResultsBean");
    }

    /**
     * getFilterSuiteBean instantiates a new FilterSuiteBean.
     * @return A FilterSuiteBean for use by the current thread.
     */
    public FilterSuiteBean getFilterSuiteBean() {
        return (FilterSuiteBean) serviceFactory.getService("filterSuiteBean");
    }

    /**
     * getFilterScenarioBean instantiates a new FilterScenarioBean.
     * @return A FilterScenarioBean for use by the current thread.
     */
    public FilterScenarioBean getFilterScenarioBean() {
        return (FilterScenarioBean) serviceFactory.getService("filterScenarioBean");
    }

    /**
     * getFilterTestCaseBean instantiates a new FilterTestCaseBean.
     * @return A FilterTestCaseBean for use by the current thread.
     */
    public FilterTestCaseBean getFilterTestCaseBean() {
        return (FilterTestCaseBean) serviceFactory.getService("filterTestCaseBean");
    }

    /**
     * getFilterActionBean instantiates a new FilterActionBean.
     * @return A FilterActionBean for use by the current thread.
     */
    public FilterActionBean getFilterActionBean() {
        return (FilterActionBean) serviceFactory.getService("filterActionBean");
    }

    /**
     * getFilterDataGroupBean instantiates a new FilterDataGroupBean.
     * @return A FilterDataGroupBean for use by the current thread.
     */
    public FilterDataGroupBean getFilterDataGroupBean() {
        return (FilterDataGroupBean) serviceFactory.getService("filterDataGroupBean");
    }

    /**
     * getFilterKeywordBean instantiates a new FilterKeywordBean.
     * @return A FilterKeywordBean for use by the current thread.
     */
    public FilterKeywordBean getFilterKeywordBean() {
        return (FilterKeywordBean) serviceFactory.getService("filterKeywordBean");
    }

    /**
     * getFilterValueBean instantiates a new FilterValueBean.
     * @return A FilterValueBean for use by the current thread.
     */
    public FilterValueBean getFilterValueBean() {
        return (FilterValueBean) serviceFactory.getService("filterValueBean");
    }

    /**
     * getFilterSelectedBean instantiates a new FilterSelectedBean.
     * @return A FilterSelectedBean for use by the current thread.
     */
    public FilterSelectedBean getFilterSelectedBean() {
        return (FilterSelectedBean) serviceFactory.getService("filterSelectedBean");
    }

    /**
     * getGenerateBuildTaskBean instantiates a new GenerateBuildTaskBean.
     * @return A GenerateBuildTaskBean object for the current thread.
     */
    public GenerateBuildTaskBean getGenerateBuildTaskBean() {
        return (GenerateBuildTaskBean) serviceFactory.getService("generateBuildTaskBean");
    }

    /**
     * getGeneratedValuesBean instantiates a new GeneratedValuesBean.
     * @return A GeneratedValuesBean object for the current thread.
     */
    public GeneratedValuesBean getGeneratedValuesBean() {
        return (GeneratedValuesBean) serviceFactory.getService("generatedValuesBean");
    }

    /**
     * The getImportOtherReplaceBean method instantiates a DataTransferBean that is used to transfer
     * data from the other data sets to the sheet data when the replace option of import is selected.
     *
     * @return A DataTransferBean allowing replace transfer of other data to sheet data.
     */
    public DataTransferBean getImportOtherReplaceBean() {
        // Import keys share the DataTransferBean type with the create, export and select keys. A
        // typo that names an existing key of another group still compiles and casts without error.
        return (DataTransferBean) serviceFactory.getService("importOtherReplaceBean");
    }

    /**
     * The getImportSheetAppendBean method instantiates a DataTransferBean that is used to transfer
     * data from the sheet data sets to the local data when the append option of import is selected.
     *
     * @return A DataTransferBean allowing append transfer of sheet data to local data.
     */
    public DataTransferBean getImportSheetAppendBean() {
        return (DataTransferBean) serviceFactory.getService("importSheetAppendBean");
    }

    /**
     * The getImportSheetReplaceBean method instantiates a DataTransferBean that is used to transfer
     * data from the sheet data sets to the local data when the replace option of import is selected.
     *
     * @return A DataTransferBean allowing replace transfer of sheet data to local data.
     */
    public DataTransferBean getImportSheetReplaceBean() {
        return (DataTransferBean) serviceFactory.getService("importSheetReplaceBean");
    }

    /**
     * The getImportShareAppendBean method instantiates a DataTransferBean that is used to transfer
     * data from the sheet data sets to the share results when the append option of import is selected.
     *
     * @return A DataTransferBean allowing append transfer of sheet data to share results.
     */
    public DataTransferBean getImportShareAppendBean() {
        return (DataTransferBean) serviceFactory.getService("importShareAppendBean");
    }

    /**
     * The getImportShareReplaceBean method instantiates a DataTransferBean that is used to transfer
     * data from the sheet data sets to the share results when the replace option of import is selected.
     *
     * @return A DataTransferBean allowing replace transfer of sheet data to share results.
     */
    public DataTransferBean getImportShareReplaceBean() {
        return (DataTransferBean) serviceFactory.getService("importShareReplaceBean");
    }

    /**
     * getMessageResultsBean instantiates a new MessageResultsBean.
     * @return A MessageResultsBean object for the current thread.
     */
    public MessageResultsBean getMessageResultsBean() {
        return (MessageResultsBean) serviceFactory.getService("messageResultsBean");
    }

    /**
     * getNewUserEnvironmentBean instantiates a new UserEnvironmentBean.
     * @return A new UserEnvironmentBean
     */
    public UserEnvironmentBean getNewUserEnvironmentBean() {
        // This key, "newUserEnvironmentBean", is distinct from "userEnvironmentBean" used by
        // getUserEnvironmentBean. The two methods return the same type, and only the key decides
        // which registered object comes back.
        return (UserEnvironmentBean) serviceFactory.getService("newUserEnvironmentBean");
    }

    /**
     * getOutputResultsDataBean instantiates a new OutputResultsDataBean.
     * @return A OutputResultsDataBean object for the current thread.
     */
    public OutputResultsDataBean getOutputResultsDataBean() {
        return (OutputResultsDataBean) serviceFactory.getService("outputResultsDataBean");
    }

    /**
     * getParsedAttributesBean instantiates a new ParsedAttributesBean.
     * @return A ParsedAttributesBean object for the current thread.
     */
    public ParsedAttributesBean getParsedAttributesBean() {
        return (ParsedAttributesBean) serviceFactory.getService("parsedAttributesBean");
    }

    /**
     * getParsedDataNameBean instantiates a new ParsedDataNameBean.
     * @return A ParsedDataNameBean object for the current thread.
     */
    public ParsedDataNameBean getParsedDataNameBean() {
        return (ParsedDataNameBean) serviceFactory.getService("parsedDataNameBean");
    }

    /**
     * getParsedScriptBean instantiates a new ParsedScriptBean.
     * @return A ParsedScriptBean object for the current thread.
     */
    public ParsedScriptBean getParsedScriptBean() {
        return (ParsedScriptBean) serviceFactory.getService("parsedScriptBean");
    }

    /**
     * getPathsValidator gets an instance of the paths validator.
     * @return The paths validator.
     */
    public FrameworkValidator getPathsValidator() {
        // The paths, run and script validators all come back as FrameworkValidator. The key is the
        // only thing selecting which validation rules apply.
        return (FrameworkValidator) serviceFactory.getService("pathsValidator");
    }

    /**
     * getPlannedActionBean instantiates a new PlannedActionBean.
     * @return A PlannedActionBean for the thread.
     */
    public PlannedActionBean getPlannedActionBean() {
        return (PlannedActionBean) serviceFactory.getService("plannedActionBean");
    }

    /**
     * getPlannedScenarioBean instantiates a new PlannedScenarioBean.
     * @return A PlannedScenarioBean for the thread.
     */
    public PlannedScenarioBean getPlannedScenarioBean() {
        return (PlannedScenarioBean) serviceFactory.getService("plannedScenarioBean");
    }

    /**
     * getPlannedTestCaseBean instantiates a new PlannedTestCaseBean.
     * @return A PlannedTestCaseBean for the thread.
     */
    public PlannedTestCaseBean getPlannedTestCaseBean() {
        return (PlannedTestCaseBean) serviceFactory.getService("plannedTestCaseBean");
    }

    /**
     * getPreconditionAttributesBean instantiates a new PreconditionAttributesBean.
     * @return A PreconditionAttributesBean object for the current thread.
     */
    public PreconditionAttributesBean getPreconditionAttributesBean() {
        return (PreconditionAttributesBean) serviceFactory.getService("preconditionAttributesBean");
    }

    /**
     * getPreconditionResultsDataBean instantiates a new PreconditionResultsDataBean.
     * @return A PreconditionResultsDataBean object for the current thread.
     */
    public PreconditionResultsDataBean getPreconditionResultsDataBean() {
        return (PreconditionResultsDataBean) serviceFactory.getService("preconditionResultsDataBean");
    }

    /**
     * getProjectConversionWorkBean instantiates a new ProjectConversionWorkBean.
     * @return A ProjectConversionWorkBean object for the current thread.
     */
    public ProjectConversionWorkBean getProjectConversionWorkBean() {
        return (ProjectConversionWorkBean) serviceFactory.getService("projectConversionWorkBean");
    }

    /**
     * getRegenerateWorkBean instantiates a new RegenerateWorkBean.
     * @return A RegenerateWorkBean object for the current thread.
     */
    public RegenerateWorkBean getRegenerateWorkBean() {
        return (RegenerateWorkBean) serviceFactory.getService("regenerateWorkBean");
    }

    /**
     * getRegenerateTestCaseWorkBean instantiates a new RegenerateTestCaseWorkBean.
     * @return A RegenerateTestCaseWorkBean object for the current thread.
     */
    public RegenerateTestCaseWorkBean getRegenerateTestCaseWorkBean() {
        return (RegenerateTestCaseWorkBean) serviceFactory.getService("regenerateTestCaseWorkBean");
    }

    /**
     * getRegenerateActionWorkBean instantiates a new RegenerateActionWorkBean.
     * @return A RegenerateActionWorkBean object for the current thread.
     */
    public RegenerateActionWorkBean getRegenerateActionWorkBean() {
        return (RegenerateActionWorkBean) serviceFactory.getService("regenerateActionWorkBean");
    }

    /**
     * getRegenerateDataGroupWorkBean instantiates a new RegenerateDataGroupWorkBean.
     * @return A RegenerateDataGroupWorkBean object for the current thread.
     */
    public RegenerateDataGroupWorkBean getRegenerateDataGroupWorkBean() {
        return (RegenerateDataGroupWorkBean) serviceFactory.getService("regenerateDataGroupWorkBean");
    }

    /**
     * getRegenerateScenarioFilterBean instantiates a new RegenerateScenarioFilterBean.
     * @return A RegenerateScenarioFilterBean object for the current thread.
     */
    public RegenerateScenarioFilterBean getRegenerateScenarioFilterBean() {
        return (RegenerateScenarioFilterBean) serviceFactory.getService("regenerateScenarioFilterBean");
    }

    /**
     * getRegenerateTestCaseFilterBean instantiates a new RegenerateTestCaseFilterBean.
     * @return A RegenerateTestCaseFilterBean object for the current thread.
     */
    public RegenerateTestCaseFilterBean getRegenerateTestCaseFilterBean() {
        return (RegenerateTestCaseFilterBean) serviceFactory.getService("regenerateTestCaseFilterBean");
    }

    /**
     * getRegenerateActionFilterBean instantiates a new RegenerateActionFilterBean.
     * @return A RegenerateActionFilterBean object for the current thread.
     */
    public RegenerateActionFilterBean getRegenerateActionFilterBean() {
        return (RegenerateActionFilterBean) serviceFactory.getService("regenerateActionFilterBean");
    }

    /**
     * getRegenerateDataGroupFilterBean instantiates a new RegenerateDataGroupFilterBean.
     * @return A RegenerateDataGroupFilterBean object for the current thread.
     */
    public RegenerateDataGroupFilterBean getRegenerateDataGroupFilterBean() {
        return (RegenerateDataGroupFilterBean) serviceFactory.getService("regenerateDataGroupFilterBean");
    }

    /**
     * getRegenerateKeywordFilterBean instantiates a new RegenerateKeywordFilterBean.
     * @return A RegenerateKeywordFilterBean object for the current thread.
     */
    public RegenerateKeywordFilterBean getRegenerateKeywordFilterBean() {
        return (RegenerateKeywordFilterBean) serviceFactory.getService("regenerateKeywordFilterBean");
    }

    /**
     * getResultsDataBean instantiates a new ResultsDataBean.
     * @return A ResultsDataBean object for the current thread.
     */
    public ResultsDataBean getResultsDataBean() {
        return (ResultsDataBean) serviceFactory.getService("resultsDataBean");
    }

    /**
     * getResultsMapsBean instantiates a new ResultsMapsBean.
     *
     * @return A ResultsMapsBean object for the current thread.
     */
    public ResultsMapsBean getResultsMapsBean() {
        return (ResultsMapsBean) serviceFactory.getService("resultsMapsBean");
    }

    /**
     * getResultsTabBean instantiates a new ResultsTabBean.
     * @return A ResultsTabBean object for the current thread.
     */
    public ResultsTabBean getResultsTabBean() {
        return (ResultsTabBean) serviceFactory.getService("resultsTabBean");
    }

    /**
     * getRowIdentifierBean instantiates a new RowIdentifierBean.
     * @return An object for use in the current thread
     */
    public RowIdentifierBean getRowIdentifierBean() {
        return (RowIdentifierBean) serviceFactory.getService("rowIdentifierBean");
    }

    /**
     * getRunValidator gets the run validator.
     * The run validator is used to check for run information entered in a form.
     * @return A run validator
     */
    public FrameworkValidator getRunValidator() {
        return (FrameworkValidator) serviceFactory.getService("runValidator");
    }

    /**
     * getScenarioBean instantiates a new ScenarioBean object.
     * @return A ScenarioBean.
     */
    public ScenarioBean getScenarioBean() {
        return (ScenarioBean) serviceFactory.getService("scenarioBean");
    }

    /**
     * getScenarioDataFile returns a new scenario data FrameworkFile object.
     * @return A scenario data file.
     */
    public FrameworkFile getScenarioDataFile() {
        // The scenario and test case data files both return FrameworkFile. The key decides which
        // kind of file object is supplied.
        return (FrameworkFile) serviceFactory.getService("scenarioDataFile");
    }

    /**
     * getScenarioResultsBean instantiates a new ScenarioResultsBean.
     * @return A new ScenarioResultsBean
     */
    public ScenarioResultsBean getScenarioResultsBean() {
        return (ScenarioResultsBean) serviceFactory.getService("scenarioResultsBean");
    }

    /**
     * getScenarioRunBean instantiates a new ScenarioRunBean.
     * @return A new ScenarioRunBean object for the current thread.
     */
    public ScenarioRunBean getScenarioRunBean() {
        return (ScenarioRunBean) serviceFactory.getService("scenarioRunBean");
    }

    /**
     * getScriptBean instantiates a new ScriptBean for the thread.
     * @return A new ScriptBean for the thread.
     */
    public ScriptBean getScriptBean() {
        return (ScriptBean) serviceFactory.getService("scriptBean");
    }

    /**
     * getScriptDataBean instantiates a new ScriptDataBean.
     * @return A new ScriptDataBean for the thread.
     */
    public ScriptDataBean getScriptDataBean() {
        return (ScriptDataBean) serviceFactory.getService("scriptDataBean");
    }

    /**
     * getScriptDataNameBean instantiates a new ScriptDataNameBean.
     * @return A new ScriptDataNameBean for the thread.
     */
    public ScriptDataNameBean getScriptDataNameBean() {
        return (ScriptDataNameBean) serviceFactory.getService("scriptDataNameBean");
    }

    /**
     * getScriptValidator gets run validator for script.
     * @return The run script validator.
     */
    public FrameworkValidator getScriptValidator() {
        return (FrameworkValidator) serviceFactory.getService("scriptValidator");
    }

    /**
     * getSelectedRowsBean instantiates a new SelectedRowsBean.
     * @return a SelectedRowsBean for use by the current thread.
     */
    public SelectedRowsBean getSelectedRowsBean() {
        return (SelectedRowsBean) serviceFactory.getService("selectedRowsBean");
    }

    /**
     * getSelectionRunBean instantiates a new SelectionRunBean.
     * @return a SelectionRunBean for use by the current thread.
     */
    public SelectionRunBean getSelectionRunBean() {
        return (SelectionRunBean) serviceFactory.getService("selectionRunBean");
    }

    /**
     * getSelectLocalAppendBean instantiates a new DataTransferBean that is used to
     * transfer data from local to result selection data append.
     * @return A new selectLocalAppendBean object for the current thread.
     */
    public DataTransferBean getSelectLocalAppendBean() {
        // The select keys, like the create keys, come in append and insert variants rather than
        // append and replace. They are told apart only by the key string.
        return (DataTransferBean) serviceFactory.getService("selectLocalAppendBean");
    }

    /**
     * getSelectLocalInsertBean instantiates a new DataTransferBean that is used to
     * transfer data from local to result selection data insert.
     * @return A new selectLocalInsertBean object for the current thread.
     */
    public DataTransferBean getSelectLocalInsertBean() {
        return (DataTransferBean) serviceFactory.getService("selectLocalInsertBean");
    }

    /**
     * getSignEnvironmentBean instantiates a new SignEnvironmentBean. Each thread gets its own SignEnvironmentBean.
     * @return An instance of a SignEnvironmentBean.
     */
    public SignEnvironmentBean getSignEnvironmentBean() {
        return (SignEnvironmentBean) serviceFactory.getService("signEnvironmentBean");
    }

    /**
     * getSigninBean instantiates a new SigninBean. Each thread gets its own SigninBean.
     * @return An instance of a SigninBean.
     */
    public SigninBean getSigninBean() {
        return (SigninBean) serviceFactory.getService("signinBean");
    }

    /**
     * getSignOutWorker gets new signOutWorker to perform signOut task.
     * @return A signOutWorker for the current thread.
     */
    public FrameworkWorker getSignOutWorker() {
        // The cast checks only for FrameworkWorker, so any worker registered under "signOutWorker"
        // is accepted.
        return (FrameworkWorker) serviceFactory.getService("signOutWorker");
    }

    /**
     * getSpreadsheetBean instantiates a new SpreadsheetBean.
     * @return A spreadsheetBean
     */
    public SpreadsheetBean getSpreadsheetBean() {
        return (SpreadsheetBean) serviceFactory.getService("spreadsheetBean");
    }

    /**
     * getSpreadsheetHeaderBean instantiates a new spreadsheetHeaderBean.
     * @return A spreadsheetHeaderBean.
     */
    public SpreadsheetHeaderBean getSpreadsheetHeaderBean() {
        return (SpreadsheetHeaderBean) serviceFactory.getService("spreadsheetHeaderBean");
    }

    /**
     * getSpreadsheetRowDataBean instantiates a new SpreadsheetRowDataBean.
     * @return Returns a SpreadsheetRowDataBean.
     */
    public SpreadsheetRowDataBean getSpreadsheetRowDataBean() {
        return (SpreadsheetRowDataBean) serviceFactory.getService("spreadsheetRowDataBean");
    }

    /**
     * getSuiteResultRunBean instantiates a new SuiteResultRunBean.
     *
     * @return A SuiteResultRunBean.
     */
    public SuiteResultRunBean getSuiteResultRunBean() {
        return (SuiteResultRunBean) serviceFactory.getService("suiteResultRunBean");
    }

    /**
     * getSuiteRowResultsBean instantiates a new SuiteRowResultsBean.
     * @return A SuiteRowResultsBean
     */
    public SuiteRowResultsBean getSuiteRowResultsBean() {
        return (SuiteRowResultsBean) serviceFactory.getService("suiteRowResultsBean");
    }

    /**
     * getSuiteTaskBean instantiates a new SuiteTaskBean.
     * @return A SuiteTaskBean object for the current thread.
     */
    public SuiteTaskBean getSuiteTaskBean() {
        return (SuiteTaskBean) serviceFactory.getService("suiteTaskBean");
    }

    /**
     * getSuiteTransferBean instantiates a new SuiteTransferBean.
     * @return A SuiteTransferBean for use by the current thread.
     */
    public SuiteTransferBean getSuiteTransferBean() {
        return (SuiteTransferBean) serviceFactory.getService("suiteTransferBean");
    }

    /**
     * getTabulatedColumnBean instantiates a new TabulatedColumnBean.
     * @return A TabulatedColumnBean object for the current thread.
     */
    public TabulatedColumnBean getTabulatedColumnBean() {
        return (TabulatedColumnBean) serviceFactory.getService("tabulatedColumnBean");
    }

    /**
     * getTabulatedRowBean instantiates a new TabulatedRowBean.
     * @return A TabulatedRowBean object for the current thread.
     */
    public TabulatedRowBean getTabulatedRowBean() {
        return (TabulatedRowBean) serviceFactory.getService("tabulatedRowBean");
    }

    /**
     * getTabulatedSequenceBean instantiates a new TabulatedSequenceBean.
     * @return A TabulatedSequenceBean object for the thread.
     */
    public TabulatedSequenceBean getTabulatedSequenceBean() {
        return (TabulatedSequenceBean) serviceFactory.getService("tabulatedSequenceBean");
    }

    /**
     * getTabulatedWorkSheetBean instantiates a new TabulatedWorkSheetBean.
     * @return A TabulatedWorkSheetBean object for the thread.
     */
    public TabulatedWorkSheetBean getTabulatedWorkSheetBean() {
        return (TabulatedWorkSheetBean) serviceFactory.getService("tabulatedWorkSheetBean");
    }

    /**
     * getTaskTemplateConverter instantiates a generate Tasks Template Converter.
     * @return A TaskTemplateConverter object
     */
    public Converter getTaskTemplateConverter() {
        // The key "generateTasksTemplateConverter" differs from the method name. The cast only
        // checks the Converter interface, so any registered Converter under this key is accepted.
        return (Converter)serviceFactory.getService("generateTasksTemplateConverter");
    }

    /**
     * getTestCaseBean instantiates a new TestCaseBean.
     * @return A TestCaseBean.
     */
    public TestCaseBean getTestCaseBean() {
        return (TestCaseBean) serviceFactory.getService("testCaseBean");
    }

    /**
     * getTestCaseDataFile returns a new test case data FrameworkFile object.
     * @return A test case data file.
     */
    public FrameworkFile getTestCaseDataFile() {
        return (FrameworkFile) serviceFactory.getService("testCaseDataFile");
    }

    /**
     * getTestCaseResultsBean instantiates a new TestCaseResultsBean.
     * @return A new TestCaseResultsBean for the thread.
     */
    public TestCaseResultsBean getTestCaseResultsBean() {
        return (TestCaseResultsBean) serviceFactory.getService("testCaseResultsBean");
    }

    /**
     * getTestCaseRunBean instantiates a new TestCaseRunBean.
     * @return A new TestCaseRunBean object for the current thread.
     */
    public TestCaseRunBean getTestCaseRunBean() {
        return (TestCaseRunBean) serviceFactory.getService("testCaseRunBean");
    }

    /**
     * getTestPortalBean gets a TestPortalBean.
     * @return A TestPortalBean
     */
    public TestPortalBean getTestPortalBean() {
        return (TestPortalBean) serviceFactory.getService("testPortalBean");
    }

    /**
     * getTestResultBean instantiates a new TestResult object.
     * @return A new TestResult for the thread.
     */
    public TestResult getTestResultBean() {
        return (TestResult) serviceFactory.getService("testResultBean");
    }

    /**
     * getTestResultInfoMessageBean instantiates a new testResultMessageBean specified to be an info bean
     * @return a testResultMessageBean to be used for current thread's data
     */
    public TestResultMessageBean getTestResultInfoMessageBean() {
        // The info, warning and failed message beans share the TestResultMessageBean type. The
        // severity is selected by the key alone.
        return (TestResultMessageBean) serviceFactory.getService("testResultInfoMessageBean");
    }

    /**
     * getTestResultWarningMessageBean instantiates a new testResultMessageBean specified to be
     * a warning bean
     * @return A testResultMessageBean to be used for current thread's data
     */
    public TestResultMessageBean getTestResultWarningMessageBean() {
        return (TestResultMessageBean) serviceFactory.getService("testResultWarningMessageBean");
    }

    /**
     * getTestResultFailedMessageBean instantiates a new testResultMessageBean specified to be
     * a failed bean
     * @return a testResultMessageBean to be used for current thread's data
     */
    public TestResultMessageBean getTestResultFailedMessageBean() {
        // The key ends in "FailMessageBean", while the method name says "Failed". The key must
        // match the registered name exactly, so do not align it with the method name.
        return (TestResultMessageBean) serviceFactory.getService("testResultFailMessageBean");
    }

    /**
     * getTestSuiteResultsBean gets a new test suite results bean.
     *
     * @return A suite results bean.
     */
    public TestSuiteResultsBean getTestSuiteResultsBean() {
        return (TestSuiteResultsBean) serviceFactory.getService("testSuiteResultsBean");
    }

    /**
     * getScenarioVariablesWorkBean instantiates a new ScenarioVariablesWorkBean.
     * @return A new ScenarioVariablesWorkBean object for the current thread.
     */
    public ScenarioVariablesWorkBean getScenarioVariablesWorkBean() {
        return (ScenarioVariablesWorkBean) serviceFactory.getService("scenarioVariablesWorkBean");
    }

    /**
     * getTestSuiteRunBean instantiates a new TestSuiteRunBean.
     * @return A TestSuiteRunBean object for the current thread.
     */
    public TestSuiteRunBean getTestSuiteRunBean() {
        return (TestSuiteRunBean) serviceFactory.getService("testSuiteRunBean");
    }

    /**
     * getUserEnvironmentBean instantiates a new UserEnvironmentBean.
     * @return A UserEnvironmentBean object for the current thread.
     */
    public UserEnvironmentBean getUserEnvironmentBean() {
        // Shares the UserEnvironmentBean return type with getNewUserEnvironmentBean. Keep the two
        // keys distinct, or both methods will resolve to the same registration.
        return (UserEnvironmentBean) serviceFactory.getService("userEnvironmentBean");
    }

    /**
     * getUserActionDataBean instantiates a new UserActionDataBean.
     * @return A UserActionDataBean object for the current thread.
     */
    public UserActionDataBean getUserActionDataBean() {
        return (UserActionDataBean) serviceFactory.getService("userActionDataBean");
    }

    /**
     * getUserDataGroupDataNameBean instantiates a new UserDataGroupDataNameBean.
     * @return A UserDataGroupDataNameBean object for the current thread.
     */
    public UserDataGroupDataNameBean getUserDataGroupDataNameBean() {
        return (UserDataGroupDataNameBean) serviceFactory.getService("userDataGroupDataNameBean");
    }

    /**
     * getUserRowIdentifierBean instantiates a new UserRowIdentifierBean.
     * @return A UserRowIdentifierBean object for the current thread.
     */
    public UserRowIdentifierBean getUserRowIdentifierBean() {
        return (UserRowIdentifierBean) serviceFactory.getService("userRowIdentifierBean");
    }

    /**
     * getUserScriptDataBean instantiates a new UserScriptDataBean.
     * @return A UserScriptDataBean object for the current thread.
     */
    public UserScriptDataBean getUserScriptDataBean() {
        return (UserScriptDataBean) serviceFactory.getService("userScriptDataBean");
    }

    /**
     * getSignCredentialsBean instantiates a SignCredentialsBean.
     * Each thread gets its own SignCredentialsBean.
     * @return A SignCredentialsBean for use by the current thread.
     */
    public SignCredentialsBean getSignCredentialsBean() {
        return (SignCredentialsBean) serviceFactory.getService("signCredentialsBean");
    }

    /**
     * getSignFacade gets an instance of the SignFacade
     * @return An instance of the SignFacade
     */
    public SignFacade getSignFacade() {
        // Returned through the same key lookup as the beans. Whether callers share one instance or
        // get a fresh one depends on how "signFacade" is registered, not on this method.
        return (SignFacade) serviceFactory.getService("signFacade");
    }

    // Forms

    /**
     * getFrameworkForm gets an instance of the main form.
     * @return A framework form.
     */
    public FrameworkForm getFrameworkForm() {
        // As with every getter here, the lifetime and sharing of the returned form is set by the
        // "frameworkForm" registration rather than by this code.
        return (FrameworkForm) serviceFactory.getService("frameworkForm");
    }

    /**
     * getSigninForm gets an instance of the signin form.
     * @return A signin form.
     * @see SignForm
     */
    public SignForm getSigninForm() {
        // Both sign forms are typed SignForm. "signinForm" and "signCheckForm" are separate keys,
        // so each method can return a differently configured form.
        return (SignForm) serviceFactory.getService("signinForm");
    }

    /**
     * getSignCheckForm gets an instance of the sign check form.
     * @return A SignForm used for checking the sign in.
     */
    public SignForm getSignCheckForm() {
        return (SignForm) serviceFactory.getService("signCheckForm");
    }

    // Miscellaneous objects.

    /**
     * getAntLoadToken instantiates a StartToken to recognize ant load directives.
     * @see StartToken
     * @return An antLoadToken for use by the current thread.
     */
    public StartToken getAntLoadToken() {
        // The two StartToken methods return the same type. Which token set is recognised depends
        // only on the key.
        return (StartToken) serviceFactory.getService("antLoadToken");
    }

    /**
     * getTestToolStartToken instantiates a StartToken to identify the tokens used in internally specified config files.
     * @see StartToken
     * @return A testToolStartToken for use by the current thread.
     */
    public StartToken getTestToolStartToken() {
        return (StartToken) serviceFactory.getService("testToolStartToken");
    }

    /**
     * getEmailBean gets a new emailBean for use by the current thread.
     * @return An emailBean for use by the current thread.
     */
    public EmailBean getEmailBean() {
        return (EmailBean) serviceFactory.getService("emailBean");
    }

    /**
     * getEmailServiceBean gets a new emailServiceBean for use by the current thread.
     * @return An emailServiceBean for use by the current thread.
     */
    public EmailServiceBean getEmailServiceBean() {
        return (EmailServiceBean) serviceFactory.getService("emailServiceBean");
    }

    /**
     * getConcatenatedSpreadSheetHeaderBean instantiates a new ConcatenatedSpreadsheetHeaderBean.
     * @return A new ConcatenatedSpreadsheetHeaderBean for the thread.
     */
    public ConcatenatedSpreadsheetHeaderBean getConcatenatedSpreadSheetHeaderBean() {
        return (ConcatenatedSpreadsheetHeaderBean) serviceFactory.getService("concatenatedSpreadsheetHeaderBean");
    }

    /**
     * getFrameworkUserBean instantiates a new FrameworkUserBean.
     * The FrameworkUserBean is used as the repository of user information.
     * @return A FrameworkUserBean for the current thread.
     */
    public FrameworkUserBean getFrameworkUserBean() {
        // The key "newUserBean" does not follow the method name. Renaming either the key or the
        // method to match the other changes which registered object is returned.
        return (FrameworkUserBean) serviceFactory.getService("newUserBean");
    }

    /**
     * getUserPreferenceBean instantiates a new UserPreferenceBean.
     * @return A UserPreferenceBean
     */
    public UserPreferenceBean getUserPreferenceBean() {
        return (UserPreferenceBean) serviceFactory.getService("userPreferenceBean");
    }

    /**
     * getExecutionTestSuitePreferenceBean gets an ExecutionTestSuitePreferenceBean.
     * @return An ExecutionTestSuitePreferenceBean.
     */
    public ExecutionTestSuitePreferenceBean getExecutionTestSuitePreferenceBean() {
        return (ExecutionTestSuitePreferenceBean) serviceFactory.getService("executionTestSuitePreferenceBean");
    }

    /**
     * getUserEnvironmentPreferenceBean gets a UserEnvironmentPreferenceBean.
     * @return A UserEnvironmentPreferenceBean.
     */
    public UserEnvironmentPreferenceBean getUserEnvironmentPreferenceBean() {
        return (UserEnvironmentPreferenceBean) serviceFactory.getService("userEnvironmentPreferenceBean");
    }

    /**
     * getDataSwingWorker gets a new dataSwingWorker object
     * @return A dataSwingWorker
     */
    public SwingWorker<Object,Object> getDataSwingWorker() {
        // The cast to SwingWorker<Object, Object> is unchecked because generic type arguments are
        // erased at run time. Only the raw SwingWorker type is verified here, so a worker
        // registered with other type arguments passes this cast. It then fails later, where a
        // result or progress value of the wrong type is used.
        return (SwingWorker<Object, Object>) serviceFactory.getService("dataSwingWorker");
    }

    /**
     * getRunProgressDialog gets an instance of a RunProgressDialog.
     * @return A RunProgressDialog.
     */
    public RunProgressDialog getRunProgressDialog() {
        // Run and email progress dialogs share the RunProgressDialog type and differ only by key.
        return (RunProgressDialog) serviceFactory.getService("runProgressDialog");
    }

    /**
     * getEmailProgressDialog gets an instance of a RunProgressDialog used for email progress.
     * @return A RunProgressDialog.
     */
    public RunProgressDialog getEmailProgressDialog() {
        return (RunProgressDialog) serviceFactory.getService("emailProgressDialog");
    }

    /**
     * getUserPreferenceHandler instantiates a new UserPreferenceHandler.
     * @return a UserPreferenceHandler for retrieval of saved user information.
     */
    public UserPreferenceHandler getUserPreferenceHandler() {
        return (UserPreferenceHandler) serviceFactory.getService("userPreferenceHandler");
    }

    /**
     * getExecutionTestSuitePreferenceHandler gets an ExecutionTestSuitePreferenceHandler.
     * @return an ExecutionTestSuitePreferenceHandler for retrieval of saved user information.
     */
    public ExecutionTestSuitePreferenceHandler getExecutionTestSuitePreferenceHandler() {
        return (ExecutionTestSuitePreferenceHandler) serviceFactory.getService("executionTestSuitePreferenceHandler");
    }

    /**
     * getUserEnvironmentPreferenceHandler gets a UserEnvironmentPreferenceHandler.
     * @return a UserEnvironmentPreferenceHandler for retrieval of saved user information.
     */
    public UserEnvironmentPreferenceHandler getUserEnvironmentPreferenceHandler() {
        return (UserEnvironmentPreferenceHandler) serviceFactory.getService("userEnvironmentPreferenceHandler");
    }

    /**
     * getEnvironmentPreferenceBean gets an EnvironmentPreferenceBean.
     * @return An EnvironmentPreferenceBean.
     */
    public EnvironmentPreferenceBean getEnvironmentPreferenceBean() {
        return (EnvironmentPreferenceBean) serviceFactory.getService("environmentPreferenceBean");
    }

    /**
     * getEnvironmentPreferenceHandler instantiates a new EnvironmentPreferenceHandler.
     * @return an EnvironmentPreferenceHandler.
     */
    public EnvironmentPreferenceHandler getEnvironmentPreferenceHandler() {
        return (EnvironmentPreferenceHandler) serviceFactory.getService("environmentPreferenceHandler");
    }

    /**
     * getSheetResultsParametersBean retrieves an instance of ResultsParametersBean that is used for
     * the parameters to be used with sheet results export
     *
     * @return A ResultsParametersBean
     */
    public ResultsParametersBean getSheetResultsParametersBean() {
        // The three results-parameter methods return the same ResultsParametersBean type. Sheet,
        // detail and summary parameters differ only by the key passed here.
        return (ResultsParametersBean) serviceFactory.getService("sheetResultsParametersBean");
    }

    /**
     * getDetailResultsParametersBean retrieves an instance of ResultsParametersBean that is used for
     * the parameters to be used with detail results export
     *
     * @return A ResultsParametersBean
     */
    public ResultsParametersBean getDetailResultsParametersBean() {
        return (ResultsParametersBean) serviceFactory.getService("detailResultsParametersBean");
    }

    /**
     * getSummaryResultsParametersBean retrieves an instance of ResultsParametersBean that is used for
     * the parameters to be used with summary results export
     *
     * @return A ResultsParametersBean
     */
    public ResultsParametersBean getSummaryResultsParametersBean() {
        return (ResultsParametersBean) serviceFactory.getService("summaryResultsParametersBean");
    }

    /**
     * getResultsDisplayCriteriaBean retrieves an instance of ResultsDisplayCriteriaBean that is used for
     * collection of shared results display criteria
     *
     * @return A ResultsDisplayCriteriaBean
     */
    public ResultsDisplayCriteriaBean getResultsDisplayCriteriaBean() {
        return (ResultsDisplayCriteriaBean) serviceFactory.getService("resultsDisplayCriteriaBean");
    }


    /**
     * getAntRunFacade retrieves the facade that loads and runs an Ant test plan.
     *
     * @return the AntRunFacade
     */
    public AntRunFacade getAntRunFacade() {
        return (AntRunFacade) serviceFactory.getService("antRunFacade");
    }

    /**
     * getAntRunValidator instantiates a validator for the request of the Ant run in progress.
     *
     * @return A FrameworkValidator
     */
    public FrameworkValidator getAntRunValidator() {
        return (FrameworkValidator) serviceFactory.getService("antRunValidator");
    }

}
