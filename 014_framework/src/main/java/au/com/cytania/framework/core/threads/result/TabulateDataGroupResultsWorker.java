/*
 * Callable-style task that builds the tabular view of one data-group result, keyed by the
 * "dataGroupResultsRef" work object.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.services.result.TabulateResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class TabulateDataGroupResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private TabulateResultsService tabulateResultsService;

    public DataGroupResultsViewBean call() throws Exception {
        // The reference must be an Integer; any other type fails the cast, and the exception
        // leaves call.
        return tabulateResultsService.tabulateDataGroupResults((Integer) this.getWorkObject("dataGroupResultsRef"));
    }

    public void setTabulateResultsService(TabulateResultsService tabulateResultsService) {
        this.tabulateResultsService = tabulateResultsService;
    }

}
