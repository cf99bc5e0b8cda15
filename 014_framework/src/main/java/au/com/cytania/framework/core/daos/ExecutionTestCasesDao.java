package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Data access for the test cases of an execution scenario.
 */
public class ExecutionTestCasesDao extends BaseDao
{
    /**
     * Retrieve the matching scenario test cases for the specified scenario
     *
     * @param executionScenarioRef parent key of 'executionScenario'
     * @return a list of the matching scenario test cases
     */
    public List<ExecutionTestCaseBean> retrieveExecutionTestCases(Integer executionScenarioRef)
    {
        // The inner joins drop any test case that has no planned test case.
        return
            session.createCriteria(ExecutionTestCaseBean.class)
                .createAlias("plannedTestCaseBean", "ptc")
                .createAlias("ptc.testCaseBean", "tc")
                .add(Restrictions.eq("executionScenarioRef", executionScenarioRef))
                .addOrder(Order.asc("sequence"))
                .list();
    }

    /**
     * Return the list of test cases for the specified scenario (the test cases are in sequentially in order)
     *
     * @param executionScenarioBean the scenario to be retrieved
     * @return the list of test cases in the scenario (in sequential order)
     */
    public List<ExecutionTestCaseBean> retrieveExecutionTestCases(ExecutionScenarioBean executionScenarioBean)
    {
        // Same query as the Integer overload, with the key taken from the bean.
        return session.createCriteria(ExecutionTestCaseBean.class)
            .createAlias("plannedTestCaseBean", "ptc")
            .createAlias("ptc.testCaseBean", "tc")
            .add(Restrictions.eq("executionScenarioRef", executionScenarioBean.getId()))
            .addOrder(Order.asc("sequence"))
            .list();
    }

    /**
     * Retrieve the unique scenario test case identified by name
     *
     * @param executionScenarioRef parent key of 'executionScenario'
     * @param testCaseName the name of the scenario test case to find
     * @param scenarioName the name of the scenario (used in the warning message)
     * @param executionTestSuiteName the name of the test suite (used in the warning message)
     * @return the matching bean
     */
    public ExecutionTestCaseBean retrieveExecutionTestCaseByName(Integer executionScenarioRef, String testCaseName, String scenarioName, String executionTestSuiteName)
    {
        // The match is on name only, not on an enabled flag. More than one test case of the same
        // name in one scenario makes uniqueResult throw.
        ExecutionTestCaseBean executionTestCaseBean =
            (ExecutionTestCaseBean) session.createCriteria(ExecutionTestCaseBean.class)
                .createAlias("plannedTestCaseBean", "ptc")
                .createAlias("ptc.testCaseBean", "tc")
                .add(Restrictions.eq("executionScenarioRef", executionScenarioRef))
                .add(Restrictions.eq("tc.name", testCaseName))
                .uniqueResult();

        // No test case found
        if (executionTestCaseBean == null)
        {
            // Message arguments in order: test case, scenario, suite.
            Object[] objects = new Object[] {testCaseName, scenarioName, executionTestSuiteName};
            String messageId = "CMD0064W";
            throw new FrameworkWarningException(formatString(messageId, objects));
        }

        return executionTestCaseBean;
    }

    /**
     * Retrieve the complete skeleton scenario.
     *
     * The results are ordered in
     * 1. the test case sequence
     * 2. the sequence of the action within the test case.
     *
     * @param executionScenarioRef parent reference to execution scenario
     * @return the complete scenario
     */
    public List<ExecutionTestCaseBean> retrieveCompleteExecutionScenario(Integer executionScenarioRef)
    {
        // The inner join on actions leaves out test cases that have no actions. Each test case
        // root repeats once per joined row, so duplicates are possible unless the caller
        // deduplicates. Ordering is first by test case sequence, then by action sequence.
        return session.createCriteria(ExecutionTestCaseBean.class)
            .createAlias("executionActionSet", "ea")
            .setFetchMode("ea.executionDataGroupSet", FetchMode.JOIN)
            .addOrder(Order.asc("this.sequence"))
            .addOrder(Order.asc("ea.sequence"))
            .add(Restrictions.eq("executionScenarioRef", executionScenarioRef))
            .list();
    }

    /**
     * Retrieve the specified execution test case bean
     *
     * A test case is unique within its parent scenario.  Knowing the scenario bean and the test case name is
     * sufficient to locate the test case bean.
     *
     * @param executionScenarioBean the parent scenario of the target test case bean
     * @param testCaseName the name of the test case bean to return
     * @return the matching execution test case or null
     */
    public ExecutionTestCaseBean retrieveExecutionTestCase(ExecutionScenarioBean executionScenarioBean, String testCaseName)
    {
        // Returns null rather than throwing when the name is missing, unlike
        // retrieveExecutionTestCaseByName.
        return
            (ExecutionTestCaseBean) session.createCriteria(ExecutionTestCaseBean.class)
                .createAlias("plannedTestCaseBean", "ptc")
                .createAlias("ptc.testCaseBean", "tc")
                .add(Restrictions.eq("tc.name", testCaseName))
                .add(Restrictions.eq("executionScenarioRef", executionScenarioBean.getId()))
                .uniqueResult();
    }

    /**
     * Return the test cases of the execution scenario that the filter scenario belongs to (in sequence order).
     *
     * @param filterScenarioBean the filter scenario whose execution scenario the test cases are from
     * @return the list of test cases
     */
    public List<ExecutionTestCaseBean> retrieveFilteredTestCases(FilterScenarioBean filterScenarioBean)
    {
        // The filter scenario must already hold its execution scenario bean, otherwise getId is
        // called on null.
        return session.createCriteria(ExecutionTestCaseBean.class)
            .createAlias("executionScenarioBean", "es")
            .createAlias("plannedTestCaseBean", "ptc")
            .createAlias("ptc.testCaseBean", "tc")
            .add(Restrictions.eq("es.id", filterScenarioBean.getExecutionScenarioBean().getId()))
            .addOrder(Order.asc("this.sequence"))
            .list();
    }
}
