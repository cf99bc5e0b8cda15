/*
 * Regenerates the scenario filter for the execution scenario stored under executionScenarioBean,
 * using the filter scenarios service. It returns whatever that call produces, typed only as
 * Object, and the service has to be injected before call runs.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.services.filter.FilterScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class RegenerateScenarioFiltersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterScenariosService filterScenariosService;

    @Override
    public Object call() throws Exception {
        return this.filterScenariosService.regenerateScenarioFilter((ExecutionScenarioBean) getWorkObject("executionScenarioBean"));
    }

    public void setFilterScenariosService(FilterScenariosService filterScenariosService) {
        this.filterScenariosService = filterScenariosService;
    }

}
