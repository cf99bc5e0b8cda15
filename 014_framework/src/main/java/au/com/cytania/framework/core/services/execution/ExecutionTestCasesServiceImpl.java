/*
 * Serves execution test-case queries by wrapping each DAO call in its own transaction: open the
 * current session, hand it to the DAO, query, commit, then return the list. A Hibernate failure is
 * rolled back and rethrown as a framework error carrying message CME0033E.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.daos.ExecutionTestCasesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;

import org.hibernate.HibernateException;

public class ExecutionTestCasesServiceImpl extends AbstractUserService implements ExecutionTestCasesService {
	
	/**
	 * Injected through its setter and given the session again on each call, before it is queried.
	 */
	private ExecutionTestCasesDao executionTestCasesDao;
	
	// List
	
	@SuppressWarnings("unchecked")
	public List<ExecutionTestCaseBean> retrieveExecutionTestCases(Integer id) {
		List<ExecutionTestCaseBean> testCaseBeanList = null;
		try {
			getCurrentSession();	// Start Transaction
			// The DAO gets the session opened just above, so its query takes part in the
			// transaction that commit() or rollback() ends.
			executionTestCasesDao.setSession(session);
			testCaseBeanList = executionTestCasesDao.retrieveExecutionTestCases(id);
			commit();	// Commit Transaction
			return testCaseBeanList;
		}
		catch(HibernateException hex) {
			rollback();	// Rollback Transaction
			throw new FrameworkErrorException(formatString("CME0033E"), hex);
		}
	}

	/**
	 * Same transaction pattern as retrieveExecutionTestCases, with the filter bean passed straight
	 * to the DAO.
	 */
	@SuppressWarnings("unchecked")
	public List<ExecutionTestCaseBean> buildFilteredTestCases(FilterScenarioBean filterScenarioBean) {
		List<ExecutionTestCaseBean> testCaseBeanList = null;
		try {
			getCurrentSession();	// Start Transaction
			executionTestCasesDao.setSession(session);
			testCaseBeanList = executionTestCasesDao.retrieveFilteredTestCases(filterScenarioBean);
			commit();	// Commit Transaction
			return testCaseBeanList;
		}
		catch(HibernateException hex) {
			rollback();	// Rollback Transaction
			throw new FrameworkErrorException(formatString("CME0033E"), hex);
		}
	}
	
	// Setters
	
	public void setExecutionTestCasesDao(ExecutionTestCasesDao executionTestCasesDao) {
		this.executionTestCasesDao = executionTestCasesDao;
	}

}
