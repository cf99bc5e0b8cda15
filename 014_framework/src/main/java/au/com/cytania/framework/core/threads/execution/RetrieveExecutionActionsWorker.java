/*
 * Fetches the execution actions of one test case as a worker task, keyed by the Integer stored
 * under "executionTestCaseRef", and returns the service's list unchanged.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.services.execution.ExecutionActionsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveExecutionActionsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionActionsService executionActionsService;

    @Override
    public List<ExecutionActionBean> call() throws Exception {
        // The stored reference must be an Integer or null; any other type makes the cast throw
        // ClassCastException before the service is called.
        return executionActionsService.retrieveExecutionActions((Integer) getWorkObject("executionTestCaseRef"));
    }

    public void setExecutionActionsService(ExecutionActionsService executionActionsService) {
        this.executionActionsService = executionActionsService;
    }
}
