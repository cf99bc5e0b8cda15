/*
 * Toggles a test suite setting as a worker task: call() passes the stored suite bean to the
 * injected test suite service and returns whatever that call yields, typed as Object.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ToggleTestSuiteSettingWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionTestSuiteService executionTestSuiteService;

    @Override
    public Object call() throws Exception {
        // The suite bean is the only input read, so it must carry whatever the service needs.
        return executionTestSuiteService.toggleTestSuiteSetting((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"));
    }

    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }
}
