/*
 * Lists the framework users of one environment as a worker task. It passes the stored
 * EnvironmentBean to the user service and returns that service's list directly.
 */
package au.com.cytania.framework.core.threads.env;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.FrameworkUserService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListEnvironmentUsersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

    /** The framework user service. */
    private FrameworkUserService frameworkUserService;

    /*
     * (non-Javadoc)
     * 
     * @see java.util.concurrent.Callable#call()
     */
    public List<FrameworkUserBean> call() throws Exception {
        // The return type narrows Callable's result to List<FrameworkUserBean>. The
        // "environmentBean" work object must hold an EnvironmentBean or null, and
        // frameworkUserService must be set before call() or this line throws NullPointerException.
        return this.frameworkUserService.retrieveFrameworkUsers((EnvironmentBean) this.getWorkObject("environmentBean"));
    }

    /**
     * @param frameworkUserService
     *            the frameworkUserService to set
     */
    public void setFrameworkUserService(FrameworkUserService frameworkUserService) {
        this.frameworkUserService = frameworkUserService;
    }
}
