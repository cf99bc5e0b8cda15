/*
 * Copies an execution test suite (its scenarios, test cases and actions, and optionally its data
 * groups and filters) from a source suite into a suite owned by the current user in the current
 * environment. importTestSuite drives the whole job inside one database session. It registers the
 * scripts the source uses, optionally copies the source owner's data groups and row data through
 * importToLocalFromOther, then empties or creates the target suite. Next it rebuilds the tree by
 * resolving each scenario, test case and action against the current environment, and finally
 * rebuilds the filters by matching them to the new tree. Every DAO works on the inherited session,
 * so each must be handed it before use, and the current user and environment are cached in fields
 * that the helpers read.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserRowIdentifierBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioVariablesBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.beans.work.SuiteTransferBean;
import au.com.cytania.framework.core.daos.ActionNamesDao;
import au.com.cytania.framework.core.daos.DataGroupsDao;
import au.com.cytania.framework.core.daos.ExecutionTestSuitesDao;
import au.com.cytania.framework.core.daos.FilterSuitesDao;
import au.com.cytania.framework.core.daos.PlannedActionsDao;
import au.com.cytania.framework.core.daos.PlannedScenariosDao;
import au.com.cytania.framework.core.daos.PlannedTestCasesDao;
import au.com.cytania.framework.core.daos.ScenariosDao;
import au.com.cytania.framework.core.daos.ScriptsDao;
import au.com.cytania.framework.core.daos.TestCasesDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.beans.PropertyChangeEvent;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

/**
 * Abstract service holding the import logic; subclasses supply the rest of the user-service
 * behaviour and receive the DAOs and the script transfer service through the setters below.
 */
public abstract class TestSuiteTransferService extends AbstractUserService {
	
	/**
	 * Current user, cached at the start of importTestSuite and read by clearExistingSuite and the
	 * data-group lookups during the copy.
	 */
	private FrameworkUserBean frameworkUserBean;
	/**
	 * Current environment, cached with the user; findDataGroup and clearExistingSuite depend on it
	 * being set before they run.
	 */
	private EnvironmentBean environmentBean;
	
	/**
	 * Registers the scripts named by the source suite's actions, so that action names can later be
	 * resolved in the current environment.
	 */
	private ScriptTransferService scriptTransferService;

	/**
	 * Protected, like filterSuitesDao, so subclasses can reach these DAOs; importTestSuite gives
	 * it the session in setSessions before retrieving the source suite.
	 */
	protected ExecutionTestSuitesDao executionTestSuitesDao;
	private ActionNamesDao actionNamesDao;
	private DataGroupsDao dataGroupsDao;
	protected FilterSuitesDao filterSuitesDao;
	private PlannedScenariosDao plannedScenariosDao;
	private PlannedTestCasesDao plannedTestCasesDao;
	private PlannedActionsDao plannedActionsDao;
	private ScenariosDao scenariosDao;
	private ScriptsDao scriptsDao;
	private TestCasesDao testCasesDao;
	private UserScriptDataDao userScriptDataDao;
	
	private Logger logger = Logger.getLogger(TestSuiteTransferService.class);

