/*
 * Gives the UI one entry point for spreadsheet parsing, user action data and execution test suite
 * data by handing each request to a worker taken from objectFactory. Query methods load their
 * inputs into the worker, submit it to one of two injected worker services and cast the returned
 * Object to the declared type. Save and delete go through the runnable service and return nothing,
 * while transfer and import store their arguments in fields and then start a Swing worker, with
 * the getters exposing those fields. All four services arrive through setters and must be set
 * before any method that uses them runs.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.execution.ShowConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedSpreadsheetHeaderBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedRowBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.thread.FrameworkRunnableService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.thread.SwingWorkerExecutor;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * objectFactory, which every request method uses to get its worker, is not declared here and comes
 * from a supertype.
 */
public class DataFacadeImpl extends AbstractFacade implements DataFacade
{
    /**
     * Holds the dialog from whichever of transferData or validateAndImportSpreadsheetData ran
     * last, since both assign it; it is null before either is called.
     */
    private ProgressStatus progressDialog;
    /**
     * Assigned only by transferData and read back through getDataTransferBean, so it stays null
     * until the first transfer.
     */
    private DataTransferBean dataTransferBean;
    /**
     * Assigned only by validateAndImportSpreadsheetData and exposed by
     * getConcatenatedExecutionDataBean; unlike the other fields it has package visibility.
     */
    ConcatenatedExecutionDataBean concatenatedExecutionDataBean;
    /**
     * Runs the save and delete workers, whose calls hand no result back to this class.
     */
    private FrameworkRunnableService frameworkRunnableService;
    /**
     * Runs the spreadsheet parsing and user action data workers and returns their results to the
     * caller.
     */
    private FrameworkWorkerService frameworkWorkerService;
    /**
     * A separate worker service used only by the four execution test suite methods; no other
     * method submits to it.
     */
    private FrameworkWorkerService singleThreadedDataWorkerService;
    /**
     * Starts the Swing workers for data transfer and execution data import.
     */
    private SwingWorkerExecutor swingWorkerExecutor;

    /**
     * @see DataFacade#parseSpreadSheet(DataTransferBean)
     */
    @Override
    public List<DataGroupBean> parseSpreadSheet(DataTransferBean dataTransferBean) throws ExecutionException
    {
        List<DataGroupBean> list = null;
        // Works in two submitted steps: the parse worker turns the bean's file into a
        // SpreadsheetBean, which retrieveScriptDataGroups then passes to a second worker, so the
        // second step needs the first result. Unlike the File overloads, no "multi" value is set
        // here, only "file".
        FrameworkWorker worker = objectFactory.getParseSpreadSheetWorker();
        worker.setWorkObject("file", dataTransferBean.getFile());
        SpreadsheetBean spreadsheetBean = (SpreadsheetBean) frameworkWorkerService.submit(worker);
        list = retrieveScriptDataGroups(spreadsheetBean);
        return list;
    }

