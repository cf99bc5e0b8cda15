package au.com.cytania.framework.core.threads.execution;

import au.com.cytania.framework.core.beans.work.SuiteTransferBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

/**
 * A worker for importing a suite.
 */
public class ImportTestSuiteWorker extends FrameworkWorkerAdapter {

    /** The ExecutionTestSuiteService instance. */
    private ExecutionTestSuiteService executionTestSuiteService;

    /**
     * Execute the import of a suite.
     *
     * @return the import result
     * @throws Exception
     *             if a problem occurs during execution
     */
    public Object call() throws Exception {
        // The same import as the swing worker but with no progress listener, so no progress is
        // reported.
        return this.executionTestSuiteService.importTestSuite((SuiteTransferBean) this
                .getWorkObject("suiteTransferBean"));
    }

    /**
     * @param executionTestSuiteService
     *            the executionTestSuiteService to set
     */
    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }
}
