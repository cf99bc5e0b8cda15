/*
 * Builds nested spreadsheet structures (suite, scenario, test case, action, datagroup, data row)
 * from flat query results, and imports such a structure back as stored user script data. The
 * retrieval methods load a list of entity arrays. They pass each array through an extract method,
 * which fills shared holder fields and moves each previous id into its "old" field. Whenever an
 * old id and its new id differ, a new nested node starts, so rows of one parent must arrive next
 * to each other. The import resolves names from suite down to action, clears the existing rows for
 * each datagroup, writes the new rows and commits once per datagroup. The holder and id fields
 * carry state between rows, so the extract and grouping steps must run in order within one call.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserDataGroupDataNameBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.execution.ShowConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.run.ActionRunBean;
import au.com.cytania.framework.core.beans.run.DataGroupRunBean;
import au.com.cytania.framework.core.beans.run.DataGroupRunDataBean;
import au.com.cytania.framework.core.beans.run.ScenarioRunBean;
import au.com.cytania.framework.core.beans.run.TestCaseRunBean;
import au.com.cytania.framework.core.beans.run.TestSuiteRunBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedSpreadsheetHeaderBean;
import au.com.cytania.framework.core.daos.ActionNamesDao;
import au.com.cytania.framework.core.daos.DataGroupsDao;
import au.com.cytania.framework.core.daos.DataNamesDao;
import au.com.cytania.framework.core.daos.ExecutionActionsDao;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.ExecutionScenariosDao;
import au.com.cytania.framework.core.daos.ExecutionTestCasesDao;
import au.com.cytania.framework.core.daos.ExecutionTestSuitesDao;
import au.com.cytania.framework.core.daos.ScriptDataNamesDao;
import au.com.cytania.framework.core.daos.UserDataGroupDataNamesDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.SessionService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.ScrollableResults;

/**
 * This class contains business layer methods for operations related to the progress of functions
 * related to ExecutionTestSuite data within the application.
 */
public class ExecutionTestSuiteDataServiceImpl extends SessionService implements ExecutionTestSuiteDataService {
	/**
	 * Only read and written through its getter and setter; the import and overwrite check use a
	 * local variable of the same name instead.
	 */
	private ExecutionTestSuiteBean executionTestSuiteBean;
	/**
	 * Set from the sign environment at the start of the import and of the overwrite check, and
	 * used to scope suite, datagroup and user script lookups to the signed-in user.
	 */
	private UserEnvironmentBean userEnvironmentBean;
	
	// Temporary holders for returned result list entries
	private String scenarioName, testCaseName, actionName, datagroupName, dataName, dataValue;
	/**
	 * Row number of the current result row's row identifier; -1 after a reset means the row had no
	 * identifier.
	 */
	private int rowNum;
	/**
	 * Entity holders filled by the extract methods for the current result row; each is null when
	 * that row has no entity of its type.
	 */
	private ExecutionScenarioBean executionScenarioBean;
	private ExecutionTestCaseBean executionTestCaseBean;
	private ExecutionActionBean executionActionBean;
	private ExecutionDataGroupBean executionDatagroupBean;
	private UserScriptDataBean userScriptDataBean;
	private UserRowIdentifierBean userRowIdentifierBean;
	private UserActionDataBean userActionDataBean;
	private DataGroupBean datagroupBean;
	
	/**
	 * Current nodes of the retrieved data tree, kept between rows so that later rows attach to the
	 * latest scenario, test case, action, datagroup and data row.
	 */
	private ConcatenatedExecutionDataBean.UserActionData userActionData;
	private ConcatenatedExecutionDataBean.ExecutionDataGroup datagroup;
	private ConcatenatedExecutionDataBean.ExecutionAction action;
	private ConcatenatedExecutionDataBean.ExecutionTestCase testCase;
	private ConcatenatedExecutionDataBean.ExecutionScenario scenario;
	
	/**
	 * Current run beans of the show-data tree, kept between scrollable rows in the same way as the
	 * nodes above.
	 */
	private TestSuiteRunBean testSuiteRunBean;
	private ScenarioRunBean scenarioRunBean;
	private TestCaseRunBean testCaseRunBean;
	private ActionRunBean actionRunBean;
	private DataGroupRunBean datagroupRunBean;
	private DataGroupRunDataBean datagroupRunDataBean;
	
	/**
	 * Each old/new pair holds the previous and current id of one entity kind, and -1 means none
	 * seen yet. Example: scenario ids 7, 7, 9 give (-1,7), (7,7), (7,9), so a node starts on rows
	 * one and three only. A row without that entity leaves the pair as it was, so the comparison
	 * repeats the previous row's outcome.
	 */
	private int scenarioId = -1;
	private int testCaseId = -1;
	private int actionId = -1;
	private int dataRowId = -1;
	private int datagroupId = -1;
	private int newScenarioId = -1;
	private int newTestCaseId = -1;
	private int newActionId = -1;
	private int newDataRowId = -1;
	private int newDatagroupId = -1;
	
	/**
	 * DAOs injected through the setters below. setSessions binds them all to one Hibernate session
	 * before use.
	 */
	private ExecutionTestSuitesDao executionTestSuitesDao;
	private ExecutionScenariosDao executionScenariosDao;
	private ExecutionTestCasesDao executionTestCasesDao;
	private ExecutionActionsDao executionActionsDao;
	private DataGroupsDao dataGroupsDao; 
	private ScriptDataNamesDao scriptDataNamesDao; 
	private UserScriptDataDao userScriptDataDao; 
	private ExecutionDataGroupsDao executionDataGroupsDao;
	private ActionNamesDao actionNamesDao;
	private DataNamesDao dataNamesDao; 
	private UserDataGroupDataNamesDao userDataGroupDataNamesDao; 