    /**
     * @see DataFacade#parseSpreadSheet(File)
     */
    @Override
    public SpreadsheetBean parseSpreadSheet(File file) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getParseSpreadSheetWorker();
        worker.setWorkObject("file", file);
        // A single File is stored with "multi" false, whereas the File[] overload stores an array
        // under the same "file" key with "multi" true.
        worker.setWorkObject("multi", new Boolean(false));
        return (SpreadsheetBean) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataFacade#parseSpreadSheet(File[])
     */
    @Override
    public Object parseSpreadSheet(File[] files) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getParseSpreadSheetWorker();
        worker.setWorkObject("file", files);
        worker.setWorkObject("multi", new Boolean(true));
        // The result comes back as a plain Object, so callers must cast it to whatever the worker
        // produced for several files.
        return frameworkWorkerService.submit(worker);
    }

    /**
     * @param spreadsheetBean the spreadsheet bean
     * @throws ExecutionException thrown if unable to process request
     * @return the list of script data groups
     */
    @SuppressWarnings("unchecked")
    private List<DataGroupBean> retrieveScriptDataGroups(SpreadsheetBean spreadsheetBean) throws ExecutionException
    {
        // Second step of parseSpreadSheet(DataTransferBean). The unchecked cast does not check the
        // elements, so an element that is not a DataGroupBean fails only when the list is read.
        FrameworkWorker worker = objectFactory.getScriptDataGroupsWorker();
        worker.setWorkObject("spreadSheetBean", spreadsheetBean);
        return (List<DataGroupBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataFacade#transferData(ProgressStatus,
     *      DataTransferBean)
     */
    @Override
    public void transferData(ProgressStatus progressDialog, DataTransferBean dataTransferBean)
    {
        // Both fields are assigned before the Swing worker starts, so anything reading them
        // through getProgressStatus or getDataTransferBean during the run sees this call's values;
        // a second call replaces them.
        this.progressDialog = progressDialog;
        this.dataTransferBean = dataTransferBean;
        // The method returns void, so the caller gets no outcome from it; progress and results can
        // surface only through the worker and the dialog.
        swingWorkerExecutor.execute(objectFactory.getDataTransferSwingWorker());
    }

    /**
     * @return the progress status dialog
     */
    @Override
    public ProgressStatus getProgressStatus()
    {
        // Shared by transfer and import, so it returns the dialog from whichever of them was
        // called most recently.
        return progressDialog;
    }

    /**
     * @return the data transfer bean
     */
    public DataTransferBean getDataTransferBean()
    {
        return dataTransferBean;
    }

    /**
     * @return the concatenated execution data
     */
    public ConcatenatedExecutionDataBean getConcatenatedExecutionDataBean()
    {
        return concatenatedExecutionDataBean;
    }

    /**
     * @throws ExecutionException
     * @see DataFacade#retrieveUserActionDataGroups(ActionDataViewBean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer, TabulatedWorkSheetBean> retrieveUserActionDataGroups(ActionDataViewBean actionDataViewBean) throws ExecutionException
    {
        // Submits the view bean and casts the result to a map of worksheets keyed by Integer; the
        // filtered and limited queries below follow the same pattern with other workers.
        FrameworkWorker worker = objectFactory.getListUserActionDataGroupsWorker();
        worker.setWorkObject("actionDataViewBean", actionDataViewBean);
        return (Map<Integer, TabulatedWorkSheetBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataFacade#retrieveFilteredData(ActionDataViewBean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer, TabulatedWorkSheetBean> retrieveFilteredData(ActionDataViewBean actionDataViewBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getRetrieveFilteredUserActionDataWorker();
        worker.setWorkObject("actionDataViewBean", actionDataViewBean);
        return (Map<Integer, TabulatedWorkSheetBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataFacade#retrieveLimitedData(Integer, ActionDataViewBean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer, TabulatedWorkSheetBean> retrieveLimitedData(Integer limitRows, ActionDataViewBean actionDataViewBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getRetrieveLimitedUserActionDataWorker();
        // limitRows is passed through unchecked, so a null or negative value reaches the worker
        // exactly as given.
        worker.setWorkObject("limitRows", limitRows);
        worker.setWorkObject("actionDataViewBean", actionDataViewBean);
        return (Map<Integer, TabulatedWorkSheetBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataFacade#saveUserActionData(Object[],
     *      TabulatedWorkSheetBean)
     */
    @Override
    public void saveUserActionData(Object[] userDataArray, TabulatedWorkSheetBean tabulatedWorkSheetBean) throws ExecutionException
    {
        FrameworkRunnable worker = objectFactory.getSaveUserActionDataWorker();
        // The facade registers as listener before the worker is handed to execute, so events fired
        // once it starts cannot be missed for want of a listener.
        worker.addPropertyChangeListener(this);
        worker.setWorkObject("data", userDataArray);
        worker.setWorkObject("tabulatedWorkSheetBean", tabulatedWorkSheetBean);
        // execute returns nothing to this method, so any outcome can reach the facade only through
        // the listener registered above.
        frameworkRunnableService.execute(worker);
    }

    /**
     * @see au.com.cytania.framework.core.facades.DataFacade#validateAndImportSpreadsheetData(au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean,
     *      au.com.cytania.framework.core.ui.dialogs.ProgressStatus)
     */
    @Override
    public void validateAndImportSpreadsheetData(ConcatenatedExecutionDataBean concatenatedExecutionDataBean, ProgressStatus progressDialog)
            throws ExecutionException
    {
        // Follows the transferData pattern: the data and dialog are stored first, and the stored
        // bean stays readable through getConcatenatedExecutionDataBean after the import starts.
        this.concatenatedExecutionDataBean = concatenatedExecutionDataBean;
        this.progressDialog = progressDialog;
        swingWorkerExecutor.execute(objectFactory.getImportExecutionDataSwingWorker());
    }

    /**
     * @see DataFacade#retrieveExecutionTestSuiteData(ExecutionTestSuiteBean)
     */
    @Override
    public ConcatenatedExecutionDataBean retrieveExecutionTestSuiteData(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException
    {
        // Uses singleThreadedDataWorkerService like the other three execution test suite queries
        // rather than the general frameworkWorkerService.
        FrameworkWorker worker = objectFactory.getExportExecutionDataWorker();
        worker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        return (ConcatenatedExecutionDataBean) singleThreadedDataWorkerService.submit(worker);
    }

    /**
     * @see DataFacade#retrieveExecutionTestSuiteHeaderData(ExecutionTestSuiteBean)
     */
    @Override
    public ConcatenatedSpreadsheetHeaderBean retrieveExecutionTestSuiteHeaderData(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getCreateExecutionDataTemplateWorker();
        worker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        return (ConcatenatedSpreadsheetHeaderBean) singleThreadedDataWorkerService.submit(worker);
    }

    /**
     * @see DataFacade#retrieveShowExecutionData(ExecutionTestSuiteBean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<ShowConcatenatedExecutionDataBean> retrieveShowExecutionData(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getShowExecutionDataWorker();
        worker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        return (List<ShowConcatenatedExecutionDataBean>) singleThreadedDataWorkerService.submit(worker);
    }

    /**
     * @see DataFacade#checkForDatagroupOverwriting(ConcatenatedExecutionDataBean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<String[]> checkForDatagroupOverwriting(ConcatenatedExecutionDataBean executionTestSuiteSpreadSheetData) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getCheckForDatagroupOverwritingWorker();
        worker.setWorkObject("executionTestSuiteSpreadSheetData", executionTestSuiteSpreadSheetData);
        List<String[]> overwritingDatagroups = (List<String[]>) singleThreadedDataWorkerService.submit(worker);
        return overwritingDatagroups;
    }

    /**
     * @see DataFacade#deleteUserRowData(TabulatedWorkSheetBean,
     *      Integer)
     */
    @Override
    public void deleteUserRowData(TabulatedWorkSheetBean tabulatedWorkSheetBean, Integer selectedRow)
    {
        FrameworkRunnable worker = objectFactory.getDeleteUserRowDataWorker();
        // Registered before any work objects are set and before execute, as in saveUserActionData.
        worker.addPropertyChangeListener(this);
        // Reads the row at the selected index and extracts its user row identifier id and action
        // name id, plus the worksheet's data group, so the worker receives ids and the group
        // rather than the row object. For selectedRow 3, the worker gets row 3's two ids and
        // rowNum 3.
        TabulatedRowBean tabulatedRowBean = tabulatedWorkSheetBean.getRowData(selectedRow);
        Integer userRowIdentifierId = new Integer(tabulatedRowBean.getUserRowIdentifiersId());
        DataGroupBean dataGroupBean = tabulatedWorkSheetBean.getDataGroupBean();
        Integer actionNameRef = new Integer(tabulatedRowBean.getActionNameBeanId());
        worker.setWorkObject("userRowIdentifierId", userRowIdentifierId);
        worker.setWorkObject("dataGroupBean", dataGroupBean);
        worker.setWorkObject("actionNameRef", actionNameRef);
        worker.setWorkObject("rowNum", selectedRow);
        frameworkRunnableService.execute(worker);
    }

    /**
     * @param frameworkRunnableService the frameworkRunnableService to set
     */
    public void setFrameworkRunnableService(FrameworkRunnableService frameworkRunnableService)
    {
        // Needed by saveUserActionData and deleteUserRowData; if never set, those calls throw
        // NullPointerException.
        this.frameworkRunnableService = frameworkRunnableService;
    }

    /**
     * @param frameworkWorkerService the frameworkWorkerService to set
     */
    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService)
    {
        // Needed by the parse and user action data methods; if never set, they throw
        // NullPointerException.
        this.frameworkWorkerService = frameworkWorkerService;
    }

    /**
     * @param singleThreadedDataWorkerService the
     *            singleThreadedDataWorkerService to set
     */
    public void setSingleThreadedDataWorkerService(FrameworkWorkerService singleThreadedDataWorkerService)
    {
        // Needed only by the four execution test suite methods.
        this.singleThreadedDataWorkerService = singleThreadedDataWorkerService;
    }

    /**
     * @param swingWorkerExecutor the swingWorkerExecutor to set
     */
    public void setSwingWorkerExecutor(SwingWorkerExecutor swingWorkerExecutor)
    {
        // Needed by transferData and validateAndImportSpreadsheetData.
        this.swingWorkerExecutor = swingWorkerExecutor;
    }
}
