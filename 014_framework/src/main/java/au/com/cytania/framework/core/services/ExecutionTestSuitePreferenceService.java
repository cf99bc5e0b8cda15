package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.pref.ExecutionTestSuitePreferenceBean;

/**
 * 
 * Service to manage ExecutionTestSuitePreference objects.
 * 
 *
 */
public interface ExecutionTestSuitePreferenceService {
	
	/**
	 * 
	 *  Retrieves an ExecutionTestSuitePreferenceBean instance using 
	 *  its key (title) and its identifier:
	 *  
	 *  <ul>
	 *      <li>ExecutionTestSuiteRef for ExecutionTestSuiteInstance.</li>
	 *  </ul>
	 *  
	 */
	public ExecutionTestSuitePreferenceBean retrieveExecutionTestSuitePreference (Integer executionTestSuiteRef, String key);
	
	/**
	 * 
	 *  Retrieves an ExecutionTestSuitePreferenceBean instance using its
	 *  identifier and its key (title).
	 *  
	 */
	public ExecutionTestSuitePreferenceBean retrieveExecutionTestSuitePreferenceById (Integer executionTestSuiteBeanRef, String key);
	
	/**
	 * 
	 *  Saves an ExecutionTestSuitePreferenceBean instance.
	 *  Hibernate updates a preference if it already exists.
	 *  
	 */
	public void saveExecutionTestSuitePreferenceBean (ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean);
	
	/**
	 * 
	 *  Deletes a given ExecutionTestSuitePreferenceBean instance.
	 *  
	 */
	public void deleteExecutionTestSuitePreferenceBean (ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean);
	
}
