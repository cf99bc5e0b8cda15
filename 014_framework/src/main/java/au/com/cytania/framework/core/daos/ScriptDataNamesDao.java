/*
 * Queries the data-name entries attached to scripts: by script, by script and data name, by the
 * script of a data group, or by an action name linked to the script. Every query except the
 * single-key lookup inner-joins the data name through the dn alias, and the list queries other
 * than the action lookup are sorted by sequence. Only retrieveDataNames treats an empty result as
 * an error.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ScriptDataNamesDao extends BaseDao{
	
	public List<ScriptDataNameBean> retrieveDataNames(ScriptBean scriptBean) {
		List list = session.createCriteria(ScriptDataNameBean.class)
		.createAlias("dataNameBean", "dn")
		.add(Restrictions.eq("scriptRef", scriptBean.getId()))
		.addOrder(Order.asc("sequence"))
		.list();
		if (list.isEmpty()) {
			throw new FrameworkWarningException(formatString("CMS0012W", scriptBean.getPackageAndScriptName()));
		}
		return list;
	}

	/**
	 * Same as retrieveDataNames but leaves out entries whose type is 3, and returns an empty list
	 * instead of throwing.
	 */
	public List<ScriptDataNameBean> retrieveDataNamesByScriptAndType(ScriptBean scriptBean) throws FrameworkWarningException {
		List list = session.createCriteria(ScriptDataNameBean.class)
			.createAlias("dataNameBean", "dn")
			.add(Restrictions.eq("scriptRef", scriptBean.getId()))
			.add(Restrictions.ne("type", 3))
			.addOrder(Order.asc("sequence"))
			.list();
		return list;
	}

	/**
	 * Returns null when the script has no entry for that data name.
	 */
	public ScriptDataNameBean retrieveDataNamesByKey(ScriptBean scriptBean, DataNameBean dataNameBean) {
		ScriptDataNameBean scriptDataNameBean = (ScriptDataNameBean) session.createCriteria(ScriptDataNameBean.class)
			.add(Restrictions.eq("scriptRef", scriptBean.getId()))
			.add(Restrictions.eq("dataNameRef", dataNameBean.getId()))
			.uniqueResult();
		return scriptDataNameBean;
	}
	
	/**
	 * Uses the group's script reference rather than the group id, so every group of the same
	 * script gets the same list; preconditionAttributesBean is loaded in the same query by join.
	 */
	public List<ScriptDataNameBean> retrieveScriptNames(DataGroupBean dataGroupBean) {
		List list = session.createCriteria(ScriptDataNameBean.class)
			.createAlias("dataNameBean", "dn")
			.setFetchMode("preconditionAttributesBean", FetchMode.JOIN)
			.add(Restrictions.eq("scriptRef", dataGroupBean.getScriptRef()))
			.addOrder(Order.asc("sequence"))
			.list();
		return list;
	}

	/**
	 * Matches entries whose script has an action name with the given id in its actionNamesSet; no
	 * order is applied.
	 */
	public List<ScriptDataNameBean> retrieveScriptDataNamesByAction(Integer actionNameRef) {
		List list = session.createCriteria(ScriptDataNameBean.class)
			.createAlias("scriptBean", "s")
			.createAlias("s.actionNamesSet", "an")
			.createAlias("dataNameBean", "dn")
			.add(Restrictions.eq("an.id", actionNameRef))
			.list();
		return list;
	}
	
}
