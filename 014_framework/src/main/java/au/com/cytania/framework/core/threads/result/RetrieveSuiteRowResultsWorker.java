/*
 * Callable-style task that loads the suite row results for one test suite result and returns the
 * service's list as it is.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.services.result.SuiteResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveSuiteRowResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private SuiteResultsService suiteResultsService;

    @Override
    public List<SuiteRowResultsBean> call() throws Exception {
         // The "testSuiteResultsRef" work object must be an Integer; any other type fails the
         // cast, and the exception leaves call unhandled.
         return suiteResultsService.retrieveSuiteRowResults((Integer) this.getWorkObject("testSuiteResultsRef"));
    }

    public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
        this.suiteResultsService = suiteResultsService;
    }

}
