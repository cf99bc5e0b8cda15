/*
 * Produces a tabular view of one test case result, either its results or its data groups, as
 * chosen by the "serviceType" work object.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.services.result.TabulateResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class TabulateTestCaseResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private TabulateResultsService tabulateResultsService;

    @Override
    public Object call() throws Exception {
        // Only the exact string "tabulate_results" selects tabulateTestCaseResults; any other
        // non-null value falls through to the data-group table, and a null serviceType throws
        // NullPointerException.
        if ((this.getWorkObject("serviceType")).equals("tabulate_results")) {
            return tabulateResultsService.tabulateTestCaseResults((Integer) this.getWorkObject("testCaseResultsRef"));
        }
        return tabulateResultsService.tabulateTestCaseDataGroups((Integer) this.getWorkObject("testCaseResultsRef"));
    }

    public void setTabulateResultsService(TabulateResultsService tabulateResultsService) {
        this.tabulateResultsService = tabulateResultsService;
    }

}
