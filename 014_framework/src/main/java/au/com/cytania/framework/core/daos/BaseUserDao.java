package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;

/**
 * The base class used for all the DAOs related to a user in an environment.  Provides a means
 * of retrieving the user environment bean.
 *
 *
 */
public class BaseUserDao extends BaseDao {

	/**
	 * This is null until the setter is called, and subclasses depend on it being set first.
	 */
	protected UserEnvironmentBean userEnvironmentBean;

	/**
	 * Method used to set the user environment bean on the DAOs.
	 *
	 * @param userEnvironmentBean
	 */
	public void setUserEnvironmentBean(UserEnvironmentBean userEnvironmentBean) {
		this.userEnvironmentBean = userEnvironmentBean;
	}

}
