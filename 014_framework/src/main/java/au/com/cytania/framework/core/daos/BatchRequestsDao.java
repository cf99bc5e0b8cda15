package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.constants.BatchConstants;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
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

	/**
	 * Retrieving the scheduled tasks of one batch job of the user environment, the job being
	 * identified by its sequence
	 *
	 * @param userEnvironmentBean
	 * @param sequence
	 * @return batchRequestBean
	 */
	public BatchRequestBean retrieveScheduledTasks(UserEnvironmentBean userEnvironmentBean, int sequence) {
		return (BatchRequestBean) session.createCriteria(BatchRequestBean.class)
				.createAlias("batchSuitesSet", "bs")
				.createAlias("bs.executionTestSuiteBean", "ets")
				.setFetchMode("bs.filterSuiteBean", FetchMode.JOIN)
				.add(Restrictions.eq("userEnvironmentRef", userEnvironmentBean.getId()))
				.add(Restrictions.eq("sequence", sequence))
				.uniqueResult();
	}

	/**
	 * Retrieving a batch job by its id, or null when it no longer exists
	 *
	 * @param requestId
	 * @return batchRequestBean
	 */
	public BatchRequestBean retrieveBatchRequest(Integer requestId) {
		return (BatchRequestBean) session.get(BatchRequestBean.class, requestId);
	}

	/**
	 * Retrieving the stored state of a batch job
	 *
	 * @param batchRequestBean
	 * @return batchRequestBean
	 */
	public BatchRequestBean retrieveBatchRequest(BatchRequestBean batchRequestBean) {
		return retrieveBatchRequest(batchRequestBean.getId());
	}

	/**
	 * Retrieving the batch jobs of a user environment in sequence order
	 *
	 * @param userEnvironmentBean
	 * @return list of batch request beans
	 */
	@SuppressWarnings("unchecked")
	public List<BatchRequestBean> retrieveBatchJobs(UserEnvironmentBean userEnvironmentBean) {
		return session.createCriteria(BatchRequestBean.class)
				.add(Restrictions.eq("userEnvironmentRef", userEnvironmentBean.getId()))
				.add(Restrictions.gt("sequence", 0))
				.addOrder(Order.asc("sequence"))
				.list();
	}

	/**
	 * Retrieving the first batch job of a user environment that is ready to run, or null when
	 * none is
	 *
	 * @param userEnvironmentBean
	 * @return batchRequestBean
	 */
	public BatchRequestBean retrieveExecutableBatchJobs(UserEnvironmentBean userEnvironmentBean) {
		return (BatchRequestBean) session.createCriteria(BatchRequestBean.class)
				.add(Restrictions.eq("userEnvironmentRef", userEnvironmentBean.getId()))
				.add(Restrictions.eq("status", BatchConstants.READY_TO_RUN))
				.addOrder(Order.asc("sequence"))
				.setMaxResults(1)
				.uniqueResult();
	}

}
