/*
 * Fetches complete filter suites for the execution test suite stored under executionTestSuiteBean
 * and returns them as the service's map of filter suite beans keyed by String. It holds no state
 * beyond the injected filter suites service, which must be set before call.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.services.filter.FilterSuitesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class RetrieveCompleteFilterSuitesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterSuitesService filterSuitesService;

    @Override
    public Map<String, FilterSuiteBean> call() throws Exception {
        return this.filterSuitesService.retrieveCompleteFilterSuites((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"));
    }

    public void setFilterSuitesService(FilterSuitesService filterSuitesService) {
        this.filterSuitesService = filterSuitesService;
    }

}
