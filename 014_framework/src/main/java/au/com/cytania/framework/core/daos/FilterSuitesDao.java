/*
 * Reads the filter suites that belong to an execution test suite, by id or by name, through
 * Criteria queries on the inherited session. Some queries keep only enabled suites and sort by
 * name. One pulls the whole filter tree through inner joins, and another eagerly fetches only the
 * scenarios. checkFilterNameInUse returns nothing and signals a name clash by throwing.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FilterSuitesDao extends BaseDao {

    /**
     * The six inner-join aliases keep only suites whose tree reaches down to at least one filter
     * value. Results are sorted by suite name.
     */
    public List<FilterSuiteBean> retrieveCompleteFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean) {
        return session.createCriteria(FilterSuiteBean.class)
                .createAlias("filterScenariosSet", "fsc")
                .createAlias("fsc.filterTestCasesSet", "ftc")
                .createAlias("ftc.filterActionsSet", "fa")
                .createAlias("fa.filterDataGroupsSet", "fdg")
                .createAlias("fdg.filterKeywordsSet", "fk")
                .createAlias("fk.filterValuesSet", "fv")
                .addOrder(Order.asc("this.name"))
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteBean.getId()))
                .list();
    }

    /**
     * Acts as a guard: it throws a FrameworkWarningException when an enabled suite in the same
     * execution test suite already has this name. A disabled suite with the same name does not
     * count.
     */
    public void checkFilterNameInUse(String name, Integer executionTestSuiteRef) {
        FilterSuiteBean filterSuiteBean = (FilterSuiteBean) session.createCriteria(FilterSuiteBean.class)
                .add(Restrictions.eq("name", name))
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteRef))
                .add(Restrictions.eq("enabled", true))
                .uniqueResult();
        if (filterSuiteBean != null) {
            throw new FrameworkWarningException(formatString("GMF0012W"));
        }
    }

    /**
     * Returns enabled suites only, sorted by name. The alias joins the execution test suite so its
     * id can be compared.
     */
    public List<FilterSuiteBean> retrieveSuiteFilters(ExecutionTestSuiteBean executionTestSuiteBean) {

        return session.createCriteria(FilterSuiteBean.class)
                .createAlias("executionTestSuiteBean", "ets")
                .addOrder(Order.asc("this.name"))
                .add(Restrictions.eq("ets.id", executionTestSuiteBean.getId()))
                .add(Restrictions.eq("enabled", true))
                .list();
    }

    /**
     * The JOIN fetch loads the scenario set together with the suite, so a suite with no scenarios
     * still comes back.
     */
    public FilterSuiteBean retrieveFilterSuiteAndScenarios(FilterSuiteBean filterSuiteBean) {

        return (FilterSuiteBean) session.createCriteria(FilterSuiteBean.class)
                .setFetchMode("filterScenariosSet", FetchMode.JOIN)
                .add(Restrictions.eq("id", filterSuiteBean.getId()))
                .uniqueResult();
    }

    /**
     * Matches on the stored reference column with no enabled check, so disabled suites are
     * included.
     */
    public List<FilterSuiteBean> retrieveAssociatedFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean) {

        return session.createCriteria(FilterSuiteBean.class)
                .add(Restrictions.eq("executionTestSuiteRef", executionTestSuiteBean.getId()))
                .list();
    }

    public FilterSuiteBean retrieveFilterSuiteById(Integer filterSuiteBeanId) {

        return (FilterSuiteBean) session.createCriteria(FilterSuiteBean.class)
                .createAlias("executionTestSuiteBean", "ets")
                .add(Restrictions.eq("id", filterSuiteBeanId))
                .uniqueResult();
    }

    public FilterSuiteBean retrieveFilterSuite(FilterSuiteBean filterSuiteBean) {
        return (FilterSuiteBean) session.createCriteria(FilterSuiteBean.class)
                .add(Restrictions.eq("id", filterSuiteBean.getId()))
                .uniqueResult();
    }

    public List<FilterSuiteBean> retrieveAllFilters(ExecutionTestSuiteBean executionTestSuiteBean) {
        return session.createCriteria(FilterSuiteBean.class)
                .createAlias("executionTestSuiteBean", "ets")
                .add(Restrictions.eq("ets.id", executionTestSuiteBean.getId()))
                .list();
    }
}
