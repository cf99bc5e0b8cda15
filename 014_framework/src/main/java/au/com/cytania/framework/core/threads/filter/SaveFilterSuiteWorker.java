/*
 * Saves the filter suite stored under filterSuiteBean through the filter suites service and
 * returns the FilterSuiteBean that the service hands back. The service must be injected through
 * the setter before call runs.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.services.filter.FilterSuitesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class SaveFilterSuiteWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterSuitesService filterSuitesService;

    @Override
    public FilterSuiteBean call() throws Exception {
        return this.filterSuitesService.saveFilterSuite((FilterSuiteBean) getWorkObject("filterSuiteBean"));
    }

    public void setFilterSuitesService(FilterSuitesService filterSuitesService) {
        this.filterSuitesService = filterSuitesService;
    }

}
