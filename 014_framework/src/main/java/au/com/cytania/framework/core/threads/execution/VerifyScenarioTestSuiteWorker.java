/*
 * Verifies a scenario against a test suite as a worker task: call() reads the suite and scenario
 * beans from the work objects and passes them, suite first, to the injected scenarios service.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class VerifyScenarioTestSuiteWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionScenariosService executionScenariosService;

    @Override
    public Object call() throws Exception {
        // Both casts run before the service call, so a wrongly typed entry fails with
        // ClassCastException without reaching the service.
        return executionScenariosService.verifyScenarioTestSuite((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"),
                (ExecutionScenarioBean) getWorkObject("executionScenarioBean"));
    }

    public void setExecutionScenariosService(ExecutionScenariosService executionScenariosService) {
        this.executionScenariosService = executionScenariosService;
    }
}
