/*
 * Serves stored execution results for the user's selection. It picks a results DAO by the runtime
 * type of the selected bean, fetches either a row list or one summary object for that bean's id
 * inside a time window, and turns the fetched data into a map through the injected
 * ResultsFormatter. Each query-backed read gets the current session, binds DAOs to it, and commits
 * on success or rolls back on a caught failure. The two formatting reads register the service as a
 * property-change listener on the formatter for the length of one call only. The static format
 * helpers are what the matching closure classes call.
 */
package au.com.cytania.framework.core.services.result;

import au.com.cytania.framework.core.aspects.ResultsAspect;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.beans.dynamic.MessageResultsViewBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.beans.result.ExportSelectionBean;
import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.beans.run.SelectionRunBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.formatters.ResultsFormatter;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;

public class UserResultsServiceImpl extends AbstractResultsService implements UserResultsService {

    // user results formatter
    private ResultsFormatter resultsFormatter;

    // get the current user's bean
    @Override
    public NodeBean getFrameworkUserBean() {
        return getCurrentUser();
    }

    // format results for a test suite run
    @Override
    public Map<Integer,String> retrieveSuiteResults(String fromEnvironment,SelectionRunBean selectionRunBean) {
        try {
            Map<Integer,String> map = null;
            // The service listens to the formatter only during this call; the finally block
            // detaches it whether formatting returns or throws.
            resultsFormatter.addPropertyChangeListener(this);
            // The session is fetched before the DAOs receive the session field. Only the test
            // suite and message DAOs are bound here, not all seven as setSessions does.
            getCurrentSession();
            testSuiteResultsDao.setSession(session);
            messageResultsDao.setSession(session);
            List list = testSuiteResultsDao.formatTestSuiteResults(fromEnvironment,selectionRunBean);
            map = resultsFormatter.format(list);
            // Commit runs only after formatting returns. A HibernateException thrown anywhere in
            // the block, including during format, reaches the rollback below; other exceptions
            // propagate with no rollback.
            commit();
            return map;
        } catch (HibernateException hex) {
            rollback();
            // The message id is resolved through formatString, and the Hibernate exception is kept
            // as the cause of the framework error.
            String messageId = "CMR0002E";
            throw new FrameworkErrorException(formatString(messageId),hex);
        } finally {
            resultsFormatter.removePropertyChangeListener();
        }
    }

