/*
 * Returns the keywords service's map of script data name beans, keyed by String, for the Integer
 * action name reference stored under actionNameRef. The filter keywords service must be set
 * through its setter before call runs.
 */
package au.com.cytania.framework.core.threads.filter;

import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.services.filter.FilterKeywordsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class RetrieveFilterDataNamesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    private FilterKeywordsService filterKeywordsService;

    @Override
    public Map<String, ScriptDataNameBean> call() throws Exception {
        return this.filterKeywordsService.retrieveFilterDataNames((Integer) getWorkObject("actionNameRef"));
    }

    public void setFilterKeywordsService(FilterKeywordsService filterKeywordsService) {
        this.filterKeywordsService = filterKeywordsService;
    }

}
