/*
 * Retrieves all environments as a worker task and returns the environment service's map of
 * EnvironmentBean, keyed by String, unchanged.
 */
package au.com.cytania.framework.core.threads.env;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class ListEnvironmentsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The environment service. */
    private EnvironmentService environmentService;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    public Map<String, EnvironmentBean> call() throws Exception {
        // No work objects are read, so the result depends only on the service. environmentService
        // must be injected before call() or this line throws NullPointerException.
        return this.environmentService.retrieveEnvironments();
    }

    /**
     * @param environmentService
     *            the environmentService to set
     */
    public void setEnvironmentService(EnvironmentService environmentService) {
        this.environmentService = environmentService;
    }
}
