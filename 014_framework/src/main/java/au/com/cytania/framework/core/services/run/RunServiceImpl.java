/*
 * Runs a selected execution test suite row by row, walking each row through its scenarios, test
 * cases and actions, handing each action's data row to a test-tool worker and recording the
 * outcome in a tree of result beans saved through Hibernate. retrieveRequest first loads a batch
 * request into a SelectionRunBean. runExecutionTestSuite then waits on a SwingWorker for the
 * TestSuiteRunBean and passes it to runTestRows, which opens the session, caps the rows and calls
 * runTestSuite. The run keeps its position in instance fields: the current portal bean, the result
 * bean at each level and the latest TestResult, so the helpers that create and fill results must
 * be called top-down. Results combine upward through checkResult, where failure (-1) outranks
 * warning (1) and warning outranks pass (0), and the running and pause fields are read between
 * actions to stop or hold the loop.
 */
package au.com.cytania.framework.core.services.run;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.dynamic.UserDataRunBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioVariablesBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.portal.TestPortalBean;
import au.com.cytania.framework.core.beans.portal.TestResult;
import au.com.cytania.framework.core.beans.portal.TestResultMessageBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.MessageResultsBean;
import au.com.cytania.framework.core.beans.result.OutputResultsDataBean;
import au.com.cytania.framework.core.beans.result.PreconditionResultsDataBean;
import au.com.cytania.framework.core.beans.result.ResultsDataBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.run.ActionRunBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.DataGroupRunBean;
import au.com.cytania.framework.core.beans.run.DataGroupRunDataBean;
import au.com.cytania.framework.core.beans.run.ExecutionCountersBean;
import au.com.cytania.framework.core.beans.run.ScenarioRunBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.run.TestCaseRunBean;
import au.com.cytania.framework.core.beans.run.TestSuiteRunBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedSequenceBean;
import au.com.cytania.framework.core.constants.BatchConstants;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.daos.BatchRequestsDao;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.ExecutionTestSuitesDao;
import au.com.cytania.framework.core.daos.FilterDataGroupsDao;
import au.com.cytania.framework.core.daos.FilterScenariosDao;
import au.com.cytania.framework.core.daos.TestSuiteResultsDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.exceptions.ConversionException;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.ParseException;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.parsers.RunOptionsParser;
import au.com.cytania.framework.core.services.AbstractUserService;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.ui.dialogs.RunProgressDialog;
import au.com.cytania.framework.core.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

public class RunServiceImpl extends AbstractUserService implements RunService{
	
	/**
	 * Marks a scenario run that does not iterate. executeScenario then picks the data row by suite
	 * row instead of by iteration, and the value is stored as the scenario result's iteration.
	 */
	private static final int SINGLE_ITERATION = -1;
	/**
	 * Values of running, compared with "<". The row loop continues only while running is RUN_TEST,
	 * while the scenario, test-case and action loops continue until STOP_TEST. So STOP_ROW lets
	 * the current row finish, and STOP_TEST halts at the next action boundary.
	 */
	private static final int RUN_TEST = 0;
	private static final int STOP_ROW = 1;
	private static final int STOP_TEST = 2;
	
	/**
	 * Column names split from the comma-separated "CVD0005X" message in setLimits and filled with
	 * empty strings on rows that lack script data. setLimits must run before any data is stored,
	 * or createEmptyRow and createEmptyColumns read an unset array.
	 */
	private String[] extraColumns;
	
	/**
	 * Run state, one of RUN_TEST, STOP_ROW or STOP_TEST. It is reset to RUN_TEST at the start of
	 * each runTestSuite and changed from outside by abortExecution.
	 */
	private int running;
	/**
	 * Monitor that checkForPause waits on and resume notifies, to hold and release the running
	 * loop.
	 */
	private final Object LOCK = new Object();
	private boolean pauseThread = false;
	
	private String dataStorePath;
	
	private ScriptBean scriptBean;

	private SelectionRunBean selectionRunBean;
	private ExecutionCountersBean executionCountersBean;
	private ScenarioRunBean scenarioRunBean;
	
	private TestPortalBean testPortalBean;
	/**
	 * Result object taken from the worker by runDataGroupRow. executeScenario reads its output map
	 * right after that call.
	 */
	private TestResult testResultBean;
	
	/**
	 * Test-tool worker chosen per run in runTestSuite from the environment's tool type. It
	 * receives each row's portal bean and is submitted once per action.
	 */
	private FrameworkWorker worker;
	
	/**
	 * Current node at each level of the results tree. Each is replaced when its level starts a new
	 * entry, and the helper for the level below attaches its new bean to the current one above, so
	 * these must be set top-down.
	 */
	private TestSuiteResultsBean testSuiteResultsBean;
	private SuiteRowResultsBean suiteRowResultsBean;
	private ScenarioResultsBean scenarioResultsBean;
	private TestCaseResultsBean testCaseResultsBean;
	private ActionResultsBean actionResultsBean;
	private DataGroupResultsBean dataGroupResultsBean;
	private RunOptionsParser runOptionsParser;
	
	private Logger logger = Logger.getLogger(RunService.class);
	
	private BatchRequestsDao batchRequestsDao;
	private ExecutionTestSuitesDao executionTestSuitesDao;
	private ExecutionDataGroupsDao executionDataGroupsDao;
	private TestSuiteResultsDao testSuiteResultsDao;
	private UserScriptDataDao userScriptDataDao;
	private FilterScenariosDao filterScenariosDao;
	private FilterDataGroupsDao filterDataGroupsDao;
	
	private FrameworkWorkerService frameworkWorkerService;
	
	/**
	 * Retrieves the batch request
	 */
	@Override
	public SelectionRunBean retrieveRequest(StartToken startToken) {
		SelectionRunBean selectionRunBean = null;

		// Loads the batch request for the token's user environment and sequence, then copies each
		// batch suite's settings onto one SelectionRunBean. With several suites, the values from
		// the last one iterated remain.
		try{
			openSession();
			batchRequestsDao.setSession(session);
			userEnvironmentsDao.setSession(session);
			
			BatchRequestBean batchRequestBean = batchRequestsDao.retrieveScheduledTasks(
					userEnvironmentsDao.retrieveUserEnvironment(startToken.getEnvironment(), startToken.getUsername()), 
					startToken.getSequence());
			Set<BatchSuiteBean> set = batchRequestBean.getBatchSuitesSet();

			selectionRunBean = objectFactory.getSelectionRunBean();
			
			for(BatchSuiteBean batchSuiteBean : set){
				selectionRunBean.setRequestRun();
				selectionRunBean.setDescription(batchSuiteBean.getDescription());
				selectionRunBean.setName(batchSuiteBean.getName());
				
				selectionRunBean.setExecutionTestSuiteBean(batchSuiteBean.getExecutionTestSuiteBean());
				selectionRunBean.setFilterSuiteBean(batchSuiteBean.getFilterSuiteBean());
				selectionRunBean.setMaximumRowsToExecute(batchSuiteBean.getMaximumRowsToExecute());
				
				// The row specification text is parsed into selected rows. Malformed text raises
				// ParseException, which is caught below.
				runOptionsParser.parse(batchSuiteBean.getSpecifyRowsToRun());
				selectionRunBean.addAllSelectedRowsBean(runOptionsParser.getSelectedRowsList());
				selectionRunBean.setStopOnFailure(batchSuiteBean.isStopOnFailure());
				
				selectionRunBean.setBatchRequestBean(batchRequestBean);
				selectionRunBean.setEmailResults(batchRequestBean.getEmailResults());
			}

			apply();
			
			return selectionRunBean;
			
		}catch(HibernateException hex){
			rollback();
			logErrorTrace(hex);
			return selectionRunBean;
		}catch(ParseException pex){
			rollback();
			logErrorTrace(pex);
			return selectionRunBean;
		}finally{
			close();			
		}
	}

