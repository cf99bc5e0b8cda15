/*
 * Stores and reads execution test suites through Hibernate: it lists them, saves, renames,
 * switches them between private and public, deletes them along with their filters and batch
 * entries, and checks that a suite is complete before it runs. Most public methods follow one
 * pattern: get the inherited session, pass it to each DAO they use through setSession, do the
 * work, then commit. A HibernateException is rolled back and rethrown as a FrameworkErrorException
 * carrying a formatted message id. A FrameworkWarningException is rolled back and rethrown
 * unchanged. The private helpers do no session handling of their own and run inside their caller's
 * transaction.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.run.RunOptionsBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.SuiteImportBean;
import au.com.cytania.framework.core.constants.ResultsConstants;
import au.com.cytania.framework.core.daos.BatchRequestsDao;
import au.com.cytania.framework.core.daos.BatchSuitesDao;
import au.com.cytania.framework.core.daos.ExecutionActionsDao;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.ExecutionScenariosDao;
import au.com.cytania.framework.core.daos.ExecutionTestCasesDao;
import au.com.cytania.framework.core.daos.TestSuiteResultsDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.hibernate.HibernateException;

/**
 * Gets executionTestSuitesDao, filterSuitesDao, the session field and the transaction calls from
 * TestSuiteTransferService, and adds the DAOs below for scenarios, test cases, actions, data
 * groups, batch jobs and run results.
 */
