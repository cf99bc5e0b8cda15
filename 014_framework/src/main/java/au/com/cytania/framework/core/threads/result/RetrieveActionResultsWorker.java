/*
 * Callable-style task that loads the action results for one test case result and returns the
 * service's list as it is.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.result.ActionResultsBean;
import au.com.cytania.framework.core.services.result.SuiteResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveActionResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private SuiteResultsService suiteResultsService;

    @Override
    public List<ActionResultsBean> call() throws Exception {
        // The "testCaseResultsRef" work object must be an Integer; any other type fails the cast,
        // and the exception leaves call to the caller.
        return suiteResultsService.retrieveActionResults((Integer) this.getWorkObject("testCaseResultsRef"));
    }

    public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
        this.suiteResultsService = suiteResultsService;
    }

}
