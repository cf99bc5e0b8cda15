/*
 * Lists the execution scenarios of a test suite as a worker task, passing the suite bean stored
 * under "executionTestSuiteBean" to the injected scenarios service and returning its list.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveExecutionScenariosWorker extends FrameworkWorkerAdapter implements FrameworkWorker{

    private ExecutionScenariosService executionScenariosService;

    @Override
    public List<ExecutionScenarioBean> call() throws Exception {
        // The cast fails with ClassCastException if the work object under that key is not a suite
        // bean; a null value passes through to the service.
        return executionScenariosService.retrieveExecutionScenarios((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"));
    }

    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
