/*
 * Deletes one scenario from an execution test suite as a worker task. It reads both the suite and
 * the scenario from the work objects and returns the scenarios service's result.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

/**
 * Delete an ExecutionScenario.
 */
public class DeleteExecutionScenarioWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The execution scenarios service. */
    private ExecutionScenariosService executionScenariosService;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        // Both casts run left to right before the call. A wrong type under
        // "executionTestSuiteBean" or "executionScenarioBean" throws ClassCastException, and
        // deleteExecutionScenario is never called.
        return this.executionScenariosService.deleteExecutionScenario(
                (ExecutionTestSuiteBean) this.getWorkObject("executionTestSuiteBean"), (ExecutionScenarioBean)
                        this.getWorkObject("executionScenarioBean"));
    }

    /**
     * @param executionScenariosService
     *            the executionScenariosService to set
     */
    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
