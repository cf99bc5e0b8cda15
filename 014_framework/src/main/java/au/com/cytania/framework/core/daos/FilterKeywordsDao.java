/*
 * Reads filter keyword rows through Hibernate Criteria queries on the session inherited from
 * BaseDao. Both methods only read and return lists. One lists the keywords of a filter data group,
 * sorted by data name. The other climbs from an execution data group up to its scenario and suite,
 * then selects keywords whose filter script chain points at both.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FilterKeywordsDao extends BaseDao {

    /**
     * Keywords are matched on the group's id. The dataNameBean alias is an inner join, so a
     * keyword without a data name is left out, and the alias is what allows sorting on
     * dn.dataName.
     */
    public List<FilterKeywordBean> retrieveFilterKeywords(FilterDataGroupBean filterDataGroupBean) {

        return session.createCriteria(FilterKeywordBean.class)
                .createAlias("dataNameBean", "dn")
                .add(Restrictions.eq("filterDataGroupRef", filterDataGroupBean.getId()))
                .addOrder(Order.asc("dn.dataName"))
                .list();
    }

    public List<FilterKeywordBean> retrieveKeywordFiltersBySuite(ExecutionDataGroupBean executionDataGroupBean) {
        // Every getter in this chain must return non-null, or a NullPointerException is thrown
        // before any query runs. The action and test case only serve to reach the scenario and
        // suite ids.
        ExecutionActionBean executionActionBean = executionDataGroupBean.getExecutionActionBean();
        ExecutionTestCaseBean executionTestCaseBean = executionActionBean.getExecutionTestCaseBean();
        ExecutionScenarioBean executionScenarioBean = executionTestCaseBean.getExecutionScenarioBean();
        ExecutionTestSuiteBean executionTestSuiteBean = executionScenarioBean.getExecutionTestSuiteBean();
        return session.createCriteria(FilterKeywordBean.class)
                .createAlias("filterScriptBean", "fs")
                .createAlias("fs.filterScenarioBean", "fsc")
                .createAlias("fsc.filterSuiteBean", "fsu")
                .add(Restrictions.eq("fsc.executionScenarioRef", executionScenarioBean.getId()))
                .add(Restrictions.eq("fsu.executionTestSuiteRef", executionTestSuiteBean.getId()))
                .list();
    }
}
