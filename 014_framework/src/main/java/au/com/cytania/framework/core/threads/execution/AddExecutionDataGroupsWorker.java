/*
 * Adds selected data groups to an execution action as a worker task. call() reads the action, a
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

public class AddExecutionDataGroupsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The execution data groups service. */
    private ExecutionDataGroupsService executionDataGroupsService;

    /* (non-Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    public Map<Integer, ExecutionDataGroupBean> call() throws Exception {
        ExecutionActionBean executionActionBean = (ExecutionActionBean) this.getWorkObject("executionActionBean");
        // The sequence is a boxed Integer, so it is null if the key was never stored. It is passed
        // on without any check.
        Integer sequence = (Integer) this.getWorkObject("sequence");
        // The map cast is unchecked because generics are erased. Only the Map type is checked
        // here, so wrong key or value types show up only when entries are read.
        @SuppressWarnings("unchecked")
        Map<Integer, DataGroupBean> selectionsMap = (Map<Integer, DataGroupBean>) this.getWorkObject("selectionsMap");
        // The three arguments go in the order action, sequence, map.
        // InsertExecutionDataGroupsWorker passes the same three to insertExecutionDataGroups
        // instead.
        return this.executionDataGroupsService.addExecutionDataGroups(
                executionActionBean, sequence, selectionsMap);
    }
    
    /**
     * @param executionDataGroupsService the executionDataGroupsService to set
     */
    public void setExecutionDataGroupsService(ExecutionDataGroupsService executionDataGroupsService) {
        this.executionDataGroupsService = executionDataGroupsService;
    }
}
