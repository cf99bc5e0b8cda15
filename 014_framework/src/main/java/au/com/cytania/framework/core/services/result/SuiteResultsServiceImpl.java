/*
 * Reads stored test-run results through DAOs and returns them at each level of a hierarchy: suite
 * runs, suite rows, scenarios, test cases, actions and data groups. Every public method follows
 * one pattern: call getCurrentSession(), hand the inherited session to the matching DAO, run the
 * query, then commit. If Hibernate fails, the method rolls back and rethrows a
 * FrameworkErrorException carrying a formatted message id. The FromChild methods walk upward,
 * picking the DAO query by the runtime type of the bean passed in. retrieveResultsData gathers one
 * data group's output, precondition and script values into a tab bean keyed "O", "P" and "S".
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.OutputResultsDataBean;
import au.com.cytania.framework.core.beans.result.PreconditionResultsDataBean;
import au.com.cytania.framework.core.beans.result.ResultsDataBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.tab.ResultsMapsBean;
import au.com.cytania.framework.core.beans.tab.ResultsTabBean;
import au.com.cytania.framework.core.constants.ResultsConstants;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;

/**
 * Implementation of the SuiteResultsService.
 * 
 */
public class SuiteResultsServiceImpl extends AbstractResultsService implements SuiteResultsService {