	private Logger logger = Logger.getLogger(ExecutionTestSuiteDataServiceImpl.class);

	
	
	// **********************
	//  CREATE TEST SUITE DATA RETRIEVAL METHODS
	//
	
	/* (non-Javadoc)
	 * @see au.com.cytania.framework.core.services.data.ExecutionTestSuiteDataService#retrieveExecutionTestSuiteHeaderData(au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ConcatenatedSpreadsheetHeaderBean retrieveExecutionTestSuiteHeaderData(ExecutionTestSuiteBean testSuiteBean){
		// The scenario, testCase and action locals outlive each loop pass, so rows that repeat an
		// id add to the node created by an earlier row.
		ConcatenatedSpreadsheetHeaderBean concatenatedSpreadsheetHeaderBean= new ConcatenatedSpreadsheetHeaderBean(testSuiteBean);
		ConcatenatedSpreadsheetHeaderBean.Scenario scenario = null;
		ConcatenatedSpreadsheetHeaderBean.TestCase testCase = null;
		ConcatenatedSpreadsheetHeaderBean.Action action = null;
		
		// The query runs in its own short session, which is committed and closed before the loop;
		// the loop then works only on the loaded list.
		openSession();
		executionTestSuitesDao.setSession(session);
		List<Object[]> dataNameList = executionTestSuitesDao.retrieveTestSuiteDataNames(testSuiteBean);
		commit();
		close();
		// Resetting to -1 makes the first row differ from the "old" ids, so it always opens a
		// scenario, test case and action.
		initialiseOldAndNewRowIDs();
		
		for(Object[] objects : dataNameList) {
			extractObjectsFromResultList(objects);
			
			// A scenario node starts only when the scenario id changed from the previous row.
			if(newScenarioId != scenarioId) {
				scenario =concatenatedSpreadsheetHeaderBean.new Scenario(scenarioName);
				concatenatedSpreadsheetHeaderBean.getExecutionSuite().addScenario(scenario);
			}
			
			if(newTestCaseId != testCaseId) {
				testCase = concatenatedSpreadsheetHeaderBean.new TestCase(testCaseName);
				scenario.addTestCase(testCase);
			}
			
			if(newActionId != actionId) {
				action = concatenatedSpreadsheetHeaderBean.new Action(actionName);
				testCase.addAction(action);
			}
			
			// A row with no DataNameBean leaves dataName null; the action node is still created
			// but gets no column from that row.
			if(dataName != null) {
				action.getDatagroup().addColumnName(dataName);
			}
		}
		
		// The configured extra columns are appended only after every row has been grouped, so they
		// follow the queried data names.
		addAdditionalColumns(concatenatedSpreadsheetHeaderBean);

		return concatenatedSpreadsheetHeaderBean;
	}
	
	/* (non-Javadoc)
	 * @see au.com.cytania.framework.core.services.data.ExecutionTestSuiteDataService#retrieveExecutionTestSuiteData(au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ConcatenatedExecutionDataBean retrieveExecutionTestSuiteData(ExecutionTestSuiteBean testSuiteBean){
		// Same grouping as the header retrieval, with two extra levels: datagroup and data row.
		ConcatenatedExecutionDataBean executionDataBean = new ConcatenatedExecutionDataBean(testSuiteBean);
		
		// Session is opened, queried, committed and closed before grouping starts.
		openSession();
		executionTestSuitesDao.setSession(session);
		List<Object[]> dataNameValueList = executionTestSuitesDao.retrieveTestSuiteData(testSuiteBean);
		commit();
		close();
		initialiseOldAndNewRowIDs();
		
		for(Object[] objects : dataNameValueList) {
			extractObjectsFromResultList(objects);
			
			if(newScenarioId != scenarioId) {
				scenario =executionDataBean.new ExecutionScenario(scenarioName);
				executionDataBean.getExecutionSuite().addScenario(scenario);
			}
			
			if(testCaseId != newTestCaseId) {
				testCase = executionDataBean.new ExecutionTestCase(testCaseName);
				scenario.addTestCase(testCase);
			}
			
			if(actionId != newActionId) {
				action = executionDataBean.new ExecutionAction(actionName);
				testCase.addExecutionAction(action);
			}
			
			// A datagroup node starts when the execution datagroup id changes.
			if(datagroupId != newDatagroupId){
				datagroup = executionDataBean.new ExecutionDataGroup(datagroupName);
				action.addExecutionDataGroup(datagroup);
			}
			
			// A new data row starts when the row identifier changes, or when it stays the same but
			// the datagroup changed. Example: identifier 5 seen under datagroup A and then under B
			// gives two rows.
			if(dataRowId != newDataRowId  || (dataRowId == newDataRowId && datagroupId != newDatagroupId)){
				userActionData = executionDataBean.new UserActionData(rowNum, datagroupName);
				datagroup.addUserActionData(userActionData);
			}
			
			// Each name and value pair goes to the latest row. The non-encrypted extract leaves
			// values of encrypted entries as an empty string.
			if(userActionData != null) {
				userActionData.addRowData(dataName, dataValue);
			}
		}
		return executionDataBean;
	}

	@Override
	public Object validateAndImportSpreadsheetData(ConcatenatedExecutionDataBean spreadsheetData) throws FrameworkWarningException {
		// Holds the message returned on success; it stays null only if an exception leaves the
		// method.
		Object outputObject = null;

		// A progress event is sent before any database work.
		String initialMessage = formatString("CMD0088I");
		propertyChange("progress", initialMessage);
		
		String executionTestSuiteName = spreadsheetData.getExecutionSuite().getExecutionTestSuiteName();
		
		try{
			// Opens a new session and binds every DAO to it, so all lookups and saves below share
			// one session.
			setSessions(true);
			
			// The signed-in user's environment scopes the suite, datagroup and user script
			// lookups.
			userEnvironmentBean = objectFactory.getSignEnvironmentBean().getUserEnvironmentBean();
			
			//Look up test suite using the supplied test suite name
			ExecutionTestSuiteBean executionTestSuiteBean = executionTestSuitesDao.checkExecutionTestSuiteExistsByName(executionTestSuiteName, userEnvironmentBean);
			
			// Names are resolved top-down, and each lookup is scoped by the id of its parent bean
			// together with the parent names.
			for(ConcatenatedExecutionDataBean.ExecutionScenario scenario : spreadsheetData.getExecutionSuite().getScenarioSet()){
				String scenarioName = scenario.getScenarioName();
				
				//Look up scenario using the supplied scenario name
				ExecutionScenarioBean scenarioBean = executionScenariosDao.retrieveExecutionScenarioByName(executionTestSuiteBean.getId(), scenarioName, executionTestSuiteName);
				
				for(ConcatenatedExecutionDataBean.ExecutionTestCase testCase : scenario.getTestCaseSet()){
					String testCaseName = testCase.getTestCaseName();

					//Look up test case using the supplied test case name
					ExecutionTestCaseBean executionTestCaseBean = executionTestCasesDao.retrieveExecutionTestCaseByName(scenarioBean.getId(), testCaseName, scenarioName, executionTestSuiteName);
		
					for(ConcatenatedExecutionDataBean.ExecutionAction action : testCase.getActionSet()){
						String actionName = action.getActionName();

						//Look up action using the supplied action name
						ExecutionActionBean executionActionBean = executionActionsDao.retrieveExecutionActionByName(executionTestCaseBean.getId(), actionName, testCaseName, scenarioName, executionTestSuiteName);
						// Remove existing ExecutionDataGroups from the Execution Action
						executionActionBean.removeExecutionDataGroups();
						session.saveOrUpdate(executionActionBean);
						
						// Both the script and the action name come from the planned action behind
						// the execution action.
						ScriptBean scriptBean = executionActionBean.getPlannedActionBean().getActionNameBean().getScriptBean();
						ActionNameBean actionNameBean = executionActionBean.getPlannedActionBean().getActionNameBean();
						
						// Starts at -1 and is incremented before use, so the first stored
						// datagroup gets 0. Skipped empty datagroups use no number: A (empty), B,
						// C gives B=0 and C=1.
						int datagroupSeq = -1;
						for(ConcatenatedExecutionDataBean.ExecutionDataGroup datagroup : action.getDatagroupSet()){
							// Skip Datagroup if no Data Rows
							if (datagroup.getDataGroupNumberOfRows() == 0){
								continue;
							}
							// Throws a warning if any script column is missing from the sheet;
							// otherwise returns the sheet's extra column names.
							List<String> datagroupDataNameList = validateDatagroupDataNames(scriptBean, datagroup, actionName, testCaseName, scenarioName);
							
							// The datagroup is looked up by name for this script and user, then
							// saved so it is persistent before the links below use its id.
							DataGroupBean datagroupBean = dataGroupsDao.lookupDataGroup(datagroup.getDatagroupName(), scriptBean, userEnvironmentBean);
							session.saveOrUpdate(datagroupBean);
							
							// Remove UserRowIdentifiers for current User, ActionName and DataGroup in UserScriptDataBean returned 
							UserScriptDataBean userScriptDataBean = userScriptDataDao.lookupUserScriptAndRemoveUserRowIdentifiers(userEnvironmentBean.getFrameworkUserBean(), datagroupBean, actionNameBean);

							userDataGroupDataNamesDao.clearDataNames(userScriptDataBean);

							// The clearing is committed on its own, before the new rows are built
							// in a fresh transaction.
							session.saveOrUpdate(userScriptDataBean);
							propertyChange("progress", formatString("CMD0088I"));
							commit();

							// Start a new transaction for the Execution DataGroup
							beginTransaction();
							
							// The new execution datagroup is linked to the datagroup, user script
							// data and action both by reference id and by bean.
							ExecutionDataGroupBean executionDatagroupBean = objectFactory.getExecutionDataGroupBean();
							executionDatagroupBean.setDataGroupRef(datagroupBean.getId());
							executionDatagroupBean.setDataGroupBean(datagroupBean);
							executionDatagroupBean.setUserScriptDataRef(userScriptDataBean.getId());
							executionDatagroupBean.setUserScriptDataBean(userScriptDataBean);
							executionDatagroupBean.setExecutionActionRef(executionActionBean.getId());
							executionDatagroupBean.setExecutionActionBean(executionActionBean);
							++datagroupSeq;
							executionDatagroupBean.setSequence(datagroupSeq);
							session.saveOrUpdate(executionDatagroupBean);
							
							// The datagroup is given the back-links to the user script data and
							// the new execution datagroup, then saved again.
							datagroupBean.addUserScriptData(userScriptDataBean);
							datagroupBean.setExecutionDataGroupBean(executionDatagroupBean);
							session.saveOrUpdate(datagroupBean);
							
							// Local counter that shadows the rowNum field. Starting at 0 makes the
							// first row send a progress message.
							int rowNum = 0;
							
							for(ConcatenatedExecutionDataBean.UserActionData userActionData : datagroup.getUserActionDataSet()){
								// Update for every 100th row
								if(rowNum % 100 == 0){
									Object[] args = new Object[] {rowNum, datagroup.getDatagroupName()};
									propertyChange("progress", formatString("CMD0086I", args));
								}
								
								// The stored row number is the sheet's own row number, so gaps in
								// the sheet are kept.
								rowNum = userActionData.getRowNum();

								// Each sheet row becomes one row identifier, linked to the user
								// script data and the action name.
								UserRowIdentifierBean userRowIdentifierBean = objectFactory.getUserRowIdentifierBean();
								userRowIdentifierBean.setRow(rowNum);
								userRowIdentifierBean.setUserScriptDataBean(userScriptDataBean);
								userRowIdentifierBean.setUserScriptDataRef(userScriptDataBean.getId());
								userRowIdentifierBean.setActionNameRef(actionNameBean.getId());
								userRowIdentifierBean.setActionNameBean(actionNameBean);
								
								// The LinkedHashMap keeps the sheet's column order, so data is
								// added in column order.
								LinkedHashMap<String, String> dataNameValuePairs = userActionData.getNameValuePairs();

								for(String name : dataNameValuePairs.keySet()){
									// Skip adding blank data name values to Execution Data
									if(name.equals("") || name.equals(" ")){
										continue;
									}
									
									UserActionDataBean userActionDataBean = objectFactory.getUserActionDataBean();
									String value = dataNameValuePairs.get(name);
									
									// Each column name is resolved to its data name bean before
									// its value is attached.
									DataNameBean dataNameBean = dataNamesDao.lookupDataName(name);
									
									userActionDataBean.setDataNameBean(dataNameBean);
									userActionDataBean.setDataNameRef(dataNameBean.getId());
									userActionDataBean.setDataValue(value);
									
									// Additional Data Names get type 2, Script Data Names type 1
									userActionDataBean.setType(datagroupDataNameList.contains(name) ? 2 : 1);
									userRowIdentifierBean.addUserActionData(userActionDataBean);	
								}
								
								userScriptDataBean.addUserRowIdentifier(userRowIdentifierBean);
							}
							// The extra column names are stored with sequence numbers after the
							// script's columns, in sheet order. This keeps the column order for
							// later exports.
							loadAdditionalColumns(userScriptDataBean, datagroupDataNameList, scriptBean);
							// The value stored is the row after the last imported row number.
							// For example, rows 1..5 store 6.
							userScriptDataBean.setNextAvailable(++rowNum);
							// The user script data, with its new rows, extra names and next row
							// number, is written and committed once per datagroup.
							session.update(userScriptDataBean);
							propertyChange("progress", formatString("CMD0088I"));
							commit();

							// Start transaction for each DataGroup
							beginTransaction();
						}
					}
				}
			}
			// Commits the transaction still open after the last datagroup, or the initial one if
			// no datagroup had rows.
			propertyChange("progress", formatString("CMD0088I"));
			commit();
		} catch(HibernateException hex) {
			// Only the current transaction is rolled back, so datagroups already committed keep
			// their new rows. The warning from validateDatagroupDataNames is not caught here and
			// passes to the caller after the session is closed.
			rollback();
			throw new FrameworkErrorException(formatString("CMD0067E"), hex);
		} finally {
			close();
		}
		// The success message is formatted only after the session is closed.
		outputObject = formatString("GMD0036I");

		return outputObject;
	}
	
	
	/**
	 * Sequence numbers follow list order, starting after the action cell and the script's columns.
	 * Each name is resolved to its data name bean through the DAO.
	 */
	private void loadAdditionalColumns(UserScriptDataBean userScriptDataBean, List<String> dataNameList, ScriptBean scriptBean) {
		// Example: if the first additional sequence is 5 and the list is [X, Y], X gets 5 and Y
		// gets 6.
		int seq = scriptBean.getFirstAdditionalSequence();
		for(String dataName : dataNameList) {
			DataNameBean dataNameBean = dataNamesDao.lookupDataName(dataName);
			UserDataGroupDataNameBean userDataGroupDataNameBean = objectFactory.getUserDataGroupDataNameBean();
			userDataGroupDataNameBean.setSequence(seq++);
			userDataGroupDataNameBean.setDataNameBean(dataNameBean);
			userDataGroupDataNameBean.setDataNameRef(dataNameBean.getId());
			userScriptDataBean.addUserDataGroupDataName(userDataGroupDataNameBean);
		}
	}
	
