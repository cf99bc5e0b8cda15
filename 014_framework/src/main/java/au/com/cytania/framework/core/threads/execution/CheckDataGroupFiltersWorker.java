/*
 * Checks the filters of one execution data group as a worker task and returns the
 * ExecutionDataGroupBean that the service produces.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.services.execution.ExecutionDataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class CheckDataGroupFiltersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The execution data groups service. */
    private ExecutionDataGroupsService executionDataGroupsService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public ExecutionDataGroupBean call() throws Exception {
        // The result type is narrowed to ExecutionDataGroupBean. The input comes from
        // "executionDataGroupBean" and must be that type or null, or the cast throws
        // ClassCastException before the service is called.
        return this.executionDataGroupsService.checkDataGroupFilters(
                (ExecutionDataGroupBean) this.getWorkObject("executionDataGroupBean"));
    }

    /**
     * @param executionDataGroupsService the executionDataGroupsService to set
     */
    public void setExecutionDataGroupsService(ExecutionDataGroupsService executionDataGroupsService) {
        this.executionDataGroupsService = executionDataGroupsService;
    }
}
