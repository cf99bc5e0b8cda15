/*
 * Lists the execution test cases of one scenario as a worker task, looked up by the Integer
 * reference stored under "executionScenarioRef" and returned as the service's list.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestCasesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveExecutionTestCasesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /**
     * Injected by the setter; call() depends on it being set first.
     */
    private ExecutionTestCasesService executionTestCasesService;

    @Override
    public List<ExecutionTestCaseBean> call() throws Exception {
        return executionTestCasesService.retrieveExecutionTestCases((Integer) getWorkObject("executionScenarioRef"));
    }

    public void setExecutionTestCasesService(ExecutionTestCasesService executionTestCasesService) {
        this.executionTestCasesService = executionTestCasesService;
    }
}
