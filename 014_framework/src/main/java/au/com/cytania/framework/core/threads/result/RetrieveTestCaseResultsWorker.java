/*
 * Callable-style task that loads the test case results for one scenario result and returns the
 * service's list as it is.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.result.TestCaseResultsBean;
import au.com.cytania.framework.core.services.result.SuiteResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveTestCaseResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private SuiteResultsService suiteResultsService;

    public List<TestCaseResultsBean> call() throws Exception {
         // The "scenarioResultsRef" work object must be an Integer; any other type fails the cast,
         // and the exception leaves call.
         return suiteResultsService.retrieveTestCaseResults((Integer) this.getWorkObject("scenarioResultsRef"));
    }

    public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
        this.suiteResultsService = suiteResultsService;
    }

}