	/* (non-Javadoc)
	 * @see au.com.cytania.framework.core.services.data.ExecutionTestSuiteDataService#retrieveShowExecutionData(au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean)
	 */
	@Override
	public List<ShowConcatenatedExecutionDataBean> retrieveShowExecutionData(ExecutionTestSuiteBean executuionTestSuiteBean) throws DataNotFoundException {
		// One show bean is returned for each action, in scenario, test case and action order.
		List<ShowConcatenatedExecutionDataBean> showBeanList = new ArrayList<ShowConcatenatedExecutionDataBean>();
		// The run tree is built in this field during the scroll and set to null before returning.
		testSuiteRunBean = objectFactory.getTestSuiteRunBean();
		testSuiteRunBean.setExecutionTestSuiteBean(executuionTestSuiteBean);

		// Counts data rows over all datagroups of the current action; it is reset whenever a new
		// action starts.
		int datagroupExecutionDataRow = 0;
		
		// The session stays open after this commit, because the scrollable results below need it
		// until they are closed.
		openSession();
		executionTestSuitesDao.setSession(session);
		commit();
		initialiseOldAndNewRowIDs();

		// Rows are streamed one at a time instead of being loaded into a list.
		ScrollableResults list = executionTestSuitesDao.retrieveShowTestSuiteData(executuionTestSuiteBean);

		// The largest number of data rows found in any action; every show bean is later filled to
		// this many rows.
		int maxDataRows = 0;
		int scrollableResultsCount = 0;
        while(list.next()) {
                Object[] objects = list.get();
				// Unlike the other extract method, this one keeps stored values of encrypted
				// entries.
				extractObjectsFromResultListEncrypted(objects);
				
				if(newScenarioId != scenarioId) {
					scenarioRunBean = objectFactory.getScenarioRunBean();
					scenarioRunBean.setExecutionScenarioBean(executionScenarioBean);
					testSuiteRunBean.putScenarioToRun(scenarioRunBean);
				}
				
				if(testCaseId != newTestCaseId) {
					testCaseRunBean = objectFactory.getTestCaseRunBean();
					testCaseRunBean.setExecutionTestCaseBean(executionTestCaseBean);
					scenarioRunBean.putTestCaseToRun(testCaseRunBean);
				}
				
				// Each action gets two ordered maps: its datagroups, and a flat map of all its
				// data rows keyed by the running counter.
				if(actionId != newActionId) {
					datagroupExecutionDataRow = 0;
					actionRunBean = objectFactory.getActionRunBean();
					actionRunBean.setExecutionActionBean(executionActionBean);
					Map<Integer, DataGroupRunBean> dataGroupRunBeanMap = new LinkedHashMap<Integer, DataGroupRunBean>();
					actionRunBean.setDataGroupRunMap(dataGroupRunBeanMap);
					Map<Integer, DataGroupRunDataBean> dataGroupRunDataMap = new LinkedHashMap<Integer, DataGroupRunDataBean>();
					actionRunBean.setDataGroupExecutionMap(dataGroupRunDataMap);
					testCaseRunBean.putActionToRun(actionRunBean);
				}
				
				if(datagroupId != newDatagroupId){
					datagroupRunBean = objectFactory.getDataGroupRunBean();
					datagroupRunBean.setExecutionDataGroupBean(executionDatagroupBean);
					datagroupRunBean.setDataGroupBean(datagroupBean);
					datagroupRunBean.setUserScriptDataBean(userScriptDataBean);
					Map<Integer, DataGroupRunDataBean> datagroupRunDataMap = new LinkedHashMap<Integer, DataGroupRunDataBean>(); 
					datagroupRunBean.setDataGroupRunDataMap(datagroupRunDataMap);
					actionRunBean.putDataGroupToRun(datagroupRunBean);
				}
				
				// Same rule as in retrieveExecutionTestSuiteData: a new row starts on a new
				// identifier, or on the same identifier under a new datagroup.
				if(dataRowId != newDataRowId  || (dataRowId == newDataRowId && datagroupId != newDatagroupId)){
					datagroupRunDataBean = objectFactory.getDataGroupRunDataBean();
					datagroupRunDataBean.setDataGroupBean(datagroupBean);
					datagroupRunDataBean.setRow(userRowIdentifierBean.getRow());
					
					Map<String, String> scriptDataMap = new LinkedHashMap<String, String>();
					datagroupRunDataBean.setScriptDataMap(scriptDataMap);
					// The datagroup map is keyed by sheet row; the action map uses the running
					// counter. Example: A rows 1 and 2 then B row 1 get keys 0, 1 and 2.
					datagroupRunBean.putData(userRowIdentifierBean.getRow(), datagroupRunDataBean);
					actionRunBean.putDataGroupExecutionData(datagroupExecutionDataRow, datagroupRunDataBean);
					datagroupExecutionDataRow++;
				}
				
				// A row with no user action data still creates the data row, but adds no script
				// data entry.
				if(userActionDataBean != null) {
					datagroupRunDataBean.putScriptData(dataName, (dataValue));
				}
				// Counts the current action's rows so far; the maximum over all rows is the widest
				// action.
				int	numberOfDataRowsPerAction = actionRunBean.getDataGroupExecutionMap().size();
				if(maxDataRows < numberOfDataRowsPerAction) {maxDataRows = numberOfDataRowsPerAction;} 
				scrollableResultsCount++;
				// Every 20 rows the session is flushed and cleared, which detaches the loaded
				// entities; the run beans keep their references to them.
				if ( scrollableResultsCount % 20 == 0 )
	            {
					session.flush();
					session.clear();
	            }
			}
		// Commits, closes the scrollable results and then the session; the tree is complete from
		// here on.
		commit();
        list.close();
		close();
		
		// Now start building form beans to return for execution data for the test suite
		// Build execution data beans from test suite run bean
		Map <Integer, ScenarioRunBean> scenarioMap = testSuiteRunBean.getScenarioRunMap();
		Set<Integer> scenarioMapKeySet = scenarioMap.keySet();
		
		for(int scenarioSeq : scenarioMapKeySet) {
			// The flags blank repeated names. Example: scenario S with T1 (actions a, b) and T2
			// (action c) gives rows (S, T1, a), ("", "", b), ("", T2, c).
			boolean isFirstTestCase = true;
			ScenarioRunBean scenarionRunBean = scenarioMap.get(scenarioSeq);
			Map<Integer, TestCaseRunBean> testCaseMap = scenarionRunBean.getTestCaseRunMap();
			Set<Integer> testCaseMapKeySet = testCaseMap.keySet();
			for(int testCaseSeq : testCaseMapKeySet) {
				boolean isFirstAction = true;
				TestCaseRunBean testCaseRunBean = testCaseMap.get(testCaseSeq);
				Map<Integer, ActionRunBean> actionMap = testCaseRunBean.getActionRunMap();
				Set<Integer> actionMapKeySet = actionMap.keySet();
				for(int actionSeq : actionMapKeySet) {
					ActionRunBean actionRunBean = actionMap.get(actionSeq);
					ShowConcatenatedExecutionDataBean showBean = new ShowConcatenatedExecutionDataBean();
					showBean.setScenarioName(scenarionRunBean.getExecutionScenarioBean().getName());
					showBean.setTestCaseName(testCaseRunBean.getExecutionTestCaseBean().getName());
					showBean.setActionName(actionRunBean.getExecutionActionBean().getName());
					if(!isFirstTestCase) {showBean.setScenarioName("");}
					if(!isFirstAction) {showBean.setTestCaseName(""); showBean.setScenarioName("");}
					// Every bean is filled to maxDataRows, so all returned beans have the same
					// number of rows.
					for(int showBeanDataRowNum=0; showBeanDataRowNum < maxDataRows; showBeanDataRowNum++) {
						DataGroupRunDataBean dataRow = actionRunBean.getNextDataRow(showBeanDataRowNum);
						showBean.putData(showBeanDataRowNum, dataRow.getScriptDataMap(), dataRow.getDataGroupBean().getName());
					}
					showBeanList.add(showBean);
					isFirstAction = false;
				}
				isFirstTestCase = false;
			}
		}
		
		// Drops the tree so the next call starts from a new run bean.
		testSuiteRunBean = null;
		return showBeanList;
	}

