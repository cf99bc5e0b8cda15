/*
 * Declares the operations for building, browsing and deleting data filters tied to execution test
 * suites. The filters form a chain of levels: suite, scenario, test case, action, data group,
 * keyword and value. Each retrieveFilter method takes the bean of the level above it, so callers
 * load one level before the next. A second group reads the execution side, meaning test cases,
 * actions, data groups, data names and user action data. createDataFilters takes a set of
 * selections for a scenario filter and returns test case filters keyed by Integer.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.work.FilterSelectedBean;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public interface FiltersFacade {

    /**
     * Returns filter suites keyed by String, whereas retrieveFilterSuites takes the same argument
     * and returns an untyped Object.
     */
    Map<String, FilterSuiteBean> retrieveCompleteFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;

    List<ExecutionTestSuiteBean> retrieveFilteredExecutionSuites() throws ExecutionException;

    FilterSuiteBean saveFilterSuite(FilterSuiteBean filterSuiteBean) throws ExecutionException;

    Map<String, FilterScenarioBean> addScenarioFilters(Object executionScenario, Object suiteFilter) throws ExecutionException;

    /**
     * Keyed by String, with the action identified by its Integer reference.
     */
    Map<String, ScriptDataNameBean> retrieveScriptDataNamesByAction(Integer actionRef) throws ExecutionException;

    /**
     * Overloaded: this form takes three Integer references, while the later form takes the
     * execution action, data group and data name beans and returns Object.
     */
    List<UserActionDataBean> retrieveUserActionData(Integer datagroupRef, Integer dataNameRef, Integer filterTestCaseRef) throws ExecutionException;

    /**
     * Many retrieval and delete methods return Object, so callers must know the concrete type the
     * implementation produces.
     */
    Object retrieveFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;

    Object retrieveFilterScenarios(FilterSuiteBean filterSuiteBean) throws ExecutionException;

    Object retrieveFilterTestCases(FilterScenarioBean filterScenarioBean) throws ExecutionException;

    Object retrieveFilterActions(FilterTestCaseBean filterTestCaseBean) throws ExecutionException;

    Object retrieveFilterDataGroups(FilterActionBean filterActionBean) throws ExecutionException;

    Object retrieveFilterKeywords(FilterDataGroupBean filterDataGroupBean) throws ExecutionException;

    Object retrieveFilterValues(FilterKeywordBean filterKeywordBean) throws ExecutionException;

    /**
     * Selections arrive as a Set, so equal FilterSelectedBean values are collapsed before the
     * call; the resulting test case filters are keyed by Integer.
     */
    Map<Integer, FilterTestCaseBean> createDataFilters(FilterScenarioBean filterScenarioBean, Set<FilterSelectedBean> selectedFilters) throws ExecutionException;

    /**
     * Deletes at the suite, scenario, test case, action and data group levels return a String,
     * while keyword and value deletes return Object.
     */
    String deleteAllFilterSuites(Object executionTestSuiteBean) throws ExecutionException;

    String deleteSuiteFilter(Object filterSuiteBean) throws ExecutionException;

    String deleteScenarioFilter(Object selectedObject) throws ExecutionException;

    String deleteTestCaseFilter(FilterTestCaseBean filterTestCaseBean)throws ExecutionException;

    String deleteActionFilter(FilterActionBean filterActionBean)throws ExecutionException;

    String deleteDataGroupFilter(FilterDataGroupBean filterDataGroupBean)throws ExecutionException;

    /**
     * Starts from a filter scenario bean, while the next two methods take execution beans.
     */
    Object retrieveExecutionTestCases(FilterScenarioBean selectedObject) throws ExecutionException;

    Object retrieveExecutionActions(ExecutionTestCaseBean selectedObject) throws ExecutionException;

    Object retrieveExecutionDataGroups(ExecutionActionBean selectedObject) throws ExecutionException;

    Object retrieveDataGroupDataNames(ExecutionActionBean selectedObject, ExecutionDataGroupBean dataGroupBean) throws ExecutionException;

    Object retrieveUserActionData(ExecutionActionBean selectedObject, ExecutionDataGroupBean dataGroupBean, DataNameBean dataName) throws ExecutionException;

    Object deleteKeywordFilter(Object selectedObject) throws ExecutionException;

    Object deleteValueFilter(Object selectedObject) throws ExecutionException;

    /**
     * Returns a boxed Boolean, so the type allows null as well as true and false.
     */
    Boolean checkForAttachedFilters(ExecutionScenarioBean selectedObject) throws ExecutionException;

    Object regenerateScenarioFilters(ExecutionScenarioBean selectedObject) throws ExecutionException;

    /**
     * Declares the broad Exception rather than ExecutionException, like renameTestSuite on the
     * execution facade.
     */
    void renameFilterSuite(Integer filterSuiteRef, FilterSuiteBean filterSuiteBean) throws Exception;
}
