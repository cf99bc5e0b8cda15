/*
 * Saves an execution test suite as a worker task, handing the bean stored under
 * "executionTestSuiteBean" to the injected test suite service and returning its result as a plain
 * Object.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class SaveExecutionTestSuiteWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /**
     * Stays null until the setter runs; call() needs it set first.
     */
    private ExecutionTestSuiteService executionTestSuiteService;

    @Override
    public Object call() throws Exception {
        return executionTestSuiteService.saveExecutionTestSuite((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"));
    }

    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }
}