	@Override
	public Integer runExecutionTestSuite(SelectionRunBean selectionRunBean) throws InterruptedException, ExecutionException {
		// Stored in the field because the row loop, the data retrieval and the batch update all
		// read it from there.
		this.selectionRunBean = selectionRunBean;
		SwingWorker dataSwingWorker = objectFactory.getDataSwingWorker();
		TestSuiteRunBean testSuiteRunBean = null;
		RunProgressDialog runProgressDialog = objectFactory.getRunProgressDialog();
		
		try {
			// Batch runs have no progress dialog; interactive runs show it while the data worker
			// loads the suite.
			if(!selectionRunBean.isBatchRun()){	
				runProgressDialog.setVisible(true);
			}
			dataSwingWorker.execute();
			// get blocks until the worker finishes and rethrows its failure as ExecutionException.
			// The dialog is disposed in finally either way, and rows run only after the suite has
			// loaded.
			testSuiteRunBean = (TestSuiteRunBean) dataSwingWorker.get();
		} finally {
			runProgressDialog.dispose();
		}
			
		int rc = runTestRows(testSuiteRunBean);
		// formatResultMessage may raise the suite result to a warning before the message is shown.
		showProgress(formatResultMessage());
		
		return rc;
	}
	
	private Integer runTestRows(TestSuiteRunBean testSuiteRunBean) {
		
		int rc = CoreConstants.NORMAL_RETURN;
		
		try{
			openSession();
			// The run's DAOs must be bound to the session just opened before runTestSuite uses
			// them.
			setSessions();
			
			int spreadsheetRows = testSuiteRunBean.getRowsToRun();
			selectionRunBean.setSpreadsheetRows(spreadsheetRows);
			
			// Drop back to the spreadsheet rows if more are specified 
			// or if zero specified run the spreadsheet rows
			int maximumRowsToExecute = selectionRunBean.getMaximumRowsToExecute();
			// With 10 spreadsheet rows, a maximum of 0 or of 25 becomes 10, and a maximum of 4
			// stays 4.
			if(maximumRowsToExecute == 0 || spreadsheetRows < maximumRowsToExecute){
				selectionRunBean.setMaximumRowsToExecute(spreadsheetRows);
			}
            showProgress(formatString("CME0041I", new Object[]{selectionRunBean.getMaximumRowsToExecute()}));
            
			rc = runTestSuite(testSuiteRunBean);
            
			apply();
			
		}catch(Exception ex){
			rc = -1;
			logErrorTrace(ex);
		}finally{
			// Runs in finally so the batch status is recorded even after an error. When an
			// exception escapes, rc holds the failure code -1.
			updateBatchRequest(rc);
			close();
		}
		
		return rc;
	}


	/**
	 * Reloads the batch request held by the selection and records the run outcome on it: 0 maps to
	 * SUCCESS, 1 to WARNING, and any other code, such as -1, to FAILED. A request whose status
	 * equals REQUEST_RUN is left unchanged, and nothing is committed.
	 */
	private void updateBatchRequest(int rc) {
		batchRequestsDao.setSession(session);
		BatchRequestBean batchRequestBean = batchRequestsDao.retrieveBatchRequest(selectionRunBean.getBatchRequestBean());
		
		// If this test is from a batch requests - update the status

		if(!batchRequestBean.getStatus().equals(BatchConstants.REQUEST_RUN)){
			if(rc == 0){
				batchRequestBean.setStatus(BatchConstants.SUCCESS);
			}else if(rc == 1){
				batchRequestBean.setStatus(BatchConstants.WARNING);
			}else{
				batchRequestBean.setStatus(BatchConstants.FAILED);
			}
			session.update(batchRequestBean);
			commit();
		}
	}

	/**
	 * Binds the run's DAOs to the current session. The filter DAOs are bound only for filtered
	 * selections, the only case in which retrieveScenarioData calls them.
	 */
	private void setSessions() {
		executionTestSuitesDao.setSession(session);
		executionDataGroupsDao.setSession(session);
		testSuiteResultsDao.setSession(session);
		userScriptDataDao.setSession(session);
		
		if(selectionRunBean.isFiltered()){
			filterScenariosDao.setSession(session);
			filterDataGroupsDao.setSession(session);
		}	
	}

	/**
	 * Builds the run-bean tree from the execution suite: one ScenarioRunBean per execution
	 * scenario, one TestCaseRunBean per test case holding its planned test case, and one
	 * ActionRunBean per action holding its action name and script. Data groups are not loaded
	 * here; retrieveScenarioData adds them later. It also records the user environment's data
	 * store path for getDataStorePath.
	 */
	protected TestSuiteRunBean retrieveTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ValidationException {
		
		dataStorePath = getUserEnvironment().getDataStorePath();
		
		TestSuiteRunBean testSuiteRunBean = objectFactory.getTestSuiteRunBean();
		testSuiteRunBean.setExecutionTestSuiteBean(executionTestSuiteBean);
		
		Set<ExecutionScenarioBean> executionScenarios = executionTestSuiteBean.getExecutionScenarioSet();
		for(ExecutionScenarioBean executionScenarioBean : executionScenarios){
			ScenarioRunBean scenarioRunBean = objectFactory.getScenarioRunBean();
			scenarioRunBean.setExecutionScenarioBean(executionScenarioBean);
			testSuiteRunBean.putScenarioToRun(scenarioRunBean);
			
			Set<ExecutionTestCaseBean> executionTestCases = executionScenarioBean.getExecutionTestCaseSet();
			for(ExecutionTestCaseBean executionTestCaseBean : executionTestCases){
				TestCaseRunBean testCaseRunBean = objectFactory.getTestCaseRunBean();
				testCaseRunBean.setExecutionTestCaseBean(executionTestCaseBean);
				testCaseRunBean.setTestCaseBean(executionTestCaseBean.getPlannedTestCaseBean().getTestCaseBean());
				scenarioRunBean.putTestCaseToRun(testCaseRunBean);
				
				Set<ExecutionActionBean> executionActions = executionTestCaseBean.getExecutionActionSet();
				for(ExecutionActionBean executionActionBean : executionActions){
					ActionRunBean actionRunBean = objectFactory.getActionRunBean();
					actionRunBean.setExecutionActionBean(executionActionBean);
					ActionNameBean actionNameBean = executionActionBean.getPlannedActionBean().getActionNameBean();
					actionRunBean.setActionNameBean(actionNameBean);
					actionRunBean.setScriptBean(actionNameBean.getScriptBean());
					testCaseRunBean.putActionToRun(actionRunBean);
				}
			}
		}
		
		return testSuiteRunBean;
	}

