/*
 * Declares the queries that turn stored results into view beans for tables, one level at a time
 * from the runs of an execution suite down to a single data group. Scenarios, test cases and
 * actions each have two calls on the same reference: one returns rows for that level, and the
 * other returns the data groups recorded under it.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.beans.dynamic.ActionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.RunRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ScenarioResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.TestCaseResultsViewBean;

import java.sql.Timestamp;
import java.util.List;

public interface TabulateResultsService {
	public List<ExecutionResultsViewBean> tabulateTestRunNamesWithinRange(Integer executionTestSuiteGroupRef, Timestamp startTime);
	
	public List<ExecutionResultsViewBean> tabulateTestRunNames(Integer executionTestSuiteHeaderRef);

	public List<RunRowResultsViewBean> tabulateTestRunRows(Integer testSuiteResultsRef);

	public List<SuiteRowResultsViewBean> tabulateSuiteRowResults(Integer suiteRowResultsRef);

	public List<ScenarioResultsViewBean> tabulateScenarioResults(Integer scenarioResultsRef);

	public List<DataGroupResultsViewBean> tabulateScenarioDataGroups(Integer scenarioResultsRef);

	public List<TestCaseResultsViewBean> tabulateTestCaseResults(Integer testCaseResultsRef);

	public List<DataGroupResultsViewBean> tabulateTestCaseDataGroups(Integer testCaseResultsRef);

	public List<ActionResultsViewBean> tabulateActionResults(Integer actionResultsRef);

	public List<DataGroupResultsViewBean> tabulateActionDataGroups(Integer actionResultsRef);

	/**
	 * This is the only method that returns a single bean rather than a list, for one data group
	 * reference.
	 */
	public DataGroupResultsViewBean tabulateDataGroupResults(Integer dataGroupResultsRef);
}
