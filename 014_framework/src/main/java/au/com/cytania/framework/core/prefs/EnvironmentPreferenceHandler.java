/*
 * Looks up a preference stored for one environment name. When there is none, it lets the base
 * class pass the key to the next handler.
 */
package au.com.cytania.framework.core.prefs;

import au.com.cytania.framework.core.beans.pref.PreferenceKeyValueBean;
import au.com.cytania.framework.core.services.EnvironmentPreferenceService;

public class EnvironmentPreferenceHandler extends AbstractPreferencesHandler {

	private String environment;
	/**
	 * Package-private, unlike the other field, and filled by the setter; retrievePreference
	 * dereferences it, so it must be set before the first lookup.
	 */
	EnvironmentPreferenceService environmentPreferenceService;

	public EnvironmentPreferenceHandler(String currentEnvironment) {
		super();
		this.environment = currentEnvironment;
	}

	@Override
	public String retrievePreference(String key) {
		PreferenceKeyValueBean bean = environmentPreferenceService.retrieveEnvironmentPreference(environment, key);
		// A missing bean becomes null, which tells the chain to try the successor.
		return bean == null ? null : bean.getPreferenceValue();
	}

	/**
	 * @param envName the envName to set
	 */
	public void setEnvironment(String envName) {
		this.environment = envName;
	}

	/**
	 * @param environmentPreferenceService the environmentPreferenceService to set
	 */
	public void setEnvironmentPreferenceService(EnvironmentPreferenceService environmentPreferenceService) {
		this.environmentPreferenceService = environmentPreferenceService;
	}
}
