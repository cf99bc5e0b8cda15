/*
 * Callable-style task that loads the test suite run result names for one execution suite,
 * optionally limited by a start time.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.result.TestSuiteResultsBean;
import au.com.cytania.framework.core.services.result.SuiteResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.sql.Timestamp;
import java.util.List;

public class RetrieveSuiteRunNamesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private SuiteResultsService suiteResultsService;

    @Override
    public List<TestSuiteResultsBean> call() throws Exception {
        // Both work objects are passed on as read; startTime is not checked for null here, so the
        // service decides what a missing time means.
        return suiteResultsService.retrieveTestSuiteRunResultNames((Integer) this.getWorkObject("executionTestSuiteRef"), (Timestamp) this.getWorkObject("startTime"));
    }

    public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
        this.suiteResultsService = suiteResultsService;
    }
    
}
