/*
 * Updates one execution scenario as a worker task, sending the scenario bean stored under
 * "executionScenarioBean" to the injected scenarios service and returning its result as an Object.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class UpdateExecutionScenarioWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionScenariosService executionScenariosService;

    @Override
    public Object call() throws Exception {
        // A stored object of another type makes the cast throw ClassCastException before the
        // service is reached.
        return executionScenariosService.updateExecutionScenario((ExecutionScenarioBean) getWorkObject("executionScenarioBean"));
    }

    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
