package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Service to manage {@link EnvironmentBean} objects (which are stored in the Database)
 *
 *
 */
public interface EnvironmentService {
	
	/**
	 * 
	 *  Retrieves all the framework environments.
	 * 
	 */
	public Map <String, EnvironmentBean> retrieveEnvironments();
	
	/**
	 * 
	 *  Retrieves the user environment for the given user and environment name.
	 * 
	 */
	public void retrieveUserEnvironment(String userName, String environmentName);
	
	/**
	 * 
	 *  Updates properties of an existing environment.
	 *
	 */
	public void updateEnvironment(EnvironmentBean envBean);
	
	/**
	 * 
	 * Saves a new environment.
	 * 
	 */
	public void saveEnvironment(EnvironmentBean envBean);

	/**
	 * 
	 * Removes a lock from an environment.
	 * 
	 */
	public int removeLock(SignEnvironmentBean signEnvBean);

	/**
	 * 
	 *  Updates the path settings of a user environment.
	 */
	
	public void updatePathSettings (UserEnvironmentBean ueb);

	/**
	 *  Retrieves a set of debug environments.
	 */
	public Set<String> retrieveDebugEnvironments(String environment,
			FrameworkUserBean user);

	/**
	 *  Retrieves the environments of a user.
	 */
	public List<EnvironmentBean> retrieveUserEnvironments(FrameworkUserBean
			frameworkUserBean);

	/**
	 * Returns the user environment held by the service, without a lookup by user or environment
	 * name.
	 */
	public UserEnvironmentBean getUserEnvironmentBean();

	/*
	 * Assigns users to the given environment.
	 */
	public String addFrameworkUsers(EnvironmentBean environment, Object sel);

	/*
	 * Removes a user from the given environment.
	 */
	public void removeFrameworkUser(EnvironmentBean environment, FrameworkUserBean frameworkUserBean);

	/*
	 * Checks if user has access to the given environment.
	 */
	public boolean isUserEnvironmentEnabled(FrameworkUserBean frameworkUserBean, EnvironmentBean environmentBean);
	
	/*
	 * Sets user with access to the environment indicated in the EnvironmentBean. 
	 */
	void enableUserEnvironment(FrameworkUserBean frameworkUserBean, EnvironmentBean environmentBean, boolean accessFlag);
}
