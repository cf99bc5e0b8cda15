/*
 * Lists execution suites for tabulation: every suite when no usable start time is given, otherwise
 * the service's range query.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.execution.ExecutionTestSuiteService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.sql.Timestamp;
import java.util.List;

public class TabulateExecutionSuiteNamesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private ExecutionTestSuiteService executionTestSuiteService;

    @Override
    public List<ExecutionTestSuiteBean> call() throws Exception {
        Timestamp startTime = (Timestamp) this.getWorkObject("startTime");
        // A start time equal to new Timestamp(-1) is treated like null and selects every suite;
        // compareTo compares instants, so any Timestamp of that same instant also matches.
        if ((startTime == null) || (startTime.compareTo(new Timestamp(-1)) == 0)) {
            return executionTestSuiteService.retrieveExecutionSuiteNames();
        }
        // Reached only with a non-null start time that differs from that instant.
        return executionTestSuiteService.retrieveExecutionSuiteNamesWithinRange(startTime);
    }

    public void setExecutionTestSuiteService(ExecutionTestSuiteService executionTestSuiteService) {
        this.executionTestSuiteService = executionTestSuiteService;
    }
    
}
