package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.ActionDataBean;
import au.com.cytania.framework.core.beans.data.RowIdentifierBean;
import au.com.cytania.framework.core.beans.data.ScriptDataBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.Restrictions;

/**
 * Manages action data in a data group.
 *
 *
 */
public class ActionDataDao extends BaseDao {

	/**
	 * Retrieve all the action data in a data group.
	 *
	 * @param dataGroupBean
	 * @return list of ScriptDataBean
	 */
	@SuppressWarnings("unchecked")
	public List<ScriptDataBean> retrieveActionDataByGroup(DataGroupBean dataGroupBean) {

		// The alias on the data group association forces an inner join, so rows with no data group
		// are dropped even though the filter uses the plain reference column. Associated beans are
		// fetched in the same query so callers can read them after the session closes.
		List<ScriptDataBean> scriptDataBeanList = session.createCriteria(ScriptDataBean.class)
				.createAlias("dataGroupBean", "dg")
				.setFetchMode("rowIdentifierBean", FetchMode.JOIN)
				.setFetchMode("actionNameBean", FetchMode.JOIN)
				.setFetchMode("actionDataBean", FetchMode.JOIN)
				.setFetchMode("dataNameBean", FetchMode.JOIN)
				.add(Restrictions.eq("dataGroupRef", dataGroupBean.getId()))
				.list();

		return scriptDataBeanList;
	}

	/**
	 * Retrieve the action data identified by the data group and the user.
	 *
	 * @param dataGroupBean
	 * @param frameworkUserBean
	 * @return ScriptDataBean
	 */
	public ScriptDataBean retrieveActionDataByGroupAndUser(DataGroupBean dataGroupBean, FrameworkUserBean frameworkUserBean) {
		// Hibernate throws if more than one row matches the group and user pair. It returns null
		// when nothing matches, and callers must handle that.
		return (ScriptDataBean) session.createCriteria(ScriptDataBean.class)
				.setFetchMode("dataGroupBean", FetchMode.JOIN)
				.setFetchMode("scriptBean", FetchMode.JOIN)
				.setFetchMode("rowIdentifierBean", FetchMode.JOIN)
				.setFetchMode("actionNameBean", FetchMode.JOIN)
				.setFetchMode("actionDataBean", FetchMode.JOIN)
				.setFetchMode("dataNameBean", FetchMode.JOIN)
				.add(Restrictions.eq("dataGroupRef", dataGroupBean.getId()))
				.add(Restrictions.eq("userRef", frameworkUserBean.getId()))
				.uniqueResult();
	}

	/**
	 * Retrieve the action data associated with a row identifier.
	 *
	 * @param rowIdentifierBean
	 * @return list of action data beans
	 */
	@SuppressWarnings("unchecked")
	public List<ActionDataBean> retrieveActionData(RowIdentifierBean rowIdentifierBean) {
		// The data name alias is an inner join, so action data without a data name is not
		// returned.
		return session.createCriteria(ActionDataBean.class)
				.createAlias("dataNameBean", "dn")
				.add(Restrictions.eq("rowIdentifierRef", rowIdentifierBean.getId()))
				.list();

	}
}