public class ExecutionTestSuiteServiceImpl extends TestSuiteTransferService implements
        ExecutionTestSuiteService {

    /**
     * Set through its setter, then given the current session in each method before it is used,
     * because a DAO only sees the session it was last handed.
     */
    private ExecutionScenariosDao executionScenariosDao;
    private ExecutionTestCasesDao executionTestCasesDao;
    private ExecutionActionsDao executionActionsDao;
    private ExecutionDataGroupsDao executionDataGroupsDao;
    private BatchRequestsDao batchRequestsDao;
    private BatchSuitesDao batchSuitesDao;
    private TestSuiteResultsDao testSuiteResultsDao;

    @Override
    @SuppressWarnings("unchecked")
    public List<ExecutionTestSuiteBean> retrieveUserTestSuites() {
        // Stays null until the DAO call returns, and is only returned when commit has also
        // succeeded, since any HibernateException leads to a throw.
        List<ExecutionTestSuiteBean> executionTestSuiteBeans = null;
        String messageId;
        try {
            getCurrentSession();
            // The DAO must be bound to the session just obtained, or it would query through
            // whatever session it held before.
            executionTestSuitesDao.setSession(session);
            // Scoped to the user environment, that is the current user paired with the current
            // environment, as the base class supplies it.
            executionTestSuiteBeans = executionTestSuitesDao.retrieveUserTestSuites(getUserEnvironment());
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CME0030E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        return executionTestSuiteBeans;
    }

    @Override
    public String saveExecutionTestSuite(ExecutionTestSuiteBean executionTestSuiteBean) {
        String messageId;
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            FrameworkUserBean frameworkUserBean = getCurrentUser();
            EnvironmentBean environmentBean = getCurrentEnvironment();
            // Runs before anything is written, so a duplicate name stops the save; a
            // FrameworkWarningException from here reaches the second catch, which rolls back and
            // rethrows it.
            executionTestSuitesDao.checkSuiteNameExists(executionTestSuiteBean.getName(), environmentBean, frameworkUserBean);
            // Owner, enabled flag and change timestamp are filled in on the caller's bean itself,
            // so the caller sees these values after the call.
            executionTestSuiteBean.setUserEnvironmentBean(getUserEnvironment());
            executionTestSuiteBean.setEnabled(true);
            Date date = new Date();
            // Converts the current instant to a java.sql.Timestamp for the changed-time column.
            executionTestSuiteBean.setDateTimeChanged(new Timestamp(date.getTime()));
            executionTestSuiteBean.setFrameworkUserBean(frameworkUserBean);
            executionTestSuiteBean.setUserRef(frameworkUserBean.getId());
            // Saving the caller's own bean makes it persistent in this session, so after commit it
            // carries whatever id Hibernate gave it.
            session.save(executionTestSuiteBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            // The suite name fills the message, so the error says which suite failed to save.
            Object[] args = { executionTestSuiteBean.getName() };
            messageId = "CME0002E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
        // Success returns a formatted message with the suite name, not the bean.
        Object[] args = { executionTestSuiteBean.getName() };
        messageId = "CME0003I";
        return formatString(messageId, args);

    }

    @Override
    @SuppressWarnings("unchecked")
    public Object deleteExecutionTestSuite(ExecutionTestSuiteBean executionTestSuite, List<BatchSuiteBean> batchSuiteBeans) {
        String messageId;
        // Never assigned, so every successful call returns null.
        Object result = null;
        try {
            // Unlike the other methods this one opens its own session and closes it in the finally
            // block, so the session is released on success and on failure.
            openSession();
            // Filters go first, then the batch entries, then the suite itself, so the suite is not
            // deleted while those rows still point to it.
            removeFilterSuites(executionTestSuite);
            // An empty list skips the batch cleanup and the renumbering; a null list would throw a
            // NullPointerException here, before the try's catch clauses could handle it.
            if( ! batchSuiteBeans.isEmpty()) {
                // The returned ids name each batch request that lost a suite, and only those
                // requests get their sequences rebuilt.
                Set<Integer> batchRequestIds = removeAssociatedBatchSuites(batchSuiteBeans);
                adjustSuiteSequences(batchRequestIds);
            }
            executionTestSuitesDao.setSession(session);
            // Reloads the suite through the DAO, so the object passed to delete belongs to this
            // session rather than being the caller's copy.
            ExecutionTestSuiteBean executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionSuite(executionTestSuite);
            session.delete(executionTestSuiteBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            Object[] args = { executionTestSuite.getName() };
            messageId = "CME0004E";
            throw new FrameworkErrorException(formatString(messageId, args), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        } finally {
            close();
        }
        // Always null on the success path.
        return result;
    }

    /**
     * Deletes every filter on the suite; all work happens inside the caller's transaction and
     * apply() runs at the end.
     */
    private void removeFilterSuites(ExecutionTestSuiteBean executionTestSuite) {
        filterSuitesDao.setSession(session);
        List<FilterSuiteBean> filterSuiteBeans = filterSuitesDao.retrieveAllFilters(executionTestSuite);
        for (FilterSuiteBean filterSuiteBean : filterSuiteBeans) {
            // Each filter's scenario set is emptied and updated before the filter is deleted, so
            // the links to its scenarios are cleared before the filter row goes.
            filterSuiteBean.getFilterScenariosSet().clear();
            session.update(filterSuiteBean);
            session.delete(filterSuiteBean);
        }
        apply();
    }

    /**
     * Deletes each batch entry and collects the distinct ids of the batch requests that owned
     * them; two entries from request 7 and one from request 9 give the set {7, 9}.
     */
    private Set<Integer>  removeAssociatedBatchSuites(List<BatchSuiteBean> batchSuiteBeans) {
        batchSuitesDao.setSession(session);
        Set<Integer> batchRequestIds = new HashSet<Integer>();
        for (BatchSuiteBean batchSuiteBean : batchSuiteBeans) {
            // The request id is read before the delete, while the entry still holds its batch
            // request.
            Integer jobId = batchSuiteBean.getBatchRequestBean().getId();
            batchSuitesDao.deleteBatchSuite(batchSuiteBean);
            // A HashSet ignores duplicates anyway, so the check changes nothing in the result.
            if( ! batchRequestIds.contains(jobId)) {
                batchRequestIds.add(jobId);
            }
        }
        // Runs after all the deletes and before the ids go back, so the renumbering in
        // adjustSuiteSequences works on the state after removal.
        apply();
        return batchRequestIds;
    }

    /**
     * Renumbers the remaining suites of each affected batch request as 0, 1, 2, and so on, in the
     * order their set yields them.
     */
    private void adjustSuiteSequences(Set<Integer> batchRequestIds) {
        batchRequestsDao.setSession(session);
        for (Integer requestId : batchRequestIds) {
            // Fetched again after the deletes, so the set it returns is meant to hold only the
            // suites that remain.
            BatchRequestBean batchRequestBean = batchRequestsDao.retrieveBatchRequest(requestId);
            Set<BatchSuiteBean> batchSuiteBeans = batchRequestBean.getBatchSuitesSet();
            int seq = 0;
            for (BatchSuiteBean batchSuiteBean : batchSuiteBeans) {
                // Only entries whose number changes are updated; if the remaining entries come out
                // in the order 0, 2, 3, the first stays as it is and the others become 1 and 2.
                if(batchSuiteBean.getSequence() != seq) {
                    batchSuiteBean.setSequence(seq);
                    session.update(batchSuiteBean);
                }
                seq++;
            }
        }
        apply();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ExecutionTestSuiteBean> retrieveExecutionSuiteNames() {
        List<ExecutionTestSuiteBean> executionTestSuiteBeans = null;
        String messageId;
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            // Same pattern as retrieveUserTestSuites, but the DAO query returns suite names for
            // the user environment, and any failure reports message CMR0001E.
            executionTestSuiteBeans = executionTestSuitesDao.retrieveExecutionTestSuiteNames(getUserEnvironment());
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CMR0001E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        return executionTestSuiteBeans;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ExecutionTestSuiteBean> retrieveExecutionSuiteNamesWithinRange(Timestamp startTime) {
        List<ExecutionTestSuiteBean> executionTestSuiteBeans = null;
        String messageId;
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            // Narrows the name list by startTime; how that time limits the results is decided
            // inside the DAO query.
            executionTestSuiteBeans = executionTestSuitesDao.retrieveExecutionTestSuiteNamesWithinRange(getUserEnvironment(), startTime);
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CMR0001E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        return executionTestSuiteBeans;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ExecutionTestSuiteBean> retrieveFilteredExecutionSuites() {
        List<ExecutionTestSuiteBean> executionTestSuiteBeans = null;
        String messageId;
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            // Takes the current environment and the current user as two separate arguments rather
            // than the combined user environment.
            executionTestSuiteBeans = executionTestSuitesDao.retrieveFilteredExecutionSuites(getCurrentEnvironment(), getCurrentUser());
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CMR0001E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        return executionTestSuiteBeans;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ExecutionTestSuiteBean> retrieveUserExecutionSuites(EnvironmentBean environmentBean,
                                                                    FrameworkUserBean frameworkUserBean) {

        List<ExecutionTestSuiteBean> executionTestSuiteBeans = null;
        String messageId;
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            // Uses the environment and user passed in by the caller, not the session's current
            // ones, so it can list another user's suites.
            executionTestSuiteBeans = executionTestSuitesDao.retrieveUserExecutionSuites(environmentBean, frameworkUserBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CMR0001E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        return executionTestSuiteBeans;
    }

    @Override
    public ExecutionTestSuiteBean toggleTestSuiteSetting(ExecutionTestSuiteBean executionTestSuiteBean) {
        ExecutionTestSuiteBean toggleTestSuiteBean = null;
        String messageId;
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            // Loads the suite again by id, so only the caller's id is used; any other unsaved
            // changes on the caller's bean are ignored.
            toggleTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteById(executionTestSuiteBean.getId());
            // A suite that is not private becomes private; a private one becomes public, so two
            // calls in a row bring back the original setting.
            if(toggleTestSuiteBean.isPrivateSuite())
                toggleTestSuiteBean.setPublicSuite();
            else
                toggleTestSuiteBean.setPrivateSuite();
            session.update(toggleTestSuiteBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CME0046E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        // The reloaded, switched bean is returned, not the caller's argument.
        return toggleTestSuiteBean;
    }

    @Override
    public ExecutionTestSuiteBean retrieveExecutionTestSuiteBeanFromChild(Object child) {
        ExecutionTestSuiteBean executionTestSuiteBean = null;
        String messageId;
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            // Picks the DAO lookup by the runtime type of the result object, from the whole suite
            // run down to a single data group result.
            if (child instanceof TestSuiteResultsBean) {
                executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteFromTestSuiteResults((TestSuiteResultsBean) child);
            } else if (child instanceof SuiteRowResultsBean) {
                executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteFromSuiteRowResults((SuiteRowResultsBean) child);
            } else if (child instanceof ScenarioResultsBean) {
                executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteFromScenarioResults((ScenarioResultsBean) child);
            } else if (child instanceof TestCaseResultsBean) {
                executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteFromTestCaseResults((TestCaseResultsBean) child);
            } else if (child instanceof ActionResultsBean) {
                executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteFromActionResults((ActionResultsBean) child);
            } else if (child instanceof DataGroupResultsBean) {
                executionTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteFromDataGroupResults((DataGroupResultsBean) child);
            }
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CMR0001E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        return executionTestSuiteBean;
    }

    /**
     * Calls the DAO directly, with no session binding, commit or error translation, so it depends
     * on the DAO already holding a session from an earlier call.
     */
    public ExecutionTestSuiteBean retrieveExecutionTestSuiteById(Integer executionTestSuiteId) {
        return executionTestSuitesDao.retrieveExecutionTestSuiteById(executionTestSuiteId);
    }

	/*
	* Checks that no suite with the new name exists yet, disables the original suite
	* and moves its batch suites, filters and scenarios to the new suite.
	*/
    @Override
    public void renameTestSuiteSaveOrUpdateBeans(Integer executionTestSuiteBeanId, ExecutionTestSuiteBean newTestSuiteBean) {
        String messageId;
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            executionScenariosDao.setSession(session);
            filterSuitesDao.setSession(session);
            batchSuitesDao.setSession(session);

            FrameworkUserBean frameworkUserBean = getCurrentUser();
            EnvironmentBean environmentBean = getCurrentEnvironment();
            // The new name is checked in the current environment and user context; a
            // FrameworkWarningException from this check is rolled back by the second catch.
            executionTestSuitesDao.checkSuiteNameExists(newTestSuiteBean.getName(), environmentBean, frameworkUserBean);
            ExecutionTestSuiteBean originalTestSuiteBean = executionTestSuitesDao.retrieveExecutionTestSuiteById(executionTestSuiteBeanId);
            // The original row is kept but disabled, so results that point to it stay valid while
            // the new suite takes over.
            originalTestSuiteBean.setEnabled(false);
            session.saveOrUpdate(originalTestSuiteBean);
            newTestSuiteBean.setDescription(originalTestSuiteBean.getDescription());
            newTestSuiteBean.setStatus(originalTestSuiteBean.getStatus());
            // The new suite records the original's id and object, linking the renamed suite back
            // to the one it replaces.
            newTestSuiteBean.setExecutionTestSuiteRef(originalTestSuiteBean.getId());
            newTestSuiteBean.setExecutionTestSuiteBean(originalTestSuiteBean);
            newTestSuiteBean.setUserRef(frameworkUserBean.getId());
            newTestSuiteBean.setFrameworkUserBean(frameworkUserBean);
            newTestSuiteBean.setUserEnvironmentBean(originalTestSuiteBean.getUserEnvironmentBean());
            newTestSuiteBean.setUserEnvironmentRef(originalTestSuiteBean.getUserEnvironmentRef());
            // Saved before the dependent rows are moved, so its id is set by the time the batch
            // and filter references below read getId().
            session.saveOrUpdate(newTestSuiteBean);
            // Batch entries and filters get both the object and the numeric reference; scenarios
            // further down get only the object.
            List<BatchSuiteBean> batchSuiteBeanList = batchSuitesDao.retrieveBatchSuiteByTestSuiteRef(originalTestSuiteBean.getId());
            for (BatchSuiteBean batchSuiteBean : batchSuiteBeanList) {
                batchSuiteBean.setExecutionTestSuiteBean(newTestSuiteBean);
                batchSuiteBean.setExecutionTestSuiteRef(newTestSuiteBean.getId());
                session.saveOrUpdate(batchSuiteBean);
            }
            List<FilterSuiteBean> filterSuiteBeanList = filterSuitesDao.retrieveSuiteFilters(originalTestSuiteBean);
            for (FilterSuiteBean filterSuiteBean : filterSuiteBeanList) {
                filterSuiteBean.setExecutionTestSuiteBean(newTestSuiteBean);
                filterSuiteBean.setExecutionTestSuiteRef(newTestSuiteBean.getId());
                session.saveOrUpdate(filterSuiteBean);
            }
            List<ExecutionScenarioBean> executionScenarioBeanList = executionScenariosDao.retrieveExecutionScenarios(originalTestSuiteBean);
            for (ExecutionScenarioBean executionScenarioBean : executionScenarioBeanList) {
                executionScenarioBean.setExecutionTestSuiteBean(newTestSuiteBean);
                session.saveOrUpdate(executionScenarioBean);
            }
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CMP0036E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object validateSuite(ExecutionTestSuiteBean executionTestSuiteBean) {
        // Filled only after every check has passed; a failed check throws, so no partly built
        // options are returned.
        RunOptionsBean runOptionsBean = new RunOptionsBean();
        String messageId;
        try {
            getCurrentSession();
            executionScenariosDao.setSession(session);
            executionTestCasesDao.setSession(session);
            executionActionsDao.setSession(session);
            executionDataGroupsDao.setSession(session);
            // Checks the tree from top to bottom and throws a warning at the first gap found: no
            // scenarios, a scenario with no test cases, a test case with no actions, or an action
            // with no data groups.
            List<ExecutionScenarioBean> executionScenarioBeans = executionScenariosDao.retrieveExecutionScenarios(executionTestSuiteBean);
            if(executionScenarioBeans.isEmpty()) {
                Object[] args = {executionTestSuiteBean.getName()};
                messageId = "CME0057W";
                throw new FrameworkWarningException(formatString(messageId, args));
            }
            for (ExecutionScenarioBean executionScenarioBean : executionScenarioBeans) {
                List<ExecutionTestCaseBean> executionTestCaseBeans = executionTestCasesDao.retrieveExecutionTestCases(executionScenarioBean);
                if (executionTestCaseBeans.isEmpty()) {
                    Object[] args = {executionScenarioBean.getName(), executionTestSuiteBean.getName()};
                    messageId = "CME0058W";
                    throw new FrameworkWarningException(formatString(messageId, args));
                }
                for (ExecutionTestCaseBean executionTestCaseBean : executionTestCaseBeans) {
                    List<ExecutionActionBean> executionActionBeans = executionActionsDao.retrieveExecutionActions(executionTestCaseBean);
                    if (executionActionBeans.isEmpty()) {
                        Object[] args = {executionTestCaseBean.getName(), executionScenarioBean.getName(), executionTestSuiteBean.getName()};
                        messageId = "CME0059W";
                        throw new FrameworkWarningException(formatString(messageId, args));
                    }
                    for (ExecutionActionBean executionActionBean : executionActionBeans) {
                        // Goes through the planned action to find its action name, and that name's
                        // enabled flag decides which check applies.
                        ActionNameBean actionNameBean = executionActionBean.getPlannedActionBean().getActionNameBean();
                        // Data groups are only looked up for enabled actions; a disabled action
                        // stops validation at once with warning CME0053W, whether it has data
                        // groups or not.
                        if(actionNameBean.isEnabled()) {
                            List<?> executionDataGroupBeans = executionDataGroupsDao.retrieveExecutionDataGroups(executionActionBean);
                            if (executionDataGroupBeans.isEmpty()) {
                                Object[] args = {actionNameBean.getName(), executionTestCaseBean.getName(), executionScenarioBean.getName(), executionTestSuiteBean.getName()};
                                messageId = "CME0060W";
                                throw new FrameworkWarningException(formatString(messageId, args));
                            }
                        } else {
                            Object[] args = {actionNameBean.getName()};
                            messageId = "CME0053W";
                            throw new FrameworkWarningException(formatString(messageId, args));
                        }
                    }
                }
            }
            // Runs inside the same transaction as the checks, so the options reflect the data that
            // was just validated.
            runOptionsBean.setRunNamesMap(getRunNames(executionTestSuiteBean));
            runOptionsBean.setFiltersMap(retrieveSuiteFilters(executionTestSuiteBean));
            commit();
        } catch (HibernateException hex) {
            rollback();
            messageId = "CME0030E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        } catch (FrameworkWarningException fwex) {
            rollback();
            throw fwex;
        }
        return runOptionsBean;
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> getRunNames(ExecutionTestSuiteBean executionTestSuiteBean) {
        Map<String, String> namelist = new TreeMap<String, String>();
        testSuiteResultsDao.setSession(session);
        List<TestSuiteResultsBean> runList = testSuiteResultsDao.retrieveTestSuiteResults(executionTestSuiteBean);
        for (TestSuiteResultsBean testSuiteResultsBean : runList) {
            String name = testSuiteResultsBean.getName();
            boolean match = ResultsConstants.RUN_NAME_TIMESTAMP_PATTERN.matcher(name).matches();
            if (match) {
                // A name that matches the timestamp pattern is cut at its first "_D", so runs
                // named "Smoke_D" plus different suffixes all fold into the key "Smoke".
                String realName = name.split("_D")[0];
                // For folded names the first run found keeps its description; later runs with the
                // same base name are skipped.
                if (!namelist.containsKey(realName)) {
                    namelist.put(realName, testSuiteResultsBean.getDescription());
                }
            } else {
                // A name that does not match is put in unconditionally, so a later run with the
                // same name replaces the earlier description.
                namelist.put(name, testSuiteResultsBean.getDescription());
            }
        }
        return namelist;
    }

    @SuppressWarnings("unchecked")
    private Map<String, FilterSuiteBean> retrieveSuiteFilters(ExecutionTestSuiteBean executionTestSuiteBean) {
        Map<String, FilterSuiteBean> filterSuites = new TreeMap<String, FilterSuiteBean>();
        filterSuitesDao.setSession(session);
        List<FilterSuiteBean> filterSuiteBeans = filterSuitesDao.retrieveCompleteFilterSuites(executionTestSuiteBean);
        for (FilterSuiteBean filterSuiteBean : filterSuiteBeans) {
            Set<FilterScenarioBean> filterScenarioSet = filterSuiteBean.getFilterScenariosSet();
            boolean showFilter = filterScenarioSet.size() > 0;  // filter needs to contain scenarios to be valid
            for (FilterScenarioBean filterScenarioBean : filterScenarioSet) {
                Set<FilterTestCaseBean> filterTestCaseSet = filterScenarioBean.getFilterTestCasesSet();
                // Once showFilter is false it never becomes true again, so a single empty set
                // anywhere in the tree hides the whole filter.
                if(showFilter)
                    showFilter = filterTestCaseSet.size() > 0;  // filter needs to contain test cases to be valid - AND so on down the line
                // The loops keep walking after showFilter turns false; only the flag's value when
                // the walk ends matters.
                for (FilterTestCaseBean filterTestCaseBean : filterTestCaseSet) {
                    Set<FilterActionBean> filterActionSet = filterTestCaseBean.getFilterActionsSet();
                    if(showFilter)
                        showFilter = filterActionSet.size() > 0;
                    for (FilterActionBean filterActionBean : filterActionSet) {
                        Set<FilterDataGroupBean> filterDataGroupSet = filterActionBean.getFilterDataGroupsSet();
                        if(showFilter)
                            showFilter = filterDataGroupSet.size() > 0;
                        for (FilterDataGroupBean filterDataGroupBean : filterDataGroupSet) {
                            Set<FilterKeywordBean> filterKeywordSet = filterDataGroupBean.getFilterKeywordsSet();
                            if(showFilter)
                                showFilter = filterKeywordSet.size() > 0;
                            for (FilterKeywordBean filterKeywordBean : filterKeywordSet) {
                                Set<?> filterValueSet = filterKeywordBean.getFilterValuesSet();
                                // A filter with one scenario, one test case, one action and one
                                // data group whose single keyword has no values ends up with
                                // showFilter false and is left out.
                                if(showFilter)
                                    showFilter = filterValueSet.size() > 0;
                            }
                        }
                    }
                }
            }
            if(showFilter) {
                filterSuites.put(filterSuiteBean.getName(), filterSuiteBean);
            }
        }
        return filterSuites;
    }

    @Override
    public SuiteImportBean isValidImport(String suiteName) {
        // Starts with default values; suite details are added only when a matching suite is found.
        SuiteImportBean suiteImportBean = new SuiteImportBean();
        try {
            getCurrentSession();
            executionTestSuitesDao.setSession(session);
            // A null result means no suite with that name exists in the current environment and
            // user context.
            ExecutionTestSuiteBean executionTestSuiteBean = executionTestSuitesDao.isSuiteExists(getCurrentEnvironment(), getCurrentUser(), suiteName);
            suiteImportBean.setSuiteExists(executionTestSuiteBean != null);
            if (suiteImportBean.isSuiteExists()) {
                // Reports the owning environment and username of the existing suite, taken through
                // its user environment.
                suiteImportBean.setEnvironmentName(executionTestSuiteBean.getUserEnvironmentBean().getEnvironmentBean().getName());
                suiteImportBean.setUsername(executionTestSuiteBean.getUserEnvironmentBean().getFrameworkUserBean().getUsername());
            }
            commit();
        } catch (HibernateException e) {
            rollback();
        }
        return suiteImportBean;
    }

    /**
     * Injection point used before the service runs; no method here checks for a missing DAO.
     */
    public void setExecutionScenariosDao(ExecutionScenariosDao executionScenariosDao) {
        this.executionScenariosDao = executionScenariosDao;
    }

    public void setExecutionTestCasesDao(ExecutionTestCasesDao executionTestCasesDao) {
        this.executionTestCasesDao = executionTestCasesDao;
    }

    public void setExecutionActionsDao(ExecutionActionsDao executionActionsDao) {
        this.executionActionsDao = executionActionsDao;
    }

    public void setExecutionDataGroupsDao(ExecutionDataGroupsDao executionDataGroupsDao) {
        this.executionDataGroupsDao = executionDataGroupsDao;
    }

    public void setBatchRequestsDao(BatchRequestsDao batchRequestsDao) {
        this.batchRequestsDao = batchRequestsDao;
    }

    public void setBatchSuitesDao(BatchSuitesDao batchSuitesDao) {
        this.batchSuitesDao = batchSuitesDao;
    }

    /**
     * Used only by getRunNames, which binds it to the current session itself.
     */
    public void setTestSuiteResultsDao(TestSuiteResultsDao testSuiteResultsDao) {
        this.testSuiteResultsDao = testSuiteResultsDao;
    }
}