    /**
     * Gives the suite-results closure a static target; it forwards the list to the formatter's
     * generic format, the same call retrieveSuiteResults makes directly.
     */
    static final Map formatSuiteResults(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    // format results for the hierarchy requested
    @Override
    public Object retrieveDetailResults(ExportSelectionBean exportSelectionBean) {
        // The selected node's bean decides which DAO is queried. The level flag chooses a row
        // listing or a summary, and the two timestamps bound the results by time.
        NodeBean object = (NodeBean) exportSelectionBean.getUserObject();
        Boolean level = exportSelectionBean.isLevel();
        Timestamp dateFrom = exportSelectionBean.getFromDateTime();
        Timestamp dateTo = exportSelectionBean.getToDateTime();
        try {
            Map map = null;
            resultsFormatter.addPropertyChangeListener(this);
            getCurrentSession();
            setSessions();
            // Branches are tested in order, and the first matching type wins. If none matches, map
            // stays null, the transaction is still committed and null is returned.
            if (object instanceof FrameworkUserBean) {
                List list = testSuiteResultsDao.formatUserResults(object.getId(),dateFrom,dateTo);
                map = resultsFormatter.format(list);
            }
            else if (object instanceof ExecutionTestSuiteBean) {
                // With level false the suite's results are listed over time and passed to format.
                // With level true one summary object is formatted with formatSuiteLevel. A null
                // level throws here, and the catch below turns that into a warning.
                if (level.equals(false)) {
                    List list = testSuiteResultsDao.formatTestSuiteResultsByTime(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.format(list);
                } else {
                    Object summary = testSuiteResultsDao.formatTestSuiteSummary(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.formatSuiteLevel(summary);
                }
            }
            else if (object instanceof TestSuiteResultsBean) {
                // Summary mode reads from the next level down: a test suite result yields a
                // suite-row summary formatted by formatRowLevel. The scenario and test case
                // branches below follow the same one-level-down pattern.
                if (level.equals(false)) {
                    List list = testSuiteResultsDao.formatTestRunResults(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.format(list);
                } else {
                    Object summary = suiteRowResultsDao.formatSuiteRowSummary(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.formatRowLevel(summary);
                }
            }
            else if (object instanceof SuiteRowResultsBean) {
                if (level.equals(false)) {
                    List list = suiteRowResultsDao.formatSuiteRowResults(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.format(list);
                } else {
                    Object summary = scenarioResultsDao.formatScenarioSummary(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.formatScenarioLevel(summary);
                }
            }
            else if (object instanceof ScenarioResultsBean) {
                if (level.equals(false)) {
                    List list = scenarioResultsDao.formatScenarioResultsByTime(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.format(list);
                } else {
                    // Example: a ScenarioResultsBean with id 7 and level true calls
                    // testCaseResultsDao.formatTestCaseSummary(7, dateFrom, dateTo), and
                    // formatTestCaseLevel turns that summary into the returned map.
                    Object summary = testCaseResultsDao.formatTestCaseSummary(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.formatTestCaseLevel(summary);
                }
            }
            else if (object instanceof TestCaseResultsBean) {
                if (level.equals(false)) {
                    List list = testCaseResultsDao.formatTestCaseResultsByTime(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.format(list);
                } else {
                    Object summary = actionResultsDao.formatActionSummary(object.getId(),dateFrom,dateTo);
                    map = resultsFormatter.formatActionLevel(summary);
                }
            }
            else if (object instanceof ActionResultsBean) {
                // Action and data group results ignore level, and each returns its row list
                // through format.
                List list = actionResultsDao.formatActionResultsByTime(object.getId(),dateFrom,dateTo);
                map = resultsFormatter.format(list);
            }
            else if (object instanceof DataGroupResultsBean) {
                List list = dataGroupResultsDao.formatDataGroupResults(object.getId(),dateFrom,dateTo);
                map = resultsFormatter.format(list);
            }
            commit();
            return map;
        } catch (Exception ex) {
            rollback();
            throw new FrameworkWarningException(ex.getMessage());
        } finally {
            resultsFormatter.removePropertyChangeListener();
        }
    }

    /**
     * Static targets for the closure classes. List helpers call format, and each summary helper
     * calls the same level method as the matching branch of retrieveDetailResults, so both paths
     * format the data the same way.
     */
    static final Map formatUserResults(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    static final Map formatTestSuiteResultsByTime(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    static final Map formatTestSuiteSummary(UserResultsServiceImpl sls, ResultsFormatter rf, Object object) {
        return rf.formatSuiteLevel(object);
    }

    static final Map formatTestRunResults(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    static final Map formatSuiteRowSummary(UserResultsServiceImpl sls, ResultsFormatter rf, Object object) {
        return rf.formatRowLevel(object);
    }

    static final Map formatSuiteRowResults(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    static final Map formatScenarioSummary(UserResultsServiceImpl sls, ResultsFormatter rf, Object object) {
        return rf.formatScenarioLevel(object);
    }

    static final Map formatScenarioResultsByTime(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    static final Map formatTestCaseSummary(UserResultsServiceImpl sls, ResultsFormatter rf, Object object) {
        return rf.formatTestCaseLevel(object);
    }

    static final Map formatTestCaseResultsByTime(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    static final Map formatActionSummary(UserResultsServiceImpl sls, ResultsFormatter rf, Object object) {
        return rf.formatActionLevel(object);
    }

    static final Map formatActionResultsByTime(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    static final Map formatDataGroupResults(UserResultsServiceImpl sls, ResultsFormatter rf, List list) {
        return rf.format(list);
    }

    @Override
    public List<MessageResultsViewBean> retrieveMessageResults(DataGroupResultsViewBean data) {
        // Unlike the other reads, this one calls none of getCurrentSession, setSessions, commit or
        // rollback before querying the message DAO.
        return messageResultsDao.retrieveMessageResults(data.getId());
    }

    // set current sessions for hibernate
    private void setSessions() {
        // Binds all seven results DAOs to the one session field. Callers run getCurrentSession
        // first so the DAOs see the session of the current call.
        testSuiteResultsDao.setSession(session);
        suiteRowResultsDao.setSession(session);
        scenarioResultsDao.setSession(session);
        testCaseResultsDao.setSession(session);
        actionResultsDao.setSession(session);
        dataGroupResultsDao.setSession(session);
        messageResultsDao.setSession(session);
    }

    // set the results formatter
    public void setResultsFormatter(ResultsFormatter rf) {
        // retrieveSuiteResults and retrieveDetailResults dereference this formatter, so it must be
        // set before either of them runs.
        resultsFormatter = rf;
    }

    @Override
    public boolean isResultsExist(Object object, Timestamp dateFrom, Timestamp dateTo) {
        // Takes the bean directly and hands the whole cast bean, not its id, to the matching DAO.
        // A bean of an unmatched type leaves resultsExist false, which is committed and returned.
        // No formatter listener is involved here.
        try {
            boolean resultsExist = false;
            getCurrentSession();
            setSessions();
            if (object instanceof FrameworkUserBean) {
                // For a user, the check covers the user's environment from getUserEnvironment
                // rather than the bean that was passed in.
                resultsExist = testSuiteResultsDao.isExecutionResultsExist(getUserEnvironment(),dateFrom,dateTo);
            }
            else if (object instanceof ExecutionTestSuiteBean) {
                resultsExist = testSuiteResultsDao.isExecutionResultsExist((ExecutionTestSuiteBean) object,dateFrom,dateTo);
            }
            else if (object instanceof TestSuiteResultsBean) {
                resultsExist = testSuiteResultsDao.isExecutionResultsExist((TestSuiteResultsBean) object,dateFrom,dateTo);
            }
            else if (object instanceof SuiteRowResultsBean) {
                resultsExist = suiteRowResultsDao.isExecutionResultsExist((SuiteRowResultsBean) object,dateFrom,dateTo);
            }
            else if (object instanceof ScenarioResultsBean) {
                resultsExist = scenarioResultsDao.isExecutionResultsExist((ScenarioResultsBean) object,dateFrom,dateTo);
            }
            else if (object instanceof TestCaseResultsBean) {
                resultsExist = testCaseResultsDao.isExecutionResultsExist((TestCaseResultsBean) object,dateFrom,dateTo);
            }
            else if (object instanceof ActionResultsBean) {
                resultsExist = actionResultsDao.isExecutionResultsExist((ActionResultsBean) object,dateFrom,dateTo);
            }
            else if (object instanceof DataGroupResultsBean) {
                resultsExist = dataGroupResultsDao.isExecutionResultsExist((DataGroupResultsBean) object,dateFrom,dateTo);
            }
            commit();
            return resultsExist;
        } catch (HibernateException hex) {
            // Only a HibernateException triggers rollback and the framework error; any other
            // runtime exception leaves this method with no rollback.
            rollback();
            String messageId = "CMR0002E";
            throw new FrameworkErrorException(formatString(messageId),hex);
        }
    }
}
