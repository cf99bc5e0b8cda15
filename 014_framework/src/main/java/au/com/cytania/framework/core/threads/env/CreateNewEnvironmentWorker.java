/*
 * Saves a new environment as a worker task. call() takes the EnvironmentBean stored under
 * "environmentBean" and passes it to the environment service's save method.
 */
package au.com.cytania.framework.core.threads.env;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

/**
 * The Class CreateNewEnvironmentWorker.
 */
public class CreateNewEnvironmentWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The environment service. */
    private EnvironmentService environmentService;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        // Another type stored under this key throws ClassCastException here, before
        // saveEnvironment is reached.
        EnvironmentBean environmentBean = (EnvironmentBean) this.getWorkObject("environmentBean");
        this.environmentService.saveEnvironment(environmentBean);
        // This always returns null, so the caller gets no result object. The only sign of failure
        // is an exception thrown out of saveEnvironment.
        return null;
    }

    /**
     * @param environmentServiceImpl
     *            the environmentService to set
     */
    public void setEnvironmentService(EnvironmentService environmentServiceImpl) {
        this.environmentService = environmentServiceImpl;
    }
}
