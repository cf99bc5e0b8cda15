/*
 * Returns the list of filtered execution test suites from the execution test suite service. Its
 * call reads no work objects, so the injected service is its only input and must be set before
 * call runs.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveFilteredExecutionSuitesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionTestSuiteService executionTestSuiteService;

    @Override
    public List<ExecutionTestSuiteBean> call() throws Exception {
        return this.executionTestSuiteService.retrieveFilteredExecutionSuites();
    }

    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }

}
