/*
 * Looks up filter scenario rows with Criteria queries on the inherited session: by their own id,
 * by their filter suite, or by the execution scenario they filter. Several queries join down
 * through test cases, actions and data groups, or out to planned scenario and script beans. These
 * inner-join aliases also drop scenarios that lack those children. Single-row lookups use
 * uniqueResult, which returns null on no match and throws when more than one row comes back.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Restrictions;

public class FilterScenariosDao extends BaseDao {

    /**
     * None of the three aliases appear in a restriction. As inner joins, they keep only scenarios
     * that reach a scenario bean through their execution and planned scenarios.
     */
    public List<FilterScenarioBean> retrieveScenarioFilters(FilterSuiteBean filterSuiteBean) {

        return session.createCriteria(FilterScenarioBean.class)
                .createAlias("executionScenarioBean", "es")
                .createAlias("es.plannedScenarioBean", "ps")
                .createAlias("ps.scenarioBean", "s")
                .add(Restrictions.eq("filterSuiteRef", filterSuiteBean.getId()))
                .list();
    }

    /**
     * Both ids must match. The aliases require at least one test case, action and data group under
     * the scenario; otherwise the result is null.
     */
    public FilterScenarioBean retrieveFilterScenario(ExecutionScenarioBean executionScenarioBean, FilterSuiteBean filterSuiteBean) {
        return (FilterScenarioBean) session.createCriteria(FilterScenarioBean.class)
                .createAlias("filterTestCasesSet", "ftc")
                .createAlias("ftc.filterActionsSet", "fa")
                .createAlias("fa.filterDataGroupsSet", "fdg")
                .add(Restrictions.eq("executionScenarioRef", executionScenarioBean.getId()))
                .add(Restrictions.eq("filterSuiteRef", filterSuiteBean.getId()))
                .uniqueResult();
    }

    public FilterScenarioBean retrieveActionNamesByScenario(Integer filterScenarioRef) {

        FilterScenarioBean filterScenarioBean = (FilterScenarioBean) session.createCriteria(FilterScenarioBean.class)
                .createAlias("executionScenarioBean", "es")
                .createAlias("es.executionTestCaseSet", "etc")
                .createAlias("etc.executionActionSet", "ea")
                .createAlias("ea.plannedActionBean", "pa")
                .createAlias("pa.actionNameBean", "an")
                .createAlias("an.scriptBean", "s")
                .add(Restrictions.eq("id", filterScenarioRef))
                .uniqueResult();
        // A missing scenario is reported as a warning instead of being returned as null. This
        // includes a scenario whose action chain does not reach a script bean.
        if (filterScenarioBean == null) {
            throw new FrameworkWarningException(formatString("CMF0021W"));
        }
        return filterScenarioBean;
    }

    /**
     * Fetch modes change only how the five nested collections are loaded, not which rows match. So
     * a scenario with empty sets is still returned, with its tree loaded in the same query.
     */
    public FilterScenarioBean retrieveCompleteFilterScenario(FilterScenarioBean filterScenarioBean) {
        return (FilterScenarioBean) session.createCriteria(FilterScenarioBean.class)
                .setFetchMode("filterTestCasesSet", FetchMode.JOIN)
                .setFetchMode("filterTestCasesSet.filterActionsSet", FetchMode.JOIN)
                .setFetchMode("filterTestCasesSet.filterActionsSet.filterDataGroupsSet", FetchMode.JOIN)
                .setFetchMode("filterTestCasesSet.filterActionsSet.filterDataGroupsSet.filterKeywordsSet", FetchMode.JOIN)
                .setFetchMode("filterTestCasesSet.filterActionsSet.filterDataGroupsSet.filterKeywordsSet.filterValuesSet", FetchMode.JOIN)
                .add(Restrictions.eq("id", filterScenarioBean.getId()))
                .uniqueResult();
    }

    /**
     * Returns true when the filter suite whose execution test suite contains the given scenario
     * has any filter scenario. The match goes through the suite's scenario set, not through the
     * filter scenario's own scenario reference.
     */
    public Boolean retrieveAttachedFilters(ExecutionScenarioBean executionScenarioBean) {
        List filterScenarios = session.createCriteria(FilterScenarioBean.class)
                .createAlias("filterSuiteBean", "fs")
                .createAlias("fs.executionTestSuiteBean", "ets")
                .createAlias("ets.executionScenarioSet", "es")
                .add(Restrictions.eq("es.id", executionScenarioBean.getId()))
                .list();
        return !filterScenarios.isEmpty();
    }

    /**
     * Only the execution scenario id filters the rows. The other aliases act as inner joins, so
     * each returned scenario has at least one test case, action and data group.
     */
    public List<FilterScenarioBean> getFilteredActionNames(ExecutionScenarioBean executionScenarioBean) {

        return session.createCriteria(FilterScenarioBean.class)
                .createAlias("this.executionScenarioBean", "es")
                .createAlias("this.filterTestCasesSet", "ftc")
                .createAlias("ftc.executionTestCaseBean", "etc")
                .createAlias("etc.plannedTestCaseBean", "ptc")
                .createAlias("ptc.testCaseBean", "tc")
                .createAlias("ftc.filterActionsSet", "fa")
                .createAlias("fa.executionActionBean", "ea")
                .createAlias("ea.plannedActionBean", "pa")
                .createAlias("pa.actionNameBean", "an")
                .createAlias("fa.filterDataGroupsSet", "fdg")
                .createAlias("fdg.executionDataGroupBean", "edg")
                .createAlias("edg.dataGroupBean", "dg")
                .add(Restrictions.eq("es.id", executionScenarioBean.getId()))
                .list();
    }

    /**
     * The scenario must reference the execution scenario directly. It must also belong to a filter
     * suite named suiteName whose execution test suite contains that scenario.
     */
    public FilterScenarioBean retrieveFilterScenario(ExecutionScenarioBean executionScenarioBean, String suiteName, String scenarioName) {
        return (FilterScenarioBean) session.createCriteria(FilterScenarioBean.class)
                .createAlias("filterSuiteBean", "fs")
                .createAlias("fs.executionTestSuiteBean", "ets")
                .createAlias("ets.executionScenarioSet", "es")
                .createAlias("es.plannedScenarioBean", "ps")
                .createAlias("ps.scenarioBean", "s")
                .add(Restrictions.eq("es.id", executionScenarioBean.getId()))
                .add(Restrictions.eq("fs.name", suiteName))
                .add(Restrictions.eq("this.executionScenarioRef", executionScenarioBean.getId()))
                .uniqueResult();
    }

    /**
     * Same suite match as the overload above, but it takes the raw id and joins nothing. Scenarios
     * without planned or scenario beans are therefore included.
     */
    public List<FilterScenarioBean> retrieveScenarioFilters(Integer filterSuiteBeanId) {

        return session.createCriteria(FilterScenarioBean.class)
                .add(Restrictions.eq("filterSuiteRef", filterSuiteBeanId))
                .list();
    }

    public FilterScenarioBean retrieveScenario(FilterScenarioBean filterScenarioBean) {

        return (FilterScenarioBean) session.createCriteria(FilterScenarioBean.class)
                .add(Restrictions.eq("id", filterScenarioBean.getId()))
                .uniqueResult();
    }
}
