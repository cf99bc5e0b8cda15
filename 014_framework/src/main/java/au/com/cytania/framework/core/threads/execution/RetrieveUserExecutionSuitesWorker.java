/*
 * Lists the execution suites for a given environment and user as a worker task: call() reads both
 * beans from the inherited work objects and hands them, environment first, to the injected test
 * suite service, returning its list of suite beans.
 */
package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveUserExecutionSuitesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionTestSuiteService executionTestSuiteService;

    @Override
    public List<ExecutionTestSuiteBean> call() throws Exception {

        EnvironmentBean environmentBean = (EnvironmentBean) getWorkObject("environmentBean");
        // Each cast throws ClassCastException if the stored object is of another type; null values
        // are passed on unchanged.
        FrameworkUserBean userBean = (FrameworkUserBean) getWorkObject("userBean");

        return executionTestSuiteService.retrieveUserExecutionSuites(environmentBean, userBean);
    }

    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }
}
