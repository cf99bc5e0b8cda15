package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.ExecutionResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.RunRowResultsViewBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;

import java.sql.Timestamp;
import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * This class performs database operations on TestSuiteResultsBean
 * 
 */
public class TestSuiteResultsDao extends BaseDao {

    /**
     * Retrieves TestSuite Results for the given Execution Test Suite
     * 
     * @param nodeBean the Execution Test Suite Bean
     * @return List<TestSuiteResultsBean> the retrieved TestSuite Results
     */
    @SuppressWarnings("unchecked")
    public List<TestSuiteResultsBean> retrieveTestSuiteResults(ExecutionTestSuiteBean nodeBean) {

        // Get Test Suite Run Results
        List<TestSuiteResultsBean> testSuiteResults = session.createCriteria(TestSuiteResultsBean.class)
                .add(Restrictions.eq("executionTestSuiteRef", nodeBean.getId())).addOrder(Order.desc("id")).list();

        // The newest results come first, because ids are sorted in descending order. The list is
        // empty when the suite has no runs.
        return testSuiteResults;

    }

    /**
     * Create Test Suite Summary Results from the Selection Run Bean
     * 
     * @param selectionRunBean the Selection Run Bean
     * @return TestSuiteResultsBean the Test Suite Summary Results
     */
    public TestSuiteResultsBean createSuiteResults(SelectionRunBean selectionRunBean) {

        // Create Test Suite Result
        TestSuiteResultsBean testSuiteResultsBean = objectFactory.getTestSuiteResultsBean();
        // The result is only built here and never saved, so the caller must persist it.
        String name = selectionRunBean.getName();
        testSuiteResultsBean.setName(name);
        testSuiteResultsBean.setDescription(selectionRunBean.getDescription());
        testSuiteResultsBean.setExecutionTestSuiteBean(selectionRunBean.getExecutionTestSuiteBean());
        testSuiteResultsBean.setFilterSuiteBean(selectionRunBean.getFilterSuiteBean());
        // The start time is stamped at creation, so the bean should be created when the run
        // actually begins.
        testSuiteResultsBean.setDateTimeStarted();

        return testSuiteResultsBean;
    }

    /**
     * Get tabulated Execution Suite Results details for this Execution Test Suite
     * 
     * @param executionTestSuiteRef the Execution Test Suite Reference
     * @return List<ExecutionResultsViewBean> the List of Execution Results View
     *         Bean
     */
    @SuppressWarnings("unchecked")
    public List<ExecutionResultsViewBean> tabulateTestSuiteResults(Integer executionTestSuiteRef) {

        // Row shape and ordering come from the named query in the mapping, and results are not
        // limited by time.
        List<ExecutionResultsViewBean> testSuiteRunResults = session
                .getNamedQuery("TestSuiteResultsBean.TABULATE_RESULTS")
                .setParameter("executionTestSuiteRef", executionTestSuiteRef).list();

        return testSuiteRunResults;
    }

    /**
     * Get tabulated Execution Suite Results details for this Execution Test Suite
     * from a given start time
     * 
     * @param executionTestSuiteRef the Execution Test Suite Reference
     * @param startTime             the Start Time, or epoch - 1 ms for the last
     *                              run only
     * @return List<ExecutionResultsViewBean> the List of Execution Results View
     *         Bean
     */
    @SuppressWarnings("unchecked")
    public List<ExecutionResultsViewBean> tabulateTestSuiteResultsWithinRange(Integer executionTestSuiteRef,
            Timestamp startTime) {

        // Compare start time with epoch start time - 1 ms (last run only marker)
        if (startTime.compareTo(new Timestamp(-1L)) == 0) {

            // If last run only
            List<ExecutionResultsViewBean> testSuiteRunResults = session
                    .getNamedQuery("TestSuiteResultsBean.TABULATE_RESULTS_LAST_RUN_ONLY")
                    .setParameter("executionTestSuiteRef", executionTestSuiteRef)

                    .setMaxResults(1).list();

            // setMaxResults(1) keeps a single row, so the named query's own ordering decides which
            // run is returned as the last one.
            return testSuiteRunResults;

        } else {

            // If within range
            List<ExecutionResultsViewBean> testSuiteRunResults = session
                    .getNamedQuery("TestSuiteResultsBean.TABULATE_RESULTS_IN_RANGE")
                    .setParameter("executionTestSuiteRef", executionTestSuiteRef)

                    .setParameter("startTime", startTime).list();

            // Only results started at or after startTime are returned, as defined by the named
            // query.
            return testSuiteRunResults;

        }

    }

