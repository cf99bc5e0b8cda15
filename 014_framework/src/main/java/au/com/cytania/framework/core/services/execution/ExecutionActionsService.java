/*
 * Declares the service contract for execution actions: listing the actions for a given key,
 * checking an action against a data group, and building a filtered action list for a test case.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;

import java.util.List;

public interface ExecutionActionsService {
    List<ExecutionActionBean> retrieveExecutionActions(Integer sequence);

    Boolean verifyActionDataGroup(ExecutionActionBean selectedExecutionActionBeanCopy, ExecutionDataGroupBean selectedExecutionDataGroupBean);

    /**
     * The result is typed as Object; the implementation returns a list of action beans.
     */
    public Object buildFilteredActions(ExecutionTestCaseBean selectedExecutionTestCaseBean);
}
