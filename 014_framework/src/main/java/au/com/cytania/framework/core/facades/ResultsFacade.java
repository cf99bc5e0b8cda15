/*
 * Declares the contract for reading and presenting stored run results, moving down from execution
 * suites to test suite runs, run rows, scenarios, test cases, actions and data groups. At most
 * levels, a retrieve method returns result beans and a matching tabulate method returns view beans
 * or untyped objects built for display. Beyond that, it covers exporting results, a
 * results-existence check over a time window, start-timestamp lookups and property-change listener
 * registration. Most lookup methods declare ExecutionException, so callers must handle it.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.RunRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ExportSelectionBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.tab.ResultsTabBean;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public interface ResultsFacade {

    NodeBean getFrameworkUserBean();

    /**
     * The LinkedHashMap return type keeps entries in insertion order, so callers can rely on the
     * order in which the implementation adds run names.
     */
    LinkedHashMap<String, String> retrieveTestRunNames(ExecutionTestSuiteBean selectedSuite) throws ExecutionException;

    /**
     * Results are keyed by Integer and narrowed by both the run selection and the user name.
     */
    Map<Integer, String> retrieveExecutionResults(
            SelectionRunBean selection, String userName
    ) throws ExecutionException;

    List<ExecutionTestSuiteBean> retrieveExecutionSuiteNames(Timestamp maxTimestamp) throws ExecutionException;

    /**
     * Takes a parent id and a start timestamp, unlike retrieveExecutionSuiteNames, which takes
     * only a maximum timestamp.
     */
    List<ExecutionTestSuiteBean> tabulateExecutionSuiteNames(Integer parentId, Timestamp resultsStartTimestamp) throws ExecutionException;

    List<TestSuiteResultsBean> retrieveTestSuiteRunNames(Integer executionSuiteId, Timestamp resultsStartTimestamp) throws ExecutionException;

    List<ExecutionResultsViewBean> tabulateRunNames(Integer executionSuiteId, Timestamp resultsStartTimestamp) throws ExecutionException;
    
    /**
     * Row-level methods key on the suite run id produced by the run-name lookups above.
     */
    List<RunRowResultsViewBean> tabulateRunRows(Integer suiteRunId) throws ExecutionException;
    
    List<SuiteRowResultsBean> retrieveSuiteRowResults(Integer suiteRunId) throws ExecutionException;
    
    List<SuiteRowResultsViewBean> tabulateRowResults(Integer suiteRunId) throws ExecutionException;

    List<ScenarioResultsBean> retrieveScenarioResults(Integer xRef) throws ExecutionException;

    /**
     * Returns Object, so callers must cast the result themselves; the same applies to the other
     * Object-returning tabulate methods.
     */
    Object tabulateScenarioResults(Integer xRef) throws ExecutionException;

    Object tabulateScenarioDataGroups(Integer xRef) throws ExecutionException;

    List<TestCaseResultsBean> retrieveTestCaseResults(Integer xRef) throws ExecutionException;

    Object tabulateTestCaseResults(Integer xRef)throws ExecutionException;

    Object tabulateTestCaseDataGroups(Integer xRef)throws ExecutionException;
    
    List<ActionResultsBean> retrieveActionResults(Integer xRef) throws ExecutionException;

    Object tabulateActionResults(Integer xRef) throws ExecutionException;

    Object tabulateActionDataGroups(Integer xRef) throws ExecutionException;
    
    /**
     * The data-group level is the only one whose tabulate method returns a typed view bean rather
     * than a list or Object.
     */
    List<DataGroupResultsBean> retrieveDataGroupResults(Integer xRef) throws ExecutionException;

    DataGroupResultsViewBean tabulateDataGroupResults(Integer xRef) throws ExecutionException;

    ResultsTabBean retrieveResultsData(Integer runXrowId) throws ExecutionException;

	void exportResults(ExportSelectionBean exportSelectionBean);
	
	/**
	 * Writes to the given file using a map of Integer-keyed tab properties; unlike exportResults,
	 * it takes no selection bean.
	 */
	void exportResultsData(File selectedFile, Map<Integer, String> tabProperties);

    /**
     * Target is typed as Object, so any kind of node can be checked between the two timestamps.
     */
    boolean isResultsExist(Object target, Timestamp startTimestamp, Timestamp endTimestamp);

    void addPropertyChangeListener(PropertyChangeListener resultsTabPropertyChangeListener);

	Timestamp retrieveExecutionSuiteResultsStartTimestamp();

	/**
	 * Looks up the start time for one suite run row, given its cross-reference id.
	 */
	Timestamp retrieveSuiteRunRowResultsStartTimestamp(Integer suiteRunRowXref);

}
