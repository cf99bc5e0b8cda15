/*
 * Regenerates one execution scenario as a worker task by passing the scenario bean stored under
 * "executionScenarioBean" to the injected scenarios service and returning whatever the service
 * returns.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class RegenerateExecutionScenarioWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /**
     * Injected through the setter below; call() throws NullPointerException if it runs before the
     * setter has been called.
     */
    private ExecutionScenariosService executionScenariosService;

    @Override
    public Object call() throws Exception {

        ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) getWorkObject("executionScenarioBean");

        return executionScenariosService.regenerateExecutionScenario(executionScenarioBean);
    }

    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