    /**
     * Get tabulated Run Row Results details for this Test Suite Run Results
     * 
     * @param testSuiteResultsRef the Test Suite Run Results ref
     * @return List<RunRowResultsViewBean> the List of Run Row Results Bean
     */
    @SuppressWarnings("unchecked")
    public List<RunRowResultsViewBean> tabulateRunRowResults(Integer testSuiteResultsRef) {

        // This returns rows for one Test Suite Run Results record, selected by its reference.
        List<RunRowResultsViewBean> testSuiteRunResults = session
                .getNamedQuery("TestSuiteResultsBean.TABULATE_ROW_RESULTS")
                .setParameter("testSuiteResultsRef", testSuiteResultsRef).list();

        return testSuiteRunResults;
    }

    /**
     * Get Test Suite Run Results that contains list of Suite Row Results from the
     * last Test Run of an Execution Test Suite since given datetime
     * 
     * @param executionTestSuiteRef the Execution Test Suite Reference
     * @param startTime             the Start Time
     * @return List<Object[]> Test Suite Run Results as that contain list of Suite
     *         Row Results, in descending order, i.e. most recents first
     */
    @SuppressWarnings("unchecked")
    public List<Object[]> retrieveTestSuiteRunResultNames(Integer executionTestSuiteRef, Timestamp startTime) {

        // Get all Run Results contained
        // Set suite, name list based on date range of rows
        List<Object[]> runResults;

        // Compare start time with epoch start time - 1 ms (last run only marker)
        if (startTime.compareTo(new Timestamp(-1L)) == 0) {

            // Get last run only
            runResults = session.createCriteria(TestSuiteResultsBean.class).createAlias("suiteRowResultsSet", "srr")
                    .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteRef))

                    .setProjection(Projections.projectionList()
                            .add(Projections.groupProperty("id"))
                            .add(Projections.groupProperty("name"))
                            .add(Projections.groupProperty("testResult"))
                            .add(Projections.groupProperty("description"))
                            .add(Projections.groupProperty("filterSuiteRef"))
                            .add(Projections.max("srr.dateTimeStarted"), "maxDateTimeStarted"))

