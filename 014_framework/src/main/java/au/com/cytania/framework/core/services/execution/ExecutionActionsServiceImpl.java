/*
 * Wraps the execution-actions DAO so that each call is one unit of work: get the inherited
 * session, hand it to the DAO, run one DAO query, commit and return the result. On a
 * HibernateException it rolls back and rethrows the cause inside a FrameworkErrorException, whose
 * text comes from formatString for a fixed message id. The DAO must be injected through the setter
 * before any call, because every method dereferences it.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.daos.ExecutionActionsDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;

import org.hibernate.HibernateException;

@SuppressWarnings("unchecked")
public class ExecutionActionsServiceImpl extends AbstractUserService implements ExecutionActionsService {

    private ExecutionActionsDao executionActionsDao;

    /**
     * The value the interface calls a sequence arrives here as a test case reference and is passed
     * to the DAO unchanged. The DAO's list is returned as is, including null if the DAO returns
     * null.
     */
    public List<ExecutionActionBean> retrieveExecutionActions(Integer executionTestCaseRef) {
        List<ExecutionActionBean> executionActionBeanList = null;
        try {
            // The DAO is rebound to the session on every call, so it works in the same transaction
            // that commit() or rollback() below ends.
            getCurrentSession();
            executionActionsDao.setSession(session);
            executionActionBeanList = executionActionsDao.retrieveExecutionActions(executionTestCaseRef);
            commit();
            return executionActionBeanList;
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0034E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }

    }

    /**
     * The primitive result starts false and is only overwritten by the DAO's answer. It is
     * returned after the try block and autoboxed to Boolean, so callers never receive null.
     */
    public Boolean verifyActionDataGroup(ExecutionActionBean executionActionBean, ExecutionDataGroupBean executionDataGroupBean) {
        boolean result = false;
        try {
            getCurrentSession();
            executionActionsDao.setSession(session);
            result = executionActionsDao.verifyActionDataGroup(executionActionBean, executionDataGroupBean);
            commit();
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0034E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
        return result;
    }

    /**
     * Returns the filtered list as Object to match the interface, so callers must cast it back to
     * a list of action beans.
     */
    public Object buildFilteredActions(ExecutionTestCaseBean executionTestCaseBean) {

        List<ExecutionActionBean> executionActionBeanList = null;
        try {
            getCurrentSession();
            executionActionsDao.setSession(session);
            executionActionBeanList = executionActionsDao.retrieveFilteredActions(executionTestCaseBean);
            commit();
            return executionActionBeanList;
        } catch (HibernateException hex) {
            rollback();
            String messageId = "CME0034E";
            throw new FrameworkErrorException(formatString(messageId), hex);
        }
    }

    public void setExecutionActionsDao(ExecutionActionsDao executionActionsDao) {
        this.executionActionsDao = executionActionsDao;
    }
}
