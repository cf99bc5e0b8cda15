/*
 * Lists user test suites as a worker task; unlike the other workers here it reads no work objects,
 * so call() depends only on the injected test suite service.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveUserTestSuitesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /**
     * Must be set through the setter before call(), which otherwise throws NullPointerException.
     */
    private ExecutionTestSuiteService executionTestSuiteService;

    @Override
    public List<ExecutionTestSuiteBean> call() throws Exception {
        return executionTestSuiteService.retrieveUserTestSuites();
    }

    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }
}
