/*
 * Tabulates the test runs of one execution suite, over all time or from a start time onward.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.dynamic.ExecutionResultsViewBean;
import au.com.cytania.framework.core.services.result.TabulateResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.sql.Timestamp;
import java.util.List;

public class TabulateTestRunNamesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private TabulateResultsService tabulateResultsService;

    @Override
    public List<ExecutionResultsViewBean> call() throws Exception {
        Timestamp startTime = (Timestamp) this.getWorkObject("startTime");
        // Unlike TabulateExecutionSuiteNamesWorker, this test picks the unranged query only for
        // null; a Timestamp(-1) goes to the range query unchanged.
        if (startTime == null) {
            // "executionTestSuiteRef" is read in both branches and must be an Integer in each.
            return tabulateResultsService.tabulateTestRunNames((Integer) this.getWorkObject("executionTestSuiteRef"));
        }
        return tabulateResultsService.tabulateTestRunNamesWithinRange((Integer) this.getWorkObject("executionTestSuiteRef"), startTime);
    }

    public void setTabulateResultsService(TabulateResultsService tabulateResultsService) {
        this.tabulateResultsService = tabulateResultsService;
    }

}