	/**
	 * Create a blank Data Group data row - used for static data tables
	 */
	private DataGroupRunDataBean createEmptyRow(DataGroupBean dataGroupBean) {
		// The row gets only the extra columns, each set to an empty string, and no precondition
		// data. storeDataGroupData uses it when a data group returns no stored values.
		DataGroupRunDataBean dataGroupRunDataBean = objectFactory.getDataGroupRunDataBean();
		dataGroupRunDataBean.setDataGroupBean(dataGroupBean);
		
		for(int i=0;i<extraColumns.length;i++){
			dataGroupRunDataBean.putScriptData(extraColumns[i], "");
		}
		
		return dataGroupRunDataBean;
	}

	/**
	 * Walks every row of a data group that had stored values. A row holding only precondition
	 * values thus also carries the extra columns.
	 */
	private void createEmptyColumns(Map<Integer, DataGroupRunDataBean> runDataMap ) {
		Set<Integer> runDataSet = runDataMap.keySet();
		
		for(Integer row : runDataSet){
			DataGroupRunDataBean dataGroupRunDataBean = runDataMap.get(row);

			// Only rows without script data get the extra columns
			
			if(dataGroupRunDataBean.getScriptDataMap().isEmpty()){
				for(int i=0;i<extraColumns.length;i++){
					dataGroupRunDataBean.putScriptData(extraColumns[i], "");
				}
			}
		}
	}
	
	/**
	 * Looks up stored script data by the execution data group's id and the current user's id.
	 */
	protected List<UserDataRunBean> retrieveUserScriptRunData(ExecutionDataGroupBean executionDataGroupBean) {
		return userScriptDataDao.retrieveUserScriptRunData(executionDataGroupBean.getId(), getCurrentUser().getId());
	}
	
	/**
	 * Combines all the data groups for this action into a sequential data set 
	 * In order of data group and row.
	 * @param actionRunBean
	 * @throws DataNotFoundException 
	 */
	private int combineDataGroups(ActionRunBean actionRunBean) throws DataNotFoundException {
		// Running index across all groups. Groups of 2 and 3 rows fill indices 0 to 4, and the
		// method returns 5, the count that retrieveScenarioData compares across actions.
		int runRow=0;
		
		Map<Integer, DataGroupRunBean> map = actionRunBean.getDataGroupRunMap();
		Set<Integer> set = map.keySet();
		List<String> list = new ArrayList<String>();
		
		for(Integer sequence : set){
			DataGroupRunBean dataGroupRunBean = map.get(sequence);
			
			String dataGroupName = dataGroupRunBean.getDataGroupBean().getName();
			Map<Integer, DataGroupRunDataBean> dataGroupRunDataMap = dataGroupRunBean.getDataGroupRunDataMap();
			// Don't add empty data groups
			if(dataGroupRunDataMap.isEmpty()){
				// Names of empty groups are collected for the error raised if no group of this
				// action supplies a row.
				list.add(dataGroupName);
				continue;
			}
			
			Set<Integer> rows = dataGroupRunDataMap.keySet();
			for(Integer row : rows){
				actionRunBean.putDataGroupExecutionData(runRow++, dataGroupRunDataMap.get(row));
			}
		}

		// This fails only when every group was empty. An action with some empty groups still runs
		// on the rows of the others.
		if(actionRunBean.getDataGroupExecutionMap().isEmpty()){
			throw new DataNotFoundException(formatEmptyDataGroups(list));
		}
		
		return runRow;
	}

	private String formatEmptyDataGroups(List<String> list) {
		// For names A and B the builder holds "A,B,", and deleting the last comma leaves "A,B".
		StringBuilder sb = new StringBuilder();
		for(String dataGroupName : list){
			sb.append(dataGroupName).append(",");
		}
		sb.deleteCharAt(sb.lastIndexOf(","));
		return formatString("CMD0012W", new Object[]{sb.toString()});
	}
	
	// Execute test suite

	@SuppressWarnings("unchecked")
	private Integer runTestSuite(TestSuiteRunBean testSuiteRunBean) throws DataNotFoundException, ValidationException, ConversionException, ExecutionException, InterruptedException {
		
		// The suite results row is created first. Every later level of results hangs beneath it,
		// and it is saved again after each scenario.
		testSuiteResultsBean = testSuiteResultsDao.createSuiteResults(selectionRunBean);
		
		boolean continueScenario;
		// Decides once for the whole run whether scenarios may iterate. In the non-iterating
		// branch, retrieveScenarioData is not called here.
		boolean containsIteration = testSuiteRunBean.getExecutionTestSuiteBean().containsIteration();
		Iterator<Integer> it;

		// Builds the execution counters from the selection and checks the first row. This must
		// precede the row loop, which asks the counters which rows to process.
		setLimits();
		
		running = RUN_TEST;
		
		boolean stopOnFailure = false;
		
		// The worker is picked by tool type, "RFT" or "JAVA". For any other value the field keeps
		// what it held before.
		String executionToolType = getUserEnvironment().getEnvironmentBean().getToolType();
		if(executionToolType.equals("RFT")){
			worker = objectFactory.getRftTestToolWorker();
		}else if(executionToolType.equals("JAVA")){
			worker = objectFactory.getJavaTestToolWorker();
		}
		
		// Rows continue only while running is RUN_TEST, so a STOP_ROW request lets the current row
		// finish all its scenarios and then ends the loop.
		for(int row=0; executionCountersBean.isProcessData(row) && running < STOP_ROW; row++){
			// Check to see if we run this row
			if(selectionRunBean.isRunThisRow(row)){
				// Retrieve the test portal bean for this row
				testPortalBean = getTestPortal(row);			
				// Creates the row's results bean and attaches it to the suite results; the
				// scenario results created below attach to it.
				suiteRowResultsBean = suiteResultForRow(row);
				
				// Execute each scenario for this row
				Map<Integer, ScenarioRunBean> map = testSuiteRunBean.getScenarioRunMap();
				if(containsIteration){
					Set<Integer> set = map.keySet();
					it = set.iterator();
					int iteration;
					int max;
					boolean continueIteration;
					continueScenario = true;
					while(it.hasNext() && continueScenario && running < STOP_TEST){
						Integer scenarioSequence = it.next();
						scenarioRunBean = map.get(scenarioSequence);
						// Read per scenario. After a failure, only a scenario whose own
						// stop-on-failure flag is set stops the remaining scenarios of this row.
						stopOnFailure = scenarioRunBean.getExecutionScenarioBean().getStopOnFailure();
						
						if(scenarioRunBean.isIterating()){
							// Loads the scenario's data groups and returns how many iterations to
							// run. Each iteration takes the data row with that index.
							max = retrieveScenarioData(scenarioRunBean);
							continueIteration = true;
							// Iterations stop early when a result is -1 or a stop is requested; a
							// warning result continues.
							for(iteration=0; iteration < max && continueIteration && running < STOP_TEST; iteration++){
								int scenarioResult = executeScenario(row, iteration);
								continueIteration = notifyResult(row, iteration, scenarioResult);
							}
							
							// A failing iteration ends the remaining scenarios of the row only
							// when stopOnFailure is true; otherwise the next scenario still runs.
							continueScenario = continueIteration ? true : !stopOnFailure;
						}else{
							int scenarioResult = executeScenario(row, SINGLE_ITERATION);
							// Non-iterating scenarios run once with SINGLE_ITERATION, so the data
							// row is chosen by the suite row number.
							continueScenario = notifyResult(row, SINGLE_ITERATION, scenarioResult) ? true : !stopOnFailure;
						}
					}
				}else{	
					Set<Integer> set = map.keySet();
					it = set.iterator();
					int scenarioResult;
					continueScenario = true;
					while(it.hasNext() && continueScenario && running < STOP_TEST){
						Integer scenarioSequence = it.next();
						scenarioRunBean = map.get(scenarioSequence);
						stopOnFailure = scenarioRunBean.getExecutionScenarioBean().getStopOnFailure();
						
						scenarioResult = executeScenario(row, SINGLE_ITERATION);
						continueScenario =  notifyResult(row, SINGLE_ITERATION, scenarioResult) ? true : !stopOnFailure;
					}
					// Saves the row results together with everything attached below them.
					saveOrUpdate(suiteRowResultsBean);
				}
				// Reports the row's counts, then counts the row as run whether or not it passed.
				showResult(row);
				executionCountersBean.incrementRowsRun();
			}
		}
		
		// A stopped run left rows unrun: it is a warning at best; an aborted run failed.
		if(running != RUN_TEST){
			testSuiteResultsBean.setTestResult(checkResult(testSuiteResultsBean.getTestResult(), running == STOP_ROW ? 1 : -1));
		}
		testSuiteResultsBean.setDateTimeCompleted();
		saveOrUpdate(testSuiteResultsBean);
		
		return testSuiteResultsBean.getTestResult();
	}

	
	/**
	 * true requests STOP_TEST, halting before the next action; false requests STOP_ROW, letting
	 * the current row finish. The loops read the field between steps, so the request takes effect
	 * at the next check.
	 */
	@Override
	public void abortExecution(boolean abort){
		running = abort ? STOP_TEST : STOP_ROW;
	}

