/*
 * Declares the operations callers use to build and maintain execution test suites and the items
 * nested beneath them: scenarios, test cases, actions and the data groups attached to actions. The
 * retrieval methods walk that nesting one level at a time, each taking the parent bean or its
 * reference, so a caller loads a suite's scenarios before their test cases, and so on down. Most
 * operations report failure through java.util.concurrent.ExecutionException. Renaming declares the
 * broader Exception, and import validation and listener registration declare no checked exception.
 */
package au.com.cytania.framework.core.facades;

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
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public interface ExecutionFacade {

    List<ExecutionTestSuiteBean> retrieveUserTestSuites() throws ExecutionException;

    String saveExecutionTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;

    /**
     * plannedMap is typed Object, so its shape is not checked at compile time; the result maps
     * Integer keys to the scenario beans produced.
     */
    Map<Integer, ExecutionScenarioBean> addExecutionScenarios(ExecutionTestSuiteBean executionTestSuiteBean, Integer sequence, Object plannedMap) throws ExecutionException;

    /**
     * Shares its exact signature with addExecutionScenarios, so the arguments alone do not tell
     * the two apart and callers must pick the operation they intend.
     */
    Map<Integer, ExecutionScenarioBean> insertExecutionScenarios(ExecutionTestSuiteBean executionTestSuiteBean, Integer sequence, Object plannedMap) throws ExecutionException;

    /**
     * Single-bean form of addExecutionDataGroups; sequence is a nullable Integer here, while both
     * insert variants take a primitive int.
     */
    Map<Integer, ExecutionDataGroupBean> addExecutionDataGroup(ExecutionActionBean executionActionBean, Integer sequence, DataGroupBean dataGroupBean) throws ExecutionException;

    Map<Integer, ExecutionDataGroupBean> addExecutionDataGroups(ExecutionActionBean executionActionBean, Integer sequence, Map<Integer, DataGroupBean> selectionsMap) throws ExecutionException;

    /**
     * Unlike insertExecutionDataGroups this returns nothing, so a caller that needs the created
     * beans must use the map-taking form.
     */
    void insertExecutionDataGroup(ExecutionActionBean executionActionBean, int sequence, DataGroupBean dataGroupBean) throws ExecutionException;

    Map<Integer, ExecutionDataGroupBean> insertExecutionDataGroups(ExecutionActionBean executionActionBean, int sequence, Map<Integer, DataGroupBean> selectionsMap) throws ExecutionException;

    ExecutionDataGroupBean checkAttachedFilters(ExecutionDataGroupBean executionDataGroupBean) throws ExecutionException;

    ExecutionScenarioWorkBean deleteExecutionScenario(ExecutionTestSuiteBean executionTestSuiteBean, ExecutionScenarioBean executionScenarioBean) throws ExecutionException;

    List<ExecutionDataGroupBean> deleteExecutionDataGroup(ExecutionDataGroupBean executionDataGroupBean) throws ExecutionException;

    /**
     * Short form of the overload below; it supplies no batch suites.
     */
    ExecutionTestSuiteBean deleteUserTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;

    /**
     * Also receives the batch suites related to the deletion and returns a suite bean rather than
     * a status.
     */
    ExecutionTestSuiteBean deleteUserTestSuite(ExecutionTestSuiteBean executionTestSuiteBean, List<BatchSuiteBean> batchSuiteBeans) throws ExecutionException;

    /**
     * Takes Object rather than ExecutionTestSuiteBean, so any value compiles; which values are
     * accepted is left to the implementation.
     */
    List<ExecutionScenarioBean> retrieveExecutionScenarios(Object executionTestSuiteBean) throws ExecutionException;

    /**
     * Identifies the parent scenario by an Integer reference, whereas the suite and data group
     * levels are reached through beans.
     */
    List<ExecutionTestCaseBean> retrieveExecutionTestCases(Integer executionScenarioRef) throws ExecutionException;

    List<ExecutionActionBean> retrieveExecutionActions(Integer executionTestCaseRef) throws ExecutionException;

    List<ExecutionDataGroupBean> retrieveExecutionDataGroups(Object executionActionBean) throws ExecutionException;

    ExecutionScenarioBean regenerateExecutionScenario(ExecutionScenarioBean executionScenarioBean) throws ExecutionException;

    /**
     * Takes the existing and the new scenario bean and returns an untyped Object, so callers must
     * know the concrete result type.
     */
    Object  attachExecutionDataGroups(ExecutionScenarioBean executionScenarioBean, ExecutionScenarioBean newExecutionScenarioBean) throws ExecutionException;

    /**
     * Returns a primitive boolean and so can never yield null, unlike verifyActionDataGroup, which
     * returns a boxed Boolean.
     */
    boolean verifyScenarioTestSuite(ExecutionTestSuiteBean executionTestSuiteBean, ExecutionScenarioBean executionScenarioBean) throws ExecutionException;

    Boolean verifyActionDataGroup(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean) throws ExecutionException;

    /**
     * Registers a java.beans listener for property change events; it declares no checked
     * exception.
     */
    void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);

    /**
     * Returns void, so progressStatus is the only handle on the import that the caller passes in.
     */
    void importTestSuite(ProgressStatus progressStatus, SuiteTransferBean transferBean) throws ExecutionException;

    ExecutionTestSuiteBean toggleTestSuiteSetting(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;

    List<ExecutionScenarioBean> retrieveTestSuiteProperties(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;

    String updateExecutionScenario(ExecutionScenarioBean executionScenarioBean) throws ExecutionException;

    ScenarioVariablesWorkBean retrieveScenarioProperties(ExecutionScenarioBean executionScenarioBean) throws ExecutionException;

    String updateScenarioVariables(ExecutionScenarioBean executionScenarioBean, List<String> updated) throws ExecutionException;

    /**
     * Declares the broad Exception rather than ExecutionException, so callers must catch more than
     * for the other operations; the suite is named by its Integer id and its new state arrives as
     * a bean.
     */
    void renameTestSuite(Integer executionTestSuiteBeanId,  ExecutionTestSuiteBean newTestSuiteBean) throws Exception;

    /**
     * Declares no checked exception and returns a SuiteImportBean for the named import rather than
     * a plain boolean.
     */
    SuiteImportBean isValidImport(String importName);
}
