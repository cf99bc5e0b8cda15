package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionDataGroupPathBean;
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
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.regen.RegenerateActionFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateActionWorkBean;
import au.com.cytania.framework.core.beans.regen.RegenerateDataGroupFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateDataGroupWorkBean;
import au.com.cytania.framework.core.beans.regen.RegenerateKeywordFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateScenarioFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateTestCaseFilterBean;
import au.com.cytania.framework.core.beans.regen.RegenerateTestCaseWorkBean;
import au.com.cytania.framework.core.beans.regen.RegenerateWorkBean;
import au.com.cytania.framework.core.beans.work.ExecutionDataGroupKeyBean;
import au.com.cytania.framework.core.beans.work.ExecutionDataGroupListBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.core.beans.work.ScenarioVariablesWorkBean;
import au.com.cytania.framework.core.daos.DataNamesDao;
import au.com.cytania.framework.core.daos.ExecutionActionsDao;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.ExecutionScenarioVariablesDao;
import au.com.cytania.framework.core.daos.ExecutionScenariosDao;
import au.com.cytania.framework.core.daos.ExecutionTestCasesDao;
import au.com.cytania.framework.core.daos.ExecutionTestSuitesDao;
import au.com.cytania.framework.core.daos.FilterScenariosDao;
import au.com.cytania.framework.core.daos.PlannedActionsDao;
import au.com.cytania.framework.core.daos.PlannedScenariosDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.exceptions.RegenerationException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

public class ExecutionScenariosServiceImpl extends AbstractUserService implements ExecutionScenariosService {
	private DataNamesDao dataNamesDao;
	private ExecutionTestSuitesDao executionTestSuitesDao;
	private ExecutionScenariosDao executionScenariosDao;
	private ExecutionTestCasesDao executionTestCasesDao;
	private ExecutionActionsDao executionActionsDao;
	private ExecutionDataGroupsDao executionDataGroupsDao;
	private ExecutionScenarioVariablesDao executionScenarioVariablesDao;
	private FilterScenariosDao filterScenariosDao;
	private PlannedScenariosDao plannedScenariosDao;
	private PlannedActionsDao plannedActionsDao;
	private UserScriptDataDao userScriptDataDao;
	
	// retrieve execution scenarios
	@Override
	public List<ExecutionScenarioBean> retrieveExecutionScenarios(ExecutionTestSuiteBean executionTestSuiteBean)  {
		List<ExecutionScenarioBean> list = null;

		try {
			// retrieve the scenarios
			getCurrentSession();
			executionScenariosDao.setSession(session);
			list = executionScenariosDao.retrieveExecutionScenarios(executionTestSuiteBean);
			commit();
			return list;
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0030E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}
	}
	
	// copy planned scenarios into execution template at requested position
	@Override
	public Map<Integer, ExecutionScenarioBean> addExecutionScenarios(ExecutionTestSuiteBean selectedExecutionTestSuiteBean, Object mapObject, int sequence) {
		Map<Integer, ExecutionScenarioBean> outputMap = new TreeMap<Integer, ExecutionScenarioBean>();

		try {
			// retrieve the execution test suite from database
			getCurrentSession();
			executionTestSuitesDao.setSession(session);
			plannedScenariosDao.setSession(session);
			ExecutionTestSuiteBean executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteById(selectedExecutionTestSuiteBean.getId());
			
			// attach scenarios to the execution test suite
			@SuppressWarnings("unchecked")
			Map<Integer, PlannedScenarioBean> plannedMap = (Map<Integer, PlannedScenarioBean>)mapObject;
			Set<Integer> plannedKeys = plannedMap.keySet();
			for (Integer planSequence : plannedKeys) {
				PlannedScenarioBean plannedScenarioBean = plannedMap.get(planSequence);
				// Each planned scenario gets consecutive sequences from the caller's start. The
				// planned map key is used only for ordering.
				ExecutionScenarioBean executionScenarioBean = buildExecutionScenario(sequence, plannedScenarioBean);
				executionTestSuiteBean.addExecutionScenario(executionScenarioBean);
				outputMap.put(sequence, executionScenarioBean);
				// Existing scenarios are not shifted here, unlike the insert method, so sequence
				// should point past the suite's last scenario.
				sequence++;
			}
			session.update(executionTestSuiteBean);
			commit();
			return outputMap;
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0036E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			// rethrow the warning
			throw fwex;
		}
		
	}

