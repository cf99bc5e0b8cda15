/*
 * Declares retrieve, save and delete operations for a preference keyed by an environment and a
 * preference code. The environment is given for retrieval as either an EnvironmentBean or an
 * environment code string, and deletion takes the preference bean with an environment code.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.pref.EnvironmentPreferenceBean;

public interface EnvironmentPreferenceService {
	public EnvironmentPreferenceBean retrieveEnvironmentPreference(
			EnvironmentBean environmentBean, String prefCode);
	public EnvironmentPreferenceBean retrieveEnvironmentPreference(
			String envCode, String prefCode);
	public void saveEnvironmentPreferenceBean(
			EnvironmentPreferenceBean environmentPreferenceBean);
	public void deleteEnvironmentPreferenceBean(
            EnvironmentPreferenceBean environmentPreferenceBean, String envCode);
}
