/*
 * Inserts selected data groups into an execution action as a worker task. It reads the action, a
 * sequence number and a selections map from the work objects. It returns the service's map of
 * ExecutionDataGroupBean keyed by Integer.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.services.execution.ExecutionDataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class InsertExecutionDataGroupsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The execution data groups service. */
    private ExecutionDataGroupsService executionDataGroupsService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public Map<Integer, ExecutionDataGroupBean> call() throws Exception {
        ExecutionActionBean executionActionBean = (ExecutionActionBean) this.getWorkObject("executionActionBean");
        // The sequence is a boxed Integer and is null if the key was never stored. It goes to the
        // service unchecked.
        Integer sequence = (Integer) this.getWorkObject("sequence");
        // This cast is unchecked. Erasure means only the Map type is checked, so mismatched key or
        // value types fail later when entries are read.
        @SuppressWarnings("unchecked")
        Map<Integer, DataGroupBean> selectionsMap = (Map<Integer, DataGroupBean>) this.getWorkObject("selectionsMap");

        // The inputs match AddExecutionDataGroupsWorker, and only the service method differs:
        // insertExecutionDataGroups rather than addExecutionDataGroups.
        return this.executionDataGroupsService.insertExecutionDataGroups(executionActionBean, sequence, selectionsMap);
    }
    
    /**
     * @param executionDataGroupsService the executionDataGroupsService to set
     */
    public void setExecutionDataGroupsService(ExecutionDataGroupsService executionDataGroupsService) {
        this.executionDataGroupsService = executionDataGroupsService;
    }
}
