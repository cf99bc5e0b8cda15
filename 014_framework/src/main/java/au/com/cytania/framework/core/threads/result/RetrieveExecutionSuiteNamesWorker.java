/*
 * Lists execution suites: every suite when "startTime" is null, otherwise the service's range
 * query for that start time.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.sql.Timestamp;
import java.util.List;

public class RetrieveExecutionSuiteNamesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionTestSuiteService executionTestSuiteService;

    @Override
    public List<ExecutionTestSuiteBean> call() throws Exception {
        Timestamp startTime = (Timestamp) this.getWorkObject("startTime");
        // Only null selects the unfiltered query; any non-null Timestamp, however early, goes to
        // the range query.
        if (startTime == null) {
            return executionTestSuiteService.retrieveExecutionSuiteNames();
        }
        return executionTestSuiteService.retrieveExecutionSuiteNamesWithinRange(startTime);
    }

    /**
     * Must be set before call runs, since both branches use the service.
     */
    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }
    
}