	// build execution scenario from planned scenario
	private ExecutionScenarioBean buildExecutionScenario(Integer sequence, PlannedScenarioBean selectedPlannedScenarioBean) {
		// retrieve planned bean complete
		PlannedScenarioBean plannedScenarioBean = plannedScenariosDao.retrieveCompletePlannedScenario(selectedPlannedScenarioBean);

		// create execution scenario
		ExecutionScenarioBean executionScenarioBean = objectFactory.getExecutionScenarioBean();
		executionScenarioBean.setSequence(sequence);
		executionScenarioBean.setPlannedScenarioBean(plannedScenarioBean);
		
		// copy planned test cases
		Set<PlannedTestCaseBean> plannedTestCasesSet = plannedScenarioBean.getPlannedTestCasesSet();
		
		// warn if the planned scenario has no test cases
		if (plannedTestCasesSet.isEmpty()) {		
			Object[] messageArgs = { plannedScenarioBean };
			String messageId = "CME0049W";
			// A planned scenario with no test cases aborts the whole add or insert. The caller
			// rolls back, so no scenario in the batch is kept.
			throw new FrameworkWarningException(formatString(messageId, messageArgs));
		}

		// loop through all the planned test cases
		for (PlannedTestCaseBean plannedTestCaseBean : plannedTestCasesSet) {	
			ExecutionTestCaseBean executionTestCaseBean = objectFactory.getExecutionTestCaseBean();
			// Test cases and actions keep the planned sequence numbers rather than being
			// renumbered, so any gaps in the plan carry over.
			executionTestCaseBean.setSequence(plannedTestCaseBean.getSequence());
			executionTestCaseBean.setPlannedTestCaseBean(plannedTestCaseBean);
			
			// copy planned actions
			Set<PlannedActionBean> plannedActionsSet = plannedTestCaseBean.getPlannedActionsSet();
			
			// warn if the planned test case has no actions
			if (plannedActionsSet.isEmpty()) {		
				Object[] messageArgs = { plannedTestCaseBean.getName() };
				String messageId = "CME0050W";
				// One empty planned test case likewise aborts the whole batch, even when the
				// earlier test cases were copied.
				throw new FrameworkWarningException(formatString(messageId, messageArgs));
			}

			// loop through all the planned actions
			for (PlannedActionBean plannedActionBean : plannedActionsSet) {	
				ExecutionActionBean executionActionBean = objectFactory.getExecutionActionBean();
				executionActionBean.setSequence(plannedActionBean.getSequence());
				executionActionBean.setPlannedActionBean(plannedActionBean);
				executionTestCaseBean.addExecutionAction(executionActionBean);
			}
			executionScenarioBean.addExecutionTestCase(executionTestCaseBean);
		}
		return executionScenarioBean;
	}
	
	// insert the selected planned scenarios into the test suite
	@Override
	public Map<Integer, ExecutionScenarioBean> insertExecutionScenarios(ExecutionTestSuiteBean executionTestSuiteBean, Object mapObject, int sequence) {
		Map<Integer, ExecutionScenarioBean> outputMap = new TreeMap<Integer, ExecutionScenarioBean>();
		
		try {
			// open a new session
			openSession();
			executionScenariosDao.setSession(session);
			plannedScenariosDao.setSession(session);
			
			@SuppressWarnings("unchecked")
			Map<Integer, PlannedScenarioBean> plannedMap = (Map<Integer, PlannedScenarioBean>)mapObject;
			// Keep the starting position, because sequence is advanced once per inserted scenario
			// inside the loop below.
			int originalSequence = sequence;

			// update existing execution scenarios
			executionScenariosDao.incrementExecutionScenarioSequences(executionTestSuiteBean, sequence, plannedMap.size());
			// Flush the sequence shift now so the saves below do not meet the old numbers still in
			// place.
			apply();

			// add new scenarios
			Set<Integer> plannedKeys = plannedMap.keySet();
			// Map iteration order decides which planned scenario gets which sequence. The keys
			// only fix the order; the values are numbered from the requested sequence upward.
			for (Integer seq : plannedKeys) {
				ExecutionScenarioBean executionScenarioBean = buildExecutionScenario(sequence, plannedMap.get(seq));

				executionScenarioBean.setExecutionTestSuiteBean(executionTestSuiteBean);
				session.save(executionScenarioBean);
				outputMap.put(sequence, executionScenarioBean);
				sequence++;
			}
			apply();
			
			// retrieve incremented scenarios for map
			List<ExecutionScenarioBean> list = executionScenariosDao.retrieveIncrementedScenarios(executionTestSuiteBean, originalSequence);
			for (ExecutionScenarioBean executionScenarioBean : list) {
				outputMap.put(executionScenarioBean.getSequence(), executionScenarioBean);
			}

			// commit the changes
			commit();
			return outputMap;
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0032E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			// rethrow the warning
			throw fwex;
		} finally {
			close();
		}
	}
	
