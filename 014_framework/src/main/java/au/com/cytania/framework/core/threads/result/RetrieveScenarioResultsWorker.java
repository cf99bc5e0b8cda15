/*
 * Callable-style task that loads the scenario results for one suite row result and returns the
 * service's list as it is.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.result.ScenarioResultsBean;
import au.com.cytania.framework.core.services.result.SuiteResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveScenarioResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private SuiteResultsService suiteResultsService;

    public List<ScenarioResultsBean> call() throws Exception {
         // The "suiteRowResultsRef" work object must be an Integer; any other type fails the cast,
         // and the exception leaves call.
         return suiteResultsService.retrieveScenarioResults((Integer) this.getWorkObject("suiteRowResultsRef"));
    }

    public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
        this.suiteResultsService = suiteResultsService;
    }

}
