/*
 * Deletes every filter suite belonging to the execution test suite stored under
 * executionTestSuiteBean, and returns the String result from the filter suites service unchanged.
 * The service must be set before call runs.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.services.filter.FilterSuitesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class DeleteAllFilterSuitesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterSuitesService filterSuitesService;

    @Override
    public String call() throws Exception {
        return this.filterSuitesService.deleteAllFilterSuites((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"));
    }

    public void setFilterSuitesService(FilterSuitesService filterSuitesService) {
        this.filterSuitesService = filterSuitesService;
    }

}
