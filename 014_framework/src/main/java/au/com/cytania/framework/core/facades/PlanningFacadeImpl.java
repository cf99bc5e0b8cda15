/*
 * Exposes planning operations on planned scenarios, planned test cases and planned actions. Most
 * methods take a FrameworkWorker from the inherited objectFactory, attach named inputs with
 * setWorkObject, hand it to frameworkWorkerService.submit, and cast the Object returned to the
 * declared result type. The two drop methods and the two rename methods skip workers and call the
 * planning services directly on the caller's thread. All three collaborators arrive through
 * setters, which must run before any method that uses them, or the call fails with
 * NullPointerException.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.planning.PlannedScenariosService;
import au.com.cytania.framework.core.services.planning.PlannedTestCasesService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

public class PlanningFacadeImpl extends AbstractFacade implements PlanningFacade {

    private FrameworkWorkerService frameworkWorkerService;
    /**
     * Used by both drop methods and by renameTestCase, while plannedScenariosService below serves
     * only renameScenario.
     */
    private PlannedTestCasesService plannedTestCasesService;
    private PlannedScenariosService plannedScenariosService;

    /**
     * The cast is unchecked: erasure lets any List through, so a list holding other element types
     * fails only later, where an element is read as PlannedScenarioBean.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<PlannedScenarioBean> retrievePlannedScenarios() throws ExecutionException {
        // No input is attached before submission, unlike every other worker-based method here.
        FrameworkWorker worker = objectFactory.getListPlannedScenariosWorker();
        return (List<PlannedScenarioBean>)frameworkWorkerService.submit(worker);
    }

    @Override
    public String newPlannedScenario(ScenarioBean scenarioBean)  throws ExecutionException {
        FrameworkWorker worker = objectFactory.getCreateNewScenarioWorker();
        worker.setWorkObject("scenarioBean", scenarioBean);
        return (String)frameworkWorkerService.submit(worker);
    }

    /**
     * mapObject is typed Object and forwarded under "scenariosMap" with no type check here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer, PlannedScenarioBean> addPlannedScenarios(Object mapObject)  throws ExecutionException {
        FrameworkWorker worker = objectFactory.getCreatePlannedScenariosWorker();
        worker.setWorkObject("scenariosMap", mapObject);
        return (Map<Integer, PlannedScenarioBean>)frameworkWorkerService.submit(worker);
    }

    @Override
    public String deletePlannedScenario(PlannedScenarioBean plannedScenarioBean) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getDeletePlannedScenarioWorker();
        worker.setWorkObject("plannedScenarioBean", plannedScenarioBean);
        return (String)frameworkWorkerService.submit(worker);
    }

    /**
     * The reference goes to the worker under "plannedScenarioRef", and a null Integer is forwarded
     * as is.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<PlannedTestCaseBean> retrievePlannedTestCases(Integer plannedScenarioRef) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListPlannedTestCasesWorker();
        worker.setWorkObject("plannedScenarioRef", plannedScenarioRef);
        return (List<PlannedTestCaseBean>)frameworkWorkerService.submit(worker);
    }

    @Override
    public String newPlannedTestCase(TestCaseBean testCaseBean)  throws ExecutionException {
        FrameworkWorker worker = objectFactory.getCreateNewTestCaseWorker();
        worker.setWorkObject("testCaseBean", testCaseBean);
        return (String)frameworkWorkerService.submit(worker);
    }

    /**
     * Wraps one test case in a single-entry TreeMap keyed 0 and delegates, so single and bulk adds
     * go through the same worker. For example, sequence 3 and bean T submit testCaseMap {0=T} at
     * sequence 3.
     */
    @Override
    public Map<Integer, PlannedTestCaseBean> addPlannedTestCase(PlannedScenarioBean plannedScenarioBean, int sequence,
                                                                TestCaseBean testCaseBean)  throws ExecutionException {
        Map<Integer, TestCaseBean> map = new TreeMap<>();
        map.put(0, testCaseBean);
        return addPlannedTestCases(plannedScenarioBean, sequence, map);
    }

    /**
     * Takes the same three inputs under the same keys as insertPlannedTestCases; only the worker
     * obtained from objectFactory differs.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer, PlannedTestCaseBean> addPlannedTestCases(PlannedScenarioBean plannedScenarioBean, int sequence, Map<Integer, TestCaseBean> map)  throws ExecutionException {
        FrameworkWorker worker = objectFactory.getAddPlannedTestCasesWorker();
        worker.setWorkObject("plannedScenarioBean", plannedScenarioBean);
        worker.setWorkObject("sequence", sequence);
        worker.setWorkObject("testCaseMap", map);
        return (Map<Integer, PlannedTestCaseBean>)frameworkWorkerService.submit(worker);
    }

    /**
     * plannedScenarioObject is typed Object but stored under the same "plannedScenarioBean" key
     * that addPlannedTestCases fills with a PlannedScenarioBean.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer, PlannedTestCaseBean> insertPlannedTestCases(Object plannedScenarioObject, int sequence, Map<Integer, TestCaseBean> map)  throws ExecutionException {
        FrameworkWorker worker = objectFactory.getInsertPlannedTestCasesWorker();
        worker.setWorkObject("plannedScenarioBean", plannedScenarioObject);
        worker.setWorkObject("sequence", sequence);
        worker.setWorkObject("testCaseMap", map);
        return (Map<Integer, PlannedTestCaseBean>)frameworkWorkerService.submit(worker);
    }

    /**
     * Runs synchronously through plannedTestCasesService rather than a worker, so failure comes as
     * FrameworkErrorException, not ExecutionException. The drop target comes first, then the
     * source scenario, test case and index.
     */
    @Override
    public void dropPlannedTestCaseToScenario(PlannedScenarioBean dropPlannedScenarioBean, PlannedScenarioBean sourcePlannedScenarioBean, PlannedTestCaseBean plannedTestCaseBean, int index) throws FrameworkErrorException {
        plannedTestCasesService.dropPlannedTestCaseToScenario(dropPlannedScenarioBean,sourcePlannedScenarioBean,plannedTestCaseBean,index);
    }

    /**
     * The argument order differs from dropPlannedTestCaseToScenario: the test case comes first and
     * the source scenario precedes the drop scenario. The four values are forwarded in that same
     * order.
     */
    @Override
    public void dropPlannedTestCaseToTestCase(PlannedTestCaseBean sourcePlannedTestCaseBean, PlannedScenarioBean sourcePlannedScenarioBean, PlannedScenarioBean dropPlannedScenarioBean, int index) throws FrameworkErrorException {
        plannedTestCasesService.dropPlannedTestCaseToTestCase(sourcePlannedTestCaseBean,sourcePlannedScenarioBean,dropPlannedScenarioBean,index);
    }

    /**
     * Returns a map of planned test cases, as the add and insert methods do, rather than the
     * String returned by deletePlannedScenario.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer, PlannedTestCaseBean> deletePlannedTestCase(Object plannedScenarioObject, Object plannedTestCaseObject)  throws ExecutionException {
        FrameworkWorker worker = objectFactory.getDeletePlannedTestCaseWorker();
        worker.setWorkObject("plannedScenarioBean", plannedScenarioObject);
        worker.setWorkObject("plannedTestCaseBean", plannedTestCaseObject);
        return (Map<Integer, PlannedTestCaseBean>)frameworkWorkerService.submit(worker);
    }

    /**
     * Mirrors addPlannedTestCases one level down: the test case, the boxed sequence and a map of
     * action names go to the worker, and its result is cast to a map of PlannedActionBean.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer,PlannedActionBean> addPlannedActions(PlannedTestCaseBean plannedTestCaseBean, int sequence, Map<Integer, ActionNameBean> actionNamesMap) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getAddPlannedActionsWorker();
        worker.setWorkObject("plannedTestCaseBean", plannedTestCaseBean);
        worker.setWorkObject("sequence", Integer.valueOf(sequence));
        worker.setWorkObject("actionNamesMap", actionNamesMap);
        return (Map<Integer,PlannedActionBean>)frameworkWorkerService.submit(worker);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer,PlannedActionBean> insertPlannedActions(Object plannedTestCaseObject, int sequence, Map<Integer, ActionNameBean> actionNamesMap) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getInsertPlannedActionsWorker();
        worker.setWorkObject("plannedTestCaseBean", plannedTestCaseObject);
        worker.setWorkObject("sequence", Integer.valueOf(sequence));
        worker.setWorkObject("actionNamesMap", actionNamesMap);
        return (Map<Integer,PlannedActionBean>)frameworkWorkerService.submit(worker);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Integer,PlannedActionBean> deletePlannedAction(PlannedTestCaseBean plannedTestCaseBean, PlannedActionBean plannedActionBean) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getDeletePlannedActionWorker();
        worker.setWorkObject("plannedTestCaseBean", plannedTestCaseBean);
        worker.setWorkObject("plannedActionBean", plannedActionBean);
        return (Map<Integer, PlannedActionBean>)frameworkWorkerService.submit(worker);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PlannedActionBean> retrievePlannedActions(Integer plannedTestCaseRef) throws ExecutionException {
        FrameworkWorker worker = objectFactory.getListPlannedActionsWorker();
        worker.setWorkObject("plannedTestCaseRef", plannedTestCaseRef);
        return (List<PlannedActionBean>)frameworkWorkerService.submit(worker);
    }

    /**
     * Swaps the scenario behind an existing planned scenario for newScenarioBean while keeping a
     * link to the old one. It disables the original, copies its description and environment bean
     * and ref onto the new bean, and points the new bean back at the original. It then repoints
     * the planned scenario at the new bean. If the lookup returns null, getScenarioBean throws
     * NullPointerException.
     */
    @Override
    public PlannedScenarioBean renameScenario(Integer plannedScenarioBeanId, ScenarioBean newScenarioBean) throws Exception {
        PlannedScenarioBean plannedScenarioBean = plannedScenariosService.retrievePlannedScenarioBeanById(plannedScenarioBeanId);
        ScenarioBean originalScenarioBean = plannedScenarioBean.getScenarioBean();
        originalScenarioBean.setEnabled(false);
        newScenarioBean.setDescription(originalScenarioBean.getDescription());
        newScenarioBean.setEnvironmentBean(originalScenarioBean.getEnvironmentBean());
        newScenarioBean.setEnvironmentRef(originalScenarioBean.getEnvironmentRef());
        newScenarioBean.setScenarioRef(originalScenarioBean.getId());
        newScenarioBean.setScenarioBean(originalScenarioBean);
        plannedScenarioBean.setScenarioBean(newScenarioBean);
        // The ref is read from newScenarioBean before renameScenarioSaveOrUpdateBeans runs, so it
        // is whatever id the caller's bean holds at this point.
        plannedScenarioBean.setScenarioRef(newScenarioBean.getId());

        // All three beans go to the service together after every field is set; the planned
        // scenario returned is the same object changed above.
        plannedScenariosService.renameScenarioSaveOrUpdateBeans(plannedScenarioBean,originalScenarioBean,newScenarioBean);

        return plannedScenarioBean;
    }

    /**
     * Performs the same swap as renameScenario for test cases, but sets the enabled flags
     * differently. The original stays enabled only when testCaseHasOriginalPlan is true, and the
     * new bean is disabled when the planned test case is not original. For example, a non-original
     * planned test case whose original has no original plan ends with both beans disabled.
     */
    @Override
    public PlannedTestCaseBean renameTestCase(Integer plannedTestCaseBeanId, TestCaseBean newTestCaseBean) throws Exception {
        PlannedTestCaseBean plannedTestCaseBean = plannedTestCasesService.retrievePlannedTestCaseById(plannedTestCaseBeanId);
        TestCaseBean originalTestCaseBean = plannedTestCaseBean.getTestCaseBean();
        if (plannedTestCasesService.testCaseHasOriginalPlan(plannedTestCaseBean, originalTestCaseBean)) {
            originalTestCaseBean.setEnabled(true);
        } else {
            originalTestCaseBean.setEnabled(false);
        }
        newTestCaseBean.setDescription(originalTestCaseBean.getDescription());
        newTestCaseBean.setEnvironmentBean(originalTestCaseBean.getEnvironmentBean());
        newTestCaseBean.setEnvironmentRef(originalTestCaseBean.getEnvironmentRef());
        newTestCaseBean.setTestCaseRef(originalTestCaseBean.getId());
        newTestCaseBean.setTestCaseBean(originalTestCaseBean);
        // When the planned test case is original, the new bean keeps whatever enabled value the
        // caller gave it.
        if (!plannedTestCaseBean.isOriginal()) {
            newTestCaseBean.setEnabled(false);
        }
        plannedTestCaseBean.setTestCaseBean(newTestCaseBean);
        plannedTestCaseBean.setTestCaseRef(newTestCaseBean.getId());

        plannedTestCasesService.renameTestCaseSaveOrUpdateBeans(plannedTestCaseBean, originalTestCaseBean, newTestCaseBean);
        return plannedTestCaseBean;
    }

    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
        this.frameworkWorkerService = frameworkWorkerService;
    }

    public void setPlannedTestCasesService(PlannedTestCasesService plannedTestCasesService) {
        this.plannedTestCasesService = plannedTestCasesService;
    }

    public void setPlannedScenariosService(PlannedScenariosService plannedScenariosService) {
        this.plannedScenariosService = plannedScenariosService;
    }
}
