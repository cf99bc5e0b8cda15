package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.pref.UserEnvironmentPreferenceBean;
import au.com.cytania.framework.core.beans.pref.UserPreferenceBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.Map;

/**
 * User preference service interface.
 */
public interface UserPreferenceService {
	
	/**
	 * Retrieve user preference bean by user.
	 * 
	 * @param frameworkUserBean the FrameworkUserBean
	 * @param name the name
	 * @return corresponding UserPreferenceBean
	 */
	public UserPreferenceBean retrieveUserPreference(FrameworkUserBean frameworkUserBean, String name);

	/**
	 * Retrieve user preference bean.
	 * 
	 * @param userId the login
	 * @param name the name
	 * @return UserPreferenceBean corresponding to userId and name
	 */
	public UserPreferenceBean retrieveUserPreference(String userId, String name);

	/**
	 * Save user preference bean.
	 * 
	 * @param UserPreferenceBean the UserPreferenceBean
	 */
	public void saveUserPreferenceBean(UserPreferenceBean UserPreferenceBean);

	/**
	 * Delete user preference bean.
	 * 
	 * @param UserPreferenceBean the UserPreferenceBean
	 */
	public void deleteUserPreferenceBean(UserPreferenceBean UserPreferenceBean);

	/**
	 * Retrieve user environment preference bean by user environment.
	 * 
	 * @param userEnvironmentBean the UserEnvironmentBean
	 * @param name the name
	 * @return corresponding UserEnvironmentPreferenceBean
	 */
	public UserEnvironmentPreferenceBean retrieveUserEnvironmentPreference(UserEnvironmentBean userEnvironmentBean, String name);

	/**
	 * Retrieve user environment preference bean by user and environment.
	 * 
	 * @param userId the User id
	 * @param environmentName the environment name
	 * @param name the name
	 * @return corresponding UserEnvironmentPreferenceBean
	 */
	public UserEnvironmentPreferenceBean retrieveUserEnvironmentPreference(String userId, String environmentName, String name);

	/**
	 * Save user environment preference bean.
	 * 
	 * @param UserEnvironmentPreferenceBean the UserEnvironmentPreferenceBean
	 */
	public void saveUserEnvironmentPreferenceBean(UserEnvironmentPreferenceBean UserEnvironmentPreferenceBean);

	/**
	 * Delete user environment preference bean.
	 * 
	 * @param userEnvironmentPreference the UserEnvironmentPreferenceBean
	 */
	public void deleteUserEnvironmentPreferenceBean(UserEnvironmentPreferenceBean userEnvironmentPreference);

	/**
	 * Retrieve user preference by key.
	 */
	public UserPreferenceBean retrieveUserPreference(String key);
	
	/**
	 * Save user preferences.
	 * 
	 * @param map the maps
	 */
	public void saveUserPreferences(Map<String, String> map);

}