	/**
	 * {@inheritDoc}
	 */
	public LinkedHashMap<String, String> retrieveTestRunNames(ExecutionTestSuiteBean nodeBean) {
		// A LinkedHashMap keeps names in the order the DAO returned the suite results, so callers
		// see them in that order.
		LinkedHashMap namesMap = new LinkedHashMap();
		try {
			// The return value is ignored and the DAO is given the inherited session field
			// instead, so this call must come before setSession.
			getCurrentSession();
			testSuiteResultsDao.setSession(session);
			List list = testSuiteResultsDao.retrieveTestSuiteResults(nodeBean);
			Iterator i = list.iterator();
			TestSuiteResultsBean testSuiteResultsBean;
			while (i.hasNext()) {
				testSuiteResultsBean = (TestSuiteResultsBean) i.next();
				String name = testSuiteResultsBean.getName();
				// Runs whose names match the timestamp pattern are grouped under one shared base
				// name, so repeated timed runs of the same suite show up as a single entry.
				boolean match = ResultsConstants.RUN_NAME_TIMESTAMP_PATTERN.matcher(name).matches();
				if (match) {
					// The base name is the text before the first "_D". If two matching runs share
					// that prefix, only the first run's description is kept, because of the
					// containsKey check.
					String realName = name.split("_D")[0];
					if (!namesMap.containsKey(realName)) {
						namesMap.put(realName, testSuiteResultsBean.getDescription());
					}
				} else {
					// Names that do not match are put without a check. A later duplicate replaces
					// the description but keeps the key's original position in the map.
					namesMap.put(name, testSuiteResultsBean.getDescription());
				}
			}			
			// The commit happens only after the whole list has been read, so every bean is still
			// read while the session is open.
			commit();
			return namesMap;
		} catch (HibernateException hex) {
			// The transaction is rolled back before the exception is wrapped, so a failed read
			// leaves no open transaction behind. The message id is resolved to text by
			// formatString.
			rollback();
			String messageId = "CMR0002E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<TestSuiteResultsBean> retrieveTestSuiteRunResultNames(Integer executionTestSuiteRef, Timestamp startTime) {
		List testSuiteResultsBeanList = new ArrayList();
		List list = null;
		try {
			getCurrentSession();
			testSuiteResultsDao.setSession(session);
			list = testSuiteResultsDao.retrieveTestSuiteRunResultNames(executionTestSuiteRef, startTime);
			// The DAO returns projected rows as Object arrays rather than beans. convertList
			// builds a bean from each row before the commit.
			testSuiteResultsBeanList = convertList(list);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0002E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return testSuiteResultsBeanList;
	}
		
	/**
	 * {@inheritDoc}
	 */
	public List<SuiteRowResultsBean> retrieveSuiteRowResults(Integer testSuiteResultsRef) {
		List list = null;
		try {
			getCurrentSession();
			suiteRowResultsDao.setSession(session);
			// The list goes back exactly as the DAO produced it, with no conversion or filtering
			// here.
			list = suiteRowResultsDao.retrieveSuiteRowResults(testSuiteResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0003E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public SuiteRowResultsBean retrieveSuiteRowResultsBeanFromChild(Object child) {
		SuiteRowResultsBean suiteRowResultsBean = null;
		try {
			getCurrentSession();
			suiteRowResultsDao.setSession(session);
			// Each supported child type maps to its own DAO query. Any other type, or null
			// (instanceof is false for null), leaves the result null while the transaction still
			// commits.
			if (child instanceof ScenarioResultsBean) {
				suiteRowResultsBean = suiteRowResultsDao.retrieveSuiteRowResultFromScenarioResults((ScenarioResultsBean) child);
			} else if (child instanceof TestCaseResultsBean)  { 
				suiteRowResultsBean = suiteRowResultsDao.retrieveSuiteRowResultFromTestCaseResults((TestCaseResultsBean) child);
			} else if (child instanceof ActionResultsBean)  { 
				suiteRowResultsBean = suiteRowResultsDao.retrieveSuiteRowResultFromActionResults((ActionResultsBean) child);
			} else if (child instanceof DataGroupResultsBean)  { 
				suiteRowResultsBean = suiteRowResultsDao.retrieveSuiteRowResultFromDataGroupResults((DataGroupResultsBean) child);
			}

			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0003E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return suiteRowResultsBean;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<ScenarioResultsBean> retrieveScenarioResults(Integer suiteRowResultsRef) {
		List list = null;
		try {
			getCurrentSession();
			scenarioResultsDao.setSession(session);
			list = scenarioResultsDao.retrieveScenarioResults(suiteRowResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0004E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public ScenarioResultsBean retrieveScenarioResultsBeanFromChild(Object child) {
		ScenarioResultsBean scenarioResultsBean = null;
		try {
			getCurrentSession();
			scenarioResultsDao.setSession(session);
			// A SuiteRowResultsBean child is not handled here, so passing one returns null.
			if (child instanceof TestCaseResultsBean)  { 
				scenarioResultsBean = scenarioResultsDao.retrieveScenarioResultFromTestCaseResults((TestCaseResultsBean) child);
			} else if (child instanceof ActionResultsBean)  { 
				scenarioResultsBean = scenarioResultsDao.retrieveScenarioResultFromActionResults((ActionResultsBean) child);
			} else if (child instanceof DataGroupResultsBean)  { 
				scenarioResultsBean = scenarioResultsDao.retrieveScenarioResultFromDataGroupResults((DataGroupResultsBean) child);
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0004E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return scenarioResultsBean;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<TestCaseResultsBean> retrieveTestCaseResults(Integer scenarioResultsRef) {
		List list = null;
		try {
			getCurrentSession();
			testCaseResultsDao.setSession(session);
			list = testCaseResultsDao.retrieveTestCaseResults(scenarioResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0005E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TestCaseResultsBean retrieveTestCaseResultsBeanFromChild(Object child) {
		TestCaseResultsBean testCaseResultsBean = null;
		try {
			getCurrentSession();
			testCaseResultsDao.setSession(session);
			// Only action and data group children can be resolved to their test case. Any other
			// child returns null.
			if (child instanceof ActionResultsBean)  { 
				testCaseResultsBean = testCaseResultsDao.retrieveTestCaseResultFromActionResults((ActionResultsBean) child);
			} else if (child instanceof DataGroupResultsBean)  { 
				testCaseResultsBean = testCaseResultsDao.retrieveTestCaseResultFromDataGroupResults((DataGroupResultsBean) child);
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0005E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return testCaseResultsBean;
	}

	/**
	 * {@inheritDoc}
	 */
	public List<ActionResultsBean> retrieveActionResults(Integer testCaseResultsRef) {
		List list = null;
		try {
			getCurrentSession();
			actionResultsDao.setSession(session);
			list = actionResultsDao.retrieveActionResults(testCaseResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0006E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public ActionResultsBean retrieveActionResultsBeanFromChild(Object child) {
		ActionResultsBean actionResultsBean = null;
		try {
			getCurrentSession();
			actionResultsDao.setSession(session);
			// Only a data group child can be resolved to its action. Every other type returns
			// null.
			if (child instanceof DataGroupResultsBean)  { 
				actionResultsBean = actionResultsDao.retrieveActionResultFromDataGroupResults((DataGroupResultsBean) child);
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0006E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return actionResultsBean;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<DataGroupResultsBean> retrieveDataGroupResults(Integer actionResultsRef) {
		List list = null;
		try {
			getCurrentSession();
			dataGroupResultsDao.setSession(session);
			list = dataGroupResultsDao.retrieveDataGroupResults(actionResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0007E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return list;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public ResultsTabBean retrieveResultsData(Integer dataGroupResultsRef) {
		// The tab bean comes from objectFactory before the try block, so it exists even if the
		// lookup fails. The method still throws in that case, however.
		ResultsTabBean resultsTabBean = objectFactory.getResultsTabBean();
		try {
			getCurrentSession();
			dataGroupResultsDao.setSession(session);
			// The output, precondition and script sets are read from this bean below, before
			// commit(), while the session is still open.
			DataGroupResultsBean dataGroupResultsBean = dataGroupResultsDao.retrieveResultsData(dataGroupResultsRef);
			// "O" holds output values, "P" holds precondition values and "S" holds script values.
			// All three are filled on every successful call, even when a set is empty.
			resultsTabBean.putResults("O", 
					retrieveOutputData(dataGroupResultsBean.getOutputResultsDataSet()));
			resultsTabBean.putResults("P", 
					retrievePreconditionData(dataGroupResultsBean.getPreconditionResultsDataSet()));
			resultsTabBean.putResults("S", 
					retrieveScriptData(dataGroupResultsBean.getResultsDataSet()));

			commit();
		} catch (HibernateException hex) {
			rollback();
			String messageId = "CMR0016E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return resultsTabBean;
	}	
	
	/*
	 * Helper method to retrieve output data
	 */
	private ResultsMapsBean retrieveOutputData(Set<OutputResultsDataBean> set) {
		// Each element adds its data name and value to the maps bean. The entries follow the set's
		// own iteration order, and an empty set gives an empty maps bean.
		ResultsMapsBean resultsMapsBean = objectFactory.getResultsMapsBean();
		Iterator i = set.iterator();
		while (i.hasNext()) {
			OutputResultsDataBean outputResultsDataBean = (OutputResultsDataBean) i.next();
			resultsMapsBean.putData(outputResultsDataBean.getDataName(), 
					outputResultsDataBean.getDataValue());
		}
		return resultsMapsBean;
	}
	
	/*
	 * Helper method to retrieve precondition data
	 */
	private ResultsMapsBean retrievePreconditionData(Set<PreconditionResultsDataBean> set) {
		// This works the same way as retrieveOutputData, but over precondition results. Each name
		// and value pair is copied into a new maps bean.
		ResultsMapsBean resultsMapsBean = objectFactory.getResultsMapsBean();
		Iterator i = set.iterator();
		while (i.hasNext()) {
			PreconditionResultsDataBean preconditionResultsDataBean = (PreconditionResultsDataBean) i.next();
			resultsMapsBean.putData(preconditionResultsDataBean.getDataName(), 
					preconditionResultsDataBean.getDataValue());
		}
		return resultsMapsBean;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public TestSuiteResultsBean retrieveTestSuiteResultsBeanFromChild(Object child) {
		TestSuiteResultsBean testSuiteResultsBean = null;
		try {
			getCurrentSession();
			testSuiteResultsDao.setSession(session);
			// This covers all five result levels below a suite run, so the owning suite run can be
			// found from any of them. An unrecognised type returns null.
			if (child instanceof SuiteRowResultsBean) {
				testSuiteResultsBean = testSuiteResultsDao.retrieveTestSuiteResultFromSuiteRowResults((SuiteRowResultsBean) child);
			} else if (child instanceof ScenarioResultsBean)  { 
				testSuiteResultsBean = testSuiteResultsDao.retrieveTestSuiteResultFromScenarioResults((ScenarioResultsBean) child);
			} else if (child instanceof TestCaseResultsBean)  { 
				testSuiteResultsBean = testSuiteResultsDao.retrieveTestSuiteResultFromTestCaseResults((TestCaseResultsBean) child);
			} else if (child instanceof ActionResultsBean)  { 
				testSuiteResultsBean = testSuiteResultsDao.retrieveTestSuiteResultFromActionResults((ActionResultsBean) child);
			} else if (child instanceof DataGroupResultsBean)  { 
				testSuiteResultsBean = testSuiteResultsDao.retrieveTestSuiteResultFromDataGroupResults((DataGroupResultsBean) child);
			}

			commit();
		} catch (HibernateException hex) {
			rollback();
			// This method reports failure with CMR0004E, the same message id the scenario lookups
			// use.
			String messageId = "CMR0004E";
			throw new FrameworkErrorException(formatString(messageId), hex);
		}

		return testSuiteResultsBean;
	}
	
	/*
	 * Helper method to retrieve script data
	 */
	private ResultsMapsBean retrieveScriptData(Set<ResultsDataBean> set) {
		// This works the same way as the other two helpers and is used for the "S" entry. It
		// copies each script result's data name and value.
		ResultsMapsBean resultsMapsBean = objectFactory.getResultsMapsBean();
		Iterator i = set.iterator();
		while (i.hasNext()) {
			ResultsDataBean resultsDataBean = (ResultsDataBean) i.next();
			resultsMapsBean.putData(resultsDataBean.getDataName(), 
					resultsDataBean.getDataValue());
		}
		return resultsMapsBean;
	}

	/*
	 * Private helper method to convert list of objects to TestSuiteResultsBeans
	 */
	private List<TestSuiteResultsBean> convertList(List<Object[]> objectList) {
		List list = new ArrayList();
		Iterator i = objectList.iterator();
		while (i.hasNext()) {
			// The column positions are fixed by the DAO's query: 0 id, 1 name, 2 test result, 3
			// description, 4 filter suite ref. If that select list is reordered, these casts throw
			// ClassCastException.
			Object objArray[] = (Object[]) i.next();
			// A fresh bean is taken from objectFactory for each row, so each row in the result
			// list is a separate object.
			TestSuiteResultsBean testSuiteResultsBean = objectFactory.getTestSuiteResultsBean();
			testSuiteResultsBean.setId((Integer) objArray[0]);
			testSuiteResultsBean.setName((String) objArray[1]);
			testSuiteResultsBean.setTestResult((Integer) objArray[2]);
			testSuiteResultsBean.setDescription((String) objArray[3]);
			testSuiteResultsBean.setFilterSuiteRef((Integer) objArray[4]);
			list.add(testSuiteResultsBean);
		}
		return list;
	}
	
}