	/**
	 * Returns the Action and Datagroup names whose existing data rows would be overwritten by the import
	 * 
	 * @param spreadSheetData		The spreadsheet data to import
	 * 
	 * @return						The list of Action Name and Datagroup Name pairs
	 */
	public List<String[]> checkForDatagroupOverwriting(ConcatenatedExecutionDataBean spreadSheetData ) {
		// Walks the same hierarchy as the import and returns [action name, datagroup name] pairs
		// for datagroups that already hold rows for this user.
		List<String[]> actionDatagroupNamesList = new ArrayList<String[]>();
		
		String executionTestSuiteName = spreadSheetData.getExecutionSuite().getExecutionTestSuiteName();
	
		try{
			// Opens a new session and binds the DAOs, as the import does.
			setSessions(true);
			
			userEnvironmentBean = objectFactory.getSignEnvironmentBean().getUserEnvironmentBean();
			
			//Look up test suite using the supplied test suite name
			ExecutionTestSuiteBean executionTestSuiteBean = executionTestSuitesDao.checkExecutionTestSuiteExistsByName(executionTestSuiteName, userEnvironmentBean);
			
			for(ConcatenatedExecutionDataBean.ExecutionScenario scenario : spreadSheetData.getExecutionSuite().getScenarioSet()){
				String scenarioName = scenario.getScenarioName();
				
				//Look up scenario using the supplied scenario name
				ExecutionScenarioBean scenarioBean = executionScenariosDao.retrieveExecutionScenarioByName(executionTestSuiteBean.getId(), scenarioName, executionTestSuiteName);
				
				for(ConcatenatedExecutionDataBean.ExecutionTestCase testCase : scenario.getTestCaseSet()){
					String testCaseName = testCase.getTestCaseName();

					//Look up test case using the supplied test case name
					ExecutionTestCaseBean executionTestCaseBean = executionTestCasesDao.retrieveExecutionTestCaseByName(scenarioBean.getId(), testCaseName, scenarioName, executionTestSuiteName);
		
					for(ConcatenatedExecutionDataBean.ExecutionAction action : testCase.getActionSet()){
						String actionName = action.getActionName();

						//Look up action using the supplied action name
						ExecutionActionBean executionActionBean = executionActionsDao.retrieveExecutionActionByName(executionTestCaseBean.getId(), actionName, testCaseName, scenarioName, executionTestSuiteName);
						
						ScriptBean scriptBean = executionActionBean.getPlannedActionBean().getActionNameBean().getScriptBean();
						ActionNameBean actionNameBean = executionActionBean.getPlannedActionBean().getActionNameBean();
						
						// Empty datagroups are skipped here as in the import, so only datagroups
						// that would be written are reported.
						for(ConcatenatedExecutionDataBean.ExecutionDataGroup datagroup : action.getDatagroupSet()){
							// Skip Datagroup if no Data Rows
							if (datagroup.getDataGroupNumberOfRows() == 0){
								continue;
							}							
							DataGroupBean datagroupBean = dataGroupsDao.lookupDataGroup(datagroup.getDatagroupName(), scriptBean, userEnvironmentBean);
							
							// Check if data rows already exist for the current User, DataGroup and ActionName
							if (datagroupBean.getId() != null){
								// Each matching occurrence adds a pair, so a datagroup that
								// appears twice in the sheet is reported twice.
								if(userScriptDataDao.isDataRowExist(userEnvironmentBean.getFrameworkUserBean(), datagroupBean, actionNameBean))  {
									// Overwriting of Data Name Values will occur within Datagroup
									String actionDatagroupNames[] = new String[2];
									actionDatagroupNames[0] =  actionNameBean.getName();
									actionDatagroupNames[1] = datagroupBean.getName();
									actionDatagroupNamesList.add(actionDatagroupNames); 
								}
							}
						}
					}
				}
			}

			commit();
		} finally {
			// No catch here: any exception reaches the caller after the session is closed.
			close();
		}

		return actionDatagroupNamesList;
	}  

