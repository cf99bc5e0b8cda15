/*
 * Fetches and tabulates stored test results one level at a time: execution suites, suite runs,
 * suite rows, scenarios, test cases, actions and data groups. Each level is keyed by the reference
 * of its parent level. Each call takes a worker from the inherited objectFactory, attaches its
 * inputs as named work objects, submits it to frameworkWorkerService and casts the returned
 * object. Export runs on swingWorkerExecutor instead, with the chosen selection kept in a field,
 * and writing a spreadsheet file ends with a success property change. Search start times come from
 * a stored results-search preference that resultsSearchCriteriaBean converts to a Timestamp.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.RunRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ExportSelectionBean;
import au.com.cytania.framework.core.beans.result.ResultsSearchCriteriaBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.tab.ResultsTabBean;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.services.result.UserResultsService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.thread.SwingWorkerExecutor;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.util.PreferenceKeys;

import java.io.File;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ResultsFacadeImpl extends AbstractFacade implements ResultsFacade {

	/**
	 * Assigned only by exportResults and exposed through getExportSelectionBean; stays null until
	 * the first export.
	 */
	private ExportSelectionBean exportSelectionBean;
	private FrameworkFile spreadSheetDataFile;
	private UserResultsService userResultsService;
	private FrameworkWorkerService frameworkWorkerService;
	private SwingWorkerExecutor swingWorkerExecutor;
	private PreferencesHandlerFacade preferencesHandlerFacade;
	private ResultsSearchCriteriaBean resultsSearchCriteriaBean;
	/**
	 * Shared across calls: every tabulate*Results or tabulate*DataGroups call overwrites it, so
	 * getServiceType reports the kind of the most recent such call, starting as tabulate_results.
	 */
	private String serviceType = "tabulate_results";
	
	@Override
	public NodeBean getFrameworkUserBean() {

		// Delegates straight to the service on the caller's thread, with no worker involved.
		return userResultsService.getFrameworkUserBean();
	}

	@Override
	public LinkedHashMap<String, String> retrieveTestRunNames(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {

		// The three steps recur in every retrieve and tabulate method: obtain the worker, store
		// inputs under string keys, then submit. A rename of a key here changes the name the value
		// is stored under.
		FrameworkWorker worker = objectFactory.getRetrieveTestRunNamesWorker();
		worker.setWorkObject("executionTestSuiteBean", executionTestSuiteBean);
		// The generic cast is unchecked, so a map holding other types would fail only when entries
		// are read. ExecutionException from submit reaches the caller unchanged.
		return (LinkedHashMap<String, String>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<ExecutionTestSuiteBean> retrieveExecutionSuiteNames(Timestamp startTime) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getRetrieveExecutionSuiteNamesWorker();
		worker.setWorkObject("startTime", startTime);
		return (List<ExecutionTestSuiteBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<TestSuiteResultsBean> retrieveTestSuiteRunNames(Integer executionTestSuiteRef, Timestamp startTime) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getRetrieveSuiteRunNamesWorker();
		worker.setWorkObject("executionTestSuiteRef", executionTestSuiteRef);
		// Two inputs are attached here: the suite reference and the start time that bounds the
		// search.
		worker.setWorkObject("startTime", startTime);
		return (List<TestSuiteResultsBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<SuiteRowResultsBean> retrieveSuiteRowResults(Integer testSuiteResultsRef) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getRetrieveSuiteRowResultsWorker();
		worker.setWorkObject("testSuiteResultsRef", testSuiteResultsRef);
		// Same pattern one level down: the suite results reference selects its rows.
		return (List<SuiteRowResultsBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<ScenarioResultsBean> retrieveScenarioResults(Integer suiteRowResultsRef) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getRetrieveScenarioResultsWorker();
		worker.setWorkObject("suiteRowResultsRef", suiteRowResultsRef);
		return (List<ScenarioResultsBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<TestCaseResultsBean> retrieveTestCaseResults(Integer scenarioResultsRef) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getRetrieveTestCaseResultsWorker();
		worker.setWorkObject("scenarioResultsRef", scenarioResultsRef);
		return (List<TestCaseResultsBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<ActionResultsBean> retrieveActionResults(Integer testCaseResultsRef) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getRetrieveActionResultsWorker();
		worker.setWorkObject("testCaseResultsRef", testCaseResultsRef);
		return (List<ActionResultsBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<DataGroupResultsBean> retrieveDataGroupResults(Integer actionResultsRef) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getRetrieveDataGroupResultsWorker();
		worker.setWorkObject("actionResultsRef", actionResultsRef);
		return (List<DataGroupResultsBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<ExecutionTestSuiteBean> tabulateExecutionSuiteNames(Integer userRef, Timestamp startTime) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getTabulateExecutionSuiteNamesWorker();
		// Unlike retrieveExecutionSuiteNames, this also passes userRef alongside startTime.
		worker.setWorkObject("userRef", userRef);
		worker.setWorkObject("startTime", startTime);
		return (List<ExecutionTestSuiteBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<ExecutionResultsViewBean> tabulateRunNames(Integer executionTestSuiteRef, Timestamp startTime) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getTabulateTestRunNamesWorker();
		worker.setWorkObject("executionTestSuiteRef", executionTestSuiteRef);
		worker.setWorkObject("startTime", startTime);
		return (List<ExecutionResultsViewBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<RunRowResultsViewBean> tabulateRunRows(Integer testSuiteResultsRef) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getTabulateTestRunRowsWorker();
		worker.setWorkObject("testSuiteResultsRef", testSuiteResultsRef);
		return (List<RunRowResultsViewBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public List<SuiteRowResultsViewBean> tabulateRowResults(Integer suiteRowResultsRef) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getTabulateSuiteRowResultsWorker();
		worker.setWorkObject("suiteRowResultsRef", suiteRowResultsRef);
		// The chain of tabulate methods mirrors the retrieve chain: each takes the reference
		// returned at the level above.
		return (List<SuiteRowResultsViewBean>)frameworkWorkerService.submit(worker);
	}

	@Override
	public Object tabulateScenarioResults(Integer scenarioResultsRef) throws ExecutionException {

		// The shared field is set first and then passed on, so the worker and later getServiceType
		// callers see the same value. The results and data-group variants use one worker factory
		// and differ only in this string.
		serviceType = "tabulate_results";
		FrameworkWorker worker = objectFactory.getTabulateScenarioResultsWorker();
		worker.setWorkObject("scenarioResultsRef", scenarioResultsRef);
		worker.setWorkObject("serviceType", serviceType);
		// The result is returned uncast as Object; the caller must know which shape the worker
		// produces for the given serviceType.
		return frameworkWorkerService.submit(worker);
	}

	@Override
	public Object tabulateScenarioDataGroups(Integer scenarioResultsRef) throws ExecutionException {

		// Same worker as tabulateScenarioResults. After this call getServiceType returns
		// tabulate_datagroups until a results-kind call resets it.
		serviceType = "tabulate_datagroups";
		FrameworkWorker worker = objectFactory.getTabulateScenarioResultsWorker();
		worker.setWorkObject("scenarioResultsRef", scenarioResultsRef);
		worker.setWorkObject("serviceType", serviceType);
		return frameworkWorkerService.submit(worker);
	}

	@Override
	public Object tabulateTestCaseResults(Integer testCaseResultsRef) throws ExecutionException {

		// The test-case pair follows the scenario pair: the same worker for both, with serviceType
		// as the only difference.
		serviceType = "tabulate_results";
		FrameworkWorker worker = objectFactory.getTabulateTestCaseResultsWorker();
		worker.setWorkObject("testCaseResultsRef", testCaseResultsRef);
		worker.setWorkObject("serviceType", serviceType);
		return frameworkWorkerService.submit(worker);
	}

	@Override
	public Object tabulateTestCaseDataGroups(Integer testCaseResultsRef) throws ExecutionException {

		serviceType = "tabulate_datagroups";
		FrameworkWorker worker = objectFactory.getTabulateTestCaseResultsWorker();
		worker.setWorkObject("testCaseResultsRef", testCaseResultsRef);
		worker.setWorkObject("serviceType", serviceType);
		return frameworkWorkerService.submit(worker);
	}

	@Override
	public Object tabulateActionResults(Integer actionResultsRef) throws ExecutionException {
		
		// The action pair also shares one worker and one reference key, switching only on
		// serviceType.
		serviceType = "tabulate_results";
		FrameworkWorker worker = objectFactory.getTabulateActionResultsWorker();
		worker.setWorkObject("actionResultsRef", actionResultsRef);
		worker.setWorkObject("serviceType", serviceType);
		return frameworkWorkerService.submit(worker);
	}

	@Override
	public Object tabulateActionDataGroups(Integer actionResultsRef) throws ExecutionException {

		serviceType = "tabulate_datagroups";
		FrameworkWorker worker = objectFactory.getTabulateActionResultsWorker();
		worker.setWorkObject("actionResultsRef", actionResultsRef);
		worker.setWorkObject("serviceType", serviceType);
		return frameworkWorkerService.submit(worker);
	}

	@Override
	public DataGroupResultsViewBean tabulateDataGroupResults(Integer dataGroupResultsRef) throws ExecutionException {

		FrameworkWorker worker = objectFactory.getTabulateDataGroupResultsWorker();
		worker.setWorkObject("dataGroupResultsRef", dataGroupResultsRef);
		// A plain class cast, unlike the List casts above: a result of another type throws
		// ClassCastException here at once.
		return (DataGroupResultsViewBean)frameworkWorkerService.submit(worker);
	}

	@Override
	public ResultsTabBean retrieveResultsData(Integer dataGroupResultsRef) throws ExecutionException {

		// Takes the same dataGroupResultsRef as tabulateDataGroupResults but uses the row-results
		// worker and returns a ResultsTabBean.
		FrameworkWorker worker = objectFactory.getRetrieveDataGroupRowResultsWorker();
		worker.setWorkObject("dataGroupResultsRef", dataGroupResultsRef);
		return (ResultsTabBean)frameworkWorkerService.submit(worker);
	}

	@Override
	public void exportResults(ExportSelectionBean exportSelectionBean) {

		// The swing worker gets no work objects, so the selection is reachable only through this
		// field and getExportSelectionBean; it is stored before execute so it is in place when the
		// worker starts.
		this.exportSelectionBean = exportSelectionBean;
		// Runs on swingWorkerExecutor rather than frameworkWorkerService, and nothing is returned
		// to the caller.
		swingWorkerExecutor.execute(objectFactory.getExportResultsSwingWorker());
	}

	/**
	 * Waits for the results of the run just finished, in the given report category.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Map<Integer, String> retrieveExecutionResults(SelectionRunBean selection, String reportCategory)
	throws ExecutionException {

		// Sends both the run selection and the report category; the result maps Integer keys to
		// String values.
		FrameworkWorker worker = objectFactory.getRetrieveExecutionResultsWorker();
		worker.setWorkObject("selectionRunBean", selection);
		worker.setWorkObject("reportCategory", reportCategory);
		return (Map<Integer, String>) frameworkWorkerService.submit(worker);
	}

	public ExportSelectionBean getExportSelectionBean() {

		return exportSelectionBean;
	}

	@Override
	public void exportResultsData(File file, Map<Integer, String> values) {

		// The write comes first; if it throws, the success message below is never fired.
		spreadSheetDataFile.writeToFile(file, values);
		String messageId = "GMD0001I";
		// The message id is formatted through the inherited formatString and published as a
		// success property change.
		propertyChange("success", formatString(messageId));
	}

	@Override
	public boolean isResultsExist(Object userObject, Timestamp fromDateTime, Timestamp toDateTime) {

		// Answered directly by the service with the user object and the from/to bounds, without a
		// worker.
		return userResultsService.isResultsExist(userObject, fromDateTime, toDateTime);
	}

	@Override
	public Timestamp retrieveExecutionSuiteResultsStartTimestamp() {

		// Reads the results-search criteria from the user environment or user preference. The
		// converted Timestamp is returned unchanged, including null, unlike the per-suite variant
		// below.
		String preferenceValue = preferencesHandlerFacade.retrieveUserEnvironmentOrUserPreference(PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
		return resultsSearchCriteriaBean.convertCriteriaToTimestamp(preferenceValue);
	}

	@Override
	public Timestamp retrieveSuiteRunRowResultsStartTimestamp(Integer executionTestSuiteRef) {

		// Same key as above, but read from the preferences of one execution test suite.
		String preferenceValue = preferencesHandlerFacade.retrieveExecutionTestSuitePreference(executionTestSuiteRef, PreferenceKeys.RESULTS_SEARCH_CRITERIA_KEY.toString());
		Timestamp startTime = resultsSearchCriteriaBean.convertCriteriaToTimestamp(preferenceValue);
		// A null conversion becomes Timestamp(0), zero milliseconds. For example, a suite whose
		// criteria convert to null yields new Timestamp(0), so this method never returns null.
		if (startTime == null) {
			return new Timestamp(0);
		} else {
			return startTime;
		}
	}
	
	/**
	 * Exposes the kind set by the latest tabulate*Results or tabulate*DataGroups call.
	 */
	public String getServiceType() {

		return serviceType;
	}

	public void setSpreadSheetDataFile(FrameworkFile spreadSheetDataFile) {

		this.spreadSheetDataFile = spreadSheetDataFile;
	}

	public void setUserResultsService(UserResultsService userResultsService) {

		this.userResultsService = userResultsService;
	}

	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {

		this.frameworkWorkerService = frameworkWorkerService;
	}

	public void setSwingWorkerExecutor(SwingWorkerExecutor swingWorkerExecutor) {

		this.swingWorkerExecutor = swingWorkerExecutor;
	}
	
	public void setPreferencesHandlerFacade(PreferencesHandlerFacade preferencesHandlerFacade) {

		this.preferencesHandlerFacade = preferencesHandlerFacade;
	}

	public void setResultsSearchCriteriaBean(ResultsSearchCriteriaBean resultsSearchCriteriaBean) {

		this.resultsSearchCriteriaBean = resultsSearchCriteriaBean;
	}

}
