/*
 * Callable-style task that loads the results table for one data-group result as a ResultsTabBean.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.tab.ResultsTabBean;
import au.com.cytania.framework.core.services.result.SuiteResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class RetrieveDataGroupRowResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private SuiteResultsService suiteResultsService;

    @Override
    public ResultsTabBean call() throws Exception {
        // The "dataGroupResultsRef" work object must be an Integer; any other type fails the cast,
        // and the exception leaves call unhandled.
        return suiteResultsService.retrieveResultsData((Integer) this.getWorkObject("dataGroupResultsRef"));
    }

    public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
        this.suiteResultsService = suiteResultsService;
    }

}