	// delete a scenario from execution test suite
	@Override
	public ExecutionScenarioWorkBean deleteExecutionScenario(ExecutionTestSuiteBean nodeTestSuiteBean, ExecutionScenarioBean nodeScenarioBean) {
		ExecutionScenarioWorkBean executionScenarioWorkBean = null;
		
		try {
			getCurrentSession();
			executionTestSuitesDao.setSession(session);
			executionScenariosDao.setSession(session);
			
			// check it exists in database, get internal reference
			executionScenarioWorkBean = executionTestSuitesDao.retrieveExecutionTestSuiteCheckScenarios(nodeTestSuiteBean, nodeScenarioBean);
			ExecutionScenarioBean deletedExecutionScenarioBean = executionScenarioWorkBean.getExecutionScenarioBean();
			
			// remove the scenario from the test suite
			ExecutionTestSuiteBean executionTestSuiteBean = deletedExecutionScenarioBean.getExecutionTestSuiteBean();
			executionTestSuiteBean.removeExecutionScenario(deletedExecutionScenarioBean);
			session.update(executionTestSuiteBean);
			
			// adjust sequences
			int deletedSequence = deletedExecutionScenarioBean.getSequence();
			// Close the gap left by the removed scenario by decrementing every later sequence in
			// the same suite.
			executionScenariosDao.decrementExecutionScenarioSequences(nodeTestSuiteBean, deletedSequence);

			// Commit before reading back, because the resequenced rows are fetched afterwards in a
			// separate unit of work.
			commit();

			// retrieve resequenced scenarios for map
			retrieveResequencedScenarios(executionScenarioWorkBean, deletedSequence);
			return executionScenarioWorkBean;
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0025E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			// rethrow the warning
			throw fwex;
		}
	}

