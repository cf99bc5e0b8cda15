/*
 * Exposes one method for each filter operation: reading, creating, saving and deleting filter
 * suites, scenarios, test cases, actions, data groups, keywords and values, plus building filtered
 * execution data. Every method but one follows the same steps. It gets a worker from the inherited
 * objectFactory, stores each argument on it under a fixed string key with setWorkObject, passes
 * the worker to frameworkWorkerService.submit, and casts the returned Object to the declared type.
 * An ExecutionException from submit reaches the caller unchanged. The one exception is
 * renameFilterSuite, which calls filterSuitesService directly, and both services must be injected
 * through the setters before use.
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
import au.com.cytania.framework.core.services.filter.FilterSuitesService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * objectFactory is not declared in this class, so it comes from AbstractFacade; every method
 * except renameFilterSuite needs it to be set.
 */
public class FiltersFacadeImpl extends AbstractFacade implements FiltersFacade  {

	/**
	 * Stays null until setFrameworkWorkerService runs, so any worker-based call made before then
	 * fails with a NullPointerException at submit.
	 */
	private FrameworkWorkerService frameworkWorkerService;
	/**
	 * Used only by renameFilterSuite, and null until setFilterSuitesService is called.
	 */
	private FilterSuitesService filterSuitesService;

	/**
	 * The cast to Map is unchecked. A result that is not a Map throws ClassCastException here, a
	 * Map holding other value types fails only when a value is read as FilterSuiteBean, and a null
	 * result is returned as null.
	 */
	@Override
	public Map<String,FilterSuiteBean> retrieveCompleteFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveCompleteFilterSuitesWorker();
		// The key "executionTestSuiteBean" is the name the worker receives the suite under;
		// retrieveFilterSuites and deleteAllFilterSuites use the same key.
		frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
		return (Map<String,FilterSuiteBean>)frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * Sets no work object before submitting, unlike every other worker-based method here.
	 */
	@Override
	public List<ExecutionTestSuiteBean> retrieveFilteredExecutionSuites() throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilteredExecutionSuitesWorker();
		return (List<ExecutionTestSuiteBean>) frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public FilterSuiteBean saveFilterSuite(FilterSuiteBean filterSuiteBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getSaveFilterSuiteWorker();
		frameworkWorker.setWorkObject("filterSuiteBean", filterSuiteBean);
		return (FilterSuiteBean)frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * Returns the submit result uncast, so the caller must know its actual type; the same holds
	 * for every method here declared to return Object.
	 */
	@Override
	public Object retrieveFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterSuitesWorker();
		frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * Both arguments are typed Object and stored without any check. The suite goes under the same
	 * "filterSuiteBean" key that saveFilterSuite and retrieveFilterScenarios use, and the second
	 * argument goes under "map".
	 */
	@Override
	public Map<String, FilterScenarioBean> addScenarioFilters(Object filterSuiteObject, Object mapObject) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getCreateFilterScenariosWorker();
		frameworkWorker.setWorkObject("filterSuiteBean", filterSuiteObject);
		frameworkWorker.setWorkObject("map", mapObject);
		return (Map<String, FilterScenarioBean>)frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveFilterScenarios(FilterSuiteBean filterSuiteBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterScenariosWorker();
		frameworkWorker.setWorkObject("filterSuiteBean", filterSuiteBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveFilterTestCases(FilterScenarioBean filterScenarioBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterTestCasesWorker();
		frameworkWorker.setWorkObject("filterScenarioBean", filterScenarioBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveFilterActions(FilterTestCaseBean filterTestCaseBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterActionsWorker();
		frameworkWorker.setWorkObject("filterTestCaseBean", filterTestCaseBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveFilterDataGroups(FilterActionBean filterActionBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterDataGroupsWorker();
		frameworkWorker.setWorkObject("filterActionBean", filterActionBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * The result is cast to a Map keyed by String, while createDataFilters casts to a Map keyed by
	 * Integer.
	 */
	@Override
	public Map<String,ScriptDataNameBean> retrieveScriptDataNamesByAction(Integer actionNameRef) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterDataNamesWorker();
		frameworkWorker.setWorkObject("actionNameRef", actionNameRef);
		return (Map<String,ScriptDataNameBean>)frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * This is one of two retrieveUserActionData overloads. This one takes three Integer
	 * references, uses the data-values worker and casts the result to a List. The bean-based
	 * overload further down uses the filtered-action-data worker and returns Object.
	 */
	@Override
	public List<UserActionDataBean> retrieveUserActionData(Integer actionNameRef, Integer scriptDataNameRef, Integer filterScenarioRef) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterDataValuesWorker();
		frameworkWorker.setWorkObject("actionNameRef", actionNameRef);
		frameworkWorker.setWorkObject("scriptDataNameRef", scriptDataNameRef);
		frameworkWorker.setWorkObject("filterScenarioRef", filterScenarioRef);
		return (List<UserActionDataBean>) frameworkWorkerService.submit(frameworkWorker);
	}

	
	@Override
	public Map<Integer,FilterTestCaseBean> createDataFilters(FilterScenarioBean filterScenarioBean, Set<FilterSelectedBean> selectedList) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getCreateActionFiltersWorker();
		frameworkWorker.setWorkObject("filterScenarioBean", filterScenarioBean);
		// The set is stored under the key "selectedSet" even though the parameter is named
		// selectedList, so it can be read back only under that key.
		frameworkWorker.setWorkObject("selectedSet", selectedList);
		return (Map<Integer,FilterTestCaseBean>)frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveFilterKeywords(FilterDataGroupBean filterDataGroupBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterKeywordsWorker();
		frameworkWorker.setWorkObject("filterDataGroupBean", filterDataGroupBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveFilterValues(FilterKeywordBean filterKeywordBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRetrieveFilterValuesWorker();
		frameworkWorker.setWorkObject("filterKeywordBean", filterKeywordBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * The delete methods for suites, scenarios, test cases, actions and data groups cast their
	 * result to String. The keyword and value deletes below return it uncast as Object.
	 */
	@Override
	public String deleteAllFilterSuites(Object executionTestSuiteBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getDeleteAllFilterSuitesWorker();
		frameworkWorker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
		return (String)frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public String deleteSuiteFilter(Object filterSuiteBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getDeleteSuiteFiltersWorker();
		frameworkWorker.setWorkObject("filterSuiteBean", filterSuiteBean);
		return (String)frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public String deleteScenarioFilter(Object filterScenarioBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getDeleteScenarioFiltersWorker();
		frameworkWorker.setWorkObject("filterScenarioBean", filterScenarioBean);
		return (String)frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public String deleteTestCaseFilter(FilterTestCaseBean filterTestCaseBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getDeleteTestCaseFiltersWorker();
		frameworkWorker.setWorkObject("filterTestCaseBean", filterTestCaseBean);
		return (String)frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public String deleteActionFilter(FilterActionBean filterActionBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getDeleteActionFiltersWorker();
		frameworkWorker.setWorkObject("filterActionBean", filterActionBean);
		return (String)frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public String deleteDataGroupFilter(FilterDataGroupBean filterDataGroupBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getDeleteDataGroupFiltersWorker();
		frameworkWorker.setWorkObject("filterDataGroupBean", filterDataGroupBean);
		return (String)frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * Both the argument and the result are plain Object, so no type is checked on either side of
	 * the worker.
	 */
	@Override
	public Object deleteKeywordFilter(Object filterKeywordBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getDeleteKeywordFiltersWorker();
		frameworkWorker.setWorkObject("filterKeywordBean", filterKeywordBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object deleteValueFilter(Object filterValueBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getDeleteValueFiltersWorker();
		frameworkWorker.setWorkObject("filterValueBean", filterValueBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * A null result passes the Boolean cast and is returned as null, and a caller that unboxes it
	 * to boolean then gets a NullPointerException.
	 */
	@Override
	public Boolean checkForAttachedFilters(ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getCheckAttachedFiltersWorker();
		frameworkWorker.setWorkObject("executionScenarioBean", executionScenarioBean);
		return (Boolean) frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object regenerateScenarioFilters(ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getRegenerateScenarioFiltersWorker();
		frameworkWorker.setWorkObject("executionScenarioBean", executionScenarioBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * From here each method submits a build worker for filtered execution data and returns the
	 * result uncast. The inputs are test cases from a filter scenario, actions from an execution
	 * test case, and data groups and data names from an execution action.
	 */
	@Override
	public Object retrieveExecutionTestCases(FilterScenarioBean filterScenarioBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getBuildFilteredTestCasesWorker();
		frameworkWorker.setWorkObject("filterScenarioBean", filterScenarioBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveExecutionActions(ExecutionTestCaseBean executionTestCaseBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getBuildFilteredActionsWorker();
		frameworkWorker.setWorkObject("executionTestCaseBean", executionTestCaseBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveExecutionDataGroups(ExecutionActionBean executionActionBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getBuildFilteredDataGroupsWorker();
		frameworkWorker.setWorkObject("executionActionBean", executionActionBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	@Override
	public Object retrieveDataGroupDataNames(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getBuildFilteredDataNamesWorker();
		frameworkWorker.setWorkObject("executionActionBean", executionActionBean);
		frameworkWorker.setWorkObject("executionDataGroupBean", executionDataGroupBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * Reuses the "executionActionBean" and "executionDataGroupBean" keys from
	 * retrieveDataGroupDataNames and adds "dataNameBean".
	 */
	@Override
	public Object retrieveUserActionData(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean, DataNameBean dataNameBean) throws ExecutionException {
		FrameworkWorker frameworkWorker = objectFactory.getBuildFilteredActionDataWorker();
		frameworkWorker.setWorkObject("executionActionBean", executionActionBean);
		frameworkWorker.setWorkObject("executionDataGroupBean", executionDataGroupBean);
		frameworkWorker.setWorkObject("dataNameBean", dataNameBean);
		return frameworkWorkerService.submit(frameworkWorker);
	}

	/**
	 * Calls filterSuitesService directly instead of submitting a worker, so it returns nothing and
	 * may throw any Exception rather than only ExecutionException.
	 */
	@Override
	public void renameFilterSuite(Integer filterSuiteBeanId, FilterSuiteBean newFilterSuiteBean) throws Exception {
		filterSuitesService.renameFilterSuiteSaveOrUpdateBeans(filterSuiteBeanId, newFilterSuiteBean);
	}

	/**
	 * Setter injection that must run before any worker-based method is called; replacing the
	 * service later affects every call after that.
	 */
	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
		this.frameworkWorkerService = frameworkWorkerService;
	}

	/**
	 * Needed only by renameFilterSuite.
	 */
	public void setFilterSuitesService(FilterSuitesService filterSuitesService) {
		this.filterSuitesService = filterSuitesService;
	}
}