	/**
	 * Extracts the column names and row values from the retrieved object array
	 * 
	 * @param objects			The column names and row values to extract
	 */
	private void extractObjectsFromResultList(Object[] objects) {
		// Holders are cleared first, then each array element is matched by its type. For
		// id-bearing entities the current id moves to the old field before the new id is stored,
		// which is what the grouping compares. If an array has two elements of one type, the last
		// one wins.
		initialiseResultHolders();
		
		for(Object obj : objects) {
			if(obj instanceof DataNameBean) {
				dataName =  ((DataNameBean)obj).getName();
			}
			else if(obj instanceof DataGroupBean) {
				datagroupBean = (DataGroupBean) obj;
			}
			else if(obj instanceof UserActionDataBean) {
				userActionDataBean =(UserActionDataBean) obj;
				// Values of entries marked encrypted are replaced by an empty string.
				dataValue = userActionDataBean.getEncrypted() == null ? userActionDataBean.getDataValue() : "";
			}
			else if(obj instanceof ExecutionScenarioBean) {
				scenarioId = newScenarioId;
				executionScenarioBean =  (ExecutionScenarioBean) obj;
				newScenarioId = executionScenarioBean.getId();
				scenarioName = executionScenarioBean.getName();
			}
			else if(obj instanceof ExecutionTestCaseBean) {
				testCaseId = newTestCaseId;
				executionTestCaseBean = (ExecutionTestCaseBean) obj;
				newTestCaseId = executionTestCaseBean.getId();
				testCaseName = executionTestCaseBean.getName();
			}
			else if(obj instanceof ExecutionActionBean) {
				actionId = newActionId;
				executionActionBean = (ExecutionActionBean) obj; 
				newActionId = executionActionBean.getId();
				actionName = executionActionBean.getName();
			}
			else if(obj instanceof ExecutionDataGroupBean) {
				datagroupId = newDatagroupId;
				executionDatagroupBean = (ExecutionDataGroupBean) obj;
				newDatagroupId = executionDatagroupBean.getId();
				datagroupName = executionDatagroupBean.getName();
			}
			else if(obj instanceof UserScriptDataBean) {
				userScriptDataBean = (UserScriptDataBean) obj;
			}
			else if(obj instanceof UserRowIdentifierBean) {
				dataRowId = newDataRowId;
				userRowIdentifierBean = (UserRowIdentifierBean) obj;
				rowNum = userRowIdentifierBean.getRow();
				newDataRowId = userRowIdentifierBean.getId();
			}
		}
	}
	
