/*
 * Applies changes to an existing environment as a worker task. It passes the EnvironmentBean under
 * "environmentBean" to the environment service's update method.
 */
package au.com.cytania.framework.core.threads.env;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

/**
 * The Class UpdateEnvironmentWorker.
 */
public class UpdateEnvironmentWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The environment service. */
    private EnvironmentService environmentService;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        // A value of another type under this key throws ClassCastException, so updateEnvironment
        // is never called.
        EnvironmentBean environmentBean = (EnvironmentBean) this.getWorkObject("environmentBean");
        this.environmentService.updateEnvironment(environmentBean);

        // This returns null whatever the update did. A failure reaches the caller only as an
        // exception thrown out of updateEnvironment.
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
