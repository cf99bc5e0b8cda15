/*
 * Callable-style task that builds the tabular run rows for one test suite result, keyed by the
 * "testSuiteResultsRef" work object.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.dynamic.RunRowResultsViewBean;
import au.com.cytania.framework.core.services.result.TabulateResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class TabulateTestRunRowsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private TabulateResultsService tabulateResultsService;

    public List<RunRowResultsViewBean> call() throws Exception {
        // The reference must be an Integer; any other type fails the cast, and the exception
        // leaves call.
        return tabulateResultsService.tabulateTestRunRows((Integer) this.getWorkObject("testSuiteResultsRef"));
    }

    /**
     * Must be set before call runs; call uses the field without a null check.
     */
    public void setTabulateResultsService(TabulateResultsService tabulateResultsService) {
        this.tabulateResultsService = tabulateResultsService;
    }

}
