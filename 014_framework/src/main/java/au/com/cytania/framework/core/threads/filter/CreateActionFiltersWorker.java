/*
 * Reads the filter scenario and the selected set from the work objects filterScenarioBean and
 * selectedSet, and passes them to the action filters service's createDataFilters. It returns the
 * map that method builds, keyed by Integer with filter test case beans as values.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.services.filter.FilterActionsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;
import java.util.Set;

public class CreateActionFiltersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterActionsService filterActionsService;

    @Override
    public Map<Integer, FilterTestCaseBean> call() throws Exception {
        // The set is cast raw, so its element type is not checked here.
        return this.filterActionsService.createDataFilters((FilterScenarioBean) getWorkObject("filterScenarioBean"), (Set) getWorkObject("selectedSet"));
    }

    public void setFilterActionsService(FilterActionsService filterActionsService) {
        this.filterActionsService = filterActionsService;
    }

}