	/**
	 * Creates fresh execution counters for this run from the selection's limits. A first row of 12
	 * with 10 spreadsheet rows raises ValidationException, stopping runTestSuite before any row
	 * runs; a first row equal to the row count passes.
	 */
	private void setLimits() throws ValidationException {
		executionCountersBean = objectFactory.getExecutionCountersBean();
		executionCountersBean.setSelectionRunLimits(selectionRunBean);
		
		int firstRow = executionCountersBean.getFirstRow();
		int spreadsheetRows = executionCountersBean.getSpreadsheetRows();
		
		if(firstRow > spreadsheetRows){
			throw new ValidationException(formatString("CME0052W", new Object[]{firstRow, spreadsheetRows}));
		}
		
		extraColumns = formatString("CVD0005X").split(",");
	}
	
	/**
	 * Stamps the current row's completion time and saves the suite results after every scenario or
	 * iteration, so results persist as the run goes. Returns false only for a failure (-1);
	 * warnings (1) and passes (0) continue. The row and iteration arguments are not read.
	 */
	private boolean notifyResult(int row, int iteration, int result) {
		
		suiteRowResultsBean.setDateTimeCompleted();
		saveOrUpdate(testSuiteResultsBean);
		
		if(result==-1){
			return false;
		}
		
		return true;
	}
	
    /**
     * Makes the row's portal bean, marking whether it is the first or last line according to the
     * counters. It reaches the worker before any scenario of the row runs, and executeScenario
     * then fills it per action.
     */
    private TestPortalBean getTestPortal(int row) {
    	TestPortalBean testPortalBean = objectFactory.getTestPortalBean();
    	testPortalBean.setFirstLine(executionCountersBean.isFirstLine(row));
    	testPortalBean.setLastLine(executionCountersBean.isLastLine(row));
    	// Pass the portal bean to the test tool
    	worker.setWorkObject("testPortalBean", testPortalBean);
    	return testPortalBean;
	}

	/**
	 * This retrieves the data and then groups it together in a dset.
	 * @param scenarioRunBean
	 * @return the number of rows to run for the scenario
	 * @throws ExecutionException 
	 */
	@SuppressWarnings("unchecked")
	private int retrieveScenarioData(ScenarioRunBean scenarioRunBean) throws DataNotFoundException, ConversionException, ExecutionException {
		// Values named by the scenario's variables are taken from the current portal's suite data,
		// which earlier actions of this row filled. A non-empty map selects the lookups that take
		// passed values.
		ExecutionScenarioBean executionScenarioBean = scenarioRunBean.getExecutionScenarioBean();
		Map<String, String> passedValues = retrievePassedValues(executionScenarioBean.getExecutionScenarioVariablesSet());
		
		// A filter scenario is looked up only for filtered selections; when none is found, the
		// scenario runs unfiltered.
		FilterScenarioBean filterScenarioBean = selectionRunBean.isFiltered() ? 
				filterScenariosDao.retrieveFilterScenario(executionScenarioBean, selectionRunBean.getFilterSuiteBean()) : null;
		boolean isScenarioFiltered = filterScenarioBean == null ? false : true;
		
		int spreadsheetRows = 0;
		
		Map<Integer, TestCaseRunBean> testCaseRunMap = scenarioRunBean.getTestCaseRunMap();
		Set<Integer> testCaseSequences = testCaseRunMap.keySet();
		
		for(Integer testCaseSequence : testCaseSequences){
			TestCaseRunBean testCaseRunBean = testCaseRunMap.get(testCaseSequence);
			Map<Integer, ActionRunBean> actionRunMap = testCaseRunBean.getActionRunMap();
			Set<Integer> actionSequences = actionRunMap.keySet();
			
			for(Integer actionSequence : actionSequences){
				ActionRunBean actionRunBean = actionRunMap.get(actionSequence);
				// The selection's script bean is set to each action's script in turn, so after the
				// loop it holds the last action's script.
				selectionRunBean.setScriptBean(actionRunBean.getScriptBean());
				
				List<ExecutionDataGroupBean> executionDataGroups = executionDataGroupsDao.retrieveExecutionActionDataGroups(
						actionRunBean.getExecutionActionBean());
				
				// Retrieve the scenario/action data groups from here
				
				for(ExecutionDataGroupBean executionDataGroupBean : executionDataGroups){
					// Each execution data group becomes a DataGroupRunBean on the action, carrying
					// its data group and its user script data.
					DataGroupRunBean dataGroupRunBean = objectFactory.getDataGroupRunBean();
					dataGroupRunBean.setExecutionDataGroupBean(executionDataGroupBean);
					dataGroupRunBean.setDataGroupBean(executionDataGroupBean.getDataGroupBean());
					dataGroupRunBean.setUserScriptDataBean(executionDataGroupBean.getUserScriptDataBean());
					actionRunBean.putDataGroupToRun(dataGroupRunBean);
					
				}
					
				Map<Integer, DataGroupRunBean> dataGroupRunMap = actionRunBean.getDataGroupRunMap();
				Set<Integer> dataGroupRunSequences = dataGroupRunMap.keySet();
				
				// Four lookups are possible: filtered or not, with or without passed values.
				// Filtered lookups first resolve the filter data group matching this action and
				// data group, and findFilter throws when none matches.
				for(Integer dataGroupRunSequence : dataGroupRunSequences){
					
					Object runDataObject = null;
					DataGroupRunBean dataGroupRunBean = dataGroupRunMap.get(dataGroupRunSequence);
					ExecutionDataGroupBean executionDataGroupBean = dataGroupRunBean.getExecutionDataGroupBean();
					
					if(passedValues.isEmpty()){
						
						// If the user has specified filtering :- get the filters

						if(isScenarioFiltered){
							runDataObject = userScriptDataDao.retrieveFilteredScenarioScriptRunData(
									executionDataGroupBean, 
									getCurrentUser(),
									findFilter(
											filterScenarioBean.getFilterTestCasesSet(), 
											executionDataGroupBean.getDataGroupBean(), actionRunBean.getActionNameBean()));
						}else{
							runDataObject = retrieveScriptRunData(executionDataGroupBean);
						}
					
					}else{
						
						// If the user has specified filtering :- get the filters
						
						if(isScenarioFiltered){	
							runDataObject = userScriptDataDao.retrieveFilteredScenarioScriptRunData(
									executionDataGroupBean, 
									getCurrentUser(),
									findFilter(
											filterScenarioBean.getFilterTestCasesSet(), 
											executionDataGroupBean.getDataGroupBean(), actionRunBean.getActionNameBean()),
									passedValues);
						}else{
							runDataObject = retrieveScriptRunData(executionDataGroupBean, passedValues);
						}
					}
					
					// Turns the returned list into numbered data rows on the run bean.
					storeDataGroupData(dataGroupRunBean, runDataObject);
				}

				// The scenario's iteration count is the largest row count of any of its actions:
				// actions with 3 and 5 rows give 5.
				int rows = combineDataGroups(actionRunBean);
				if(rows>spreadsheetRows){
					spreadsheetRows = rows;
				}
			}	
		}
		
		// Return the contents of the maximum rows to execute or the spreadsheet rows
		
		int maximumRowsToExecute = executionScenarioBean.getMaximumRowsToExecute();
		// A scenario maximum of 0 means no cap. With 5 rows, a maximum of 4 gives 4, while 0 or 8
		// gives 5.
		if(maximumRowsToExecute != 0 && spreadsheetRows > maximumRowsToExecute){
			spreadsheetRows = maximumRowsToExecute;
		}
		
		return spreadsheetRows;
	}
	
