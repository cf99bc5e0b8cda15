/*
 * Deletes one execution data group as a worker task. It returns the list of ExecutionDataGroupBean
 * that the data groups service gives back.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.services.execution.ExecutionDataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

/**
 * Delete an ExecutionDataGroup.
 */
public class DeleteExecutionDataGroupWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The execution data groups service. */
    private ExecutionDataGroupsService executionDataGroupsService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public List<ExecutionDataGroupBean> call() throws Exception {
        // The bean to delete is read from "executionDataGroupBean". A value of another type throws
        // ClassCastException before the service is reached, so nothing is deleted in that case.
        return this.executionDataGroupsService.deleteExecutionDataGroup((ExecutionDataGroupBean) this
                .getWorkObject("executionDataGroupBean"));
    }

    /**
     * @param executionDataGroupsService the executionDataGroupsService to set
     */
    public void setExecutionDataGroupsService(ExecutionDataGroupsService executionDataGroupsService) {
        this.executionDataGroupsService = executionDataGroupsService;
    }
}
