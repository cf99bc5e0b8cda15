/*
 * Callable-style task that builds the tabular rows for one suite row result, keyed by the
 * "suiteRowResultsRef" work object.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.dynamic.SuiteRowResultsViewBean;
import au.com.cytania.framework.core.services.result.TabulateResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class TabulateSuiteRowResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private TabulateResultsService tabulateResultsService;

    public List<SuiteRowResultsViewBean> call() throws Exception {
        // The reference must be an Integer; any other type fails the cast, and the exception
        // leaves call.
        return tabulateResultsService.tabulateSuiteRowResults((Integer) this.getWorkObject("suiteRowResultsRef"));
    }

    /**
     * Must be set before call runs; call uses the field without a null check.
     */
    public void setTabulateResultsService(TabulateResultsService tabulateResultsService) {
        this.tabulateResultsService = tabulateResultsService;
    }

}
