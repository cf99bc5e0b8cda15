package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.concurrent.ExecutionException;

/**
 * Contract for saving and listing test environments. Every call can fail with ExecutionException.
 */
public interface EnvironmentFacade
{    
    /**
     * @param environmentBean the environment bean
     * @throws ExecutionException thrown if unable to process request
     */
    public void saveEnvironment(EnvironmentBean environmentBean) throws ExecutionException;
    
    /**
     * @param environmentBean the environment bean
     * @throws ExecutionException thrown if unable to process request
     */
    public void updateEnvironment(EnvironmentBean environmentBean) throws ExecutionException;
    
    /**
     * @param frameworkUserBean the framework user bean
     * @throws ExecutionException thrown if unable to process request
     * @return the list of environments
     */
    public Object retrieveUserEnvironments(FrameworkUserBean frameworkUserBean) throws ExecutionException;
}
