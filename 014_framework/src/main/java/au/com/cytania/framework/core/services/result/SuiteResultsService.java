/*
 * Declares the read side of stored test-suite results as a drill-down. It starts from the named
 * runs of an execution suite and goes down through suite results, suite rows, scenarios, test
 * cases, actions and data groups to the tab data for one data group, most steps taking an Integer
 * reference to one record. A second set of methods goes the other way, taking a result bean and
 * returning the bean of a named higher level.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.tab.ResultsTabBean;

import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.List;

public interface SuiteResultsService {
	public LinkedHashMap<String, String> retrieveTestRunNames(ExecutionTestSuiteBean executionTestSuiteBean);

	public List<TestSuiteResultsBean> retrieveTestSuiteRunResultNames(Integer executionTestSuiteRef, Timestamp startTime);

	public List<SuiteRowResultsBean> retrieveSuiteRowResults(Integer testSuiteResultsRef);

	public List<ScenarioResultsBean> retrieveScenarioResults(Integer suiteRowResultsRef);

	public List<TestCaseResultsBean> retrieveTestCaseResults(Integer scenarioResultsRef);

	public List<ActionResultsBean> retrieveActionResults(Integer testCaseResultsRef);

	public List<DataGroupResultsBean> retrieveDataGroupResults(Integer actionResultsRef);

	public ResultsTabBean retrieveResultsData(Integer dataGroupResultsRef);

	/**
	 * The child is typed as Object, so the interface does not limit which lower-level bean a
	 * caller may pass.
	 */
	public TestSuiteResultsBean retrieveTestSuiteResultsBeanFromChild(Object childBean);

	public SuiteRowResultsBean retrieveSuiteRowResultsBeanFromChild(Object childBean);

	public ScenarioResultsBean retrieveScenarioResultsBeanFromChild(Object childBean);

	public TestCaseResultsBean retrieveTestCaseResultsBeanFromChild(Object childBean);

	public ActionResultsBean retrieveActionResultsBeanFromChild(Object childBean);

}
