/*
 * Manages the extra data names attached to one user script data record. One method deletes them
 * with a bulk named query, and the other reads them back with their data names joined. Both select
 * on the id of the given UserScriptDataBean, which must be non-null.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.user.UserDataGroupDataNameBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/*
 * Use this Dao to manage additional data groups requested by a User Script
 */
public class UserDataGroupDataNamesDao extends BaseDao {

	/**
	 * As a bulk statement this skips the entities already loaded in the session, so beans read
	 * earlier for this script data are not updated by it.
	 */
	public void clearDataNames(UserScriptDataBean userScriptDataBean) {
		//@formatter:off
		session.getNamedQuery("UserDataGroupDataNameBean.CLEAR_ADDITIONAL_NAMES")
			.setParameter("userScriptDataRef", userScriptDataBean.getId())
			.executeUpdate();
		//@formatter:on
	}

	/**
	 * The inner join on dataNameBean drops entries that have no data name. The result is an empty
	 * list when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	public List<UserDataGroupDataNameBean> retrieveAdditionalNames(UserScriptDataBean userScriptDataBean) {
		//@formatter:off
		List<UserDataGroupDataNameBean> beans = session.createCriteria(UserDataGroupDataNameBean.class)
				.createAlias("dataNameBean", "dn")
				.add(Restrictions.eq("userScriptDataRef", userScriptDataBean.getId()))
				.list();		
		//@formatter:on	
		return beans;
	}
}
