/*
 * Lists the test case filters under a filter scenario and deletes a single test case filter, using
 * one DAO on the inherited Hibernate session. Each method hands the DAO the session, does its
 * work, then commits; on a HibernateException it rolls back and throws a FrameworkErrorException
 * with its own message key.
 */
package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.daos.FilterTestCasesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;

import org.hibernate.HibernateException;

/**
 * Filter TestCases Service Impl
 *
 * <p>Framework
 * <p>Functional breakdown:
 * <ul>
 * <li>Retrieve Test Case Filters</li>
 * <li>Delete Test Case Filter</li>
 * </ul>
 * </p>
 */
public class FilterTestCasesServiceImpl extends AbstractUserService implements FilterTestCasesService {

    /**
     * Must be set through its setter before either method runs, because both call setSession on it
     * directly.
     */
    private FilterTestCasesDao filterTestCasesDao;

    /**
     * Retrieve Test Case Filters
     *
     * @param filterScenarioBean bean
     * @return filterTestCaseBeanList
     */

    @Override
    public List<FilterTestCaseBean> retrieveTestCaseFilters(FilterScenarioBean filterScenarioBean) {
        //declaring and instantiating local variables
        List<FilterTestCaseBean> filterTestCaseBeanList = null;
        try {
            getCurrentSession();
            filterTestCasesDao.setSession(session);
            // The DAO call retrieveScenarioFilters is given the scenario bean and returns its test
            // case filters. The null start value is never returned, since any failure throws.
            filterTestCaseBeanList = filterTestCasesDao.retrieveScenarioFilters(filterScenarioBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMF0004E"), hex);
        }
        return filterTestCaseBeanList;

    }

    /**
     * Delete Test Case Filter
     *
     * @param filterTestCaseBean bean
     * @return ResultString
     */

    @Override
    public String deleteTestCaseFilter(FilterTestCaseBean filterTestCaseBean) {
        try {
            getCurrentSession();
            filterTestCasesDao.setSession(session);
            // The test case is reloaded from the caller's bean, then its action set is emptied and
            // updated before delete(), so it no longer holds its actions when removed.
            FilterTestCaseBean deleteFilterBean = filterTestCasesDao.retrieveTestCase(filterTestCaseBean);
            deleteFilterBean.getFilterActionsSet().clear();
            session.update(deleteFilterBean);
            session.delete(deleteFilterBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMF0010E"), hex);
        }
        // The message is built from the caller's bean name, not from the deleted instance.
        return formatString("CMF0027I", new Object[]{filterTestCaseBean.getName()});
    }

    //Setter
    public void setFilterTestCasesDao(FilterTestCasesDao filterTestCasesDao) {
        this.filterTestCasesDao = filterTestCasesDao;
    }
}
