/*
 * Retrieves test suite properties as a worker task, passing the stored suite bean to the injected
 * scenarios service and returning the list of scenario beans it gives back.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

/**
 * Extends only FrameworkWorkerAdapter and declares no interface of its own; call() overrides a
 * method inherited through the adapter.
 */
public class RetrieveTestSuitePropertiesWorker extends FrameworkWorkerAdapter {
    private ExecutionScenariosService executionScenariosService;

    @Override
    public List<ExecutionScenarioBean> call() throws Exception {
        return executionScenariosService.retrieveTestSuiteProperties((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"));
    }

    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
