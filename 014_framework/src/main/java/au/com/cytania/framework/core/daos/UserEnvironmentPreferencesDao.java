/*
 * Looks up one preference for a user in an environment, either by the user environment bean's id
 * or by user name and environment name. Both queries also match the preference key and use
 * uniqueResult. They return null when no row matches, and Hibernate throws when more than one
 * does.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.pref.UserEnvironmentPreferenceBean;

import org.hibernate.criterion.Restrictions;

public class UserEnvironmentPreferencesDao extends BaseDao {

	/**
	 * Compares the foreign key column directly, so no join is needed. The bean must be non-null
	 * because its getId is called.
	 */
	public UserEnvironmentPreferenceBean retrieveUserEnvironmentPreference(UserEnvironmentBean userEnvironmentBean, String key) {
		//@formatter:off
        UserEnvironmentPreferenceBean userEnvironmentPreference = (UserEnvironmentPreferenceBean) session.createCriteria(UserEnvironmentPreferenceBean.class)
        		.add(Restrictions.eq("userEnvironmentRef", userEnvironmentBean.getId()))
        		.add(Restrictions.eq("preferenceKey", key))
        		.uniqueResult();
        //@formatter:on
		return userEnvironmentPreference;
	}

	/**
	 * Joins from the preference to its user environment and then to both the user and the
	 * environment. A row matches only when all three links exist.
	 */
	public UserEnvironmentPreferenceBean retrieveUserEnvironmentPreferenceByStrings(String userName, String environment, String key) {
		//@formatter:off
        UserEnvironmentPreferenceBean userEnvironmentPreference = (UserEnvironmentPreferenceBean) session.createCriteria(UserEnvironmentPreferenceBean.class)
        		.createAlias("this.userEnvironmentBean", "ue")
        		.createAlias("ue.frameworkUserBean", "u")
        		.createAlias("ue.environmentBean", "env")
        		.add(Restrictions.eq("u.username", userName))
        		.add(Restrictions.eq("env.name", environment))
        		.add(Restrictions.eq("this.preferenceKey", key))
        		.uniqueResult();
        //@formatter:on
		return userEnvironmentPreference;
	}

}