	/**
	 * Extracts the column names and row values from the retrieved object array,
	 * keeping data values of encrypted entries
	 * 
	 * @param objects			The column names and row values to extract
	 */
	private void extractObjectsFromResultListEncrypted(Object[] objects) {
		// Identical to extractObjectsFromResultList, except that dataValue is always the stored
		// value.
		initialiseResultHolders();
		
		for(Object obj : objects) {
			if(obj instanceof DataNameBean) {
				dataName =  ((DataNameBean)obj).getName();
			}
			else if(obj instanceof DataGroupBean) {
				datagroupBean = (DataGroupBean) obj;
			}
			else if(obj instanceof UserActionDataBean) {
				userActionDataBean =(UserActionDataBean) obj;
				dataValue = userActionDataBean.getDataValue();
			}
			else if(obj instanceof ExecutionScenarioBean) {
				scenarioId = newScenarioId;
				executionScenarioBean =  (ExecutionScenarioBean) obj;
				newScenarioId = executionScenarioBean.getId();
				scenarioName = executionScenarioBean.getName();
			}
			else if(obj instanceof ExecutionTestCaseBean) {
				testCaseId = newTestCaseId;
				executionTestCaseBean = (ExecutionTestCaseBean) obj;
				newTestCaseId = executionTestCaseBean.getId();
				testCaseName = executionTestCaseBean.getName();
			}
			else if(obj instanceof ExecutionActionBean) {
				actionId = newActionId;
				executionActionBean = (ExecutionActionBean) obj; 
				newActionId = executionActionBean.getId();
				actionName = executionActionBean.getName();
			}
			else if(obj instanceof ExecutionDataGroupBean) {
				datagroupId = newDatagroupId;
				executionDatagroupBean = (ExecutionDataGroupBean) obj;
				newDatagroupId = executionDatagroupBean.getId();
				datagroupName = executionDatagroupBean.getName();
			}
			else if(obj instanceof UserScriptDataBean) {
				userScriptDataBean = (UserScriptDataBean) obj;
			}
			else if(obj instanceof UserRowIdentifierBean) {
				dataRowId = newDataRowId;
				userRowIdentifierBean = (UserRowIdentifierBean) obj;
				rowNum = userRowIdentifierBean.getRow();
				newDataRowId = userRowIdentifierBean.getId();
			}
		}
	}

