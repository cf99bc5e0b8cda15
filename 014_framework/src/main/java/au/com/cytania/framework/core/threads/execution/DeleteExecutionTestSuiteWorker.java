/*
 * Deletes an execution test suite as a worker task. It passes the suite and a list of
 * BatchSuiteBean from the work objects to the test suite service and returns its result.
 */
package au.com.cytania.framework.core.threads.execution;

import java.util.List;
import au.com.cytania.framework.core.beans.run.BatchSuiteBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

/**
 * Delete an ExecutionTestSuiteBean.
 */
public class DeleteExecutionTestSuiteWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The execution test suite service. */
    private ExecutionTestSuiteService executionTestSuiteService;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    @SuppressWarnings("unchecked")
    public Object call() throws Exception {
        // The List cast is unchecked and only checks the outer type, which is why the method
        // carries @SuppressWarnings. Elements of another type fail only when read as
        // BatchSuiteBean, and the list is null if "batchSuiteBeans" was never set.
        return this.executionTestSuiteService.deleteExecutionTestSuite((ExecutionTestSuiteBean) this
                .getWorkObject("executionTestSuiteBean"), (List<BatchSuiteBean>) getWorkObject("batchSuiteBeans"));
    }

    /**
     * @param executionTestSuiteService
     *            the executionTestSuiteService to set
     */
    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }
}
