/*
 * Looks up filter action names for the Integer filter scenario reference stored under
 * filterScenarioRef and returns the service result as an Object. A non-Integer value under that
 * key fails the cast.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.services.filter.FilterActionsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class RetrieveFilterActionNamesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterActionsService filterActionsService;

    @Override
    public Object call() throws Exception {
        return this.filterActionsService.retrieveFilterActionNames((Integer) getWorkObject("filterScenarioRef"));
    }

    public void setFilterActionsService(FilterActionsService filterActionsService) {
        this.filterActionsService = filterActionsService;
    }

}