	/**
	 * Initialises the colum name and value holders
	 */
	private void initialiseResultHolders() {
		// Clears every per-row holder so that a row missing an entity does not keep the previous
		// row's value. The old/new id pairs are not reset here because they must survive from row
		// to row.
		scenarioName = null;
		testCaseName = null;
		actionName = null;
		datagroupName = null;
		dataName = null;
		dataValue = null;
		rowNum = -1;
		executionScenarioBean = null;
		executionTestCaseBean = null;
		executionActionBean = null;
		executionDatagroupBean = null;
		userScriptDataBean = null;
		userRowIdentifierBean = null;
		userActionDataBean = null;
		datagroupBean = null;
	}
	
	/**
	 * Initialises the Row identifier holders
	 */
	private void initialiseOldAndNewRowIDs() {
		// Called once before each retrieval loop; without it a second retrieval would compare
		// against ids left from the previous one.
		scenarioId = -1;
		testCaseId = -1;
		actionId = -1;
		dataRowId = -1;
		datagroupId = -1;
		newScenarioId = -1;
		newTestCaseId = -1;
		newActionId = -1;
		newDataRowId = -1;
		newDatagroupId = -1;
	}
	
	
	/**
	 * Returns a list of additional/extra data names used within a datagroup.
	 * These names do not exist as logged columns within the scripts schema.
	 * 
	 * @param scriptBean				The Script Bean of the Action
	 * @param executionDatagroup		The object containing the data name column names for the Datagroup
	 * @param actionName				The Action Name to which the Datagroup Data Name relates to
	 * @param testCaseName				The Test Case Name to which the Action Name relates to
	 * @param scenarioName				The Scenario Name to which the Test Case Name relates to
	 * 
	 * @return							The list of Datagroup Data Names that are not Script Data Names
	 */
	@SuppressWarnings("unchecked")
	private List<String> validateDatagroupDataNames(ScriptBean scriptBean, ConcatenatedExecutionDataBean.ExecutionDataGroup executionDatagroup, String actionName, String testCaseName, String scenarioName) {
		List<String> extraColumnNameList = new ArrayList<String>();
		// Collects the names of the script's data names for comparison with the sheet's column
		// names.
		List<ScriptDataNameBean> scriptDataNameBeanList = scriptDataNamesDao.retrieveDataNamesByScriptAndType(scriptBean);
		ArrayList<String> scriptDataNameList = new ArrayList<String> ();
		for(ScriptDataNameBean scriptDataNameBean : scriptDataNameBeanList) {
			scriptDataNameList.add(scriptDataNameBean.getName());
		}
		
		ArrayList<String> columnNameFullList = executionDatagroup.getDatagroupDataNames();
		// Every script column must appear in the sheet; extra sheet columns are allowed and
		// returned.
		if(!columnNameFullList.containsAll(scriptDataNameList)) {
			Object[] objects = new Object[] { executionDatagroup.getDatagroupName(), scenarioName, testCaseName, actionName };
			throw new FrameworkWarningException(formatString("CMD0068W", objects));
		}
		// Drops the first column name. The result is a view backed by the datagroup's list, so the
		// removals below also change that list. Example: [first, A, B, X] with script names A and
		// B returns [X].
		extraColumnNameList = columnNameFullList.subList(1, columnNameFullList.size());
		
		// Remove Script Data Name from Extra/Additional Data Name list
		for(String scriptColumnName : scriptDataNameList) {
			// remove(Object) removes only the first occurrence of the name.
			if(extraColumnNameList.contains(scriptColumnName)) {
				extraColumnNameList.remove(scriptColumnName);
			}
		}
		
		return extraColumnNameList;
	}