	/**
	 * Runs the full import in a fixed order: open the session and share it, register scripts,
	 * optionally import data, clear or create the target, copy the tree, save and apply, then
	 * optionally copy filters. A HibernateException or FrameworkWarningException triggers
	 * rollback; the session is closed in every case, and the saved target suite is returned.
	 */
	public ExecutionTestSuiteBean importTestSuite(SuiteTransferBean suiteTransferBean) {
		
		ExecutionTestSuiteBean executionTestSuiteBean = null;
		try {
			// Everything below shares this one session, which close() in the finally block
			// releases even when an exception escapes.
			openSession(); // Open DB Session
			setSessions();
			
			// Cached in fields here because clearExistingSuite and findDataGroup read them instead
			// of taking parameters.
			frameworkUserBean = getCurrentUser();
			environmentBean = getCurrentEnvironment();
			
			Object [] os = { suiteTransferBean.getExecutionTestSuiteBean().getName() };
			String messageId = "CME0061I";
			propertyChange("progress", formatString(messageId, os));
			
			// The source suite whose tree is read throughout the method; it is never modified.
			ExecutionTestSuiteBean fromExecutionTestSuiteBean = executionTestSuitesDao
					.retrieveExecutionTestSuite(suiteTransferBean);
			
			try {
				// Scripts must be registered before any action name is resolved in the loop below,
				// since actionNamesDao looks actions up by environment.
				Map<String, ScriptBean> scriptBeans = extractScriptNames(fromExecutionTestSuiteBean);
				List<String> registeredScripts = scriptTransferService.registerScripts(session, scriptBeans);
				logRegistrations(registeredScripts);
			}
			catch (FileNotFoundException fnfe) {
				// A missing script file turns into a warning, which the catch further down rolls
				// back and rethrows.
				throw new FrameworkWarningException(fnfe);
			}
			
			// Data is imported before the tree is copied, because the data-group branch in the
			// action loop looks up the local data groups this call creates, and this call is also
			// what gives dataGroupsDao and userScriptDataDao the session.
			if (suiteTransferBean.isImportData())
				logger.info(importDataComponents(fromExecutionTestSuiteBean));
			
			// Returns either a new suite or the existing one of the same name with its scenarios
			// and filters emptied; name and description are overwritten here in both cases.
			executionTestSuiteBean = clearExistingSuite(suiteTransferBean);
			executionTestSuiteBean.setName(suiteTransferBean.getSuiteName());
			executionTestSuiteBean.setDescription(suiteTransferBean.getSuiteDescription());
			
			Set executionScenarioSet = fromExecutionTestSuiteBean.getExecutionScenarioSet();
			
			for (Iterator iter = executionScenarioSet.iterator(); iter.hasNext();) {
				ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean)iter.next();
				// Only sequence, iterating flag and row limit are copied from the source scenario;
				// the planned scenario comes from the current environment.
				ExecutionScenarioBean newExecutionScenarioBean = objectFactory.getExecutionScenarioBean();
				newExecutionScenarioBean.setSequence(executionScenarioBean.getSequence());
				newExecutionScenarioBean.setIterating(executionScenarioBean.getIterating());
				newExecutionScenarioBean.setMaximumRowsToExecute(executionScenarioBean.getMaximumRowsToExecute());
				
				// The source scenario definition is mapped to the scenario and planned scenario
				// that the DAOs return for the current environment, so the new execution scenario
				// never points at the source environment's records.
				ScenarioBean scenarioBean = executionScenarioBean.getPlannedScenarioBean().getScenarioBean(); // From DB
				ScenarioBean newScenarioBean = scenariosDao.retrieveCreateScenario(environmentBean, scenarioBean);
				PlannedScenarioBean newPlannedScenarioBean = plannedScenariosDao.retrieveCreatePlannedScenario(newScenarioBean);
				newScenarioBean.setPlannedScenarioBean(newPlannedScenarioBean);
				newExecutionScenarioBean.setPlannedScenarioBean(newPlannedScenarioBean);
				
				Set executionTestCaseSet = executionScenarioBean.getExecutionTestCaseSet();
				for (Iterator iter2 = executionTestCaseSet.iterator(); iter2.hasNext();) {
					ExecutionTestCaseBean executionTestCaseBean = (ExecutionTestCaseBean)iter2.next();
					
					ExecutionTestCaseBean newExecutionTestCaseBean = objectFactory.getExecutionTestCaseBean();
					
					TestCaseBean testCaseBean = executionTestCaseBean.getPlannedTestCaseBean().getTestCaseBean();
					TestCaseBean newTestCaseBean = testCasesDao.retrieveCreateTestCase(environmentBean, testCaseBean);

					// The planned sequence is used to look up the planned test case, and the new
					// execution test case keeps the source's execution sequence, so the order of
					// the source is kept.
					int sequence = executionTestCaseBean.getPlannedTestCaseBean().getSequence();
					PlannedTestCaseBean newPlannedTestCaseBean = plannedTestCasesDao.retrieveCreatePlannedTestCase
						(sequence, newPlannedScenarioBean, newTestCaseBean);
					newPlannedTestCaseBean.setSequence(sequence);
					// Marked as not original because this planned test case was produced by an
					// import.
					newPlannedTestCaseBean.setOriginal(false);
					newPlannedTestCaseBean.setTestCaseBean(newTestCaseBean);
					// Same planned scenario that was attached to newScenarioBean just above, so
					// the planned test case and the execution scenario hang off one planned
					// scenario.
					newPlannedTestCaseBean.setPlannedScenarioBean(newScenarioBean.getPlannedScenarioBean());
					// Saved right away, before any planned action is created below with this
					// planned test case as its parent.
					session.save(newPlannedTestCaseBean);
					// The execution sequence is copied exactly; findExecutionTestCase later
					// matches filters by this sequence together with the test case name.
					newExecutionTestCaseBean.setSequence(executionTestCaseBean.getSequence());
					newExecutionTestCaseBean.setPlannedTestCaseBean(newPlannedTestCaseBean);

					Set executionActionSet = executionTestCaseBean.getExecutionActionSet();
					for (Iterator iter3 = executionActionSet.iterator(); iter3.hasNext();) {
						ExecutionActionBean executionActionBean = (ExecutionActionBean)iter3.next();
						
						ExecutionActionBean newExecutionActionBean = objectFactory.getExecutionActionBean();

						PlannedActionBean plannedActionBean = executionActionBean.getPlannedActionBean();
						
						// The action name is resolved by the current environment, relying on the
						// scripts registered above; the planned action is looked up under the
						// source's planned sequence within the new planned test case.
						ActionNameBean newActionNameBean = actionNamesDao.retrieveActionAndScript(environmentBean, plannedActionBean.getActionNameBean());
						PlannedActionBean newPlannedActionBean = plannedActionsDao.retrieveCreatePlannedAction(plannedActionBean.getSequence(),
								newPlannedTestCaseBean, newActionNameBean);
						
						// Copied exactly so that findExecutionAction can match filter actions by
						// name and sequence.
						newExecutionActionBean.setSequence(executionActionBean.getSequence());
						newExecutionActionBean.setPlannedActionBean(newPlannedActionBean);
							
						// Data groups are attached only when data is imported; otherwise the
						// copied actions carry none, and any filter data group later has nothing
						// to match.
						if (suiteTransferBean.isImportData()) {
							Set executionDataGroupSet = executionActionBean.getExecutionDataGroupSet();
							for (Iterator iter4 = executionDataGroupSet.iterator(); iter4.hasNext();) {
								ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean)iter4.next();
								
								ExecutionDataGroupBean newExecutionDataGroupBean = objectFactory.getExecutionDataGroupBean();
		
								newExecutionDataGroupBean.setSequence(executionDataGroupBean.getSequence());
								// The local data group matching the source one, in the current
								// environment; this relies on importDataComponents having run
								// first in this call.
								newExecutionDataGroupBean.setDataGroupBean(findDataGroup(executionDataGroupBean.getDataGroupBean()));
								// The row data attached is the current user's entry for that local
								// data group, not the source user's.
								newExecutionDataGroupBean.setUserScriptDataBean(userScriptDataDao.
										retrieveUserScriptDataEntry(newExecutionDataGroupBean.getDataGroupBean(), frameworkUserBean));
								
								newExecutionActionBean.addExecutionDataGroup(newExecutionDataGroupBean);
							}
						}
						newExecutionTestCaseBean.addExecutionAction(newExecutionActionBean);
					}
					newExecutionScenarioBean.addExecutionTestCase(newExecutionTestCaseBean);
				}
				// Scenario variables carry over only their data name reference.
				Set executionScenarioVariablesSet = executionScenarioBean.getExecutionScenarioVariablesSet();
				for (Iterator iter5 = executionScenarioVariablesSet.iterator(); iter5.hasNext();) {
					ExecutionScenarioVariablesBean executionScenarioVariablesBean = (ExecutionScenarioVariablesBean)iter5.next();
					ExecutionScenarioVariablesBean newExecutionScenarioVariablesBean = objectFactory.getExecutionScenarioVariablesBean();
					newExecutionScenarioVariablesBean.setDataNameBean(executionScenarioVariablesBean.getDataNameBean());
					newExecutionScenarioBean.addScenarioVariable(newExecutionScenarioVariablesBean);
				}
				executionTestSuiteBean.addExecutionScenario(newExecutionScenarioBean);
			}
			// The owning user environment is set after the tree is built and just before the suite
			// is saved.
			executionTestSuiteBean.setUserEnvironmentBean(getUserEnvironment());
			// Saved and applied before filters are built, because the find methods search this
			// suite's new tree.
			session.saveOrUpdate(executionTestSuiteBean);
			apply();
			
