/*
 * Looks up a preference keyed by user name alone, without any environment, and returns null so the
 * chain can continue when no bean exists.
 */
package au.com.cytania.framework.core.prefs;

import au.com.cytania.framework.core.beans.pref.PreferenceKeyValueBean;
import au.com.cytania.framework.core.services.UserPreferenceService;

public class UserPreferenceHandler extends AbstractPreferencesHandler {

	private String userName;
	/**
	 * Set through the setter after construction, and required before retrievePreference runs.
	 */
	private UserPreferenceService userPreferenceService;
	
	public UserPreferenceHandler(String userName) {
		super();
		this.userName = userName;
	}

	@Override
	public String retrievePreference(String key) {
		PreferenceKeyValueBean bean = userPreferenceService.retrieveUserPreference(userName, key);
		return bean == null ? null : bean.getPreferenceValue();
	}	
	/**
	 * @param userPreferenceService the userPreferenceService to set
	 */
	public void setUserPreferenceService(UserPreferenceService userPreferenceService) {
		this.userPreferenceService = userPreferenceService;
	}
}
