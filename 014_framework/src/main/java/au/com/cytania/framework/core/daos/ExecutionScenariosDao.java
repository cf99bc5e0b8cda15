package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.dynamic.ExecutionDataGroupPathBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Data access for execution scenarios within an execution test suite.
 */
public class ExecutionScenariosDao extends BaseDao
{
    /**
     * Retrieve all the scenarios of the specified test suite
     *
     * Note: the order of the scenarios is very important and is retrieved in sequence order.
     *
     * @param executionTestSuiteBean the test suite that the scenarios are to be retrieved from
     * @return the list of scenarios (in sequence order)
     */
    public List<ExecutionScenarioBean> retrieveExecutionScenarios(ExecutionTestSuiteBean executionTestSuiteBean)
    {
        // The inner joins to the planned scenario and its scenario bean drop any execution
        // scenario without a planned scenario.
        return
            session.createCriteria(ExecutionScenarioBean.class)
                .createAlias("executionTestSuiteBean", "ets")
                .createAlias("plannedScenarioBean", "ps")
                .createAlias("ps.scenarioBean", "s")
                .add(Restrictions.eq("ets.id", executionTestSuiteBean.getId()))
                .addOrder(Order.asc("sequence"))
                .list();
    }

    /**
     * Retrieve the scenario from its name
     *
     * Scenarios are unique once 'executionTestSuiteRef' is specified
     *
     * @param executionTestSuiteRef parent key of 'executionTestSuite'
     * @param scenarioName the name of the scenario to find
     * @param executionTestSuiteName the name of the test suite (used in the warning message)
     * @return the matching bean
     */
    public ExecutionScenarioBean retrieveExecutionScenarioByName(Integer executionTestSuiteRef, String scenarioName, String executionTestSuiteName)
    {
        // uniqueResult throws if more than one enabled scenario of this name exists in the suite,
        // so names must stay unique per suite.
        ExecutionScenarioBean scenarioBean = (ExecutionScenarioBean) session.createCriteria(ExecutionScenarioBean.class)
            .createAlias("executionTestSuiteBean", "ets")
            .createAlias("plannedScenarioBean", "ps")
            .createAlias("ps.scenarioBean", "s")
            .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteRef))
            .add(Restrictions.eq("s.name", scenarioName))
            .add(Restrictions.eq("s.enabled", true))
            .uniqueResult();

        // No scenario found (match on name and enabled)
        if (scenarioBean == null)
        {
            // Message arguments in order: scenario name, then suite name.
            Object[] objects = new Object[] {scenarioName, executionTestSuiteName};
            String messageId = "CMD0063W";
            throw new FrameworkWarningException(formatString(messageId, objects));
        }

        return scenarioBean;
    }

    /**
     * Increment the sequences following the specified sequence in the specified test suite
     *
     * @param executionTestSuiteBean the test suite the sequences are to be incremented in
     * @param fromSequence the sequence to start incrementing from
     * @param incrementBy the amount to increment by
     */
    public void incrementExecutionScenarioSequences(ExecutionTestSuiteBean executionTestSuiteBean, Integer fromSequence, int incrementBy)
    {
        // Opens a gap in the suite's sequences, for example before inserting scenarios; the
        // boundary and comparison live in the named query.
        session.getNamedQuery("ExecutionScenarioBean.INCREMENT_SCENARIO_SEQUENCES")
            .setParameter("executionTestSuiteRef", executionTestSuiteBean.getId())
            .setParameter("sequence", fromSequence)
            .setParameter("increment", incrementBy)
            .executeUpdate();
    }

    /**
     * Retrieve all of the scenarios that were incremented for the specified test suite starting at specified sequence
     *
     * @param executionTestSuiteBean the test suite that the incremented scenarios are to be retrieved from
     * @param sequence the sequence the the scenarios were incremented from or greater
     * @return the list of scenarios (in sequence order)
     */
    public List<ExecutionScenarioBean> retrieveIncrementedScenarios(ExecutionTestSuiteBean executionTestSuiteBean, Integer sequence)
    {
        // ge includes the starting sequence itself, so the scenario that held fromSequence before
        // the increment is returned too.
        return
            session.createCriteria(ExecutionScenarioBean.class)
                .createAlias("executionTestSuiteBean", "ets")
                .createAlias("plannedScenarioBean", "ps")
                .createAlias("ps.scenarioBean", "s")
                .add(Restrictions.eq("ets.id", executionTestSuiteBean.getId()))
                .add(Restrictions.ge("sequence", sequence))
                .addOrder(Order.asc("sequence"))
                .list();
    }

    /**
     * Decrement all sequences above the deleted scenario so that the scenario list is contiguous.
     *
     * @param nodeTestSuiteBean the parent node test suite bean
     * @param deletedSequence normally the sequence number of the scenario to be deleted; can be any value!
     */
    public void decrementExecutionScenarioSequences(ExecutionTestSuiteBean nodeTestSuiteBean, int deletedSequence)
    {
        // Closes the gap left by a deletion; the named query decides which sequences shift. A
        // value matching no scenario still shifts the ones the query selects.
        session.getNamedQuery("ExecutionScenarioBean.DECREMENT_SCENARIO_SEQUENCES")
            .setParameter("executionTestSuiteRef", nodeTestSuiteBean.getId())
            .setParameter("sequence", deletedSequence)
            .executeUpdate();
    }

    /**
     * Retrieve all scenarios of the specified node test suite with a sequence >= 'deletedSequence'
     *
     * @param executionTestSuiteBean the parent node test suite bean
     * @param deletedSequence normally the sequence number of the scenario to be deleted; can be any value!
     * @return the list of scenarios
     */
    public List<ExecutionScenarioBean> retrieveResequencedScenarios(ExecutionTestSuiteBean executionTestSuiteBean,
                                                                       int deletedSequence)
    {
        // Returns the rows at or above deletedSequence after resequencing, ordered so callers can
        // refresh their copies in turn.
        return
            session.createCriteria(ExecutionScenarioBean.class)
                .createAlias("plannedScenarioBean", "ps")
                .createAlias("ps.scenarioBean", "s")
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteBean.getId()))
                .add(Restrictions.ge("sequence", deletedSequence))
                .addOrder(Order.asc("sequence"))
                .list();
    }

    /**
     * Return the complete native scenario (and all of its children).
     *
     * @param selectedExecutionScenarioBean the scenario identifying key
     * @return the complete native scenario
     */
    public ExecutionScenarioBean retrieveCompleteScenario(ExecutionScenarioBean selectedExecutionScenarioBean)
    {
        // Inner joins keep the suite and planned scenario mandatory, while left joins pull in test
        // cases, actions and data groups even when a level is empty. Several rows share the same
        // scenario root, and uniqueResult relies on them resolving to that one instance.
        ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) session.createCriteria(ExecutionScenarioBean.class)
            .createAlias("executionTestSuiteBean", "ets")
            .createAlias("plannedScenarioBean", "ps")
            .createAlias("ps.scenarioBean", "sc")
            .createCriteria("executionTestCaseSet", "etc", CriteriaSpecification.LEFT_JOIN)
                .createCriteria("etc.plannedTestCaseBean", "ptc", CriteriaSpecification.LEFT_JOIN)
                .createCriteria("ptc.testCaseBean", "tc", CriteriaSpecification.LEFT_JOIN)
            .createCriteria("etc.executionActionSet", "ea", CriteriaSpecification.LEFT_JOIN)
                .createCriteria("ea.plannedActionBean", "pa", CriteriaSpecification.LEFT_JOIN)
                .createCriteria("pa.actionNameBean", "an", CriteriaSpecification.LEFT_JOIN)
            .createCriteria("ea.executionDataGroupSet", "edg", CriteriaSpecification.LEFT_JOIN)
                .createCriteria("edg.dataGroupBean", "dg", CriteriaSpecification.LEFT_JOIN)
                .createCriteria("edg.userScriptDataBean", "usd", CriteriaSpecification.LEFT_JOIN)
            .add(Restrictions.eq("this.id", selectedExecutionScenarioBean.getId()))
            .uniqueResult();

        // No scenario found
        if (executionScenarioBean == null)
        {
            // Thrown when the scenario id no longer exists, for example after it was deleted
            // elsewhere.
            String messageId = "CME0014W";
            throw new FrameworkWarningException(formatString(messageId));
        }

        return executionScenarioBean;
    }

    /**
     * Return a list of the data group paths of the specified scenario
     *
     * @param existingExecutionScenarioBean the scenario the data groups are to be retrieved for
     * @return the list of scenario data group paths
     */
    public List<ExecutionDataGroupPathBean> retrieveScenarioDataGroups(ExecutionScenarioBean existingExecutionScenarioBean)
    {
        // The named query fixes the result shape; this method only binds the scenario key.
        List<ExecutionDataGroupPathBean> executionDataGroupPathBeans =
            session.getNamedQuery("ExecutionScenarioBean.RETRIEVE_SCENARIO_DATA_GROUPS")
                .setParameter("executionScenarioRef", existingExecutionScenarioBean.getId())
                .list();

        return executionDataGroupPathBeans;
    }

    /**
     * Return a list of the action names used in the scenario
     *
     * @param executionScenarioBean the scenario identifying key
     * @return the list of action names
     */
    public List<ActionNameBean> retrieveExecutionScenarioActions(ExecutionScenarioBean executionScenarioBean)
    {
        // No distinct projection, so an action used by several execution actions may appear more
        // than once. The list has no defined order.
        List<ActionNameBean> actionNameBeans = session.createCriteria(ActionNameBean.class)
            .createAlias("plannedActionsSet", "pa")
            .createAlias("pa.executionActionsSet", "ea")
            .createAlias("ea.executionTestCaseBean", "etc")
            .createAlias("etc.executionScenarioBean", "es")
            .add(Restrictions.eq("es.id", executionScenarioBean.getId()))
            .list();

        return actionNameBeans;
    }

    /**
     * Return the scenarios of the specified suite (in sequence order)
     *
     * @param executionTestSuiteBean the suite
     * @return the list of scenarios
     */
    public List<ExecutionScenarioBean> retrieveTestSuiteScenarios(ExecutionTestSuiteBean executionTestSuiteBean)
    {
        // Same rows as retrieveExecutionScenarios, but filtered on the stored suite key without
        // joining the suite bean.
        List<ExecutionScenarioBean> executionScenarioBeans =
            session.createCriteria(ExecutionScenarioBean.class)
                .createAlias("plannedScenarioBean", "ps")
                .createAlias("ps.scenarioBean", "s")
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteBean.getId()))
                .addOrder(Order.asc("this.sequence"))
                .list();

        return executionScenarioBeans;
    }

    /**
     * Retrieve a scenario and all of it variables
     *
     * @param executionScenarioBean the scenario to be retrieve
     * @return the complete scenario
     */
    public ExecutionScenarioBean retrieveScenarioAndVariables(ExecutionScenarioBean executionScenarioBean)
    {
        // The parameter is reassigned. When the id is not found, null is returned instead of a
        // warning being thrown. The left joins keep a scenario that has no variables.
        executionScenarioBean = (ExecutionScenarioBean) session.createCriteria(ExecutionScenarioBean.class)
            .createCriteria("executionScenarioVariablesSet", "esv", CriteriaSpecification.LEFT_JOIN)
            .createCriteria("esv.dataNameBean", "dn", CriteriaSpecification.LEFT_JOIN)
            .add(Restrictions.eq("this.id", executionScenarioBean.getId()))
            .uniqueResult();

        return executionScenarioBean;
    }

    /**
     * Return a list of all the distinct scenario test case names for the scenario
     *
     * @param executionScenarioBean the scenario to be retrieve unique test case names for
     * @return the list of distinct test case names
     */
    @SuppressWarnings("unchecked")
    public List<String> retrieveExecutionTestCaseNames(ExecutionScenarioBean executionScenarioBean)
    {
        // The named queries here return plain strings; their distinctness and order come from the
        // query definitions.
        List<String> testCaseNames =
            session.getNamedQuery("ExecutionTestCaseBean.GET_DISTINCT_NAMES")
                .setParameter("executionScenarioRef", executionScenarioBean.getId())
                .list();

        return testCaseNames;
    }

    /**
     * Return a list of all the distinct scenario action names for the scenario
     *
     * @param executionScenarioBean the scenario to be retrieve unique action names for
     * @return the list of distinct action names
     */
    @SuppressWarnings("unchecked")
    public List<String> retrieveExecutionActionNames(ExecutionScenarioBean executionScenarioBean)
    {
        List<String> actionNames =
            session.getNamedQuery("ExecutionActionBean.GET_DISTINCT_NAMES")
                .setParameter("executionScenarioRef", executionScenarioBean.getId())
                .list();

        return actionNames;
    }

    /**
     * return a list of all the data group names for the specified scenario
     *
     * @param executionScenarioBean the scenario to search for distinct names in
     * @return the list of distinct data group names
     */
    @SuppressWarnings("unchecked")
    public List<String> retrieveExecutionDataGroupNames(ExecutionScenarioBean executionScenarioBean)
    {
        List<String> dataGroupNames =
                session.getNamedQuery("ExecutionDataGroupBean.GET_DISTINCT_NAMES")
                    .setParameter("executionScenarioRef", executionScenarioBean.getId())
                    .list();

        return dataGroupNames;
    }

    /**
     * Retrieve all the scenario filters linked to the specified scenario
     *
     * @param selectedExecutionScenarioBean the scenario to retrieve filters for
     * @return the scenario and all of its filters
     */
    public ExecutionScenarioBean retrieveScenarioFilters(ExecutionScenarioBean selectedExecutionScenarioBean)
    {
        // Loads the whole filter tree under the scenario. Left joins keep the scenario when any
        // filter level is empty, and the result is null when the id is not found.
        ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) session.createCriteria(ExecutionScenarioBean.class)
            .createAlias("this.plannedScenarioBean", "ps")
            .createAlias("ps.scenarioBean", "sc")
            .createCriteria("this.filterScenariosSet", "fsc", CriteriaSpecification.LEFT_JOIN)
                .createCriteria("fsc.filterSuiteBean", "fsu", CriteriaSpecification.LEFT_JOIN)
                .createCriteria("fsc.filterTestCasesSet", "ftc", CriteriaSpecification.LEFT_JOIN)
                    .createCriteria("ftc.executionTestCaseBean", "etc", CriteriaSpecification.LEFT_JOIN)
                        .createCriteria("etc.plannedTestCaseBean", "ptc", CriteriaSpecification.LEFT_JOIN)
                            .createCriteria("ptc.testCaseBean", "tc", CriteriaSpecification.LEFT_JOIN)
                    .createCriteria("ftc.filterActionsSet", "fa", CriteriaSpecification.LEFT_JOIN)
                        .createCriteria("fa.executionActionBean", "ea", CriteriaSpecification.LEFT_JOIN)
                            .createCriteria("ea.plannedActionBean", "pa", CriteriaSpecification.LEFT_JOIN)
                                .createCriteria("pa.actionNameBean", "an", CriteriaSpecification.LEFT_JOIN)
            .add(Restrictions.eq("this.id", selectedExecutionScenarioBean.getId()))
            .uniqueResult();

        return executionScenarioBean;
    }
}
