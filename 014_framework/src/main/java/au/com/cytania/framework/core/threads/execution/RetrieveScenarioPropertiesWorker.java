/*
 * Retrieves the variables of one execution scenario as a worker task: call() passes the stored
 * scenario bean to the injected scenarios service and returns its ScenarioVariablesWorkBean.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.work.ScenarioVariablesWorkBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class RetrieveScenarioPropertiesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionScenariosService executionScenariosService;

    @Override
    public ScenarioVariablesWorkBean call() throws Exception {
        // Only the scenario bean is read from the work objects; no other input reaches the
        // service.
        return executionScenariosService.retrieveScenarioProperties((ExecutionScenarioBean) getWorkObject("executionScenarioBean"));
    }

    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