	@Override
	public String updateExecutionScenario(ExecutionScenarioBean executionScenarioBean) {
		try {
			getCurrentSession();
			session.update(executionScenarioBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0025E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		// return the confirmation message
		Object[] messageArgs = { executionScenarioBean.getName() };
		String messageId = "CME0048I";
		return formatString(messageId, messageArgs);
	}

	// return all the rows resequenced
	private void retrieveResequencedScenarios(ExecutionScenarioWorkBean executionScenarioWorkBean, int deletedSequence) {
		try {
			getCurrentSession();
			executionScenariosDao.setSession(session);
			
			// retrieve the rows which have been resequenced
			List<ExecutionScenarioBean> list = executionScenariosDao.retrieveResequencedScenarios(executionScenarioWorkBean.getExecutionScenarioBean().getExecutionTestSuiteBean(), deletedSequence);
			for (ExecutionScenarioBean executionScenarioBean : list) {
				executionScenarioWorkBean.putResequencedScenario(executionScenarioBean);
			}
			
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0025E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}
	}
	
	@Override
	public ExecutionScenarioBean regenerateExecutionScenario(ExecutionScenarioBean selectedExecutionScenarioBean) {
		ExecutionScenarioBean executionScenarioBean = null;
		
		// build the regeneration execution scenario
		try {
			openSession();
			setSessions();

			// retrieve a fresh version of the execution scenario bean
			executionScenarioBean = executionScenariosDao.retrieveCompleteScenario(selectedExecutionScenarioBean);

			// verify the scenario is valid in the planned tree
			plannedScenariosDao.verifyScenarioPlan(selectedExecutionScenarioBean.getPlannedScenarioBean());
			
			// build a "map" of the execution scenario
			RegenerateWorkBean regenerateWorkBean = indexExecutionScenario(executionScenarioBean);
			
			// now regenerate the execution scenario
			executionScenarioBean.clearTestCases();
			session.update(executionScenarioBean);
			apply();
			
			// Rebuild from the current plan, copying data groups from the index wherever names
			// still match.
			rebuildExecutionScenario(executionScenarioBean, regenerateWorkBean);
			session.update(executionScenarioBean);
			apply();
			
			// rebuild filters
			rebuildFilters(executionScenarioBean, regenerateWorkBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0029E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			// rethrow the warning
			throw fwex;
		} finally {
			close();
		}

		return executionScenarioBean;
	}

	// assign the session to various DAOs
	private void setSessions() {
		dataNamesDao.setSession(session);
		executionScenariosDao.setSession(session);
		executionTestCasesDao.setSession(session);
		executionActionsDao.setSession(session);
		executionDataGroupsDao.setSession(session);
		filterScenariosDao.setSession(session);
		plannedScenariosDao.setSession(session);
		plannedActionsDao.setSession(session);
	}
	
	// build an index of test cases / actions / data groups in an execution scenario
	private RegenerateWorkBean indexExecutionScenario(ExecutionScenarioBean executionScenarioBean) {
		RegenerateWorkBean regenerateWorkBean = objectFactory.getRegenerateWorkBean();
		
		// loop through all the test cases
		Set<ExecutionTestCaseBean> executionTestCaseSet = executionScenarioBean.getExecutionTestCaseSet();
		// Positions are counted from 0 in iteration order and are not the stored sequences. The
		// matching during the rebuild is done by name.
		int testCaseSeq = 0;
		for (ExecutionTestCaseBean executionTestCaseBean : executionTestCaseSet) {

			// create the index entry for this test case
			RegenerateTestCaseWorkBean regenerateTestCaseWorkBean = objectFactory.getRegenerateTestCaseWorkBean();
			regenerateTestCaseWorkBean.setPlannedTestCaseBean(executionTestCaseBean.getPlannedTestCaseBean());
			Set<ExecutionActionBean> executionActionSet = executionTestCaseBean.getExecutionActionSet();
			
			// loop through all the actions in the test case
			int actionSeq = 0;
			for (ExecutionActionBean executionActionBean : executionActionSet) {
				
				// create the index entry for this action
				RegenerateActionWorkBean regenerateActionWorkBean = objectFactory.getRegenerateActionWorkBean();
				regenerateActionWorkBean.setPlannedActionBean(executionActionBean.getPlannedActionBean());
				Set<ExecutionDataGroupBean> executionDataGroupSet = executionActionBean.getExecutionDataGroupSet();

				// loop through all the data groups
				int datagroupSeq = 0;
				for (ExecutionDataGroupBean executionDataGroupBean : executionDataGroupSet) {
					RegenerateDataGroupWorkBean regenerateDataGroupWorkBean = objectFactory.getRegenerateDataGroupWorkBean();
					// The data group keeps its stored sequence, so the rebuilt data group is
					// restored at its old sequence.
					regenerateDataGroupWorkBean.setSequence(executionDataGroupBean.getSequence());
					regenerateDataGroupWorkBean.setDataGroupBean(executionDataGroupBean.getDataGroupBean());
					regenerateDataGroupWorkBean.setUserScriptDataBean(executionDataGroupBean.getUserScriptDataBean());
					regenerateActionWorkBean.putDataGroup(regenerateDataGroupWorkBean, datagroupSeq++);
				}

				// add this action to map
				regenerateTestCaseWorkBean.putAction(regenerateActionWorkBean, actionSeq++);
			}
			
			// add this test case to map
			regenerateWorkBean.putTestCase(regenerateTestCaseWorkBean, testCaseSeq++);
		}
		
		// index the filters
		regenerateWorkBean.setFiltersMap(indexFilters(executionScenarioBean));
		return regenerateWorkBean;
	}

	// index the filters associated with the scenario
	private Map<String, RegenerateScenarioFilterBean> indexFilters(ExecutionScenarioBean selectedExecutionScenarioBean) {
		Map<String, RegenerateScenarioFilterBean> map = new HashMap<String, RegenerateScenarioFilterBean>();

		// retrieve the filters etc.
		ExecutionScenarioBean executionScenarioBean = executionScenariosDao.retrieveScenarioFilters(selectedExecutionScenarioBean);
		
		// loop through all the filter scenarios
		Set<FilterScenarioBean> filterScenariosSet = executionScenarioBean.getFilterScenariosSet();
		for (FilterScenarioBean filterScenarioBean : filterScenariosSet) {
			// extract the name of the filter scenario, and copy the filter suite
			RegenerateScenarioFilterBean regenerateScenarioFilterBean = objectFactory.getRegenerateScenarioFilterBean();
			regenerateScenarioFilterBean.setFilterSuiteBean(filterScenarioBean.getFilterSuiteBean());
			regenerateScenarioFilterBean.setScenarioName(filterScenarioBean.getName());
			
			// loop through all the filter test cases
			Set<FilterTestCaseBean> filterTestCasesSet = filterScenarioBean.getFilterTestCasesSet();
			for (FilterTestCaseBean filterTestCaseBean : filterTestCasesSet) {
				// copy the test case details into the regeneration structure
				RegenerateTestCaseFilterBean regenerateTestCaseFilterBean = objectFactory.getRegenerateTestCaseFilterBean();
				regenerateTestCaseFilterBean.setTestCaseName(filterTestCaseBean.getName());

				// loop through all the filter actions
				Set<FilterActionBean> filterActionsSet = filterTestCaseBean.getFilterActionsSet();
				for (FilterActionBean filterActionBean : filterActionsSet) {
					// copy the action details into the regeneration structure
					RegenerateActionFilterBean regenerateActionFilterBean = objectFactory.getRegenerateActionFilterBean();
					regenerateActionFilterBean.setActionName(filterActionBean.getName());

					// loop through all the filter data groups
					Set<FilterDataGroupBean> filterDataGroupsSet = filterActionBean.getFilterDataGroupsSet();
					for (FilterDataGroupBean filterDataGroupBean : filterDataGroupsSet) {
						RegenerateDataGroupFilterBean regenerateDataGroupFilterBean = objectFactory.getRegenerateDataGroupFilterBean();
						regenerateDataGroupFilterBean.setDataGroupName(filterDataGroupBean.getName());

						// loop through all the filter keywords
						Set<FilterKeywordBean> filterKeywordsSet = filterDataGroupBean.getFilterKeywordsSet();
						for (FilterKeywordBean filterKeywordBean : filterKeywordsSet) {
							RegenerateKeywordFilterBean regenerateKeywordFilterBean = objectFactory.getRegenerateKeywordFilterBean();
							regenerateKeywordFilterBean.setKeywordName(filterKeywordBean.getName());

							// loop through all the filter values
							Set<FilterValueBean> filterValuesSet = filterKeywordBean.getFilterValuesSet();
							for (FilterValueBean filterValueBean : filterValuesSet) {
								regenerateKeywordFilterBean.addValue(filterValueBean.getName());
							}

							// add populated keyword filter to list in the data group
							regenerateDataGroupFilterBean.addKeyword(regenerateKeywordFilterBean);
						}
						
						// add populated data group filter to the list for action
						regenerateActionFilterBean.addDataGroup(regenerateDataGroupFilterBean);
					}
					
					// add populated action filter to the list for test case
					regenerateTestCaseFilterBean.addAction(regenerateActionFilterBean);
				}

				// add populated test case filter to list in the scenario
				regenerateScenarioFilterBean.addTestCase(regenerateTestCaseFilterBean);
			}
			
			// add populated filter scenario to map in top level index
			map.put(filterScenarioBean.getFilterSuiteBean().getName(), regenerateScenarioFilterBean);
		}
		return map;
	}
	
	
	// rebuild the execution scenario from the planned scenario
	private void rebuildExecutionScenario(ExecutionScenarioBean executionScenarioBean, RegenerateWorkBean regenerateWorkBean) {
		// retrieve the master planned scenario
		PlannedScenarioBean plannedScenarioBean = plannedScenariosDao.retrieveCompletePlannedScenario(executionScenarioBean.getPlannedScenarioBean());

		// loop through all the planned test cases
		Set<PlannedTestCaseBean> plannedTestCasesSet = plannedScenarioBean.getPlannedTestCasesSet();
		for (PlannedTestCaseBean plannedTestCaseBean : plannedTestCasesSet) {
			// create execution test case
			ExecutionTestCaseBean executionTestCaseBean = createExecutionTestCase(plannedTestCaseBean);
			try {
				// search for a match
				RegenerateTestCaseWorkBean regenerateTestCaseWorkBean = regenerateWorkBean.findMatchingTestCase(plannedTestCaseBean.getName());
	
				// loop through all the planned actions
				Set<PlannedActionBean> plannedActionsSet = plannedTestCaseBean.getPlannedActionsSet();
				for (PlannedActionBean plannedActionBean : plannedActionsSet) {
					// create execution action
					ExecutionActionBean executionActionBean = createExecutionAction(plannedActionBean);
					try {
						// try to match to execution action in old templates
						RegenerateActionWorkBean regenerateActionBean = regenerateTestCaseWorkBean.findMatchingAction(plannedActionBean.getName());

						// build the new action
						Map<Integer, RegenerateDataGroupWorkBean> map = regenerateActionBean.getDataGroupsMap();
						Set<Integer> sequences = map.keySet();
						for (Integer seq : sequences) {
							executionActionBean.addExecutionDataGroup(createExecutionDataGroup(map.get(seq)));
						}
						// Flag the old entries that were reused. Entries left unflagged are those
						// with no counterpart in the new plan.
						regenerateActionBean.setRegenerated(true);
					} catch (RegenerationException rex) {}

					// add the action
					executionTestCaseBean.addExecutionAction(executionActionBean);
				}
				regenerateTestCaseWorkBean.setRegenerated(true);
			} catch (RegenerationException tcregen) {
				// add planned actions without datagroups
				Set<PlannedActionBean> plannedActionsSet = plannedTestCaseBean.getPlannedActionsSet();
				for (PlannedActionBean plannedActionBean : plannedActionsSet) {
					// create execution action
					ExecutionActionBean executionActionBean = createExecutionAction(plannedActionBean);

					// add the action
					executionTestCaseBean.addExecutionAction(executionActionBean);
				}
			}
			executionScenarioBean.addExecutionTestCase(executionTestCaseBean);
		}
	}
	
	// rebuild the filters for the execution scenario
	private void rebuildFilters(ExecutionScenarioBean executionScenarioBean, RegenerateWorkBean regenerateWorkBean) {
		// loop through all the filter scenarios and rebuild them
		Map<String, RegenerateScenarioFilterBean> filtersMap = regenerateWorkBean.getFiltersMap();
		Set<String> suiteNames = filtersMap.keySet();
		for (String suiteName : suiteNames) {
			// get the regenerated scenario
			RegenerateScenarioFilterBean regenerateScenarioFilterBean = filtersMap.get(suiteName);
			
			// get the matching filter scenario
			FilterScenarioBean filterScenarioBean = filterScenariosDao.retrieveFilterScenario(executionScenarioBean, suiteName, regenerateScenarioFilterBean.getScenarioName());
			
			// loop through the test cases
			Set<RegenerateTestCaseFilterBean> testCasesSet = regenerateScenarioFilterBean.getTestCasesSet();
			for (RegenerateTestCaseFilterBean regenerateTestCaseFilterBean : testCasesSet) {
				FilterTestCaseBean filterTestCaseBean = objectFactory.getFilterTestCaseBean();
				
				// retrieve the execution test case
				ExecutionTestCaseBean executionTestCaseBean = executionTestCasesDao.retrieveExecutionTestCase(executionScenarioBean, regenerateTestCaseFilterBean.getTestCaseName());
				
				// if test case is missing, skip this test case
				if (executionTestCaseBean == null) {
					continue;
				}
				
				// assign the filter test case its execution test case
				filterTestCaseBean.setExecutionTestCaseBean(executionTestCaseBean);
				
				// loop through the actions
				Set<RegenerateActionFilterBean> actionsSet = regenerateTestCaseFilterBean.getActionsSet();
				for (RegenerateActionFilterBean regenerateActionFilterBean : actionsSet) {
					FilterActionBean filterActionBean = objectFactory.getFilterActionBean();
					
					// retrieve the execution action
					filterActionBean.setExecutionActionBean(executionActionsDao.retrieveExecutionAction(filterTestCaseBean.getExecutionTestCaseBean(), regenerateActionFilterBean.getActionName()));
					
					// loop through the data groups
					Set<RegenerateDataGroupFilterBean> dataGroupsSet = regenerateActionFilterBean.getDataGroupsSet();
					for (RegenerateDataGroupFilterBean regenerateDataGroupFilterBean : dataGroupsSet) {
						FilterDataGroupBean filterDataGroupBean = objectFactory.getFilterDataGroupBean();
						
						// retrieve the execution data group
						filterDataGroupBean.setExecutionDataGroupBean(executionDataGroupsDao.retrieveExecutionDataGroup(filterActionBean.getExecutionActionBean(), regenerateDataGroupFilterBean.getDataGroupName()));

						// loop through the keywords
						Set<RegenerateKeywordFilterBean> keywordsSet = regenerateDataGroupFilterBean.getKeywordsSet();
						for (RegenerateKeywordFilterBean regenerateKeywordFilterBean : keywordsSet) {
							FilterKeywordBean filterKeywordBean = objectFactory.getFilterKeywordBean();
							
							// retrieve the execution keyword
							filterKeywordBean.setDataNameBean(dataNamesDao.retrieveDataNameByName(regenerateKeywordFilterBean.getKeywordName()));

							// loop through the values
							Set<String> valuesSet = regenerateKeywordFilterBean.getValuesSet();
							for (String string : valuesSet) {
								FilterValueBean filterValueBean = objectFactory.getFilterValueBean();
								filterValueBean.setDataValue(string);
								filterKeywordBean.addFilterValue(filterValueBean);
							}

							// add in keyword to filter data group
							filterDataGroupBean.addFilterKeyword(filterKeywordBean);
						}
						
						// add in data group filter to filter action
						filterActionBean.addFilterDataGroup(filterDataGroupBean);
					}

					// add the filter action to the test case
					filterTestCaseBean.addFilterAction(filterActionBean);
				}
				
				// add in test case to scenario filter
				filterScenarioBean.addFilterTestCase(filterTestCaseBean);
			}
			
			// update filter scenario
			session.saveOrUpdate(filterScenarioBean);
		}
	}

	
	// create an execution test case from a planned test case
	private ExecutionTestCaseBean createExecutionTestCase(PlannedTestCaseBean plannedTestCaseBean) {
		ExecutionTestCaseBean executionTestCaseBean = objectFactory.getExecutionTestCaseBean();
		executionTestCaseBean.setSequence(plannedTestCaseBean.getSequence());
		executionTestCaseBean.setPlannedTestCaseBean(plannedTestCaseBean);
		return executionTestCaseBean;
	}
	
	// create an execution action from a planned action
	private ExecutionActionBean createExecutionAction(PlannedActionBean plannedActionBean) {
		ExecutionActionBean executionActionBean = objectFactory.getExecutionActionBean();
		executionActionBean.setSequence(plannedActionBean.getSequence());
		executionActionBean.setPlannedActionBean(plannedActionBean);
		return executionActionBean;
	}
	
	// create an execution data group from a regenerate data group bean
	private ExecutionDataGroupBean createExecutionDataGroup(RegenerateDataGroupWorkBean regenerateDataGroupWorkBean) {
		ExecutionDataGroupBean executionDataGroupBean = objectFactory.getExecutionDataGroupBean();
		executionDataGroupBean.setSequence(regenerateDataGroupWorkBean.getSequence());
		executionDataGroupBean.setDataGroupBean(regenerateDataGroupWorkBean.getDataGroupBean());
		executionDataGroupBean.setUserScriptDataBean(regenerateDataGroupWorkBean.getUserScriptDataBean());
		return executionDataGroupBean;
	}

	
	// attach data groups from existing execution scenario to the new execution scenario - match using indexes
	@Override
	public Object attachExecutionDataGroups(ExecutionScenarioBean existingExecutionScenarioBean, ExecutionScenarioBean newExecutionScenarioBean) {
		try {
			// retrieve the data group list
			getCurrentSession();
			executionScenariosDao.setSession(session);
			userScriptDataDao.setSession(session);
			
			List<ExecutionDataGroupPathBean> list = executionScenariosDao.retrieveScenarioDataGroups(existingExecutionScenarioBean);
			// Group the old data groups by test case sequence and action sequence. The key bean
			// must define equals and hashCode over these two fields for the grouping to work.
			Map<ExecutionDataGroupKeyBean, ExecutionDataGroupListBean> map = new HashMap<ExecutionDataGroupKeyBean, ExecutionDataGroupListBean>();
			ExecutionDataGroupListBean executionDataGroupListBean = null;
			for (ExecutionDataGroupPathBean executionDataGroupPathBean : list) {
				// retrieve the list for testcase / action
				ExecutionDataGroupKeyBean executionDataGroupKeyBean = objectFactory.getExecutionDataGroupKeyBean();
				executionDataGroupKeyBean.setTestCaseSequence(executionDataGroupPathBean.getTestCaseSequence());
				executionDataGroupKeyBean.setActionSequence(executionDataGroupPathBean.getActionSequence());
				if (map.containsKey(executionDataGroupKeyBean)) {
					executionDataGroupListBean = map.get(executionDataGroupKeyBean);
				} else {
					executionDataGroupListBean = objectFactory.getExecutionDataGroupListBean();
					map.put(executionDataGroupKeyBean, executionDataGroupListBean);
				}
				
				// add in the data group
				executionDataGroupListBean.addDataGroupPath(executionDataGroupPathBean);
			}
			
			// assign the new data groups
			reattachDataGroups(newExecutionScenarioBean, map);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0029E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}
		// Always returns null; the result is the side effect on the new scenario.
		return null;
	}

	// reattach the data groups to the regenerated structure
	private void reattachDataGroups(ExecutionScenarioBean newExecutionScenarioBean, Map<ExecutionDataGroupKeyBean, ExecutionDataGroupListBean> map) {
		// refetch the new scenario
		ExecutionScenarioBean executionScenarioBean = executionScenariosDao.retrieveCompleteScenario(newExecutionScenarioBean);

		// loop through all the test cases
		Set<ExecutionTestCaseBean> executionTestCaseSet = executionScenarioBean.getExecutionTestCaseSet();
		// Data groups are matched purely by test case and action sequence, so a reordered plan can
		// attach data groups to a different action.
		for (ExecutionTestCaseBean executionTestCaseBean : executionTestCaseSet) {
			// extract the test case sequence
			int testCaseSequence = executionTestCaseBean.getSequence();

			// loop through all the actions
			Set<ExecutionActionBean> executionActionSet = executionTestCaseBean.getExecutionActionSet(); 
			for (ExecutionActionBean executionActionBean : executionActionSet) {
				// extract the action sequence
				int actionSequence = executionActionBean.getSequence();
			
				ExecutionDataGroupKeyBean executionDataGroupKeyBean = objectFactory.getExecutionDataGroupKeyBean();
				executionDataGroupKeyBean.setTestCaseSequence(testCaseSequence);
				executionDataGroupKeyBean.setActionSequence(actionSequence);
				
				// restore the data groups
				if (map.containsKey(executionDataGroupKeyBean)) {
					ExecutionDataGroupListBean executionDataGroupListBean = map.get(executionDataGroupKeyBean);
					List<ExecutionDataGroupPathBean> list = executionDataGroupListBean.getList();
					for (ExecutionDataGroupPathBean executionDataGroupPathBean : list) {
						ExecutionDataGroupBean executionDataGroupBean = objectFactory.getExecutionDataGroupBean();

						// retrieve the user script data group
						UserScriptDataBean userScriptDataBean = userScriptDataDao.retrieveUserScriptDataGroup(executionDataGroupPathBean.getUserScriptDataRef());
						
						// populate the new execution data group bean
						executionDataGroupBean.setSequence(executionDataGroupPathBean.getDataGroupSequence());
						executionDataGroupBean.setDataGroupBean(userScriptDataBean.getDataGroupBean());
						executionDataGroupBean.setUserScriptDataBean(userScriptDataBean);	
						executionActionBean.addExecutionDataGroup(executionDataGroupBean);
					}
				}
				// Every action is updated, including actions with no stored data groups.
				session.update(executionActionBean);
			}
		}
	}
	
	
	// check that execution scenario is valid within execution test suite
	@Override
	public Boolean verifyScenarioTestSuite(ExecutionTestSuiteBean executionTestSuiteBean, ExecutionScenarioBean executionScenarioBean) {
		Boolean match = false;
		
		try {
			// retrieve the execution scenarios of the test suite
			getCurrentSession();
			executionScenariosDao.setSession(session);
			List<ExecutionScenarioBean> list = executionScenariosDao.retrieveExecutionScenarios(executionTestSuiteBean);
			match = checkNamesInSuite(list, executionScenarioBean.getName());
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0030E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}
		
		// return true if there are no matches (inverted)
		return !match;
	}

	// check if there is a conflict in names in the list
	private boolean checkNamesInSuite(List<ExecutionScenarioBean> list, String scenarioName) {
		boolean match = false;
		Iterator<ExecutionScenarioBean> it = list.iterator();
		// Stops at the first equal name. A scenario with a null name throws a NullPointerException
		// here.
		while (it.hasNext() && !match) {
			ExecutionScenarioBean executionScenarioBean = it.next();
			match = executionScenarioBean.getName().equals(scenarioName);  
		}
		return match;
	}
	

	// retrieve the list of scenarios for the list of test suite properties
	@Override
	public List<ExecutionScenarioBean> retrieveTestSuiteProperties(ExecutionTestSuiteBean executionTestSuiteBean) {
		List<ExecutionScenarioBean> list = null;
		
		// perform database commands
		try {
			getCurrentSession();
			executionScenariosDao.setSession(session);
			list = executionScenariosDao.retrieveTestSuiteScenarios(executionTestSuiteBean);
			
			// commit database actions
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0046E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}
		
		return list;
	}

	
	// retrieve the available keywords for the scenario
	@Override
	public ScenarioVariablesWorkBean retrieveScenarioProperties(ExecutionScenarioBean executionScenarioBean) {
		ScenarioVariablesWorkBean scenarioVariablesWorkBean = objectFactory.getScenarioVariablesWorkBean();
		
		// perform database commands
		try {
			getCurrentSession();
			executionScenarioVariablesDao.setSession(session);
			scenarioVariablesWorkBean.setAvailableList(executionScenarioVariablesDao.retrieveAvailableScenarioVariables(executionScenarioBean));
			scenarioVariablesWorkBean.setInUseList(executionScenarioVariablesDao.retrieveInUseScenarioVariables(executionScenarioBean));
			
			// perform a cross check
			scenarioVariablesWorkBean.adjust();

			// commit database actions
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0046E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}
		
		return scenarioVariablesWorkBean;
	}

	
	// update the selected variables
	@Override
	public String updateScenarioVariables(ExecutionScenarioBean executionScenarioBean, List<String> inUseList) { 
		try {
			// get the current session
			getCurrentSession();
			dataNamesDao.setSession(session);
			executionScenariosDao.setSession(session);
			executionScenarioVariablesDao.setSession(session);

			// retrieve the scenario bean
			ExecutionScenarioBean updateExecutionScenarioBean = executionScenariosDao.retrieveScenarioAndVariables(executionScenarioBean);
			
			// update basics
			updateExecutionScenarioBean.setStopOnFailure(executionScenarioBean.getStopOnFailure());
			updateExecutionScenarioBean.setIterating(executionScenarioBean.getIterating());
			updateExecutionScenarioBean.setMaximumRowsToExecute(executionScenarioBean.getMaximumRowsToExecute());
			
			// checks for old records which are not in the new list
			Map<String, ExecutionScenarioVariablesBean> map = updateExecutionScenarioBean.getExecutionScenarioVariablesMap();
			Set<String> variableNames = map.keySet();
			// Deletion goes through the DAO by name while iterating the loaded map's keys. The map
			// itself is not modified here, which avoids a ConcurrentModificationException.
			for (String dataName : variableNames) {
				// check if the old variable is in the new list
				if (!inUseList.contains(dataName)) {
					// remove this variable
					executionScenarioVariablesDao.deleteScenarioVariableBean(executionScenarioBean, dataName);
				}
			}
			
			// add in the new items
			for (String dataName : inUseList) {
				// check if new name in old list
				if (!map.containsKey(dataName)) {
					DataNameBean dataNameBean = dataNamesDao.retrieveDataNameByName(dataName);
					ExecutionScenarioVariablesBean executionScenarioVariablesBean = objectFactory.getExecutionScenarioVariablesBean();
					executionScenarioVariablesBean.setDataNameBean(dataNameBean);
					updateExecutionScenarioBean.addScenarioVariable(executionScenarioVariablesBean);
				}
			}
			
			// save the results
			session.update(updateExecutionScenarioBean);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CME0046E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		// return the confirmation message
		Object[] messageArgs = { executionScenarioBean.getName() };
		String messageId = "CME0048I";
		return formatString(messageId, messageArgs);
	}

	
	// setter methods
	public void setDataNamesDao(DataNamesDao dataNamesDao) {
		this.dataNamesDao = dataNamesDao;
	}
	public void setExecutionTestSuitesDao(ExecutionTestSuitesDao executionTestSuitesDao) {
		this.executionTestSuitesDao = executionTestSuitesDao;
	}
	public void setExecutionScenariosDao(ExecutionScenariosDao executionScenariosDao) {
		this.executionScenariosDao = executionScenariosDao;
	}
	public void setExecutionTestCasesDao(ExecutionTestCasesDao executionTestCasesDao) {
		this.executionTestCasesDao = executionTestCasesDao;
	}
	public void setExecutionActionsDao(ExecutionActionsDao executionActionsDao) {
		this.executionActionsDao = executionActionsDao;
	}
	public void setExecutionDataGroupsDao(ExecutionDataGroupsDao executionDataGroupsDao) {
		this.executionDataGroupsDao = executionDataGroupsDao;
	}
	public void setExecutionScenarioVariablesDao(ExecutionScenarioVariablesDao executionScenarioVariablesDao) {
		this.executionScenarioVariablesDao = executionScenarioVariablesDao;
	}
	public void setFilterScenariosDao(FilterScenariosDao filterScenariosDao) {
		this.filterScenariosDao = filterScenariosDao;
	}
	public void setPlannedScenariosDao(PlannedScenariosDao plannedScenariosDao) {
		this.plannedScenariosDao = plannedScenariosDao;
	}
	public void setPlannedActionsDao(PlannedActionsDao plannedActionsDao) {
		this.plannedActionsDao = plannedActionsDao;
	}
	public void setUserScriptDataDao(UserScriptDataDao userScriptDataDao) {
		this.userScriptDataDao = userScriptDataDao;
	}
}
