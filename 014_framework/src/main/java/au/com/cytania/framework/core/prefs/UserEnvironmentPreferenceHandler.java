/*
 * Looks up a preference stored for a given user within a given environment, both fixed at
 * construction, and defers to the successor when none is found.
 */
package au.com.cytania.framework.core.prefs;

import au.com.cytania.framework.core.beans.pref.PreferenceKeyValueBean;
import au.com.cytania.framework.core.services.UserPreferenceService;

public class UserEnvironmentPreferenceHandler extends
		AbstractPreferencesHandler {

	private String userName;
	private String environment;
	/**
	 * Injected after construction; retrievePreference dereferences it, so it must be set before
	 * the first lookup.
	 */
	private UserPreferenceService userPreferenceService;

	public UserEnvironmentPreferenceHandler(String userName, String environment) {
		super();
		this.userName = userName;
		this.environment = environment;
	}

	@Override
	public String retrievePreference(String key) {
		PreferenceKeyValueBean bean = userPreferenceService.retrieveUserEnvironmentPreference(userName, environment, key);
		return bean == null ? null : bean.getPreferenceValue();
	}

	/**
	 * @param userPreferenceService the userPreferenceService to set
	 */
	public void setUserPreferenceService(UserPreferenceService userPreferenceService) {
		this.userPreferenceService = userPreferenceService;
	}
}
