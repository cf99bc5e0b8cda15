package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.daos.FrameworkUsersDao;
import au.com.cytania.framework.core.daos.UserEnvironmentsDao;
import au.com.cytania.framework.core.prefs.UserPreferences;

/**
 * The base user service class, giving access to the current user and environment.
 */
public class AbstractUserService extends SessionService
{
	
	//************************************************************************************************************//
	// Properties
	//************************************************************************************************************//
	
	/**
	 * Holds the userPreferences object
	 */
	private UserPreferences userPreferences;
	
	/**
	 * Holds the frameworkUsersDao
	 */
	protected FrameworkUsersDao frameworkUsersDao;
	
	/**
	 * Holds the userEnvironmentsDao
	 */
	protected UserEnvironmentsDao userEnvironmentsDao;
	
	//************************************************************************************************************//
	// Methods
	//************************************************************************************************************//
	
	/**
	 * Retrieves the user preference
	 * @return the userPreferences
	 */
	protected UserPreferences getUserPreferences()
	{
		// Null until setUserPreferences is called; callers get no default.
		return this.userPreferences;
	}
	
	/**
	 * @return the current environment object
	 */
	protected EnvironmentBean getCurrentEnvironment()
	{
		// Throws NullPointerException if the dao holds no user environment bean, for example
		// before login.
		return this.userEnvironmentsDao.getUserEnvironmentBean().getEnvironmentBean();
	}
	
	
	/**
	 * @return the current user environment bean
	 */
	protected UserEnvironmentBean getUserEnvironment()
	{
		// Returns whatever the dao currently holds, which may be null before a user environment is
		// set.
		return this.userEnvironmentsDao.getUserEnvironmentBean();
	}
	
	/**
	 * Get the current logged in user
	 * @return the current user
	 */
	public FrameworkUserBean getCurrentUser() 
	{
		// Same null precondition as getCurrentEnvironment: a user environment bean must already be
		// loaded in the dao.
		return this.userEnvironmentsDao.getUserEnvironmentBean().getFrameworkUserBean();
	}	
	
	/**
	 * Sets the user preference
	 * @param userPreferences
	 */
	public void setUserPreferences(UserPreferences userPreferences) 
	{
		this.userPreferences = userPreferences;
	}
	
	/**
	 * Sets the FrameworkUsersDao
	 * @param frameworkUsersDao
	 */
	public void setFrameworkUsersDao(FrameworkUsersDao frameworkUsersDao) 
	{
		this.frameworkUsersDao = frameworkUsersDao;
	}
	
	/**
	 * Sets the UserEnvironmentsDao
	 * @param userEnvironmentsDao
	 */
	public void setUserEnvironmentsDao(UserEnvironmentsDao userEnvironmentsDao)
	{
		this.userEnvironmentsDao = userEnvironmentsDao;
	}
}
