/*
 * Looks up one environment preference by key, with the environment given either as a bean or by
 * name; each lookup returns null when no preference matches.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.pref.EnvironmentPreferenceBean;

import org.hibernate.criterion.Restrictions;

public class EnvironmentPreferencesDao extends BaseDao{

	public EnvironmentPreferenceBean retrieveEnvironmentPreference(
			EnvironmentBean environmentBean, String key) {
		EnvironmentPreferenceBean environmentPreferenceBean = (EnvironmentPreferenceBean) session
				.createCriteria(EnvironmentPreferenceBean.class).add(
						Restrictions.eq("environmentRef", environmentBean.getId())).add(
								Restrictions.eq("preferenceKey",key)).uniqueResult();
		
		return environmentPreferenceBean;
	}
	
	public EnvironmentPreferenceBean retrieveEnvironmentPreference(
			String environment, String key) {
		// Joining the environment alias and requiring environmentRef to equal env.id ties the
		// preference to the environment found by name; the key must also match.
		EnvironmentPreferenceBean environmentPreferenceBean = (EnvironmentPreferenceBean) session
				.createCriteria(EnvironmentPreferenceBean.class)
				.createAlias("environmentBean", "env")
				.add(
						Restrictions.eq("env.name", environment))
				.add(Restrictions.eqProperty("environmentRef","env.id"))
				.add(
								Restrictions.eq("preferenceKey",key)).uniqueResult();
		
		return environmentPreferenceBean;
	}
}
