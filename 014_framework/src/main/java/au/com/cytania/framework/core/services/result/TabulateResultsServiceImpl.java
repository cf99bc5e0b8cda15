/*
 * Serves the tabulate queries by handing each request to the DAO for the matching result level
 * inside one Hibernate unit of work. Every method follows the same order: getCurrentSession is
 * called, each DAO used is given this.session, the query runs, then commit. A HibernateException
 * triggers rollback and is rethrown as FrameworkErrorException, with a message from formatString
 * keyed by result level. The data-group methods also attach each data group view's messages from
 * the message DAO before the commit, so all reads share one session.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.beans.dynamic.ActionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.MessageResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.RunRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ScenarioResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.TestCaseResultsViewBean;
import au.com.cytania.framework.core.daos.MessageResultsDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import java.sql.Timestamp;
import java.util.List;

import org.hibernate.HibernateException;

public class TabulateResultsServiceImpl extends SuiteResultsServiceImpl implements TabulateResultsService {
	/**
	 * Only the setMessageResultsDao override below assigns this private field, and the four
	 * methods that attach messages read it.
	 */
	private MessageResultsDao messageResultsDao;

	@Override
	public List<ExecutionResultsViewBean> tabulateTestRunNames(final Integer executionTestSuiteRef) {
		// Stays null only until the query returns; the catch always throws, so a failed call never
		// returns this initial value.
		List<ExecutionResultsViewBean> executionResultsViewBeans = null;
		try {
			// Must run before setSession, which then receives this.session; only
			// HibernateException is caught, so any other exception leaves without commit or
			// rollback.
			getCurrentSession();
			this.testSuiteResultsDao.setSession(this.session);
			executionResultsViewBeans = this.testSuiteResultsDao.tabulateTestSuiteResults(executionTestSuiteRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			// CMR0009E is shared by all three run-level methods, so the message does not tell them
			// apart.
			throw new FrameworkErrorException(formatString("CMR0009E"), hex);
		}
		return executionResultsViewBeans;
	}

	@Override
	public List<ExecutionResultsViewBean> tabulateTestRunNamesWithinRange(Integer executionTestSuiteRef,
			Timestamp startTime) {
		List<ExecutionResultsViewBean> executionResultsViewBeans = null;
		try {
			getCurrentSession();
			this.testSuiteResultsDao.setSession(this.session);
			// This is the same as tabulateTestRunNames except that the DAO also receives
			// startTime, passed through unchanged even if null.
			executionResultsViewBeans = this.testSuiteResultsDao.tabulateTestSuiteResultsWithinRange(executionTestSuiteRef, startTime);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0009E"), hex);
		}
		return executionResultsViewBeans;
	}

	@Override
	public List<RunRowResultsViewBean> tabulateTestRunRows(final Integer testSuiteResultsRef) {
		List<RunRowResultsViewBean> runRowResultsViewBeans = null;
		try {
			getCurrentSession();
			this.testSuiteResultsDao.setSession(this.session);
			// The run rows come from the test suite DAO, keyed by a test suite results reference,
			// not from the suite row DAO.
			runRowResultsViewBeans = this.testSuiteResultsDao.tabulateRunRowResults(testSuiteResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0009E"), hex);
		}
		return runRowResultsViewBeans;
	}

	@Override
	public List<SuiteRowResultsViewBean> tabulateSuiteRowResults(final Integer suiteRowResultsRef) {
		List<SuiteRowResultsViewBean> suiteRowResultsViewBeans = null;
		try {
			getCurrentSession();
			this.suiteRowResultsDao.setSession(this.session);
			suiteRowResultsViewBeans = this.suiteRowResultsDao.tabulateSuiteRowResults(suiteRowResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0011E"), hex);
		}
		return suiteRowResultsViewBeans;
	}

	@Override
	public List<ScenarioResultsViewBean> tabulateScenarioResults(final Integer scenarioResultsRef) {
		List<ScenarioResultsViewBean> scenarioResultsViewBeans = null;
		try {
			getCurrentSession();
			this.scenarioResultsDao.setSession(this.session);
			scenarioResultsViewBeans = this.scenarioResultsDao.tabulateScenarioResults(scenarioResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0012E"), hex);
		}
		return scenarioResultsViewBeans;
	}

	@Override
	public List<DataGroupResultsViewBean> tabulateScenarioDataGroups(final Integer scenarioResultsRef) {
		List<DataGroupResultsViewBean> dataGroupResultsViewBeans = null;
		List<MessageResultsViewBean> messageResultsViewBeanList = null;
		try {
			getCurrentSession();
			this.scenarioResultsDao.setSession(this.session);
			// Both DAOs get the same session so the data groups and their messages are read within
			// one transaction.
			this.messageResultsDao.setSession(this.session);
			dataGroupResultsViewBeans = this.scenarioResultsDao.formatScenarioResults(scenarioResultsRef);
			// Runs one message query per data group, each by that bean's id; an empty list commits
			// without any message query.
			for (DataGroupResultsViewBean dataGroupResultsViewBean : dataGroupResultsViewBeans) {
				messageResultsViewBeanList = this.messageResultsDao.retrieveMessageResults(dataGroupResultsViewBean.getId());
				dataGroupResultsViewBean.setMessagesList(messageResultsViewBeanList);
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			// Shares CMR0012E with tabulateScenarioResults.
			throw new FrameworkErrorException(formatString("CMR0012E"), hex);
		}
		return dataGroupResultsViewBeans;
	}

	@Override
	public List<TestCaseResultsViewBean> tabulateTestCaseResults(final Integer testCaseResultsRef) {
		List<TestCaseResultsViewBean> testCaseResultsViewBeans = null;
		try {
			getCurrentSession();
			this.testCaseResultsDao.setSession(this.session);
			testCaseResultsViewBeans = this.testCaseResultsDao.tabulateTestCaseResults(testCaseResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0013E"), hex);
		}
		return testCaseResultsViewBeans;
	}

	@Override
	public List<DataGroupResultsViewBean> tabulateTestCaseDataGroups(final Integer testCaseResultsRef) {
		List<DataGroupResultsViewBean> dataGroupResultsViewBeans = null;
		List<MessageResultsViewBean> messageResultsViewBeanList = null;
		try {
			getCurrentSession();
			this.testCaseResultsDao.setSession(this.session);
			this.messageResultsDao.setSession(this.session);
			// Same shape as tabulateScenarioDataGroups, with the test case DAO choosing the data
			// groups.
			dataGroupResultsViewBeans = this.testCaseResultsDao.formatTestCaseResults(testCaseResultsRef);
			for (DataGroupResultsViewBean dataGroupResultsViewBean : dataGroupResultsViewBeans) {
				messageResultsViewBeanList = this.messageResultsDao.retrieveMessageResults(dataGroupResultsViewBean.getId());
				dataGroupResultsViewBean.setMessagesList(messageResultsViewBeanList);
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0013E"), hex);
		}
		return dataGroupResultsViewBeans;
	}

	@Override
	public List<ActionResultsViewBean> tabulateActionResults(final Integer actionResultsRef) {
		List<ActionResultsViewBean> actionResultsViewBeans = null;
		try {
			getCurrentSession();
			this.actionResultsDao.setSession(this.session);
			actionResultsViewBeans = this.actionResultsDao.tabulateActionResults(actionResultsRef);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0014E"), hex);
		}
		return actionResultsViewBeans;
	}

	@Override
	public List<DataGroupResultsViewBean> tabulateActionDataGroups(final Integer actionResultsRef) {
		List<DataGroupResultsViewBean> dataGroupResultsViewBeans = null;
		List<MessageResultsViewBean> messageResultsViewBeanList = null;
		try {
			getCurrentSession();
			this.actionResultsDao.setSession(this.session);
			this.messageResultsDao.setSession(this.session);
			// Same shape as the scenario version, with the data groups chosen by the action DAO.
			dataGroupResultsViewBeans = this.actionResultsDao.formatActionResults(actionResultsRef);
			for (DataGroupResultsViewBean dataGroupResultsViewBean : dataGroupResultsViewBeans) {
				messageResultsViewBeanList = this.messageResultsDao.retrieveMessageResults(dataGroupResultsViewBean.getId());
				dataGroupResultsViewBean.setMessagesList(messageResultsViewBeanList);
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0014E"), hex);
		}
		return dataGroupResultsViewBeans;
	}

	@Override
	public DataGroupResultsViewBean tabulateDataGroupResults(final Integer dataGroupResultsRef) {
		// Unlike the other methods, this builds one bean from two DAOs that share the session.
		DataGroupResultsViewBean dataGroupResultsViewBean = null;
		try {
			getCurrentSession();
			this.dataGroupResultsDao.setSession(this.session);
			this.messageResultsDao.setSession(this.session);
			// Messages are then fetched with the same dataGroupResultsRef given here, whereas the
			// list methods use each bean's getId.
			dataGroupResultsViewBean = this.dataGroupResultsDao.tabulateDataGroupResults(dataGroupResultsRef);
			dataGroupResultsViewBean.setMessagesList(this.messageResultsDao.retrieveMessageResults(dataGroupResultsRef));
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMR0015E"), hex);
		}
		return dataGroupResultsViewBean;
	}

	@Override
	public void setMessageResultsDao(final MessageResultsDao messageResultsDao) {
		this.messageResultsDao = messageResultsDao;
	}

}
