/*
 * Verifies a data group against an execution action as a worker task: call() reads both beans from
 * the work objects and passes them, action first, to the injected actions service, returning its
 * result.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.services.execution.ExecutionActionsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class VerifyActionDataGroupWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /**
     * Injected by the setter; call() throws NullPointerException if it runs first.
     */
    private ExecutionActionsService executionActionsService;

    @Override
    public Object call() throws Exception {
        return executionActionsService.verifyActionDataGroup((ExecutionActionBean) getWorkObject("executionActionBean"),
                (ExecutionDataGroupBean) getWorkObject("executionDataGroupBean"));
    }

    public void setExecutionActionsService(ExecutionActionsService executionActionsService) {
        this.executionActionsService = executionActionsService;
    }
}
