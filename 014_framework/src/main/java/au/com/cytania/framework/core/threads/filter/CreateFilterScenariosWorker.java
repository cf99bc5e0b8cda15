/*
 * Creates filter scenarios for the filter suite stored under filterSuiteBean, using the work
 * object map. It returns the service's map of scenario beans keyed by String, and the filter
 * scenarios service must be injected before call runs.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.services.filter.FilterScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class CreateFilterScenariosWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterScenariosService filterScenariosService;

    @Override
    public Map<String, FilterScenarioBean> call() throws Exception {
        // The map work object goes to the service as getWorkObject returns it, with no cast.
        return this.filterScenariosService.createFilterScenarios((FilterSuiteBean) getWorkObject("filterSuiteBean"), getWorkObject("map"));
    }

    public void setFilterScenariosService(FilterScenariosService filterScenariosService) {
        this.filterScenariosService = filterScenariosService;
    }

}
