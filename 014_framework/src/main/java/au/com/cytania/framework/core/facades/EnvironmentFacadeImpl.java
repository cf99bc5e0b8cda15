/*
 * Saves, updates and lists environments by giving a bean to a worker from objectFactory and
 * submitting it to the injected worker service. Save and update discard whatever submit returns,
 * so the caller learns of a failure only through an exception, while the listing returns the
 * result as a plain Object.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.util.concurrent.ExecutionException;

public class EnvironmentFacadeImpl extends AbstractFacade implements EnvironmentFacade
{
    private FrameworkWorkerService frameworkWorkerService;

    /**
     * @see EnvironmentFacade#saveEnvironment(EnvironmentBean)
     */
    @Override
    public void saveEnvironment(EnvironmentBean environmentBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getCreateNewEnvironmentWorker();
        worker.setWorkObject("environmentBean", environmentBean);
        // The value returned by submit is ignored; only an exception reports a problem.
        frameworkWorkerService.submit(worker);
    }

    /**
     * @see EnvironmentFacade#updateEnvironment(EnvironmentBean)
     */
    @Override
    public void updateEnvironment(EnvironmentBean environmentBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getUpdateEnvironmentWorker();
        worker.setWorkObject("environmentBean", environmentBean);
        // Same as saveEnvironment but with the update worker; the result is likewise ignored.
        frameworkWorkerService.submit(worker);
    }

    /**
     * @see EnvironmentFacade#retrieveUserEnvironments(FrameworkUserBean)
     */
    @Override
    public Object retrieveUserEnvironments(FrameworkUserBean frameworkUserBean) throws ExecutionException
    {
        FrameworkWorker worker = objectFactory.getListUserEnvironmentsWorker();
        // The user bean is stored under the key "userBean", not under its parameter name.
        worker.setWorkObject("userBean", frameworkUserBean);
        return frameworkWorkerService.submit(worker);
    }

    /**
     * @param frameworkWorkerService the frameworkWorkerService to set
     */
    public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService)
    {
        // If never set, all three methods throw NullPointerException.
        this.frameworkWorkerService = frameworkWorkerService;
    }
}
