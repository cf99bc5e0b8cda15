/*
 * Reads script data rows for a data group, either every row for the group or the single row owned
 * by one user.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.ScriptDataBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Restrictions;

public class ScriptDataDao extends BaseDao{
	
	/**
	 * The dg alias is an inner join, so rows without a matching data group are dropped; an empty
	 * result becomes a FrameworkWarningException naming the group.
	 */
	public List<ScriptDataBean> retrieveScriptDataForGroup(DataGroupBean dataGroupBean) {
		List list = session.createCriteria(ScriptDataBean.class)
		.createAlias("dataGroupBean","dg")
		.add(Restrictions.eq("dataGroupRef", dataGroupBean.getId()))
		.list();
		if (list.isEmpty()){
			throw new FrameworkWarningException(formatString("CMD0035W", dataGroupBean.getName()));
		}
		return list;
	}

	/**
	 * Returns null when the user has no row for the group; dataGroupDataNamesSet is fetched in the
	 * same query by join.
	 */
	public ScriptDataBean retrieveScriptDataByGroup(DataGroupBean dataGroupBean, FrameworkUserBean frameworkUserBean) {
		ScriptDataBean scriptDataBean = (ScriptDataBean) session.createCriteria(ScriptDataBean.class)
		.createAlias("dataGroupBean","dg")
		.setFetchMode("dataGroupDataNamesSet", FetchMode.JOIN)
		.add(Restrictions.eq("dataGroupRef", dataGroupBean.getId()))
		.add(Restrictions.eq("userRef", frameworkUserBean.getId()))
		.uniqueResult();
		return scriptDataBean;
	}
	
}
