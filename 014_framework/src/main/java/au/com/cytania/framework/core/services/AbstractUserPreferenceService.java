/*
 * Holds four preference DAOs, which setters fill and subclasses read through protected fields, on
 * top of the current user, environment and session access inherited from AbstractUserService. Each
 * field stays null until its setter is called, and nothing here checks that one has been set
 * before use.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.daos.EnvironmentPreferencesDao;
import au.com.cytania.framework.core.daos.ExecutionTestSuitePreferencesDao;
import au.com.cytania.framework.core.daos.UserEnvironmentPreferencesDao;
import au.com.cytania.framework.core.daos.UserPreferencesDao;

/**
 * The base user preference service class, holding the preference daos.
 */
public class AbstractUserPreferenceService extends AbstractUserService
{
	
	//************************************************************************************************************//
	// Properties
	//************************************************************************************************************//	
	
	/**
	 * Holds the userPreferencesDao
	 */
	protected UserPreferencesDao userPreferencesDao;
	
	/**
	 * Holds the UserEnvironmentPreferencesDao
	 */
	protected UserEnvironmentPreferencesDao userEnvironmentPreferencesDao;
	
	/**
	 * Holds the EnvironmentPreferencesDao
	 */
	protected EnvironmentPreferencesDao environmentPreferencesDao;
	
	/**
	 * Holds the ExecutionTestSuitePreferencesDao
	 */
	protected ExecutionTestSuitePreferencesDao executionTestSuitePreferencesDao;
	
	//************************************************************************************************************//
	// Methods
	//************************************************************************************************************//	
	
	/**
	 * Sets the UserPreferencesDao
	 * @param userPreferencesDao
	 */
	public void setUserPreferencesDao(UserPreferencesDao userPreferencesDao) 
	{
		// Stores the reference as given, with no null check, replacing any DAO set earlier; a null
		// argument leaves the field null.
		this.userPreferencesDao = userPreferencesDao;
	}
	
	/**
	 * Sets the UserEnvironmentPreferencesDao
	 * @param userEnvironmentPreferencesDao
	 */
	public void setUserEnvironmentPreferencesDao(UserEnvironmentPreferencesDao userEnvironmentPreferencesDao) 
	{
		// Same contract as the other setters: the last call wins, and subclasses see the new DAO
		// on their next read of the field.
		this.userEnvironmentPreferencesDao = userEnvironmentPreferencesDao;
	}
	
	/**
	 * Sets the EnvironmentPreferencesDao
	 * @param environmentPreferencesDao
	 */
	public void setEnvironmentPreferencesDao(EnvironmentPreferencesDao environmentPreferencesDao) 
	{
		// Stores the reference only; this setter does not give the DAO a session.
		this.environmentPreferencesDao = environmentPreferencesDao;
	}
	
	/**
	 * Sets the ExecutionTestSuitePreferencesDao
	 * @param executionTestSuitePreferencesDao
	 */
	public void setExecutionTestSuitePreferencesDao(ExecutionTestSuitePreferencesDao executionTestSuitePreferencesDao) 
	{
		// Like the setters above, this only assigns the field, so a change affects only later
		// reads of it.
		this.executionTestSuitePreferencesDao = executionTestSuitePreferencesDao;
	}
}