	/**
	 * Searches the filter test cases, then their actions whose name equals the action's name, then
	 * those actions' data groups for the data group's name; all three loops stop at the first
	 * match. For action Login with data group Users, only a filter data group named Users under a
	 * filter action named Login matches. No match raises DataNotFoundException naming both.
	 */
	private FilterDataGroupBean findFilter(Set<FilterTestCaseBean> filterTestCasesSet, DataGroupBean dataGroupBean, ActionNameBean actionNameBean) throws DataNotFoundException {
		
		FilterDataGroupBean filterDataGroupBean = null;
		boolean match = false;
		
		for (Iterator<FilterTestCaseBean> itc = filterTestCasesSet.iterator(); itc.hasNext() && !match; ) {
			FilterTestCaseBean filterTestCaseBean = itc.next();
			Set<FilterActionBean> filterActionsSet = filterTestCaseBean.getFilterActionsSet();
			for (Iterator<FilterActionBean> ita = filterActionsSet.iterator(); ita.hasNext() && !match; ) {
				FilterActionBean filterActionBean = ita.next();
				if(filterActionBean.getName().equals(actionNameBean.getName())){
					Set<FilterDataGroupBean> filterDataGroupsSet = filterActionBean.getFilterDataGroupsSet();
					for (Iterator<FilterDataGroupBean> itdg = filterDataGroupsSet.iterator(); itdg.hasNext() && !match; ) {
						filterDataGroupBean = itdg.next();
						match = filterDataGroupBean.getName().equals(dataGroupBean.getName());
					}
				}
			}
		}
		
		if(!match){
			throw new DataNotFoundException(formatString("CMF0033W", new Object[]{actionNameBean.getName(), dataGroupBean.getName()}));
		}
		
		return filterDataGroupBean;
	}

	/**
	 * Unfiltered stored data for the data group and the current user.
	 */
	private Object retrieveScriptRunData(ExecutionDataGroupBean executionDataGroupBean) {
		return userScriptDataDao.retrieveUserScriptRunData(executionDataGroupBean, getCurrentUser());
	}
	
	/**
	 * The same lookup, narrowed by the values passed from earlier scenarios.
	 */
	private Object retrieveScriptRunData(ExecutionDataGroupBean executionDataGroupBean, Map<String, String> map) {
		return userScriptDataDao.retrieveUserScriptRunData(executionDataGroupBean, getCurrentUser(), map);
	}

	/**
	 * Turns a flat list of stored values into data rows. Each distinct row and sequence pair
	 * becomes a new data row, numbered 0, 1, 2 in the order first seen, and later entries with the
	 * same pair add to that row. The object must be a List of UserDataRunBean.
	 */
	@SuppressWarnings("unchecked")
	private void storeDataGroupData(DataGroupRunBean dataGroupRunBean,
			Object object) throws ConversionException, ExecutionException {
		List<UserDataRunBean> list = (List<UserDataRunBean>) object;

		Map<String, String> columnValuesMap = new HashMap<String, String>();
		DataGroupRunDataBean dataGroupRunDataBean = null;
		Map<TabulatedSequenceBean, Integer> sequenceMap = new HashMap<TabulatedSequenceBean, Integer>();
		
		// Next row number to hand out; also the key of the blank row added when the list is empty.
		int redirectedRow=0;
		
		for(UserDataRunBean userDataRunBean : list){
			int sequence = userDataRunBean.getSequence();
			int row = userDataRunBean.getRow();
			
			// Execute the data conversion here for static filters
			
			TabulatedSequenceBean tabulatedSequenceBean = objectFactory.getTabulatedSequenceBean();
			tabulatedSequenceBean.setRow(row);
			tabulatedSequenceBean.setSequence(sequence);
			
			String dataName = userDataRunBean.getDataName();
			String dataValue = userDataRunBean.getDataValue();
			
			// Values carry forward by name: if A is x in one entry, a later empty A reads x, while
			// {BLANK} stores an empty string. The first entry for a name is stored as given, so an
			// empty first value stays empty.
			if(columnValuesMap.containsKey(dataName)){
				if(!dataValue.equals("")){
					columnValuesMap.put(dataName, 
							dataValue.equals("{BLANK}") ? "" : dataValue);	
				}
			}else{
			columnValuesMap.put(dataName, 
					dataValue.equals("{BLANK}") ? "" : dataValue);	
			}
			
			// The value stored for the row is the carried-forward one, not the raw input.
			dataValue = columnValuesMap.get(dataName);
			
			
			if(sequenceMap.containsKey(tabulatedSequenceBean)){
				dataGroupRunDataBean = dataGroupRunBean.getData(sequenceMap.get(tabulatedSequenceBean));
			}else{
				dataGroupRunDataBean = objectFactory.getDataGroupRunDataBean();
				dataGroupRunDataBean.setRow(redirectedRow);
				dataGroupRunDataBean.setDataGroupBean(dataGroupRunBean.getDataGroupBean());
				dataGroupRunBean.putData(redirectedRow, dataGroupRunDataBean);
				
				sequenceMap.put(tabulatedSequenceBean, redirectedRow);
				
				redirectedRow++;
			}
			
			// Precondition entries and script entries go into separate maps of the same data row.
			if(userDataRunBean.isPrecondition()){
				dataGroupRunDataBean.putPreconditionData(dataName, dataValue);
			}else{
				dataGroupRunDataBean.putScriptData(dataName, dataValue);
			}
		}
		
		Map<Integer, DataGroupRunDataBean> runDataMap = dataGroupRunBean.getDataGroupRunDataMap();
		// An empty list leaves one blank row with the extra columns, so the data group still
		// yields a row.
		if(runDataMap.isEmpty()){	
			runDataMap.put(redirectedRow, createEmptyRow(dataGroupRunBean.getDataGroupBean()));
		}else{
			// Add the external columns to the run map (if this is not a static table)
			createEmptyColumns(runDataMap);
		}
		
	}