                    .addOrder(Order.desc("maxDateTimeStarted")).setMaxResults(1).list();

        } else {

            // Get all within Date Range
            runResults = session.createCriteria(TestSuiteResultsBean.class).createAlias("suiteRowResultsSet", "srr")
                    .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteRef))

                    .add(Restrictions.ge("srr.dateTimeStarted", startTime))

                    .setProjection(Projections.projectionList()
                            .add(Projections.groupProperty("id"))
                            .add(Projections.groupProperty("name"))
                            .add(Projections.groupProperty("testResult"))
                            .add(Projections.groupProperty("description"))

                            .add(Projections.groupProperty("filterSuiteRef"))

                            .add(Projections.max("srr.dateTimeStarted"), "maxDateTimeStarted"))

                    .addOrder(Order.desc("maxDateTimeStarted")).list();

        }

        // Each Object[] has six entries in this order: id, name, testResult, description,
        // filterSuiteRef and the latest Suite Row start time. Callers index them by position, so
        // the projection order must not change. Runs with no Suite Row Results are left out by the
        // inner join of the alias.
        return runResults;
    }

    /**
     * Retrieves Test Suite Run Results that contains the Suite Row Results
     * 
     * @param suiteRowResultsBean the Suite Row Results Bean
     * @return TestSuiteResultsBean Test Suite Run Results
     */
    public TestSuiteResultsBean retrieveTestSuiteResultFromSuiteRowResults(SuiteRowResultsBean suiteRowResultsBean) {
        // The Test Suite Results record is found through the Suite Row Results join. uniqueResult
        // expects that the row belongs to only one run.
        TestSuiteResultsBean result = (TestSuiteResultsBean) session.createCriteria(TestSuiteResultsBean.class)
                .createAlias("suiteRowResultsSet", "srr").add(Restrictions.eq("srr.id", suiteRowResultsBean.getId()))

                .uniqueResult();

        return result;

    }

    /**
     * Retrieves Test Suite Run Results that contains the Scenario Results
     * 
     * @param scenarioResultsBean the Scenario Results Bean
     * @return TestSuiteResultsBean Test Suite Run Results
     */
    public TestSuiteResultsBean retrieveTestSuiteResultFromScenarioResults(ScenarioResultsBean scenarioResultsBean) {
        // This walks two levels down, Suite Row and then Scenario, to find the owning run, and it
        // is null when nothing matches.
        TestSuiteResultsBean result = (TestSuiteResultsBean) session.createCriteria(TestSuiteResultsBean.class)
                .createAlias("suiteRowResultsSet", "srr").createAlias("srr.scenarioResultsSet", "sr")
                .add(Restrictions.eq("sr.id", scenarioResultsBean.getId()))

                .uniqueResult();

        return result;

    }

    /**
     * Retrieves Test Suite Run Results that contains the Test Case Results
     * 
     * @param testCaseResultsBean the Test Case Results Bean
     * @return TestSuiteResultsBean Test Suite Run Results
     */
    public TestSuiteResultsBean retrieveTestSuiteResultFromTestCaseResults(TestCaseResultsBean testCaseResultsBean) {
        // This walks three levels down, Suite Row, Scenario and then Test Case, and it is null
        // when the Test Case Results are not attached to any run.
        TestSuiteResultsBean result = (TestSuiteResultsBean) session.createCriteria(TestSuiteResultsBean.class)
                .createAlias("suiteRowResultsSet", "srr").createAlias("srr.scenarioResultsSet", "sr")
                .createAlias("sr.testCaseResultsSet", "tcr")
                .add(Restrictions.eq("tcr.id", testCaseResultsBean.getId()))

                .uniqueResult();

        return result;

    }

    /**
     * Retrieves Test Suite Run Results that contains the Action Results
     * 
     * @param actionResultsBean the Action Results Bean
     * @return TestSuiteResultsBean Test Suite Run Results
     */
    public TestSuiteResultsBean retrieveTestSuiteResultFromActionResults(ActionResultsBean actionResultsBean) {
        // This walks four levels down to reach the Action Results. Every intermediate link must
        // exist for the run to be found.
        TestSuiteResultsBean result = (TestSuiteResultsBean) session.createCriteria(TestSuiteResultsBean.class)
                .createAlias("suiteRowResultsSet", "srr").createAlias("srr.scenarioResultsSet", "sr")
                .createAlias("sr.testCaseResultsSet", "tcr").createAlias("tcr.actionResultsSet", "ar")
                .add(Restrictions.eq("ar.id", actionResultsBean.getId()))

                .uniqueResult();

        return result;

    }

    /**
     * Retrieves Test Suite Run Results that contains the Data Group Results
     * 
     * @param dataGroupResultsBean the Data Group Results Bean
     * @return TestSuiteResultsBean Test Suite Run Results
     */
    public TestSuiteResultsBean retrieveTestSuiteResultFromDataGroupResults(DataGroupResultsBean dataGroupResultsBean) {
        // This walks five levels down to reach the Data Group Results. If it returns more than one
        // distinct run row, uniqueResult throws.
        TestSuiteResultsBean result = (TestSuiteResultsBean) session.createCriteria(TestSuiteResultsBean.class)
                .createAlias("suiteRowResultsSet", "srr").createAlias("srr.scenarioResultsSet", "sr")
                .createAlias("sr.testCaseResultsSet", "tcr").createAlias("tcr.actionResultsSet", "ar")
                .createAlias("ar.dataGroupResultsSet", "dgr")
                .add(Restrictions.eq("dgr.id", dataGroupResultsBean.getId()))

                .uniqueResult();

        return result;

    }

    /**
     * Format Test Suite Run Results
     * 
     * @param runResultsRef the Test Suite Run Results ref
     * @param fromDateTime  the From Date Time period
     * @param toDateTime    the To Date Time period
     * @return List<DataGroupResultsViewBean> the List of Data Group Results View
     */
    @SuppressWarnings("unchecked")
    public List<DataGroupResultsViewBean> formatTestRunResults(Integer runResultsRef, Timestamp fromDateTime,
            Timestamp toDateTime) {

        // The time window is applied within one run, and the named query decides whether its
        // bounds are inclusive.
        List<DataGroupResultsViewBean> testSuiteRunResults = session
                .getNamedQuery("TestSuiteResultsBean.FORMAT_ROW_RESULTS")
                .setParameter("suiteResultsRef", runResultsRef).setParameter("fromDateTime", fromDateTime)
                .setParameter("toDateTime", toDateTime).list();

        return testSuiteRunResults;
    }

    /**
     * Formats Test Suite Results by Time, i.e. ordered by the time started and not
     * by the attempt number
     * 
     * @param executionTestSuiteRef the Execution Test Suite
     * @param fromDateTime          the Start Timestamp to read results back to
     * @param toDateTime            the End Timestamp to read results back to
     * @return List<DataGroupResultsViewBean> query list
     */
    @SuppressWarnings("unchecked")
    public List<DataGroupResultsViewBean> formatTestSuiteResultsByTime(Integer executionTestSuiteRef,
            Timestamp fromDateTime, Timestamp toDateTime) {

        // The named query orders rows by start time rather than attempt number.
        List<DataGroupResultsViewBean> testSuiteRunResults = session
                .getNamedQuery("TestSuiteResultsBean.FORMAT_SUITE_RESULTS_BY_TIME")
                .setParameter("executionTestSuiteRef", executionTestSuiteRef)
                .setParameter("fromDateTime", fromDateTime).setParameter("toDateTime", toDateTime).list();

        return testSuiteRunResults;
    }

    /**
     * Formats Test Suite Results by the starting time of the Test Suite
     * 
     * @param executionTestSuiteRef the Execution Test Suite
     * @param fromDateTime          the Start Timestamp
     * @param toDateTime            the End Timestamp
     * @return List<DataGroupResultsViewBean> query list
     */
    @SuppressWarnings("unchecked")
    public List<DataGroupResultsViewBean> formatTestSuiteResults(Integer executionTestSuiteRef, Timestamp fromDateTime,
            Timestamp toDateTime) {

        // Rows are selected by when the Test Suite itself started, within the from and to window.
        List<DataGroupResultsViewBean> testSuiteRunResults = session
                .getNamedQuery("TestSuiteResultsBean.FORMAT_SUITE_RESULTS")
                .setParameter("executionTestSuiteRef", executionTestSuiteRef)
                .setParameter("fromDateTime", fromDateTime).setParameter("toDateTime", toDateTime).list();

        return testSuiteRunResults;
    }

    /**
     * Formats Test Suite Summary
     * 
     * @param executionTestSuiteRef the Execution Test Suite
     * @param fromDateTime          the Start Timestamp
     * @param toDateTime            the End Timestamp
     * @return Object the query list
     */
    public Object formatTestSuiteSummary(Integer executionTestSuiteRef, Timestamp fromDateTime, Timestamp toDateTime) {

        // The list is returned as Object, so callers must cast it to the row type produced by the
        // named query.
        Object testSuiteSummary;

        testSuiteSummary = session.getNamedQuery("TestSuiteResultsBean.FORMAT_SUITE_SUMMARY")
                .setParameter("executionTestSuiteRef", executionTestSuiteRef)
                .setParameter("fromDateTime", fromDateTime).setParameter("toDateTime", toDateTime).list();

        // The result is a list, possibly empty, and it is never null.
        return testSuiteSummary;
    }

    /**
     * Format Batch or Test Suite Run Results for selected Run Name of an Execution
     * Test Suite
     * 
     * @param resultsCategory   the Category of Results to be selected, defined by
     *                          resource
     * @param selectionRunBean  the Selection Run Bean
     * @return List<DataGroupResultsViewBean> the List of Data Group Results View
     */
    @SuppressWarnings("unchecked")
    public List<DataGroupResultsViewBean> formatTestSuiteResults(
    		
            String resultsCategory, SelectionRunBean selectionRunBean) {
    	
        // Determine type of Results wanted
        Integer[] resultTypes;

        // The category is compared with localised resource text, so the caller must pass the same
        // formatted string used for display.
        String messageIdFirst = "CVD0009X";

        // Result code 0 means pass.
        if (resultsCategory.equals(formatString(messageIdFirst))) {
            // Results selected = pass only
            resultTypes = new Integer[] { 0 };

        } else {
            // Result code -1 means fail.
            String messageIdSecond = "CVD0010X";
            
            if (resultsCategory.equals(formatString(messageIdSecond))) {

                // Results selected = fail only
            	resultTypes = new Integer[] { -1 };

            } else {
                // Result code 1 is selected by this third category.
                String messageIdThird = "CVD0017X";
                
                // Any category that matches none of the three falls through to all result codes,
                // including an unknown or mistyped one.
                if (resultsCategory.equals(formatString(messageIdThird))) {

                    // Results selected = result type 1 only
                	resultTypes = new Integer[] { 1 };

                } else {

                    // Results selected = all available
                	resultTypes = new Integer[] { 0, -1, 1 };

                }

            }

        }

        // The run is the suite's latest run of that name, the one that has just ended.
        List<DataGroupResultsViewBean> testSuiteRunResults = session
                .getNamedQuery("TestSuiteResultsBean.BATCH_SUITE_RESULTS")
                .setParameter("executionTestSuiteRef", selectionRunBean.getExecutionTestSuiteBean().getId())

                .setParameter("runName", selectionRunBean.getName()).setParameterList("resultTypes", resultTypes)

                .list();

        return testSuiteRunResults;
    }

    /**
     * Formats Test Suite Results for the given User by Time, i.e. ordered by the
     * Suite run by the user in a specified Date/Time or time range
     * 
     * @param userRef      the User Reference
     * @param fromDateTime the Start Timestamp to read results back to
     * @param toDateTime   the End Timestamp to read results back to
     * @return List<DataGroupResultsViewBean> query list
     */
    @SuppressWarnings("unchecked")
    public List<DataGroupResultsViewBean> formatUserResults(Integer userRef, Timestamp fromDateTime,
            Timestamp toDateTime) {

        // Results are filtered by the user who ran them instead of by the suite.
        List<DataGroupResultsViewBean> testUserResults = session
                .getNamedQuery("TestSuiteResultsBean.FORMAT_USER_RESULTS").setParameter("userRef", userRef)

                .setParameter("fromDateTime", fromDateTime).setParameter("toDateTime", toDateTime)

                .list();

        return testUserResults;
    }

    /**
     * Check if any execution suite results, i.e. runs, exist for given user
     * Environment
     * 
     * @param userEnvironmentBean the User Environment
     * @param fromTime            the Start Date Timestamp
     * @param toTime              the End Date Timestamp
     * @return boolean true if results exist or false if not
     */
    @SuppressWarnings("rawtypes")
    public boolean isExecutionResultsExist(UserEnvironmentBean userEnvironmentBean, Timestamp fromTime,
            Timestamp toTime) {

        // setMaxResults(1) turns this into an existence probe, so at most one row is fetched.
        // between is inclusive of both fromTime and toTime.
        List result = session.createCriteria(ExecutionTestSuiteBean.class).createAlias("testSuiteResultsSet", "tsr")
                .createAlias("tsr.suiteRowResultsSet", "srr")
                .add(Restrictions.eq("userEnvironmentRef", userEnvironmentBean.getId()))

                .add(Restrictions.between("srr.dateTimeStarted", fromTime, toTime)).setMaxResults(1)

                .list();

        // The null check is defensive only; list normally returns an empty list when nothing
        // matches.
        if (result != null && result.size() != 0) {

            return true;

        }

        return false;
    }

    /**
     * Check if any execution suite results, i.e. runs, exist for given execution
     * test suite for the given Date Time range
     * 
     * @param executionTestSuiteBean the Execution Test Suite Bean
     * @param fromTime               the Start Date Timestamp
     * @param toTime                 the End Date Timestamp
     * @return boolean true if results exist or false if not
     */
    @SuppressWarnings("rawtypes")
    public boolean isExecutionResultsExist(ExecutionTestSuiteBean executionTestSuiteBean, Timestamp fromTime,
            Timestamp toTime) {

        // This is the same existence probe as above, but it is scoped to a single Execution Test
        // Suite. Both range ends are inclusive.
        List result = session.createCriteria(TestSuiteResultsBean.class).createAlias("suiteRowResultsSet", "srr")
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteBean.getId()))

                .add(Restrictions.between("srr.dateTimeStarted", fromTime, toTime)).setMaxResults(1)

                .list();

        if (result != null && result.size() != 0) {

            return true;

        }

        return false;
    }

    /**
     * Check if any suite row results, i.e. runs, exist for given Test Suite Results
     * for the given Date Time range
     * 
     * @param testSuiteResultsBean the Test Suite Results
     * @param fromTime             the Start Date Timestamp
     * @param toTime               the End Date Timestamp
     * @return boolean true if results exist or false if not
     */
    @SuppressWarnings("rawtypes")
    public boolean isExecutionResultsExist(TestSuiteResultsBean testSuiteResultsBean, Timestamp fromTime,
            Timestamp toTime) {

        // Suite Row Results are queried directly, with no join, and the check is limited to one
        // run.
        List result = session.createCriteria(SuiteRowResultsBean.class)
                .add(Restrictions.eq("testSuiteResultsRef", testSuiteResultsBean.getId()))

                .add(Restrictions.between("dateTimeStarted", fromTime, toTime)).setMaxResults(1)

                .list();

        if (result != null && result.size() != 0) {

            return true;

        }

        return false;
    }

    /**
     * Query Summary Results Name and Date/Time for the given Execution Test Suite
     * to allow a selection to be made
     * 
     * @param executionTestSuite the Execution Test Suite Bean
     * @return Object the Result Rows Found
     */
    public Object retrieveTestSuiteRunResultNames(ExecutionTestSuiteBean executionTestSuite) {

        // The newest run comes first, and the list is returned as Object.
        Object runResults = session.createCriteria(TestSuiteResultsBean.class)
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuite.getId()))
                .addOrder(Order.desc("dateTimeStarted")).list();

        return runResults;
    }

    /**
     * Query Timestamp Run Results Name and Date/Time for the given Execution Test
     * Suite from given Timestamp to allow a selection to be made
     * 
     * @param executionTestSuite the Execution Test Suite Bean
     * @param fromTimestamp      the From Timestamp
     * @return Object the Result Rows Found
     */
    public Object retrieveTestSuiteRunResultNames(ExecutionTestSuiteBean executionTestSuite, Timestamp fromTimestamp) {

        // Runs that started exactly at fromTimestamp are included because the filter uses ge.
        Object runResults = session.createCriteria(TestSuiteResultsBean.class)
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuite.getId()))
                .add(Restrictions.ge("dateTimeStarted", fromTimestamp)).addOrder(Order.desc("dateTimeStarted"))
                .list();

        return runResults;
    }

    /**
     * Retrieve the last run Timestamp for the Execution Test Suite
     * 
     * @param executionTestSuite the Execution Test Suite
     * @return the Last Run Timestamp
     */
    public Timestamp retrieveLastRunTimestamp(ExecutionTestSuiteBean executionTestSuite) {

        // Get Last Run
        Timestamp dateTimeStarted = (Timestamp) session.createCriteria(TestSuiteResultsBean.class)
                .setProjection(Projections.max("dateTimeStarted"))
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuite.getId())).uniqueResult();

        // This is null when the suite has never run, because max over no rows gives null.
        return dateTimeStarted;
    }

}