	/**
	 * Set the required Dao sessions
	 * 
	 * @param multiTransaction		Indicator as to whether single current session or multiple sessions
	 */
	private void setSessions(boolean multiTransaction) {
		// True opens a new session and false uses the current one; both callers pass true. All
		// eleven DAOs then share that session.
		if(multiTransaction){
			openSession();
		}
		else{
			getCurrentSession();
		}
		actionNamesDao.setSession(session); 
		dataGroupsDao.setSession(session);
		dataNamesDao.setSession(session);
		executionActionsDao.setSession(session);
		executionDataGroupsDao.setSession(session);
		executionScenariosDao.setSession(session); 
		executionTestCasesDao.setSession(session); 
		executionTestSuitesDao.setSession(session); 
		scriptDataNamesDao.setSession(session);
		userScriptDataDao.setSession(session); 
		userDataGroupDataNamesDao.setSession(session); 
	}
	
	/**
	 * Add inbuilt additional columns to the spreadsheet data
	 * 
	 * @param concatenatedSpreadsheetHeaderBean			The object representing the spreadsheet data
	 */
	private void addAdditionalColumns(ConcatenatedSpreadsheetHeaderBean concatenatedSpreadsheetHeaderBean) {
		// The extra column names come from a formatted message key, split on commas without
		// trimming. Example: "P,Q" gives P and Q.
		String extraColumnsList = formatString("CVD0005X");
		// Assume comma separated list if more than one extra column exists
		String[] extraColumns = extraColumnsList.split(",");
		for(ConcatenatedSpreadsheetHeaderBean.Scenario scenario : concatenatedSpreadsheetHeaderBean.getExecutionSuite().getScenarioSet()) {
			for(ConcatenatedSpreadsheetHeaderBean.TestCase testCase : scenario.getTestCasesSet()) {
				for(ConcatenatedSpreadsheetHeaderBean.Action action : testCase.getActionSet()) {
					for(int i = 0; i < extraColumns.length; i++) {
						String extraName = extraColumns[i];
						// Add extra columns if not already exist
						if(!action.getDatagroup().getColumnNames().contains(extraName)) {
							action.getDatagroup().addColumnName(extraName);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Plain accessor pair for the suite bean field.
	 */
	public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}

	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return this.executionTestSuiteBean;
	}
	
	/**
	 * The DAO setters are the injection points; each DAO must be set before any service method
	 * runs.
	 */
	public void setExecutionTestSuitesDao(ExecutionTestSuitesDao dao) {
		this.executionTestSuitesDao = dao;
	}

	public void setExecutionScenariosDao(ExecutionScenariosDao dao) {
		this.executionScenariosDao = dao;
	}

	public void setExecutionTestCasesDao(ExecutionTestCasesDao dao) {
		this.executionTestCasesDao = dao;
	}

	public void setExecutionActionsDao(ExecutionActionsDao dao) {
		this.executionActionsDao = dao;
	}

	public void setDataGroupsDao(DataGroupsDao dao) {
		this.dataGroupsDao = dao;
	}

	public void setScriptDataNamesDao(ScriptDataNamesDao dao) {
		this.scriptDataNamesDao = dao;
	}

	public void setUserScriptDataDao(UserScriptDataDao dao) {
		this.userScriptDataDao = dao;
	}

	public void setExecutionDataGroupsDao(ExecutionDataGroupsDao dao) {
		this.executionDataGroupsDao = dao;
	}

	public void setActionNamesDao(ActionNamesDao dao) {
		this.actionNamesDao = dao;
	}

	public void setDataNamesDao(DataNamesDao dao) {
		this.dataNamesDao = dao;
	}
	
	public void setUserDataGroupDataNamesDao(UserDataGroupDataNamesDao userDataGroupDataNamesDao) {
		this.userDataGroupDataNamesDao = userDataGroupDataNamesDao;
	}

}
