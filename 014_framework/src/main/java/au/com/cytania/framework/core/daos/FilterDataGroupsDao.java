package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * Data access for data group filters below action filters.
 */
public class FilterDataGroupsDao extends BaseDao
{
    /**
     * Retrieve a list of linked filter data groups attached to the specified filter action
     *
     * @param filterActionBean the target filter action to retrieve filter data groups from
     * @return the list of linked filter data group
     */
    public List<FilterDataGroupBean> retrieveDataGroupFilters(FilterActionBean filterActionBean)
    {
        // The inner join drops any filter row whose execution data group has no data group bean.
        return session.createCriteria(FilterDataGroupBean.class)
            .createAlias("executionDataGroupBean", "edg")
            .createAlias("edg.dataGroupBean", "dg")
            .add(Restrictions.eq("filterActionRef", filterActionBean.getId()))
            .list();
    }

    /**
     * Retrieve a specific filter data group filter identified by the arguments
     *
     * @param filterSuiteBean the filter suite
     * @param executionScenarioBean the scenario in which the data group will be executed
     * @param executionTestCaseBean the test case in which the data group will be executed
     * @param executionActionBean the action in which the data group will be executed
     * @param executionDataGroupBean the target data group to retrieve
     * @return the data group specified; null if not planned in filter
     */
    public FilterDataGroupBean retrieveDataGroupFilter(FilterSuiteBean filterSuiteBean,
                                                       ExecutionScenarioBean executionScenarioBean,
                                                       ExecutionTestCaseBean executionTestCaseBean,
                                                       ExecutionActionBean executionActionBean,
                                                       ExecutionDataGroupBean executionDataGroupBean)
    {
        // Every level of the chain, from suite through scenario, test case and action down to data
        // group, must match, so a data group reused elsewhere is not returned. A null result means
        // it was not planned in this filter.
        return (FilterDataGroupBean) session.createCriteria(FilterDataGroupBean.class)
            .createAlias("filterActionBean", "fa")
            .createAlias("fa.filterTestCaseBean", "ftc")
            .createAlias("ftc.filterScenarioBean", "fs")
            .add(Restrictions.eq("this.executionDataGroupRef", executionDataGroupBean.getId()))
            .add(Restrictions.eq("fa.executionActionRef", executionActionBean.getId()))
            .add(Restrictions.eq("ftc.executionTestCaseRef", executionTestCaseBean.getId()))
            .add(Restrictions.eq("fs.executionScenarioRef", executionScenarioBean.getId()))
            .add(Restrictions.eq("fs.filterSuiteRef", filterSuiteBean.getId()))
            .uniqueResult();
    }
}
