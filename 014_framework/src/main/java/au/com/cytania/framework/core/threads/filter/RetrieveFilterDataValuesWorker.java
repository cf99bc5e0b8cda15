/*
 * Reads three Integer references from the work objects, asks the filter values service for the
 * matching user action data beans, and returns its list unchanged.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.services.filter.FilterValuesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class RetrieveFilterDataValuesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterValuesService filterValuesService;

    @Override
    public List<UserActionDataBean> call() throws Exception {
        // The three references go to the service in the order action name, script data name,
        // filter scenario. Each must be an Integer, or its cast fails.
        Integer actionNameRef = (Integer) getWorkObject("actionNameRef");
        Integer scriptDataNameRef = (Integer) getWorkObject("scriptDataNameRef");
        Integer filterScenarioRef = (Integer) getWorkObject("filterScenarioRef");
        return this.filterValuesService.retrieveFilterDataValues(actionNameRef, scriptDataNameRef, filterScenarioRef);
    }

    public void setFilterValuesService(FilterValuesService filterValuesService) {
        this.filterValuesService = filterValuesService;
    }

}
