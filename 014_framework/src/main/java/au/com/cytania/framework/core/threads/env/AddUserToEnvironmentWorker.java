/*
 * Adds framework users to an environment as a worker task. It reads the target environment and the
 * user selection from the work objects and returns the environment service's result.
 */
package au.com.cytania.framework.core.threads.env;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

/**
 * A worker for adding Framework Users to an Environment.
 */
public class AddUserToEnvironmentWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The environment service. */
    private EnvironmentService environmentService;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    public Object call() throws Exception {
        EnvironmentBean environmentBean = (EnvironmentBean) this.getWorkObject("environmentBean");
        // This value is kept as a plain Object with no cast, so whatever the caller stored under
        // "listObject" reaches the service unchanged.
        Object listObject = this.getWorkObject("listObject");

        // Either argument is null if its key was never set, and this worker makes no check before
        // it delegates.
        return this.environmentService.addFrameworkUsers(environmentBean, listObject);
    }

    /**
     * @param environmentServiceImpl
     *            the environmentService to set
     */
    public void setEnvironmentService(EnvironmentService environmentServiceImpl) {
        this.environmentService = environmentServiceImpl;
    }
}
