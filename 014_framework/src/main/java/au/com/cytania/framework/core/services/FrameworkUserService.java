package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkAuthorityBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.beans.work.CredentialsBean;

import java.util.List;

/**
 * 
 * Service interface to manage {@link FrameworkUserBean} objects.
 * 
 *
 */
public interface FrameworkUserService {
	
	/**
	 * 
	 *  Retrieves user credentials.
	 *  
	 */
	public String getUserCredentials ();
	
	/**
	 * 
	 *  Formats the credentials of the signed-in user for display.
	 *  
	 */
	public String formatCredentials ();
	
	/**
	 * 
	 *  Retrieves the environment and user name of the signed-in user.
	 *  
	 */
	public CredentialsBean getCredentials ();
	
	/**
	 * 
	 *  Determines whether the user has administration rights or not.
	 *  
	 */
	public boolean isAdministrator ();
	
	/**
	 * 
	 *  Obtains a list of users not assigned to the environment
	 */
	public List<FrameworkUserBean> retrieveUsersNotInEnvironment(
			EnvironmentBean environmentBean);
	
	/**
	 * 
	 *  Retrieves all the framework users.
	 *  
	 */
	public List<FrameworkUserBean> retrieveFrameworkUsers();

	/**
	 * 
	 *  Retrieves all the framework users for an environment.
	 */
	public List<FrameworkUserBean> retrieveFrameworkUsers(EnvironmentBean envBean);

	/**
	 * 
	 *  Checks whether a user exists in the system or not.
	 *  
	 */
	public void checkIfUserExists(String userName);

	/**
	 * 
	 *  Retrieves a user by user name.
	 *  
	 */
	public FrameworkUserBean retrieveFrameworkUserByName(String userName);

	/**
	 * 
	 *  Creates a new user environment.
	 *  
	 */
	public FrameworkUserBean createUserEnvironment(String userName);

	/**
	 * 
	 *  Retrieves the user authenticated for the session.
	 */
	public FrameworkUserBean getCurrentUser();

	/**
	 * 
	 *  Retrieves a user authorities.
	 */
	public List<FrameworkAuthorityBean> retrieveUserAuthorities(
			FrameworkUserBean frameworkUserBean);

}
