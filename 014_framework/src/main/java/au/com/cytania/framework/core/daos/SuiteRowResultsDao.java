package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class SuiteRowResultsDao extends BaseDao {

	/**
	 * Retrieve the latest test runs for this row
	 * @param testSuiteResultsRef - the test suite results reference
	 * @return the list of test runs
	 */
	@SuppressWarnings("unchecked")
	public List<SuiteRowResultsBean> retrieveSuiteRowResults(Integer testSuiteResultsRef) {
		// Newest runs come first.
		return session.createCriteria(SuiteRowResultsBean.class)
				.add(Restrictions.eq("testSuiteResultsRef", testSuiteResultsRef))
				.addOrder(Order.desc("dateTimeStarted"))
				.list();
	}

	/**
	 * Retrieve the suite row results from the Scenario Results
	 * @param scenarioResultsBean
	 * @return
	 */
	public SuiteRowResultsBean retrieveSuiteRowResultFromScenarioResults(ScenarioResultsBean scenarioResultsBean) {
		// A scenario result belongs to one suite row; more than one match makes uniqueResult
		// throw, and none returns null.
		return (SuiteRowResultsBean)
				session.createCriteria(SuiteRowResultsBean.class)
				.createAlias("scenarioResultsSet", "sr")
				.add(Restrictions.eq("sr.id", scenarioResultsBean.getId()))
				.uniqueResult();
	}

	/**
	 * Retrieve a suite row result from a case result
	 * @param testCaseResultsBean
	 * @return
	 */
	public SuiteRowResultsBean retrieveSuiteRowResultFromTestCaseResults(
			TestCaseResultsBean testCaseResultsBean) {
		// Walks suite row, scenario result and test case result to find the owning row; null when
		// nothing matches.
		return (SuiteRowResultsBean)
				session.createCriteria(SuiteRowResultsBean.class)
				.createAlias("scenarioResultsSet", "sr")
				.createAlias("sr.testCaseResultsSet", "tcr")
				.add(Restrictions.eq("tcr.id", testCaseResultsBean.getId()))
				.uniqueResult();
	}

	/**
	 * Retrieve the suite row result from an action result
	 * @param actionResultsBean
	 * @return
	 */
	public SuiteRowResultsBean retrieveSuiteRowResultFromActionResults(ActionResultsBean actionResultsBean) {
		// Same walk one level deeper, through the action results.
		return (SuiteRowResultsBean)
				session.createCriteria(SuiteRowResultsBean.class)
				.createAlias("scenarioResultsSet", "sr")
				.createAlias("sr.testCaseResultsSet", "tcr")
				.createAlias("tcr.actionResultsSet", "ar")
				.add(Restrictions.eq("ar.id", actionResultsBean.getId()))
				.uniqueResult();
	}

	/**
	 * Retrieve the suite row result from a data group results
	 * @param dataGroupResultsBean
	 * @return
	 */
	public SuiteRowResultsBean retrieveSuiteRowResultFromDataGroupResults(DataGroupResultsBean dataGroupResultsBean) {
		// Deepest walk, through to data group results; every level is an inner join, so a broken
		// link in the chain returns null.
		return (SuiteRowResultsBean)
				session.createCriteria(SuiteRowResultsBean.class)
				.createAlias("scenarioResultsSet", "sr")
				.createAlias("sr.testCaseResultsSet", "tcr")
				.createAlias("tcr.actionResultsSet", "ar")
				.createAlias("ar.dataGroupResultsSet", "dgr")
				.add(Restrictions.eq("dgr.id", dataGroupResultsBean.getId()))
				.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	public List<SuiteRowResultsViewBean> tabulateSuiteRowResults(Integer suiteRowResultsRef) {
		// The rows are shaped by the named query, not by the suite row mapping.
		List<SuiteRowResultsViewBean> results =
				session.getNamedQuery("SuiteRowResultsBean.TABULATE_RESULTS")
				.setParameter("suiteRowResultsRef", suiteRowResultsRef)
				.list();
		return results;
	}

	/**
	 * List the Scenario Results against a test suite row execution
	 * @return scenario results
	 */
	@SuppressWarnings("unchecked")
	public List<DataGroupResultsViewBean> formatSuiteRowResults(
			Integer rowResultsRef, java.sql.Timestamp fromDateTime, java.sql.Timestamp toDateTime) {
		List<DataGroupResultsViewBean> results =
			session.getNamedQuery("SuiteRowResultsBean.FORMAT_RESULTS")
			.setParameter("rowResultsRef", rowResultsRef)
			.setParameter("fromDateTime", fromDateTime)
			.setParameter("toDateTime", toDateTime)
			.list();
		return results;
	}

	/**
	 * Summarise the results against a test suite row execution
	 * @return summary rows
	 */
	public Object formatSuiteRowSummary(Integer rowResultsRef,
			java.sql.Timestamp fromDateTime, java.sql.Timestamp toDateTime) {
		// Returned as Object, so callers cast to the list they expect.
		List<?> results =
			session.getNamedQuery("SuiteRowResultsBean.FORMAT_SUMMARY")
			.setParameter("rowResultsRef", rowResultsRef)
			.setParameter("fromDateTime", fromDateTime)
			.setParameter("toDateTime", toDateTime)
			.list();
		return results;
	}

	/**
	 * Check if any execution result for a Suite Row
	 * @param suiteRowResults
	 * @param fromTime
	 * @param toTime
	 * @return
	 */
	public boolean isExecutionResultsExist(SuiteRowResultsBean suiteRowResults,
			java.sql.Timestamp fromTime, java.sql.Timestamp toTime) {
		// The scenario alias is an inner join, so a row with no scenario results counts as having
		// no results even within the time range.
		List<SuiteRowResultsBean> resultList = session.createCriteria(SuiteRowResultsBean.class)
				.createAlias("scenarioResultsSet", "sr")
				.add(Restrictions.eq("id", suiteRowResults.getId()))
				.add(Restrictions.between("dateTimeStarted", fromTime, toTime))
				.setMaxResults(1)
				.list();
		// True only when at least one row matched; setMaxResults caps the query at one row.
		return (resultList == null || resultList.size() == 0) ? false : true;
	}

	/**
	 * Same query and order as retrieveSuiteRowResults(Integer), keyed by the bean's id, but
	 * returned as Object.
	 */
	public Object retrieveSuiteRowResults(TestSuiteResultsBean suiteResultsBean) {
		return
				session.createCriteria(SuiteRowResultsBean.class)
				.add(Restrictions.eq("testSuiteResultsRef", suiteResultsBean.getId()))
				.addOrder(Order.desc("dateTimeStarted"))
				.list();
	}

} // SuiteRowResultsDao
