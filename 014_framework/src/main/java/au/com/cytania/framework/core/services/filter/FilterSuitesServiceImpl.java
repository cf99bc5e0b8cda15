/*
 * Manages the saved filter suites of an execution test suite through Hibernate. It lists them,
 * optionally keeping only fully populated ones, saves a new one, deletes one or all, and renames
 * by replacing a suite with a linked copy. Every public method follows the same order: get the
 * inherited session, hand it to the DAOs it uses, do its reads and writes, then commit(). A
 * HibernateException leads to rollback() and is rethrown as a FrameworkErrorException with a
 * message key specific to that method. A FrameworkWarningException from the name-in-use check is
 * rolled back and rethrown unchanged.
 */
package au.com.cytania.framework.core.services.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.daos.BatchSuitesDao;
import au.com.cytania.framework.core.daos.ExecutionTestSuitesDao;
import au.com.cytania.framework.core.daos.FilterScenariosDao;
import au.com.cytania.framework.core.daos.FilterSuitesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

/**
 * Filter Suites Impl
 *
 * <p>Framework
 * <p>Functional breakdown:
 * <ul>
 * <li>Complete Filter Suites</li>
 * <li>Save Filter Suite</li>
 * <li>Retrieve Suites Filters</li>
 * <li>Delete Suite Filter</li>
 * <li>Delete All Filter Suites</li>
 * </ul>
 * </p>
 */
public class FilterSuitesServiceImpl extends AbstractUserService implements FilterSuitesService {

    /**
     * Used only by saveFilterSuite, to reload the execution test suite that a new filter suite
     * belongs to.
     */
    private ExecutionTestSuitesDao executionTestSuitesDao;

    /**
     * Used by every method, and given the current session at the start of each call.
     */
    private FilterSuitesDao filterSuitesDao;

    private FilterScenariosDao filterScenariosDao;

    private BatchSuitesDao batchSuitesDao;

    /**
     * Retrieve Complete Filter Suites
     *
     * @param executionTestSuiteBean bean
     * @return ResultMap
     */

