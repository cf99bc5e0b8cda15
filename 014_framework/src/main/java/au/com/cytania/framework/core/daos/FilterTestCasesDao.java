/*
 * Reads filter test cases through Criteria queries on the inherited session, either all of those
 * under one filter scenario or a single one by id.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FilterTestCasesDao extends BaseDao {

    /**
     * Sorted by execution test case sequence. The inner-join aliases drop test cases whose planned
     * test case has no test case bean.
     */
    public List<FilterTestCaseBean> retrieveScenarioFilters(FilterScenarioBean filterScenarioBean) {

        return session.createCriteria(FilterTestCaseBean.class)
                .createAlias("executionTestCaseBean", "etc")
                .createAlias("etc.plannedTestCaseBean", "ptc")
                .createAlias("ptc.testCaseBean", "tc")
                .add(Restrictions.eq("filterScenarioRef", filterScenarioBean.getId()))
                .addOrder(Order.asc("etc.sequence"))
                .list();
    }

    /**
     * Returns null when the id matches no row.
     */
    public FilterTestCaseBean retrieveTestCase(FilterTestCaseBean filterTestCaseBean) {

        return (FilterTestCaseBean) session.createCriteria(FilterTestCaseBean.class)
                .add(Restrictions.eq("id", filterTestCaseBean.getId()))
                .uniqueResult();
    }

}
