/*
 * Fetches the data groups of one execution action as a worker task: call() reads the action bean
 * from the work objects, passes it to the injected data groups service and returns that list.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.services.execution.ExecutionDataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveExecutionDataGroupsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /**
     * Stays null until setExecutionDataGroupsService is called, so the setter must run before
     * call().
     */
    private ExecutionDataGroupsService executionDataGroupsService;

    @Override
    public List<ExecutionDataGroupBean> call() throws Exception {
        return executionDataGroupsService.retrieveExecutionDataGroups((ExecutionActionBean) getWorkObject("executionActionBean"));
    }

    public void setExecutionDataGroupsService(ExecutionDataGroupsService executionDataGroupsService) {
        this.executionDataGroupsService = executionDataGroupsService;
    }
}
