/*
 * Callable-style task that loads the test run names for one execution suite, given as an
 * ExecutionTestSuiteBean work object.
 */
package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.result.SuiteResultsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.LinkedHashMap;

public class RetrieveTestRunNamesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private SuiteResultsService suiteResultsService;

    @Override
    public LinkedHashMap<String, String> call() throws Exception {
        return suiteResultsService.retrieveTestRunNames((ExecutionTestSuiteBean) this.getWorkObject("executionTestSuiteBean"));
    }

    public void setSuiteResultsService(SuiteResultsService suiteResultsService) {
        this.suiteResultsService = suiteResultsService;
    }

}
