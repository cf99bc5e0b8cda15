/*
 * Asks the filter scenarios service whether filters are attached to the execution scenario stored
 * under the key executionScenarioBean, and returns its Boolean answer unchanged. The service must
 * be set through the setter before call runs.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.services.filter.FilterScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class CheckAttachedFiltersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterScenariosService filterScenariosService;

    @Override
    public Boolean call() throws Exception {
        return this.filterScenariosService.checkForAttachedFilters((ExecutionScenarioBean) getWorkObject("executionScenarioBean"));
    }

    public void setFilterScenariosService(FilterScenariosService filterScenariosService) {
        this.filterScenariosService = filterScenariosService;
    }

}