	/**
	 * Runs every action of every test case in the current scenarioRunBean for one row or
	 * iteration. For each action it fills the portal bean, runs the script, merges the result
	 * upward, and stores the script, precondition and output values. Returns the scenario's
	 * combined result, so one failing action makes the return -1 even if later actions pass.
	 */
	private int executeScenario(int row, int iteration) throws DataNotFoundException, InterruptedException {
		String scriptToRun;
		int scriptResult=RUN_TEST;
		
		Map<String, String> suiteDataMap = testPortalBean.getSuiteDataMap();
		
		scenarioResultsBean = scenarioResultForTestSuite(scenarioRunBean.getScenarioBean(), iteration);
		Map<Integer, TestCaseRunBean> testCaseRunMap = scenarioRunBean.getTestCaseRunMap();
		Set<Integer> testCaseSequences = testCaseRunMap.keySet();

		for(Iterator<Integer> testCaseIterator=testCaseSequences.iterator(); testCaseIterator.hasNext() && running < STOP_TEST; ){
			Integer testCaseSequence = testCaseIterator.next();
			TestCaseRunBean testCaseRunBean = testCaseRunMap.get(testCaseSequence);
			testCaseResultsBean = testCaseResultForScenario(testCaseRunBean.getTestCaseBean());
			
			Map<Integer, ActionRunBean> actionRunMap = testCaseRunBean.getActionRunMap();
			Set<Integer> actionSequences = actionRunMap.keySet();
			for(Iterator<Integer> actionIterator=actionSequences.iterator(); actionIterator.hasNext() && running < STOP_TEST; ){
				// Checked before each action, so a pause takes effect between actions.
				checkForPause();
				Integer actionSequence = actionIterator.next();			
				ActionRunBean actionRunBean = actionRunMap.get(actionSequence);
				scriptToRun = actionRunBean.getScriptBean().getPackageAndScriptName();
				
				actionResultsBean = actionResultForTestCase(actionRunBean.getActionNameBean());
				testPortalBean.setScriptName(actionRunBean.getScriptBean().getPackageAndScriptName());
				testPortalBean.setActionName(actionRunBean.getActionNameBean().getName());
				testPortalBean.setTestResultBean(objectFactory.getTestResultBean());
				
				// Iteration 2 of an iterating scenario takes data row 2; with SINGLE_ITERATION,
				// the suite row number picks the row instead.
				int i = iteration==SINGLE_ITERATION ? row : iteration; 
				
				DataGroupRunDataBean dataGroupRunDataBean = actionRunBean.getNextDataRow(i);
				
				// Only precondition names not yet in the portal's map are added, so values already
				// there are kept.
				testPortalBean.putPreconditionDataMap(
						addPreconditions(
								testPortalBean.getPreconditionDataMap(), dataGroupRunDataBean.getPreconditionDataMap()
								));
				testPortalBean.setScriptDataMap(dataGroupRunDataBean.getScriptDataMap());
				testPortalBean.setTestResultBean(objectFactory.getTestResultBean());
				
				// The data group results bean must exist before runDataGroupRow, which sets its
				// result and messages, and before the store methods below attach data to it.
				dataGroupResultsBean = dataGroupForAction(dataGroupRunDataBean.getDataGroupBean());
				
				int result = runDataGroupRow(scriptToRun, dataGroupRunDataBean);
				// Merges the action's result into every result level and keeps the scenario
				// level's value.
				scriptResult = propagateTestResult(result);
				
				// Script data values go into the row's suite data, where retrievePassedValues
				// finds them for later scenarios of the row.
				suiteDataMap.putAll(storeScriptResults(testPortalBean.getScriptDataMap()));
				
				//Post the precondition dataset...
				storePreconditionResults(testPortalBean.getPreconditionDataMap());
				
				//Post the output dataset...
				testPortalBean.getPreconditionDataMap().putAll(storeOutputResults(testResultBean.getOutputDataMap()));
				
				actionResultsBean.setDateTimeCompleted();
			}
			testCaseResultsBean.setDateTimeCompleted();
		}
		
		scenarioResultsBean.setDateTimeCompleted();
		
		return scriptResult;
	}
	
	/**
	 * Blocks the running thread on LOCK while a pause is requested, until resume calls notify; the
	 * flag is cleared on waking. An interrupt while waiting raises InterruptedException out of the
	 * run.
	 */
	private void checkForPause() throws InterruptedException {
		if(pauseThread){
			synchronized(LOCK){
				LOCK.wait();
				pauseThread = false;
			}
		}
	}

	/**
	 * Each results helper from here down creates a bean, sets it as the current field for its
	 * level and attaches it to the current bean one level up. They must therefore be called in
	 * row, scenario, test case, action, data group order.
	 */
	private SuiteRowResultsBean suiteResultForRow(int row) {
		suiteRowResultsBean = objectFactory.getSuiteRowResultsBean();
		suiteRowResultsBean.setRow(row);
		testSuiteResultsBean.addSuiteRowResults(suiteRowResultsBean);
		
		return suiteRowResultsBean;
	}
	
	private ScenarioResultsBean scenarioResultForTestSuite(ScenarioBean scenarioBean, int iteration) {
		scenarioResultsBean = objectFactory.getScenarioResultsBean();
		// For non-iterating scenarios, the iteration stored is -1.
		scenarioResultsBean.setIteration(iteration);
		scenarioResultsBean.setScenarioBean(scenarioBean);
		suiteRowResultsBean.addScenarioResults(scenarioResultsBean);
		
		return scenarioResultsBean;
	}
	
	private TestCaseResultsBean testCaseResultForScenario(TestCaseBean testCaseBean) {
		testCaseResultsBean = objectFactory.getTestCaseResultsBean();
		testCaseResultsBean.setTestCaseBean(testCaseBean);
		scenarioResultsBean.addTestCaseResults(testCaseResultsBean);
		
		return testCaseResultsBean;
	}
	
