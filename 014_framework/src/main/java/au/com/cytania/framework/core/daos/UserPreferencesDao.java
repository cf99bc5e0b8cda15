/*
 * Looks up one preference by key for a user, given either the user bean or the user name. Both
 * queries use uniqueResult, so they return null when no row matches.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.pref.UserPreferenceBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import org.hibernate.criterion.Restrictions;

public class UserPreferencesDao extends BaseDao {

	/**
	 * Compares the user's id with the foreign key column, so no join is made.
	 */
	public UserPreferenceBean retrieveUserPreference(FrameworkUserBean user, String key) {
		//@formatter:off
        UserPreferenceBean userPreference = (UserPreferenceBean) session.createCriteria(UserPreferenceBean.class)
        		.add(Restrictions.eq("userRef", user.getId()))
        		.add(Restrictions.eq("preferenceKey", key))
        		.uniqueResult();
        //@formatter:on
		return userPreference;
	}

	/**
	 * Joins to the user so it can filter by user name. The eqProperty condition also requires the
	 * foreign key to equal the joined user's id.
	 */
	public UserPreferenceBean retrieveUserPreference(String userName, String key) {
		//@formatter:off
        UserPreferenceBean userPreference = (UserPreferenceBean) session.createCriteria(UserPreferenceBean.class)
        		.createAlias("frameworkUserBean", "u")
        		.add(Restrictions.eq("u.username", userName))
        		.add(Restrictions.eqProperty("userRef", "u.id"))
        		.add(Restrictions.eq("preferenceKey", key))
        		.uniqueResult();
        //@formatter:on
		return userPreference;
	}

}