    @Override
    public Map<String, FilterSuiteBean> retrieveCompleteFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean) {
        //declaring and instantiating local variables
        List<FilterSuiteBean> filterSuiteBeanList;
        // A TreeMap keeps the result ordered by suite name, and a later suite with the same name
        // replaces an earlier one.
        Map<String, FilterSuiteBean> filterSuiteBeanMap = new TreeMap<>();
        try {
            getCurrentSession();
            // The DAO gets the session field only after getCurrentSession() has run, and the later
            // steps of the method use that same session.
            filterSuitesDao.setSession(session);
            filterSuiteBeanList = filterSuitesDao.retrieveCompleteFilterSuites(executionTestSuiteBean);
            for (FilterSuiteBean filterSuiteBean : filterSuiteBeanList) {

                //Check if First Level Filter exists
                Set<FilterScenarioBean> filterScenarioBeanSet = filterSuiteBean.getFilterScenariosSet();
                // keepFilter starts true only if the suite has at least one scenario, and each
                // deeper level can only turn it false, never back to true. So a suite is kept only
                // when every scenario, test case, action, data group and keyword under it has at
                // least one child. Example: a suite whose two scenarios have three and zero test
                // cases is dropped, even if the first branch is full down to its values.
                boolean keepFilter = (filterScenarioBeanSet.size() > 0);
                for (FilterScenarioBean filterScenarioBean : filterScenarioBeanSet) {
                    Set<FilterTestCaseBean> filterTestCaseBeanSet = filterScenarioBean.getFilterTestCasesSet();
                    if (keepFilter) {
                        keepFilter = (filterTestCaseBeanSet.size() > 0);
                    }
                    for (FilterTestCaseBean filterTestCaseBean : filterTestCaseBeanSet) {
                        Set<FilterActionBean> filterActionBeanSet = filterTestCaseBean.getFilterActionsSet();
                        if (keepFilter) {
                            keepFilter = (filterActionBeanSet.size() > 0);
                        }
                        for (FilterActionBean filterActionBean : filterActionBeanSet) {
                            Set<FilterDataGroupBean> filterDataGroupBeanSet = filterActionBean.getFilterDataGroupsSet();
                            if (keepFilter) {
                                keepFilter = (filterDataGroupBeanSet.size() > 0);
                            }
                            for (FilterDataGroupBean filterDataGroupBean : filterDataGroupBeanSet) {
                                Set<FilterKeywordBean> filterKeywordBeanSet = filterDataGroupBean.getFilterKeywordsSet();
                                if (keepFilter) {
                                    keepFilter = (filterKeywordBeanSet.size() > 0);
                                }
                                for (FilterKeywordBean filterKeywordBean : filterKeywordBeanSet) {
                                    Set<FilterValueBean> filterValueBeanSet = filterKeywordBean.getFilterValuesSet();
                                    if (keepFilter) {
                                        keepFilter = (filterValueBeanSet.size() > 0);
                                    }
                                }
                            }
                        }
                    }
                }
                if (keepFilter) {
                    filterSuiteBeanMap.put(filterSuiteBean.getName(), filterSuiteBean);
                }
            }
            // Reached only after the whole tree has been walked; a HibernateException raised
            // anywhere above, including while reading the nested sets, goes to rollback().
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMF0001E"), hex);
        }
        return filterSuiteBeanMap;
    }

    /**
     * Save Filter Suite
     *
     * @param filterSuiteBean bean
     * @return FilterSuiteBean
     */

    @Override
    public FilterSuiteBean saveFilterSuite(FilterSuiteBean filterSuiteBean) {
        //declaring and instantiating local variables
        Integer executionTestSuiteRef = filterSuiteBean.getExecutionTestSuiteBean().getId();
        // The caller's bean must already hold an execution test suite with an id. That id is read
        // before the try, so a missing bean fails before any session is opened and without a
        // rollback.
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            filterSuitesDao.setSession(session);

            //Throws warning if name already is in use
            filterSuitesDao.checkFilterNameInUse(filterSuiteBean.getName(), executionTestSuiteRef);
            // Runs only after the name check passes. The execution test suite is then reloaded by
            // id in this session and replaces the caller's copy, so the saved filter points at the
            // stored suite.
            filterSuiteBean.setExecutionTestSuiteBean(executionTestSuitesDao.retrieveExecutionTestSuiteById(executionTestSuiteRef));
            FrameworkUserBean frameworkUserBean = getCurrentUser();
            // A new suite always starts enabled, stamped with the current time and owned by the
            // current user, stored both as the user bean and as its raw id.
            filterSuiteBean.setEnabled(true);
            Date now = new Date();
            filterSuiteBean.setDateTimeChanged(new Timestamp(now.getTime()));
            filterSuiteBean.setFrameworkUserBean(frameworkUserBean);
            filterSuiteBean.setUserRef(frameworkUserBean.getId());
            session.save(filterSuiteBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("GMF0013E"), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
        return filterSuiteBean;
    }

    /**
     * Retrieve Suite Filters
     *
     * @param executionTestSuiteBean bean
     * @return filterSuiteBeanList
     */

    @Override
    public List<FilterSuiteBean> retrieveSuiteFilters(ExecutionTestSuiteBean executionTestSuiteBean) {
        //declaring and instantiating local variables
        List<FilterSuiteBean> filterSuiteBeanList = null;
        try {
            getCurrentSession();
            filterSuitesDao.setSession(session);
            // Returns the DAO's list as it is, without the completeness check of
            // retrieveCompleteFilterSuites; the null start value is never returned because any
            // failure throws.
            filterSuiteBeanList = filterSuitesDao.retrieveSuiteFilters(executionTestSuiteBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMF0001E"), hex);
        }
        return filterSuiteBeanList;

    }

    /**
     * Delete Suite Filter
     *
     * @param filterSuiteBean bean
     * @return ResultString
     */

    @Override
    public String deleteSuiteFilter(FilterSuiteBean filterSuiteBean) {
        try {
            getCurrentSession();
            filterSuitesDao.setSession(session);
            // The suite is reloaded from the caller's bean so that the delete acts on this
            // session's own instance.
            FilterSuiteBean deleteFilterBean = filterSuitesDao.retrieveFilterSuite(filterSuiteBean);
            // The scenario set is emptied and the suite updated before delete(), so the suite no
            // longer holds its scenarios when it is removed.
            deleteFilterBean.getFilterScenariosSet().clear();
            session.update(deleteFilterBean);
            session.delete(deleteFilterBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMF0003E"), hex);
        }
        // The message uses the caller's bean name, which is still readable after the stored row is
        // gone.
        return formatString("CMF0025I", new Object[]{filterSuiteBean.getName()});
    }

    /**
     * Delete All Filter Suites
     *
     * @param executionTestSuiteBean bean
     * @return ResultString
     */

    @Override
    public String deleteAllFilterSuites(ExecutionTestSuiteBean executionTestSuiteBean) {
        try {
            getCurrentSession();
            filterSuitesDao.setSession(session);
            // An empty list deletes nothing, but the method still commits and returns the success
            // message.
            List<FilterSuiteBean> filterSuiteBeanList = filterSuitesDao.retrieveAllFilters(executionTestSuiteBean);
            for (FilterSuiteBean filterSuiteBean : filterSuiteBeanList) {
                // Each suite goes through the same clear, update and delete steps as
                // deleteSuiteFilter. All deletions share one commit, so a failure on any of them
                // rolls back the whole batch.
                filterSuiteBean.getFilterScenariosSet().clear();
                session.update(filterSuiteBean);
                session.delete(filterSuiteBean);
            }
            commit();
        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMF0003E"), hex);
        }
        return formatString("CMF0026I", new Object[]{executionTestSuiteBean.getName()});
    }

    /**
     * Rename Save Or Update Filter Suite
     */

    @Override
    public void renameFilterSuiteSaveOrUpdateBeans(Integer filterSuiteBeanId, FilterSuiteBean newFilterSuiteBean) {
        try {
            getCurrentSession();
            filterSuitesDao.setSession(session);
            filterScenariosDao.setSession(session);
            batchSuitesDao.setSession(session);

            FrameworkUserBean frameworkUserBean = getCurrentUser();
            FilterSuiteBean originalFilterSuiteBean = filterSuitesDao.retrieveFilterSuiteById(filterSuiteBeanId);

            //Throws warning if name already is in use
            filterSuitesDao.checkFilterNameInUse(newFilterSuiteBean.getName(), originalFilterSuiteBean.getExecutionTestSuiteRef());
            
            // The original is not renamed in place: it is disabled and kept, and a new suite takes
            // over under the new name.
            originalFilterSuiteBean.setEnabled(false);
            session.saveOrUpdate(originalFilterSuiteBean);
            
            // The new suite copies the original's execution test suite and description, and
            // records the original as its parent through both the bean and the raw id.
            newFilterSuiteBean.setExecutionTestSuiteBean(originalFilterSuiteBean.getExecutionTestSuiteBean());
            newFilterSuiteBean.setExecutionTestSuiteRef(originalFilterSuiteBean.getExecutionTestSuiteRef());
            newFilterSuiteBean.setDescription(originalFilterSuiteBean.getDescription());
            newFilterSuiteBean.setFilterSuiteBean(originalFilterSuiteBean);
            newFilterSuiteBean.setFilterSuiteRef(originalFilterSuiteBean.getId());
            newFilterSuiteBean.setFrameworkUserBean(frameworkUserBean);
            newFilterSuiteBean.setUserRef(frameworkUserBean.getId());
            // This save must come before the loops below, which read newFilterSuiteBean.getId();
            // for a new bean, Hibernate assigns the id on save.
            session.saveOrUpdate(newFilterSuiteBean);
            
            // Scenarios are looked up by the original suite's id and moved to the new suite, so
            // they do not stay with the disabled copy.
            List<FilterScenarioBean> filterScenarioList = filterScenariosDao.retrieveScenarioFilters(filterSuiteBeanId);
            for (FilterScenarioBean filterScenarioBean : filterScenarioList){
                filterScenarioBean.setFilterSuiteBean(newFilterSuiteBean);
                filterScenarioBean.setFilterSuiteRef(newFilterSuiteBean.getId());
                session.saveOrUpdate(filterScenarioBean);
            }
            
            // Batch suites that pointed at the original suite are repointed to the new suite in
            // the same way.
            List<BatchSuiteBean> batchSuiteBeanList = batchSuitesDao.retrieveBatchSuiteByFilterSuiteRef(filterSuiteBeanId);
            for (BatchSuiteBean batchSuiteBean : batchSuiteBeanList){
                batchSuiteBean.setFilterSuiteBean(newFilterSuiteBean);
                batchSuiteBean.setFilterSuiteRef(newFilterSuiteBean.getId());
                session.saveOrUpdate(batchSuiteBean);
            }
            
            // Everything commits together, so a name clash or a database error undoes the disable,
            // the new suite and every repointed row.
            commit();

        } catch (HibernateException hex) {
            rollback();
            throw new FrameworkErrorException(formatString("CMP0038E"), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
    }

    //Setters
    public void setExecutionTestSuitesDao(ExecutionTestSuitesDao executionTestSuitesDao) {
        // Every DAO must be set before any service method runs, because the methods call
        // setSession on them without a null check.
        this.executionTestSuitesDao = executionTestSuitesDao;
    }

    public void setFilterSuitesDao(FilterSuitesDao filterSuitesDao) {
        this.filterSuitesDao = filterSuitesDao;
    }

    public void setFilterScenariosDao(FilterScenariosDao filterScenariosDao) {
        this.filterScenariosDao = filterScenariosDao;
    }

    public void setBatchSuitesDao(BatchSuitesDao batchSuitesDao) {
        this.batchSuitesDao = batchSuitesDao;
    }
}