	private ActionResultsBean actionResultForTestCase(ActionNameBean actionNameBean) {
		actionResultsBean = objectFactory.getActionResultsBean();
		actionResultsBean.setActionNameBean(actionNameBean);
		testCaseResultsBean.addActionResults(actionResultsBean);
		
		return actionResultsBean;
	}
	
	private DataGroupResultsBean dataGroupForAction(DataGroupBean dataGroupBean){
		dataGroupResultsBean = objectFactory.getDataGroupResultsBean();
		dataGroupResultsBean.setDataGroupBean(dataGroupBean);
		actionResultsBean.addDataGroupResults(dataGroupResultsBean);
		
		return dataGroupResultsBean;
	}
	
	/***
	 * Returns the precondition entries that are not already in the existing map
	 * @param existingPreconditionDataMap 
	 * @param preconditionDataMap 
	 */
	private Map<String, String> addPreconditions(Map<String, String> existingPreconditionDataMap, Map<String, String> preconditionDataMap) {
		
		// Earlier values win: if the existing map has user=a and the row has user=b and pin=1,
		// only pin=1 is returned.
		Map<String, String> additionalPreconditionsDataMap = new HashMap<String, String>();
		
		Set<String> set = preconditionDataMap.keySet();
		for(String dataName : set){
			if(!existingPreconditionDataMap.containsKey(dataName)){
				additionalPreconditionsDataMap.put(dataName, preconditionDataMap.get(dataName));
			}
		}
					
		return additionalPreconditionsDataMap;
	}
	
	/**
	 * Submits the worker and stores the returned Integer as the data group's result. The finally
	 * block stamps the completion time even when execution fails.
	 */
	private int runDataGroupRow(String fullScriptName, DataGroupRunDataBean dataGroupRunDataBean){

		Exception executionException = null;
		
		try{
			showProgress(new StringBuilder("Running ").append(fullScriptName).toString());
			dataGroupResultsBean.setTestResult((Integer) frameworkWorkerService.submit(worker));
		}catch(ExecutionException eex){
			executionException = eex;
		}finally{
			dataGroupResultsBean.setDateTimeCompleted();
		}
		
		// The worker's result object is read even after a failure, so the failure's message chain
		// can be added to it as a failed message.
		testResultBean = (TestResult) worker.getResultObject();
		
		if(testResultBean == null){
			// A worker that leaves no result object ends the run with FrameworkErrorException
			// naming the script.
			throw new FrameworkErrorException(formatString("CMD0057E", new Object[]{fullScriptName}));
		}else if(executionException != null){
			TestResultMessageBean testResultMessageBean = objectFactory.getTestResultFailedMessageBean();
			testResultMessageBean.setResultText(stackExceptionMessages(executionException));
			testResultBean.addTestResult(testResultMessageBean);
		}
		
		// Copies the worker's messages, including any failure message just added, into the data
		// group results.
		loadResultMessages();
		
		return dataGroupResultsBean.getTestResult();
	}
	
	/**
	 * Copies each message's type and text into a MessageResultsBean, using the map key as its
	 * sequence, under the current data group results.
	 */
	private void loadResultMessages() {
		Map<Integer, TestResultMessageBean> map = testResultBean.getMessagesMap();
		
		Set<Integer> set = map.keySet();
		
		for(Integer sequence : set){
			TestResultMessageBean testResultMessageBean = map.get(sequence);
			MessageResultsBean messageResultsBean = objectFactory.getMessageResultsBean();
			messageResultsBean.setType(testResultMessageBean.getType());
			messageResultsBean.setSequence(sequence);
			messageResultsBean.setResultText(testResultMessageBean.getResultText());
			dataGroupResultsBean.addResultMessage(messageResultsBean);
		}
	}

	/**
	 * Joins the messages of the exception and of each cause with newlines: a failure "A" caused by
	 * "B" caused by "C" gives "A\nB\nC".
	 */
	private String stackExceptionMessages(Throwable th){
		StringBuilder sb = new StringBuilder(th.getMessage());
		
		Throwable deepth = th.getCause();
		
		do{
			if(deepth != null){
				sb.append("\n").append(deepth.getMessage());
				deepth = deepth.getCause();
			}
		}while(deepth != null);
		
		return sb.toString();
	}
	
	/**
	 * Merges one action's result into the counters' suite result and into each level of results,
	 * from action up to suite, using checkResult.
	 */
	private int propagateTestResult(int scriptResult) {
		
		executionCountersBean.setSuiteTestResult(checkResult(executionCountersBean.getSuiteTestResult(), scriptResult));
		actionResultsBean.setTestResult(checkResult(actionResultsBean.getTestResult(), scriptResult));
		testCaseResultsBean.setTestResult(checkResult(testCaseResultsBean.getTestResult(), scriptResult));
		scenarioResultsBean.setTestResult(checkResult(scenarioResultsBean.getTestResult(), scriptResult));
		suiteRowResultsBean.setTestResult(checkResult(suiteRowResultsBean.getTestResult(), scriptResult));
		testSuiteResultsBean.setTestResult(checkResult(testSuiteResultsBean.getTestResult(), scriptResult));
		
		return scenarioResultsBean.getTestResult();
		
	}
	
	/**
	 * Keeps the worse result, with -1 above 1 above 0. Progress 0 with script 1 gives 1; progress
	 * -1 with script 1 stays -1; progress 1 with script 0 stays 1; script -1 always gives -1. Any
	 * script value other than -1 or 1 leaves progress unchanged.
	 */
	private int checkResult(int progressResult, int scriptResult){
		int newResult = progressResult;
		 
		if(scriptResult == -1){
			newResult = scriptResult;
		}else if(scriptResult == 1){
			if(progressResult == 0){
				newResult = scriptResult;
			}
		}
		
		return newResult;
	}

	/**
	 * Records each script data entry under the current data group results and returns the same map
	 * for the caller to merge into suite data.
	 */
	private Map<String, String> storeScriptResults(Map<String, String> scriptDataMap) {
		
		Set<String> scriptDataSet = scriptDataMap.keySet();
		
		for(String dataName : scriptDataSet){
			ResultsDataBean resultsDataBean = objectFactory.getResultsDataBean();
			resultsDataBean.setDataName(dataName);
			String dataValue = scriptDataMap.get(dataName);
			
			resultsDataBean.setDataValue(dataValue);

			dataGroupResultsBean.addResultsData(resultsDataBean);
		}
		
		return scriptDataMap;
	}

	/**
	 * Records each precondition entry the portal holds after the action ran.
	 */
	private void storePreconditionResults(Map<String, String> preconditionDataMap) {
		
		Set<String> set = preconditionDataMap.keySet();
		
		for(String dataName : set){
			String dataValue = preconditionDataMap.get(dataName);
			PreconditionResultsDataBean preconditionResultsDataBean = objectFactory.getPreconditionResultsDataBean();
			preconditionResultsDataBean.setDataName(dataName);
			preconditionResultsDataBean.setDataValue(dataValue);
			
			dataGroupResultsBean.addPreconditionResultsData(preconditionResultsDataBean);
		}

	}
	
