/*
 * Attaches data groups to an execution scenario as a worker task. It passes an old and a new
 * ExecutionScenarioBean from the work objects to the scenarios service and returns the result.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

/**
 * Attach specified data groups, from devel, to execution.
 */
public class AttachExecutionDataGroupsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The execution scenarios service. */
    private ExecutionScenariosService executionScenariosService;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        ExecutionScenarioBean oldExecutionScenarioBean = (ExecutionScenarioBean) this
                .getWorkObject("oldExecutionScenarioBean");
        ExecutionScenarioBean newExecutionScenarioBean = (ExecutionScenarioBean) this
                .getWorkObject("newExecutionScenarioBean");
        // Order matters here. The bean under "oldExecutionScenarioBean" goes first and the one
        // under "newExecutionScenarioBean" second. Storing the beans under swapped keys swaps
        // their roles in the service call.
        return this.executionScenariosService.attachExecutionDataGroups(oldExecutionScenarioBean,
                newExecutionScenarioBean);
    }

    /**
     * @param executionScenariosService
     *            the executionScenariosService to set
     */
    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        // This must be called before call(), which dereferences the field and throws
        // NullPointerException while it is still null.
        this.executionScenariosService = executionScenariosService;
    }
}
