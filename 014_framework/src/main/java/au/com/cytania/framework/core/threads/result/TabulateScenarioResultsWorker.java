/*
 * Produces a tabular view of one scenario result, either its results or its data groups, as chosen
 * by the "serviceType" work object.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.services.result.TabulateResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class TabulateScenarioResultsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private TabulateResultsService tabulateResultsService;

    @Override
    public Object call() throws Exception {
        // Only the exact string "tabulate_results" selects tabulateScenarioResults; any other
        // non-null value falls through to the data-group table, and a null serviceType throws
        // NullPointerException.
        if ((this.getWorkObject("serviceType")).equals("tabulate_results")) {
            return tabulateResultsService.tabulateScenarioResults((Integer) this.getWorkObject("scenarioResultsRef"));
        }
        return tabulateResultsService.tabulateScenarioDataGroups((Integer) this.getWorkObject("scenarioResultsRef"));
    }

    public void setTabulateResultsService(TabulateResultsService tabulateResultsService) {
        this.tabulateResultsService = tabulateResultsService;
    }

}
