/*
 * Updates a scenario's variables as a worker task, passing a stored string list and the stored
 * scenario bean to the injected scenarios service.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class UpdateScenarioVariablesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionScenariosService executionScenariosService;

    @Override
    public Object call() throws Exception {

        // The generic cast checks only that the object is a List; element types are not checked at
        // this point.
        List<String> list = (List<String>) getWorkObject("list");
        return executionScenariosService.updateScenarioVariables((ExecutionScenarioBean) getWorkObject("executionScenarioBean"), list);
    }

    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
