package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Restrictions;

/**
 * The BatchRequestsDao enables functions such as clearing batch tasks
 * and retrieving those tasks that have been scheduled by a user
 *
 *
 */
public class BatchRequestsDao extends BaseDao {

	/**
	 * Calling the function that enables tasks to be cleared for this user environment
	 *
	 * @param userEnvironmentBean
	 */
	public void clearTasks(UserEnvironmentBean userEnvironmentBean) {
		// This is a bulk update run directly in the database. It skips the session cache, so
		// entities already loaded may be stale afterwards.
		session.getNamedQuery("BatchRequestBean.CLEAR_REQUEST")
		.setParameter("userEnvironmentRef", userEnvironmentBean.getId())
		.executeUpdate();
	}

	/**
	 * Retrieving scheduled tasks' information which should be used for obtaining
	 * information such as BatchSuite list, FilterSuite list and ExecutionTestSuite object
	 *
	 * @param userEnvironmentBean
	 * @return batchRequestBean
	 */
	public BatchRequestBean retrieveScheduledTasks(UserEnvironmentBean userEnvironmentBean) {
		// The batch suite alias is an inner join, so a request with no suites or no execution test
		// suite returns null. uniqueResult expects at most one request per user environment.
		// Because the join returns one row per suite, several suites can make it throw.
		return (BatchRequestBean) session.createCriteria(BatchRequestBean.class)
				.createAlias("batchSuitesSet", "bs")
				.createAlias("bs.executionTestSuiteBean", "ets")
				.setFetchMode("bs.filterSuiteBean", FetchMode.JOIN)
				.add(Restrictions.eq("userEnvironmentRef", userEnvironmentBean.getId()))
				.uniqueResult();
	}

	/**
	 * Retrieve the execution test suite list from the database
	 *
	 * @param userName
	 * @param environmentName
	 * @return a list of execution test suite list
	 */
	@SuppressWarnings("unchecked")
	public List<Integer> retrieveExecutionTestSuiteList(String userName, String environmentName) {
		// Only the first row is returned, so the list holds at most one id.
		return session.getNamedQuery("BatchRequestBean.RETRIEVE_EXECUTION_TEST_SUITE_LIST")
				.setParameter("userName", userName)
				.setParameter("environment", environmentName)
				.setMaxResults(1)
				.list();
	}

}