	private Map<String, String> storeOutputResults(Map<String, String> outputDataMap) {
		//Returns the output dataset so that we can use it in subsequent chained actions within the test case
		
		Map<String, String> suiteDataMap = new HashMap<String, String>();
		
		Set<String> set = outputDataMap.keySet();
		
		for(String dataName : set){
			String dataValue = outputDataMap.get(dataName);
			OutputResultsDataBean outputResultsDataBean = objectFactory.getOutputResultsDataBean();
			outputResultsDataBean.setDataName(dataName);
			//	Truncate the value to 767 characters
			dataValue = dataValue.length() > 767 ? dataValue.substring(0, 767) : dataValue;
			outputResultsDataBean.setDataValue(dataValue);
			dataGroupResultsBean.addOutputResultsData(outputResultsDataBean);
			
			// The returned map holds the truncated values, so a 1000-character output reaches
			// later actions as its first 767 characters.
			suiteDataMap.put(outputResultsDataBean.getDataName(), outputResultsDataBean.getDataValue());
		}
		
		return suiteDataMap;
	}

	/**
	 * Saves the bean through the current session and applies at once, so results are written as
	 * each step completes.
	 */
	private void saveOrUpdate(Object resultsBean) {
		session.saveOrUpdate(resultsBean);
		apply();
	}
	
	/**
	 * Counts the row's scenario results by value: 0 passed, 1 warning, anything else failed.
	 * Results 0, 1 and -1 give one of each, and the row is not counted as successful; warnings
	 * alone do not block it.
	 */
	private void showResult(int row){
		boolean rowPassed = true;
		
		Set<ScenarioResultsBean> set = suiteRowResultsBean.getScenarioResultsSet();
		int passed = 0;
		int warning = 0;
		int failed = 0;
		
		for(ScenarioResultsBean scenarioResultsBean : set){
			int testResult = scenarioResultsBean.getTestResult();
			if(testResult == 0){
				passed++;
			}else if(testResult == 1){
				warning++;
			}else{
				failed++;
				rowPassed = false;
			}
		}
		
		showProgress(formatString("CME0011I", new Object[]{row, passed, warning, failed}));
		
		if(rowPassed){
			executionCountersBean.incrementSuccessfulRows();
		}
	}

	/**
	 * Publishes the text as a "progress" property change.
	 */
	protected void showProgress(String propertyName) {
		propertyChange("progress", propertyName);
	}

	/**
	 * Only variables whose data name is present in the current portal's suite data are passed.
	 * Names not yet produced are left out, so the map may be empty.
	 */
	private Map<String, String> retrievePassedValues(
			Set<ExecutionScenarioVariablesBean> evarsSet) {
		Map<String, String> map = new HashMap<String, String>();
		Map<String, String> suiteMap = testPortalBean.getSuiteDataMap();
		for(ExecutionScenarioVariablesBean executionScenarioVariablesBean : evarsSet){
			String dataName = executionScenarioVariablesBean.getDataNameBean().getDataName();
			if(suiteMap.containsKey(dataName)){
				map.put(dataName, suiteMap.get(dataName));
			}
		}
		return map;
	}
	
	/**
	 * For a completed run, the message is the row-count warning, or null when that warning was not
	 * needed. A stopped run reports its successful rows, and an aborted run gives a fixed message.
	 */
	private String formatResultMessage() {
		String resultMessage = null;
		
		int successfulRows = executionCountersBean.getSuccessfulRows();
		int rowsRun = executionCountersBean.getRowsRun();
		
		if((executionCountersBean.getSuiteTestResult() == 0) && (successfulRows!=rowsRun)){
			// Mark the suite as a warning if not all the rows passed
			executionCountersBean.setSuiteTestResult(1);
			resultMessage = formatString("CMM0015I", new Object[]{successfulRows, rowsRun});
		}
		
		String message;
		
		if(running == RUN_TEST){
			message = resultMessage;
		}else if(running == STOP_ROW){
			message = formatString("CME0042I", new Object[]{successfulRows}); 
		}else{
			message = formatString("CME0068F");
		}
		
		return message;
	}
	
	/**
	 * Writes the stack trace to standard error and to the log, then always throws
	 * FrameworkWarningException with the original message, so callers never continue past it.
	 */
	private void logErrorTrace(Throwable ex){
		String stackTrace = CommonUtils.stackTraceToString(ex);
		System.err.println(stackTrace);
		logger.error(stackTrace);
		throw new FrameworkWarningException(ex.getMessage());
	}
	
	public String getDataStorePath(){
		return dataStorePath;
	}
	
	public ScriptBean getScriptBean(){
		return scriptBean;
	}
	
	public SelectionRunBean getSelectionRunBean() {
		return selectionRunBean;
	}
	
	// Batch requests
	@Override
	public List<Integer> retrieveExecutionTestSuiteList(String userName, String environment) {

		// Uses the current session rather than opening one, and does not close it.
		getCurrentSession();
		batchRequestsDao.setSession(session);

		List<Integer> resultList = null;

		try{
			resultList = batchRequestsDao.retrieveExecutionTestSuiteList(userName, environment);
			// A null or empty list raises FrameworkErrorException, which the Hibernate catch does
			// not handle, so it reaches the caller without a commit.
			if(resultList ==null || resultList.size()==0){
				throw new FrameworkErrorException(formatString("CME0056E"));
			}
			commit();
		}catch(HibernateException hex){
			rollback();
		}
				
		return resultList;
	}
	
	public TestSuiteResultsBean getTestSuiteResultsBean(){
		return testSuiteResultsBean;
	}

	public void setBatchRequestsDao(BatchRequestsDao batchRequestsDao) {
		this.batchRequestsDao = batchRequestsDao;
	}

	public void setExecutionDataGroupsDao(ExecutionDataGroupsDao executionDataGroupsDao) {
		this.executionDataGroupsDao = executionDataGroupsDao;
	}

	public void setExecutionTestSuitesDao(ExecutionTestSuitesDao executionTestSuitesDao) {
		this.executionTestSuitesDao = executionTestSuitesDao;
	}

	public void setFilterScenariosDao(FilterScenariosDao filterScenariosDao) {
		this.filterScenariosDao = filterScenariosDao;
	}

	public void setFilterDataGroupsDao(FilterDataGroupsDao filterDataGroupsDao) {
		this.filterDataGroupsDao = filterDataGroupsDao;
	}

	public void setRunOptionsParser(RunOptionsParser runOptionsParser) {
		this.runOptionsParser = runOptionsParser;
	}

	public void setFrameworkWorkerService(
			FrameworkWorkerService frameworkWorkerService) {
		this.frameworkWorkerService = frameworkWorkerService;
	}

	public void setTestSuiteResultsDao(TestSuiteResultsDao testSuiteResultsDao) {
		this.testSuiteResultsDao = testSuiteResultsDao;
	}

	public void setUserScriptDataDao(UserScriptDataDao userScriptDataDao) {
		this.userScriptDataDao = userScriptDataDao;
	}
	
	/**
	 * Wakes one thread waiting in checkForPause and clears the flag under the lock.
	 */
	@Override
	public void resume() {
		synchronized (LOCK) {
			LOCK.notify();
			pauseThread = false;
		}
	}
	
	/**
	 * Only sets the flag; the run halts at its next checkForPause, before the next action.
	 */
	@Override
	public void pause(){
		pauseThread = true;
	}
}