			// Filters are rebuilt from the ones linked to the source suite; any filter level that
			// can't be matched in the new tree raises a warning, which leads to rollback.
			if (suiteTransferBean.isImportFilters()) {
				String filtersMessageId = "CME0063I";
				propertyChange("progress", formatString(filtersMessageId));
				// filterSuitesDao isn't covered by setSessions, so it receives the session only
				// here, where it is needed.
				filterSuitesDao.setSession(session);
				List list = filterSuitesDao.retrieveAssociatedFilterSuites(fromExecutionTestSuiteBean);
				buildFilters(executionTestSuiteBean, list);
				// The suite is saved and applied again so the filter suites added by buildFilters
				// are stored.
				session.saveOrUpdate(executionTestSuiteBean);
				apply();
			}
		}
		catch (HibernateException hex) {
			// Database failures are rolled back and rethrown as an error carrying the target suite
			// name.
			rollback(); // Roll Back Changes
			Object [] os = { suiteTransferBean.getSuiteName() };
			String messageId = "CMD0071E";
			throw new FrameworkErrorException(formatString(messageId, os), hex);
		}
		catch (FrameworkWarningException fwex) {
			// Warnings from script registration or filter matching are rolled back and passed on
			// unchanged.
			rollback(); // Roll Back Changes
			throw fwex;
		}
		finally {
			close(); // Close DB Session
		}
		
		return executionTestSuiteBean;
	}

	/**
	 * Walks every action in the source suite and collects the distinct scripts behind their action
	 * names, keyed by package-and-script name. The first bean seen for a name is kept; for
	 * example, three actions using one script yield a single entry.
	 */
	private Map<String, ScriptBean> extractScriptNames(ExecutionTestSuiteBean fromExecutionTestSuiteBean) {
		
		Map scriptsMap  = new HashMap();
		Set executionScenarioSet = fromExecutionTestSuiteBean.getExecutionScenarioSet();
		
		for (Iterator iter = executionScenarioSet.iterator(); iter.hasNext();) {
			ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean)iter.next();
			
			Set executionTestCaseSet = executionScenarioBean.getExecutionTestCaseSet();
			for (Iterator iter2 = executionTestCaseSet.iterator(); iter2.hasNext();) {
				ExecutionTestCaseBean executionTestCaseBean = (ExecutionTestCaseBean)iter2.next();
				
				Set executionActionSet = executionTestCaseBean.getExecutionActionSet();
				for (Iterator iter3 = executionActionSet.iterator(); iter3.hasNext();) {
					ExecutionActionBean executionActionBean = (ExecutionActionBean)iter3.next();
					ScriptBean scriptBean = executionActionBean.getPlannedActionBean().getActionNameBean().getScriptBean();
					String packageAndScriptName = scriptBean.getPackageAndScriptName();
					if (! scriptsMap.containsKey(packageAndScriptName))
						scriptsMap.put(scriptBean.getPackageAndScriptName(), scriptBean);
				}
				
			}
		}
		// Empty when the source suite has no actions, in which case registration has nothing to
		// register.
		return scriptsMap;
		
	}

	/**
	 * Each registration message goes both to the progress listener and to the log.
	 */
	private void logRegistrations(List<String> list) {
		for (Iterator<String> iterator = list.iterator(); iterator.hasNext();) {
			String registerMessage = iterator.next();
			propertyChange("progress", registerMessage);
			logger.info(registerMessage);
		}
	}

	/**
	 * Gives the DAOs used by the structural copy the current session. dataGroupsDao,
	 * userScriptDataDao and filterSuitesDao are not set here; they get the session in
	 * importToLocalFromOther and in the filter branch.
	 */
	private void setSessions() {
		actionNamesDao.setSession(session);
		executionTestSuitesDao.setSession(session);
		scenariosDao.setSession(session);
		scriptsDao.setSession(session);
		testCasesDao.setSession(session);
		plannedScenariosDao.setSession(session);
		plannedTestCasesDao.setSession(session);
		plannedActionsDao.setSession(session);
		// userEnvironmentsDao is inherited; clearExistingSuite uses it to look up the target user
		// environment.
		userEnvironmentsDao.setSession(session);
	}

	/**
	 * Gathers every distinct data group used by the source suite's actions into a transfer bean,
	 * then copies them and their rows from the source suite's owner to the current user. Returns
	 * the summary message from importToLocalFromOther, which importTestSuite logs.
	 */
	private String importDataComponents(ExecutionTestSuiteBean fromExecutionTestSuiteBean) {
		// The source user is the owner of the source suite's user environment, not the current
		// user.
		FrameworkUserBean fromUserBean = fromExecutionTestSuiteBean.getUserEnvironmentBean().getFrameworkUserBean();
		DataTransferBean dataTransferBean = objectFactory.getImportOtherReplaceBean();
		Set dataGroupsSet = new HashSet();

		Set executionScenarioSet = fromExecutionTestSuiteBean.getExecutionScenarioSet();
		
		for (Iterator iter = executionScenarioSet.iterator(); iter.hasNext();) {
			ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean)iter.next();
			
			Set executionTestCaseSet = executionScenarioBean.getExecutionTestCaseSet();
			for (Iterator iter2 = executionTestCaseSet.iterator(); iter2.hasNext();) {
				ExecutionTestCaseBean executionTestCaseBean = (ExecutionTestCaseBean)iter2.next();
				
				Set executionActionSet = executionTestCaseBean.getExecutionActionSet();
				for (Iterator iter3 = executionActionSet.iterator(); iter3.hasNext();) {
					ExecutionActionBean executionActionBean = (ExecutionActionBean)iter3.next();
	
					Set executionDataGroupSet = executionActionBean.getExecutionDataGroupSet();
					for (Iterator iter4 = executionDataGroupSet.iterator(); iter4.hasNext();) {
						ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean)iter4.next();
						
						DataGroupBean dataGroupBean = executionDataGroupBean.getDataGroupBean();
						Integer dataGroupId = dataGroupBean.getId();
						
						// Data groups are de-duplicated by id; for example, two actions that both
						// use data group 7 add it to the transfer bean only once.
						if (! dataGroupsSet.contains(dataGroupId)) {
							dataGroupsSet.add(dataGroupId);
							dataTransferBean.addDataGroup(dataGroupBean);
						}
						
					}
				}
				
			}
		}
		
		return importToLocalFromOther(dataTransferBean, fromUserBean);
		
	}

	/**
	 * Copies each data group in the transfer bean into the current environment and replaces the
	 * current user's rows with the source user's rows. It expects the inherited session to be open
	 * already, since it only passes that session to its DAOs, and it applies changes both while
	 * copying and once at the end.
	 */
	public String importToLocalFromOther(DataTransferBean dataTransferBean, FrameworkUserBean fromUserBean) {
		
		FrameworkUserBean currentUserBean = getCurrentUser();
		EnvironmentBean environmentBean = getCurrentEnvironment();
	
		actionNamesDao.setSession(session);
		dataGroupsDao.setSession(session);
		scriptsDao.setSession(session);
		userScriptDataDao.setSession(session);
		
		// Process each of the data groups
		
		Map map = dataTransferBean.getDataGroupsMap();
		Set keySet = map.keySet();
		for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
			// The map's keys are Integer sequences and its values the data groups; iteration
			// follows the map's own key order.
			Integer sequence = (Integer)iterator.next();
			DataGroupBean dataGroupBean = (DataGroupBean)map.get(sequence);
			
			Object [] os = { dataGroupBean.getName() };
			String messageId = "CME0062I";
			propertyChange("progress", formatString(messageId, os));
			
			// Check if the data group exists
			DataGroupBean newDataGroupBean = dataGroupsDao.retrieveDataGroup(getCurrentEnvironment(), dataGroupBean.getScriptBean(), dataGroupBean);
			if (newDataGroupBean == null) {
				newDataGroupBean = objectFactory.getDataGroupBean();
				newDataGroupBean.setName(dataGroupBean.getName());
				newDataGroupBean.setDescription(dataGroupBean.getDescription());
				newDataGroupBean.setScriptBean(
					scriptsDao.retrieveScriptByName(environmentBean, dataGroupBean.getScriptBean().getPackageName(), 
						dataGroupBean.getScriptBean().getScriptName()));
				// Saved at once so that the user script data created below can reference it.
				session.save(newDataGroupBean);
			}
			
			// Locate the from and to user script data beans
			UserScriptDataBean fromUserScriptDataBean = userScriptDataDao.retrieveCurrentUserScriptData(dataGroupBean, fromUserBean);
			// The source user's data for the source group and the current user's data for the
			// local group are compared by id.
			UserScriptDataBean toUserScriptDataBean = userScriptDataDao.retrieveCurrentUserScriptData(newDataGroupBean, currentUserBean);
			
			// With no target data yet, a new record is created and filled from the source rows.
			if (toUserScriptDataBean == null) {
				
				toUserScriptDataBean = createUserScriptData(currentUserBean, newDataGroupBean);
    			copyRows(toUserScriptDataBean, fromUserScriptDataBean.getUserRowIdentifierSet());
				
			}
			else if (! fromUserScriptDataBean.getId().equals(toUserScriptDataBean.getId())) {
				
				// Existing target rows are cleared first, so the copy replaces them instead of
				// adding to them.
				if (! toUserScriptDataBean.getUserRowIdentifierSet().isEmpty())
					clearUserScriptData(toUserScriptDataBean);
				
				// Iterate through the rowIdentifiers and copy actions
				copyRows(toUserScriptDataBean, fromUserScriptDataBean.getUserRowIdentifierSet());
		
			}
				
		}
		
		apply(); // Update datastore
		
		String messageId = "CMD0022I";
		return formatString(messageId);
		
	}

	/**
	 * Copies each source row and its data values under the target record, numbering new rows from
	 * the target's next available row. For example, a next available value of 5 and three source
	 * rows give rows 5, 6 and 7, and 8 is stored as the new next available value. An empty set
	 * leaves the target untouched.
	 */
	private void copyRows(UserScriptDataBean toUserScriptDataBean, Set<UserRowIdentifierBean> set) {
		
		// Iterate through the rowIdentifiers and copy actions
		if (set.size()>0) {
			Map actionsMap = new HashMap();
			// Used as a divisor below, so it must be non-zero; it sets after how many rows
			// progress is reported and changes are applied.
			int frequency = getUserPreferences().getShowProgress();
			int rows = 0;
			int nextAvailable = toUserScriptDataBean.getNextAvailable();
			
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				UserRowIdentifierBean fromUserRowIdentifierBean = (UserRowIdentifierBean)iterator.next();
				UserRowIdentifierBean userRowIdentifierBean = objectFactory.getUserRowIdentifierBean();
				userRowIdentifierBean.setRow(nextAvailable++);
				
				Integer actionNameRef = fromUserRowIdentifierBean.getActionNameBean().getId();
				// Action names are cached by the source action name id, so the DAO is called once
				// for each distinct action rather than once per row.
				if (! actionsMap.containsKey(actionNameRef)) {
					actionsMap.put(actionNameRef,
						actionNamesDao.retrieveActionAndScript(getCurrentEnvironment(), fromUserRowIdentifierBean.getActionNameBean()));
				}
				userRowIdentifierBean.setActionNameBean((ActionNameBean)actionsMap.get(actionNameRef));
				userRowIdentifierBean.setUserScriptDataBean(toUserScriptDataBean);
				
				// The row is saved before its data values, which reference it.
				session.save(userRowIdentifierBean);
				
				Set userActionDataSet = fromUserRowIdentifierBean.getUserActionDataSet();
				for (Iterator iterator3 = userActionDataSet.iterator(); iterator3.hasNext();) {
					UserActionDataBean fromUserActionDataBean = (UserActionDataBean)iterator3.next();
					UserActionDataBean userActionDataBean = objectFactory.getUserActionDataBean();
					userActionDataBean.setDataNameBean(fromUserActionDataBean.getDataNameBean());
					userActionDataBean.setType(fromUserActionDataBean.getType());
					// Value, type, and encrypted and encoded flags are copied as stored, so the
					// value is never transformed on the way.
					String dataValue = fromUserActionDataBean.getDataValue();
					userActionDataBean.setDataValue(dataValue);
					userActionDataBean.setEncrypted(fromUserActionDataBean.getEncrypted());
					userActionDataBean.setEncoded(fromUserActionDataBean.getEncoded());
					userActionDataBean.setUserRowIdentifierBean(userRowIdentifierBean);
					session.save(userActionDataBean);
				}
				
				rows ++;
				// With a frequency of 100, progress is reported and applied at rows 100, 200 and
				// so on; rows after the last multiple are stored by the final save below.
				if (rows % frequency == 0) {
					Object[] os = { rows };
					String messageId = "CMD0077I";
					propertyChange("progress", formatString(messageId, os));
					apply(); // Update datastore
				}
			}
			
			// Writing back the advanced counter keeps later imports from reusing these row
			// numbers.
			toUserScriptDataBean.setNextAvailable(nextAvailable);
			saveOrUpdateUserScriptData(toUserScriptDataBean);
		}
	}

	/* Clears all rows of the user script data and saves it */
	
	private void clearUserScriptData(UserScriptDataBean userScriptDataBean) {
		
		userScriptDataBean.clearAllRows();
		saveOrUpdateUserScriptData(userScriptDataBean);
		
	}

	/**
	 * Creates and immediately stores the current user's data record for a data group, so rows
	 * copied next can refer to it.
	 */
	private UserScriptDataBean createUserScriptData(FrameworkUserBean userBean, DataGroupBean dataGroupBean) {
		UserScriptDataBean userScriptDataBean = objectFactory.getUserScriptDataBean();
		userScriptDataBean.setFrameworkUserBean(userBean);
		userScriptDataBean.setDataGroupBean(dataGroupBean);
		saveOrUpdateUserScriptData(userScriptDataBean);
		return userScriptDataBean;
	}

	/**
	 * Every save through here is applied at once, so callers can rely on the record being stored
	 * when it returns.
	 */
	private void saveOrUpdateUserScriptData(UserScriptDataBean userScriptDataBean) {
		session.saveOrUpdate(userScriptDataBean);
		apply(); // Update datastore
	}

	/**
	 * Finds the current user's suite with the requested name in the current user environment. If
	 * none exists, a new unsaved bean is returned; otherwise its filters and scenarios are emptied
	 * and the change is applied before the copy refills it.
	 */
	private ExecutionTestSuiteBean clearExistingSuite(SuiteTransferBean suiteTransferBean) {
		
		// The user environment is looked up by the cached environment's name and the cached user's
		// username, so both fields must already be set.
		UserEnvironmentBean userEnvironmentBean = userEnvironmentsDao.retrieveUserEnvironment(environmentBean.getName(), frameworkUserBean.getUsername());
		ExecutionTestSuiteBean executionTestSuiteBean = executionTestSuitesDao.
			retrieveExecutionTestSuite(userEnvironmentBean, frameworkUserBean, suiteTransferBean.getSuiteName());
		
		if (executionTestSuiteBean == null) {
			executionTestSuiteBean = objectFactory.getExecutionTestSuiteBean();
			executionTestSuiteBean.setUserEnvironmentBean(userEnvironmentBean);
			// enabled and owned by the importer, as a new suite is saved
			executionTestSuiteBean.setEnabled(true);
			executionTestSuiteBean.setFrameworkUserBean(frameworkUserBean);
			executionTestSuiteBean.setUserRef(frameworkUserBean.getId());
		}
		else {
			// Clear out any existing filters and the execution scenarios
			
			executionTestSuiteBean.getFilterSuitesSet().clear();
			executionTestSuiteBean.getExecutionScenarioSet().clear();
			// Updated and applied here, so the emptied suite is stored before new scenarios are
			// added to it.
			session.update(executionTestSuiteBean);
			apply(); // Update datastore

		}
		
		return executionTestSuiteBean;
		
	}

	/**
	 * Finds the scenario in the new target suite with the same scenario name as the one the source
	 * filter points to. The first match wins; an empty suite or no match raises a warning naming
	 * the filter and suite.
	 */
	private ExecutionScenarioBean findExecutionScenario(ExecutionTestSuiteBean executionTestSuiteBean,
			FilterScenarioBean filterScenarioBean) {
		
		String scenarioName = filterScenarioBean.getExecutionScenarioBean().getPlannedScenarioBean().getScenarioBean().getName();
		ExecutionScenarioBean executionScenarioBean = null;
		Set executionScenarioSet = executionTestSuiteBean.getExecutionScenarioSet();
		boolean match = false;
		Iterator it = executionScenarioSet.iterator();
		// The loop stops on the first match, leaving that bean in executionScenarioBean.
		while (it.hasNext() && ! match) {
			executionScenarioBean = (ExecutionScenarioBean)it.next();
			match = executionScenarioBean.getPlannedScenarioBean().getScenarioBean().getName().equals(scenarioName);
		}
		
		if (! match) {
			Object [] os = { filterScenarioBean.getName(), executionTestSuiteBean.getName() };
			String messageId = "CME0069W";
			throw new FrameworkWarningException(formatString(messageId, os));
		}
		
		return executionScenarioBean;
	}
	
	/**
	 * Searches the execution scenario already set on the new filter scenario, so buildFilters must
	 * set that before calling here. A match needs both the test case name and the execution
	 * sequence, so a test case appearing at sequences 1 and 3 maps each filter to the copy with
	 * its own sequence.
	 */
	private ExecutionTestCaseBean findExecutionTestCase(FilterScenarioBean newFilterScenarioBean,
			FilterTestCaseBean filterTestCaseBean) {
		
		ExecutionScenarioBean executionScenarioBean = newFilterScenarioBean.getExecutionScenarioBean();
		String testCaseName = filterTestCaseBean.getExecutionTestCaseBean().getPlannedTestCaseBean().getTestCaseBean().getName();
		Integer sequence = filterTestCaseBean.getExecutionTestCaseBean().getSequence();

		ExecutionTestCaseBean executionTestCaseBean = null;
		Set executionTestCaseSet = executionScenarioBean.getExecutionTestCaseSet();
		boolean match = false;
		Iterator it = executionTestCaseSet.iterator();
		while (it.hasNext() && ! match) {
			executionTestCaseBean = (ExecutionTestCaseBean)it.next();
			match = executionTestCaseBean.getPlannedTestCaseBean().getTestCaseBean().getName().equals(testCaseName)
				&& executionTestCaseBean.getSequence().equals(sequence);
		}
		
		if (! match) {
			Object [] os = { filterTestCaseBean.getName(), newFilterScenarioBean.getName() };
			String messageId = "CME0070W";
			throw new FrameworkWarningException(formatString(messageId, os));
		}
		
		return executionTestCaseBean;
	}
	
	/**
	 * Rebuilds each source filter suite as a new tree on the target suite. At each level the new
	 * filter is bound to its execution object before descending, because the next find method
	 * searches within that object. Only filter suites get a name and description copied here;
	 * keywords keep their data name and values their data value.
	 */
	private void buildFilters(ExecutionTestSuiteBean executionTestSuiteBean, List<FilterSuiteBean> list) {
		
		for (Iterator<FilterSuiteBean> iterator = list.iterator(); iterator.hasNext();) {
			FilterSuiteBean filterSuiteBean = iterator.next();
			FilterSuiteBean newFilterSuiteBean = objectFactory.getFilterSuiteBean();
			
			newFilterSuiteBean.setName(filterSuiteBean.getName());
			newFilterSuiteBean.setDescription(filterSuiteBean.getDescription());
			
			Set filterScenariosSet = filterSuiteBean.getFilterScenariosSet();
			for (Iterator<FilterScenarioBean> iterator2 = filterScenariosSet.iterator(); iterator2.hasNext();) {
				FilterScenarioBean filterScenarioBean = iterator2.next();
				FilterScenarioBean newFilterScenarioBean = objectFactory.getFilterScenarioBean();
				// A missing scenario throws a warning from here, stopping the whole filter build.
				newFilterScenarioBean.setExecutionScenarioBean(findExecutionScenario(executionTestSuiteBean, filterScenarioBean));
				
				Set filterTestCasesSet = filterScenarioBean.getFilterTestCasesSet();
				for (Iterator<FilterTestCaseBean> iterator3 = filterTestCasesSet.iterator(); iterator3.hasNext();) {
					FilterTestCaseBean filterTestCaseBean = iterator3.next();
					FilterTestCaseBean newFilterTestCaseBean = objectFactory.getFilterTestCaseBean();
					newFilterTestCaseBean.setExecutionTestCaseBean(findExecutionTestCase(newFilterScenarioBean, filterTestCaseBean));
					
					Set filterActionsSet = filterTestCaseBean.getFilterActionsSet();
					for (Iterator<FilterActionBean> iterator4 = filterActionsSet.iterator(); iterator4.hasNext();) {
						FilterActionBean filterActionBean = iterator4.next();
						FilterActionBean newFilterActionBean = objectFactory.getFilterActionBean();
						newFilterActionBean.setExecutionActionBean(findExecutionAction(newFilterTestCaseBean, filterActionBean));
						
						Set filterDataGroupsSet = filterActionBean.getFilterDataGroupsSet();
						for (Iterator<FilterDataGroupBean> iterator5 = filterDataGroupsSet.iterator(); iterator5.hasNext();) {
							FilterDataGroupBean filterDataGroupBean = iterator5.next();
							FilterDataGroupBean newFilterDataGroupBean = objectFactory.getFilterDataGroupBean();
							newFilterDataGroupBean.setExecutionDataGroupBean(findExecutionDataGroup(newFilterActionBean, filterDataGroupBean));
							
							// Finally, the filter keywords and values are loaded
							
							Set filterKeywordsSet = filterDataGroupBean.getFilterKeywordsSet();
							for (Iterator<FilterKeywordBean> iterator6 = filterKeywordsSet.iterator(); iterator6.hasNext();) {
								FilterKeywordBean filterKeywordBean = iterator6.next();
								FilterKeywordBean newFilterKeywordBean = objectFactory.getFilterKeywordBean();
								newFilterKeywordBean.setDataNameBean(filterKeywordBean.getDataNameBean());
								
								Set filterValuesSet = filterKeywordBean.getFilterValuesSet();
								for (Iterator<FilterValueBean> iterator7 = filterValuesSet.iterator(); iterator7.hasNext();) {
									FilterValueBean filterValueBean = iterator7.next();
									FilterValueBean newFilterValueBean = objectFactory.getFilterValueBean();
									newFilterValueBean.setDataValue(filterValueBean.getDataValue());
									newFilterKeywordBean.addFilterValue(newFilterValueBean);
								}
								newFilterDataGroupBean.addFilterKeyword(newFilterKeywordBean);
							}
							newFilterActionBean.addFilterDataGroup(newFilterDataGroupBean);
						}
						newFilterTestCaseBean.addFilterAction(newFilterActionBean);
					}
					newFilterScenarioBean.addFilterTestCase(newFilterTestCaseBean);
				}
				newFilterSuiteBean.addFilterScenario(newFilterScenarioBean);
			}
			// Filter suites are only added to the target bean here; importTestSuite saves and
			// applies them afterwards.
			executionTestSuiteBean.addFilterSuite(newFilterSuiteBean);
		}
		
	}

	/**
	 * Searches the actions of the test case already bound to the new filter test case, matching
	 * both action name and the execution sequence copied in importTestSuite; no match raises a
	 * warning.
	 */
	private ExecutionActionBean findExecutionAction(FilterTestCaseBean newFilterTestCaseBean,
			FilterActionBean filterActionBean) {

		ExecutionTestCaseBean executionTestCaseBean = newFilterTestCaseBean.getExecutionTestCaseBean();
		String actionName = filterActionBean.getExecutionActionBean().getPlannedActionBean().getActionNameBean().getName();
		Integer sequence = filterActionBean.getExecutionActionBean().getSequence();

		ExecutionActionBean executionActionBean = null;
		Set executionActionSet = executionTestCaseBean.getExecutionActionSet();
		boolean match = false;
		Iterator it = executionActionSet.iterator();
		while (it.hasNext() && ! match) {
			executionActionBean = (ExecutionActionBean)it.next();
			match = executionActionBean.getPlannedActionBean().getActionNameBean().getName().equals(actionName)
				&& executionActionBean.getSequence().equals(sequence);
		}
		
		if (! match) {
			Object [] os = { filterActionBean.getName(), newFilterTestCaseBean.getName() };
			String messageId = "CME0071W";
			throw new FrameworkWarningException(formatString(messageId, os));
		}
		
		return executionActionBean;
	}
	
	/**
	 * Searches the data groups of the action already bound to the new filter action, by data group
	 * name and sequence. Copied actions hold data groups only when data was imported, which
	 * decides whether anything can match.
	 */
	private ExecutionDataGroupBean findExecutionDataGroup(FilterActionBean newFilterActionBean,
		FilterDataGroupBean filterDataGroupBean) {
		
		ExecutionActionBean executionActionBean = newFilterActionBean.getExecutionActionBean();
		String dataGroupName = filterDataGroupBean.getExecutionDataGroupBean().getDataGroupBean().getName();
		Integer sequence = filterDataGroupBean.getExecutionDataGroupBean().getSequence();

		ExecutionDataGroupBean executionDataGroupBean = null;
		Set executionDataGroupSet = executionActionBean.getExecutionDataGroupSet();
		boolean match = false;
		Iterator it = executionDataGroupSet.iterator();
		while (it.hasNext() && ! match) {
			executionDataGroupBean = (ExecutionDataGroupBean)it.next();
			match = executionDataGroupBean.getDataGroupBean().getName().equals(dataGroupName)
				&& executionDataGroupBean.getSequence().equals(sequence);
		}
		
		if (! match) {
			Object [] os = { filterDataGroupBean.getName(), newFilterActionBean.getName() };
			String messageId = "CME0072W";
			throw new FrameworkWarningException(formatString(messageId, os));
		}
		
		return executionDataGroupBean;
	}
	
	/**
	 * Uses the cached environment field, so it is valid only after importTestSuite has set it.
	 */
	private DataGroupBean findDataGroup(DataGroupBean dataGroupBean) {
		return dataGroupsDao.retrieveDataGroup(environmentBean, dataGroupBean.getScriptBean(), dataGroupBean);
	}

	/**
	 * Injection setters for the DAOs and the script transfer service; each DAO still needs the
	 * session before use.
	 */
	public void setActionNamesDao(ActionNamesDao actionNamesDao) {
		this.actionNamesDao = actionNamesDao;
	}

	public void setDataGroupsDao(DataGroupsDao dataGroupsDao) {
		this.dataGroupsDao = dataGroupsDao;
	}
	
	public void setExecutionTestSuitesDao(ExecutionTestSuitesDao executionTestSuitesDao) {
		this.executionTestSuitesDao = executionTestSuitesDao;
	}

	public void setFilterSuitesDao(FilterSuitesDao filterSuitesDao) {
		this.filterSuitesDao = filterSuitesDao;
	}

	public void setScenariosDao(ScenariosDao scenariosDao) {
		this.scenariosDao = scenariosDao;
	}
	
	public void setScriptsDao(ScriptsDao scriptsDao) {
		this.scriptsDao = scriptsDao;
	}
	
	public void setPlannedScenariosDao(PlannedScenariosDao plannedScenariosDao) {
		this.plannedScenariosDao = plannedScenariosDao;
	}
	
	public void setPlannedTestCasesDao(PlannedTestCasesDao plannedTestCasesDao) {
		this.plannedTestCasesDao = plannedTestCasesDao;
	}
	
	public void setPlannedActionsDao(PlannedActionsDao plannedActionsDao) {
		this.plannedActionsDao = plannedActionsDao;
	}
	
	public void setTestCasesDao(TestCasesDao testCasesDao) {
		this.testCasesDao = testCasesDao;
	}

	public void setUserScriptDataDao(UserScriptDataDao userScriptDataDao) {
		this.userScriptDataDao = userScriptDataDao;
	}

	public void setScriptTransferService(ScriptTransferService scriptTransferService) {
		this.scriptTransferService = scriptTransferService;
	}
	
	/**
	 * Property change events are written to the log at info level, with the event's new value
	 * treated as a String.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		logger.info((String)evt.getNewValue());
	}

}
