package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.TestCaseResultsViewBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class TestCaseResultsDao extends BaseDao {

	/**
	 * List the Test Case Results against a scenario execution
	 * @param scenarioResultsRef - the scenario results reference
	 * @return test case results
	 */
	@SuppressWarnings("unchecked")
	public List<TestCaseResultsBean> retrieveTestCaseResults(Integer scenarioResultsRef) {
		// Oldest first, so test cases appear in the order they started; the test case is fetched
		// by join with each result.
		return
				session.createCriteria(TestCaseResultsBean.class)
				.setFetchMode("testCaseBean", FetchMode.JOIN)
				.add(Restrictions.eq("scenarioResultsRef", scenarioResultsRef))
				.addOrder(Order.asc("dateTimeStarted"))
				.list();
	}

	/**
	 * List the action results against a test case execution
	 * @return action results
	 */
	@SuppressWarnings("unchecked")
	public List<TestCaseResultsViewBean> tabulateTestCaseResults(
			Integer testCaseResultsRef) {
		// The row shape comes from the named query.
		List<TestCaseResultsViewBean> results =
				session.getNamedQuery("TestCaseResultsBean.TABULATE_RESULTS")
				.setParameter("testCaseResultsRef", testCaseResultsRef)
				.list();
		return results;
	}

	/**
	 * List the grouped parameters for this test case execution
	 * @return scripts resultant data groups
	 */
	@SuppressWarnings("unchecked")
	public List<DataGroupResultsViewBean> formatTestCaseResults(
			Integer testCaseResultsRef) {
		List<DataGroupResultsViewBean> results =
				session.getNamedQuery("TestCaseResultsBean.FORMAT_RESULTS")
				.setParameter("testCaseResultsRef", testCaseResultsRef)
				.list();
		return results;
	}

	/**
	 * List the grouped parameters for this test case execution by time
	 * @return scripts resultant data groups
	 */
	@SuppressWarnings("unchecked")
	public List<DataGroupResultsViewBean> formatTestCaseResultsByTime(
			Integer testCaseResultsRef, java.sql.Timestamp fromDateTime,
			java.sql.Timestamp toDateTime) {
		// The time bounds go straight to the named query; how they are compared is set by that
		// query.
		List<DataGroupResultsViewBean> results =
			session.getNamedQuery("TestCaseResultsBean.FORMAT_RESULTS_BY_TIME")
			.setParameter("testCaseResultsRef", testCaseResultsRef)
			.setParameter("fromDateTime", fromDateTime)
			.setParameter("toDateTime", toDateTime)
			.list();
		return results;
	}

	/**
	 * Summarise this test case execution by time
	 * @return summary rows
	 */
	public Object formatTestCaseSummary(Integer testCaseResultsRef,
			java.sql.Timestamp fromDateTime, java.sql.Timestamp toDateTime) {
		// Returned as Object, so callers must cast the list themselves.
		List<?> results =
			session.getNamedQuery("TestCaseResultsBean.FORMAT_SUMMARY")
			.setParameter("testCaseResultsRef", testCaseResultsRef)
			.setParameter("fromDateTime", fromDateTime)
			.setParameter("toDateTime", toDateTime)
			.list();
		return results;
	}

	public TestCaseResultsBean retrieveTestCaseResultFromActionResults(
			ActionResultsBean actionResultsBean) {
		// Null when no test case result holds this action result.
		return (TestCaseResultsBean)
			session.createCriteria(TestCaseResultsBean.class)
			.createAlias("actionResultsSet", "ar")
			.add(Restrictions.eq("ar.id", actionResultsBean.getId()))
			.uniqueResult();
	}

	/**
	 * Retrieve a test case result from the Data Group Results
	 * @param dataGroupResultsBean
	 * @return
	 */
	public TestCaseResultsBean retrieveTestCaseResultFromDataGroupResults(
			DataGroupResultsBean dataGroupResultsBean) {
		// Both joins are inner, so an action result without the data group gives null.
		return (TestCaseResultsBean)
			session.createCriteria(TestCaseResultsBean.class)
			.createAlias("actionResultsSet", "ar")
			.createAlias("ar.dataGroupResultsSet", "dgr")
			.add(Restrictions.eq("dgr.id", dataGroupResultsBean.getId()))
			.uniqueResult();
	}

	/**
	 * Check if any execution result for a Test Case
	 * @param caseResultsBean
	 * @param fromTime
	 * @param toTime
	 * @return
	 */
	public boolean isExecutionResultsExist(
			TestCaseResultsBean caseResultsBean,
			java.sql.Timestamp fromTime, java.sql.Timestamp toTime) {
		// The action alias is an inner join, so a test case with no action results reports false;
		// between includes both bounds.
		List<TestCaseResultsBean> resultList = session.createCriteria(TestCaseResultsBean.class)
				.createAlias("actionResultsSet", "ar")
				.add(Restrictions.eq("id", caseResultsBean.getId()))
				.add(Restrictions.between("dateTimeStarted", fromTime, toTime))
				.setMaxResults(1)
				.list();
		// True only when one row matched within the time range.
		return (resultList == null || resultList.size() == 0) ? false : true;
	}

} // TestCaseResultsDao
