package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.ScriptDataBean;

/**
 * Manages the data group data names and their data.
 *
 *
 */
public class DataGroupDataNamesDao extends BaseDao {

	/**
	 * Deletes all the additional data names which exist within the script data object.
	 *
	 * @param scriptDataBean
	 */
	public void clearDataNames(ScriptDataBean scriptDataBean) {

		// This is a bulk update that bypasses the session cache. Data name beans already loaded in
		// the session are not removed.
		session.getNamedQuery("DataGroupDataNameBean.CLEAR_ADDITIONAL_NAMES")
			   .setParameter("scriptDataRef", scriptDataBean.getId())
			   .executeUpdate();
	}

}
