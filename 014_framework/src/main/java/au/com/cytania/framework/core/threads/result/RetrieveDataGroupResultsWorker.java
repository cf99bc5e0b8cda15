/*
 * Callable-style task that loads the data-group results belonging to one action result and returns
 * the service's list as it is.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.result.DataGroupResultsBean;
import au.com.cytania.framework.core.services.result.SuiteResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveDataGroupResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private SuiteResultsService suiteResultsService;

    @Override
    public List<DataGroupResultsBean> call() throws Exception {
        // The "actionResultsRef" work object must be an Integer; any other type fails the cast,
        // and the exception leaves call.
        return suiteResultsService.retrieveDataGroupResults((Integer) this.getWorkObject("actionResultsRef"));
    }

    public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
        this.suiteResultsService = suiteResultsService;
    }

}
