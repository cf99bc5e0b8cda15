/*
 * Implements the execution facade by turning almost every call into a unit of work. It obtains a
 * FrameworkWorker from the inherited objectFactory, stores each argument on it under a string key
 * with setWorkObject, passes it to frameworkWorkerService.submit and casts the returned Object to
 * the declared result type. Single-item and default-argument methods wrap their input and delegate
 * to the collection or fuller form, so each operation has one worker path. Importing instead
 * records the progress dialog and transfer bean in fields and starts a Swing worker through
 * swingWorkerExecutor, while renaming and import validation call executionTestSuiteService
 * directly.
 */
package au.com.cytania.framework.core.facades;

import java.util.ArrayList;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.core.beans.work.ScenarioVariablesWorkBean;
import au.com.cytania.framework.core.beans.work.SuiteImportBean;
import au.com.cytania.framework.core.beans.work.SuiteTransferBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.thread.SwingWorkerExecutor;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ExecutionFacadeImpl extends AbstractFacade implements ExecutionFacade {

    /**
     * Progress dialog from the most recent importTestSuite call; each call overwrites it, and
     * getDialog reads it back.
     */
    private ProgressStatus dialog;
    /**
     * Transfer bean from the most recent importTestSuite call, shared the same way through
     * getSuiteTransferBean.
     */
    private SuiteTransferBean suiteTransferBean;
    /**
     * Runs every worker-based operation; it stays null until setFrameworkWorkerService is called,
     * so any such operation called earlier fails with NullPointerException.
     */
    private FrameworkWorkerService frameworkWorkerService;
    /**
     * Used only by renameTestSuite and isValidImport, the two operations that skip the worker
     * path.
     */
    private ExecutionTestSuiteService executionTestSuiteService;
    /**
     * Used only by importTestSuite, to start the import Swing worker.
     */
    private SwingWorkerExecutor swingWorkerExecutor;

    /**
     * Leaves all three collaborators null; the setters must run before the operations that use
     * them.
     */
    public ExecutionFacadeImpl() {  }

    @Override
    public List<ExecutionTestSuiteBean> retrieveUserTestSuites() throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getRetrieveUserTestSuitesWorker();
        // No inputs are set on this worker. The cast is unchecked: a non-List result fails here
        // with ClassCastException, but a List of the wrong element type only fails later, when its
        // elements are read.
        return (List<ExecutionTestSuiteBean>) frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public String saveExecutionTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getSaveExecutionTestSuiteWorker();
        // Arguments reach the worker only as entries stored under these key strings; the facade
        // passes nothing else.
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        // Whatever submit yields is cast to String; a null result passes the cast and is returned
        // as null.
        return (String) frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public ExecutionTestSuiteBean deleteUserTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
        // Defaults to a fresh empty batch list, so the worker always receives a non-null
        // batchSuiteBeans entry.
        return deleteUserTestSuite(executionTestSuiteBean, new ArrayList<BatchSuiteBean>());
    }

    @Override
    public ExecutionTestSuiteBean deleteUserTestSuite(ExecutionTestSuiteBean executionTestSuiteBean, List<BatchSuiteBean> batchSuiteBeans) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getDeleteExecutionTestSuiteWorker();
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        frameworkWorker.setWorkObject("batchSuiteBeans", batchSuiteBeans);
        return (ExecutionTestSuiteBean)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public Map<Integer, ExecutionScenarioBean> addExecutionScenarios(ExecutionTestSuiteBean executionTestSuiteBean, Integer sequence, Object plannedMap) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getAddExecutionScenariosWorker();
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        // sequence is an Integer and is stored as given, including null.
        frameworkWorker.setWorkObject("sequence", sequence);
        frameworkWorker.setWorkObject("plannedMap", plannedMap);
        return (Map<Integer, ExecutionScenarioBean>)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public Map<Integer, ExecutionScenarioBean> insertExecutionScenarios(ExecutionTestSuiteBean executionTestSuiteBean, Integer sequence, Object plannedMap) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getInsertExecutionScenariosWorker();
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        // Uses the same three keys as addExecutionScenarios, set in a different order; only the
        // worker obtained differs, and that is what separates insert from add here.
        frameworkWorker.setWorkObject("plannedMap", plannedMap);
        frameworkWorker.setWorkObject("sequence", sequence);
        return (Map<Integer, ExecutionScenarioBean>)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public List<ExecutionScenarioBean> retrieveExecutionScenarios(Object executionTestSuiteBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getRetrieveExecutionScenariosWorker();
        // The parameter is typed Object and is stored without a check, so only the worker
        // determines which values are usable.
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        return (List<ExecutionScenarioBean>) frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public List<ExecutionTestCaseBean> retrieveExecutionTestCases(Integer executionScenarioRef) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getRetrieveExecutionTestCasesWorker();
        // Stores the scenario reference Integer as given, possibly null.
        frameworkWorker.setWorkObject("executionScenarioRef", executionScenarioRef);
        return ( List<ExecutionTestCaseBean>) frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public List<ExecutionActionBean> retrieveExecutionActions(Integer executionTestCaseRef) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getRetrieveExecutionActionsWorker();
        frameworkWorker.setWorkObject("executionTestCaseRef", executionTestCaseRef);
        return (List<ExecutionActionBean>)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public List<ExecutionDataGroupBean> retrieveExecutionDataGroups(Object executionActionBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getRetrieveExecutionDataGroupsWorker();
        frameworkWorker.setWorkObject("executionActionBean", executionActionBean);
        return (List<ExecutionDataGroupBean>)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public Map<Integer, ExecutionDataGroupBean> addExecutionDataGroup(ExecutionActionBean executionActionBean, Integer sequence, DataGroupBean dataGroupBean) throws ExecutionException {
        // Wraps the single data group as a one-entry map, {0 -> dataGroupBean}, so it takes the
        // same worker path as a multi-selection.
        Map<Integer, DataGroupBean> selectionsMap = new HashMap<Integer, DataGroupBean>();
        selectionsMap.put(0, dataGroupBean);
        // sequence is forwarded as the nullable Integer; the result is the map produced for that
        // one-entry selection.
        return addExecutionDataGroups(executionActionBean, sequence, selectionsMap);
    }

    @Override
    public Map<Integer, ExecutionDataGroupBean> addExecutionDataGroups(ExecutionActionBean executionActionBean, Integer sequence, Map<Integer, DataGroupBean> selectionsMap) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getAddExecutionDataGroupsWorker();
        frameworkWorker.setWorkObject("executionActionBean", executionActionBean);
        frameworkWorker.setWorkObject("sequence", sequence);
        frameworkWorker.setWorkObject("selectionsMap", selectionsMap);
        return (Map<Integer, ExecutionDataGroupBean>)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public void insertExecutionDataGroup(ExecutionActionBean executionActionBean, int sequence, DataGroupBean dataGroupBean) throws ExecutionException {
        // Same one-entry wrapping as addExecutionDataGroup, under key 0.
        Map<Integer, DataGroupBean> map = new HashMap<Integer, DataGroupBean>();
        map.put(0, dataGroupBean);
        // The map returned by insertExecutionDataGroups is discarded, to match the void signature.
        insertExecutionDataGroups(executionActionBean, sequence, map);
    }

    @Override
    public Map<Integer, ExecutionDataGroupBean> insertExecutionDataGroups(ExecutionActionBean executionActionBean, int sequence, Map<Integer, DataGroupBean> selectionsMap) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getInsertExecutionDataGroupsWorker();
        frameworkWorker.setWorkObject("executionActionBean", executionActionBean);
        // The primitive int sequence is autoboxed when stored, so this entry can never be null,
        // unlike in the add variants.
        frameworkWorker.setWorkObject("sequence", sequence);
        frameworkWorker.setWorkObject("selectionsMap", selectionsMap);
        return (Map<Integer, ExecutionDataGroupBean>)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public ExecutionDataGroupBean checkAttachedFilters(ExecutionDataGroupBean executionDataGroupBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getCheckDataGroupFiltersWorker();
        frameworkWorker.setWorkObject("executionDataGroupBean", executionDataGroupBean);
        return (ExecutionDataGroupBean)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public ExecutionScenarioWorkBean deleteExecutionScenario(ExecutionTestSuiteBean executionTestSuiteBean, ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getDeleteExecutionScenarioWorker();
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        frameworkWorker.setWorkObject("executionScenarioBean", executionScenarioBean);
        // The result is cast to a scenario work bean rather than a list or a flag.
        return (ExecutionScenarioWorkBean) frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public List<ExecutionDataGroupBean> deleteExecutionDataGroup(ExecutionDataGroupBean executionDataGroupBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getDeleteExecutionDataGroupWorker();
        frameworkWorker.setWorkObject("executionDataGroupBean", executionDataGroupBean);
        // The result is cast to a list of data groups, not a status, and the cast is unchecked
        // like the other list casts.
        return (List<ExecutionDataGroupBean>)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public ExecutionScenarioBean regenerateExecutionScenario(ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getRegenerateExecutionScenarioWorker();
        frameworkWorker.setWorkObject("executionScenarioBean", executionScenarioBean);
        return (ExecutionScenarioBean)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public boolean verifyScenarioTestSuite(ExecutionTestSuiteBean executionTestSuiteBean, ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
        final FrameworkWorker frameworkWorker = objectFactory.getVerifyScenarioTestSuiteWorker();
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        frameworkWorker.setWorkObject("executionScenarioBean", executionScenarioBean);
        // The Boolean result is unboxed to boolean on return, so a null from submit throws
        // NullPointerException here; verifyActionDataGroup instead returns the Boolean as it is.
        return (Boolean)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public Boolean verifyActionDataGroup(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getVerifyActionDataGroupWorker();
        frameworkWorker.setWorkObject("executionActionBean", executionActionBean);
        frameworkWorker.setWorkObject("executionDataGroupBean", executionDataGroupBean);
        // Returned boxed, so a null result reaches the caller unchanged.
        return (Boolean) frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public Object attachExecutionDataGroups(ExecutionScenarioBean oldExecutionScenarioBean, ExecutionScenarioBean newExecutionScenarioBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getAttachExecutionDataGroupsWorker();
        // The first argument is stored under oldExecutionScenarioBean, a different name from the
        // interface's executionScenarioBean parameter.
        frameworkWorker.setWorkObject("oldExecutionScenarioBean", oldExecutionScenarioBean);
        frameworkWorker.setWorkObject("newExecutionScenarioBean", newExecutionScenarioBean);
        // Returned without a cast, matching the Object return type.
        return frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public void importTestSuite(ProgressStatus progressStatus, SuiteTransferBean transferBean) throws ExecutionException {
        // Both fields are assigned before the Swing worker is handed to swingWorkerExecutor, so
        // they already hold this call's values when it is executed; a later import call replaces
        // them.
        dialog = progressStatus;
        suiteTransferBean = transferBean;
        // The Swing worker is given no arguments directly; the only per-call data this method
        // keeps are the two fields above, which the getters below expose.
        swingWorkerExecutor.execute(objectFactory.getImportTestSuiteSwingWorker());
    }

    /**
     * Returns the progress dialog stored by the last importTestSuite call, or null if there has
     * been none.
     */
    public ProgressStatus getDialog() {
        return dialog;
    }

    /**
     * Returns the transfer bean stored by the last importTestSuite call, or null if there has been
     * none.
     */
    public SuiteTransferBean getSuiteTransferBean() {
        return suiteTransferBean;
    }

    @Override
    public ExecutionTestSuiteBean toggleTestSuiteSetting(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getToggleTestSuiteSettingWorker();
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        return (ExecutionTestSuiteBean)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public List<ExecutionScenarioBean> retrieveTestSuiteProperties(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getRetrieveTestSuitePropertiesWorker();
        frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
        // Returns execution scenario beans, the same element type as retrieveExecutionScenarios,
        // although the input here is a typed suite bean.
        return ( List<ExecutionScenarioBean>)frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public ScenarioVariablesWorkBean retrieveScenarioProperties(ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getRetrieveScenarioPropertiesWorker();
        frameworkWorker.setWorkObject("executionScenarioBean", executionScenarioBean);
        return ( ScenarioVariablesWorkBean )frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public String updateScenarioVariables(ExecutionScenarioBean executionScenarioBean, List<String> updated) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getUpdateScenarioVariablesWorker();
        frameworkWorker.setWorkObject("executionScenarioBean", executionScenarioBean);
        // The updated strings are stored under the key list, not under the parameter's name.
        frameworkWorker.setWorkObject("list", updated);
        return ( String )frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public String updateExecutionScenario(ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
        FrameworkWorker frameworkWorker = objectFactory.getUpdateExecutionScenarioWorker();
        frameworkWorker.setWorkObject("executionScenarioBean", executionScenarioBean);
        return ( String )frameworkWorkerService.submit(frameworkWorker);
    }

    @Override
    public void renameTestSuite(Integer executionTestSuiteBeanId, ExecutionTestSuiteBean newTestSuiteBean) throws Exception {
        // Calls the service directly on the caller's thread instead of through a worker, and lets
        // any Exception from it propagate.
        executionTestSuiteService.renameTestSuiteSaveOrUpdateBeans(executionTestSuiteBeanId, newTestSuiteBean);
    }

    @Override
    public SuiteImportBean isValidImport(String importName) {
        // Also a direct service call; the service's result is returned as is.
        return executionTestSuiteService.isValidImport(importName);
    }

    /**
     * Setter injection; required before renameTestSuite or isValidImport can run.
     */
    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }

    /**
     * Required by every operation here except importTestSuite, renameTestSuite, isValidImport and
     * the two getters.
     */
    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
        this.frameworkWorkerService = frameworkWorkerService;
    }

    /**
     * Required only by importTestSuite.
     */
    public void setSwingWorkerExecutor(SwingWorkerExecutor swingWorkerExecutor) {
        this.swingWorkerExecutor = swingWorkerExecutor;
    }
}
