/*
 * Gives callers one place to list data groups, their actions and action dependencies, and to open
 * a data group's contents. The no-argument retrieveDataGroups calls the injected DataGroupsService
 * directly. The other queries take a worker from objectFactory, load any inputs, submit it to the
 * worker service and return the result, cast where the declared type is a list. showGroupData
 * instead stores its dialog and group reference in fields, which the two getters expose, and then
 * starts a Swing worker.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.thread.SwingWorkerExecutor;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class DataGroupsFacadeImpl extends AbstractFacade implements DataGroupsFacade
{
    /**
     * Assigned only by showGroupData and read through getProgressDialog; it is null until the
     * first call and replaced by each later one.
     */
    private ProgressStatus progressDialog;
    /**
     * Assigned alongside progressDialog by showGroupData and read through getDataGroupRef, with
     * the same null and overwrite behaviour.
     */
    private Integer dataGroupRef;
    /**
     * Used only by the no-argument retrieveDataGroups.
     */
    private DataGroupsService dataGroupsService;
    private FrameworkWorkerService frameworkWorkerService;
    private SwingWorkerExecutor swingWorkerExecutor;

    /**
     * @see DataGroupsFacade#retrieveDataGroups()
     */
    @Override
    public List<DataGroupBean> retrieveDataGroups()
    {
        // Calls the service directly on the calling thread without a worker, and unlike every
        // other query here declares no ExecutionException.
        return dataGroupsService.retrieveDataGroups();
    }

    /**
     * @throws ExecutionException
     * @see DataGroupsFacade#retrieveDataGroups(ScriptBean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<DataGroupBean> retrieveDataGroups(ScriptBean scriptBean) throws ExecutionException
    {
        // Lists data groups for a ScriptBean; the String overload uses a different worker and
        // passes the package and script names as two separate inputs.
        FrameworkWorker worker = objectFactory.getListUserDataGroupsWorker();
        worker.setWorkObject("scriptBean", scriptBean);
        return (List<DataGroupBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataGroupsFacade#retrieveDataGroups(String,
     *      String)
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<DataGroupBean> retrieveDataGroups(String packageName, String scriptName) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getListScriptDataGroupsWorker();
        worker.setWorkObject("packageName", packageName);
        worker.setWorkObject("scriptName", scriptName);
        return (List<DataGroupBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataGroupsFacade#retrieveLocalDataGroups()
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<DataGroupBean> retrieveLocalDataGroups() throws ExecutionException
    {
        // No inputs are set; the worker is submitted just as objectFactory supplies it, as
        // retrieveServerDataGroups does too.
        FrameworkWorker worker = objectFactory.getListLocalDataGroupsWorker();
        return (List<DataGroupBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataGroupsFacade#retrieveLocalDataGroups(ExecutionActionBean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<DataGroupBean> retrieveLocalDataGroups(ExecutionActionBean executionActionBean) throws ExecutionException
    {
        // Takes the execution action bean as its only input, unlike the no-argument local listing,
        // which uses a different worker.
        FrameworkWorker worker = objectFactory.getListActionDataGroupsWorker();
        worker.setWorkObject("executionActionBean", executionActionBean);
        return (List<DataGroupBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataGroupsFacade#retrieveServerDataGroups()
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<DataGroupBean> retrieveServerDataGroups() throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getListServerDataGroupsWorker();
        return (List<DataGroupBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataGroupsFacade#retrieveDataGroupActions(DataGroupBean)
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<ActionNameBean> retrieveDataGroupActions(DataGroupBean dataGroupBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getListDataGroupActionsWorker();
        worker.setWorkObject("dataGroupBean", dataGroupBean);
        // The unchecked cast does not check the elements, so an element that is not an
        // ActionNameBean fails only when it is read.
        return (List<ActionNameBean>) frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataGroupsFacade#retrieveAllDataGroups()
     */
    @Override
    public Object retrieveAllDataGroups() throws ExecutionException
    {
        // Returned as a plain Object, like the in-use, available and dependency results, so
        // callers must cast to whatever the worker produces.
        return frameworkWorkerService.submit(objectFactory.getAllDataGroupsWorker());
    }

    /**
     * @see DataGroupsFacade#retrieveInUseDataGroups()
     */
    @Override
    public Object retrieveInUseDataGroups() throws ExecutionException
    {
        return frameworkWorkerService.submit(objectFactory.getInUseDataGroupsWorker());
    }

    /**
     * @see DataGroupsFacade#retrieveAvailableDataGroups()
     */
    @Override
    public Object retrieveAvailableDataGroups() throws ExecutionException
    {
        return frameworkWorkerService.submit(objectFactory.getAvailableDataGroupsWorker());
    }

    /**
     * @see DataGroupsFacade#retrieveActionDependencies()
     */
    @Override
    public Object retrieveActionDependencies() throws ExecutionException
    {
        return frameworkWorkerService.submit(objectFactory.getActionDependenciesWorker());
    }

    /**
     * @see DataGroupsFacade#retrieveActionDependencies(ExecutionActionBean)
     */
    @Override
    public Object retrieveActionDependencies(ExecutionActionBean executionActionBean) throws ExecutionException
    {
        // This overload uses the action data groups worker, not the dependencies worker used by
        // the no-argument version, and passes it the action bean.
        FrameworkWorker worker = objectFactory.getActionDataGroupsWorker();
        worker.setWorkObject("executionActionBean", executionActionBean);
        return frameworkWorkerService.submit(worker);
    }

    /**
     * @see DataGroupsFacade#showGroupData(ProgressStatus,
     *      Integer)
     */
    @Override
    public void showGroupData(ProgressStatus progressDialog, Integer dataGroupRef)
    {
        // Both fields are set before the Swing worker starts, so the getters return this call's
        // values from then on; a second call replaces them.
        this.progressDialog = progressDialog;
        this.dataGroupRef = dataGroupRef;
        swingWorkerExecutor.execute(objectFactory.getShowDataSwingWorker());
    }

    /**
     * @return the progressDialog
     */
    public ProgressStatus getProgressDialog()
    {
        return progressDialog;
    }

    /**
     * @return the dataGroupRef
     */
    public Integer getDataGroupRef()
    {
        return dataGroupRef;
    }

    /**
     * @param dataGroupsService the dataGroupsService to set
     */
    public void setDataGroupsService(DataGroupsService dataGroupsService)
    {
        // Needed only by the no-argument retrieveDataGroups.
        this.dataGroupsService = dataGroupsService;
    }

    /**
     * @param frameworkWorkerService the frameworkWorkerService to set
     */
    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService)
    {
        // Needed by every worker-based query here; if never set, those calls throw
        // NullPointerException.
        this.frameworkWorkerService = frameworkWorkerService;
    }

    /**
     * @param swingWorkerExecutor the swingWorkerExecutor to set
     */
    public void setSwingWorkerExecutor(SwingWorkerExecutor swingWorkerExecutor)
    {
        // Needed only by showGroupData.
        this.swingWorkerExecutor = swingWorkerExecutor;
    }
}
