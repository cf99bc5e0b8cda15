package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * Manages the action names in a user script for data setup.
 *
 *
 */
public class ActionNamesDao extends BaseDao {

	/**
	 * Retrieve the action names defined in the given user environment.
	 *
	 * @param environmentBean
	 * @return list of ActionNameBean.
	 */
	@SuppressWarnings("unchecked")
	public List<ActionNameBean> retrieveScriptActionNames(EnvironmentBean environmentBean) {

		// Only enabled actions are returned. They are sorted by application, then by name, so
		// callers can group them by application.
		List<ActionNameBean> actionNames = session.createCriteria(ActionNameBean.class)
				.createAlias("scriptBean", "s")
				.add(Restrictions.eq("s.environmentRef", environmentBean.getId()))
				.add(Restrictions.eq("enabled", true))
				.addOrder(Order.asc("application"))
				.addOrder(Order.asc("name"))
				.list();
		// An empty result is raised as a warning rather than returned as an empty list, so callers
		// never see an empty list from this method.
		if(actionNames.isEmpty()) {
			throw new FrameworkWarningException(formatString("CMS0007W", new Object[] {environmentBean.getName()}));
		}
		return actionNames;
	}

	/**
	 *  Retrieve the action names defined for a script in an environment.
	 *
	 * @param environmentBean
	 * @param scriptBean
	 * @return list of ActionNameBean
	 */
	@SuppressWarnings("unchecked")
	public List<ActionNameBean> retrieveScriptActionNames(EnvironmentBean environmentBean, ScriptBean scriptBean) {

		// The script reference and the environment of the joined script must both match. A script
		// from another environment yields nothing.
		List<ActionNameBean> actionNames = session.createCriteria(ActionNameBean.class)
				.createAlias("scriptBean", "s")
				.add(Restrictions.eq("enabled", true))
				.add(Restrictions.eq("scriptRef", scriptBean.getId()))
				.add(Restrictions.eq("s.environmentRef", environmentBean.getId()))
				.addOrder(Order.asc("name"))
				.list();
		// As with the environment-only lookup, an empty result becomes a warning, here with no
		// arguments.
		if(actionNames.isEmpty()) {
			throw new FrameworkWarningException(formatString("CMS0011W"));
		}
		return actionNames;
	}

	/**
	 * Retrieve the action name bean corresponding to the execution action bean.
	 *
	 * @param executionActionBean
	 * @return ActionNameBean
	 */
	public ActionNameBean retrieveActionName(ExecutionActionBean executionActionBean) {

		// This walks from the action name through planned actions to execution actions. If one
		// execution action maps to several action names, uniqueResult throws.
		ActionNameBean actionNameBean = (ActionNameBean)session.createCriteria(ActionNameBean.class)
				.createAlias("plannedActionsSet", "pa")
				.createAlias("pa.executionActionsSet", "ea")
				.add(Restrictions.eq("ea.id", executionActionBean.getId()))
				.uniqueResult();

		if(actionNameBean == null) {
			throw new FrameworkWarningException(formatString("CMD0066W"));
		}
		return actionNameBean;
	}

	/**
	 * Retrieve the action name bean given the environment bean and the action name bean.
	 *
	 * @param environmentBean
	 * @param actionNameBean
	 * @return ActionNameBean
	 */
	public ActionNameBean retrieveActionAndScript(EnvironmentBean environmentBean, ActionNameBean actionNameBean) {

		// The script is read from the given bean, so it must already be loaded or loadable in this
		// session. A null script causes a NullPointerException below.
		ScriptBean scriptBean = actionNameBean.getScriptBean();

		// This matches by action name, package name and script name rather than by id. The same
		// action can then be found in another environment whose script has the same names.
		ActionNameBean returnActionNameBean = (ActionNameBean) session.createCriteria(ActionNameBean.class)
				.createAlias("scriptBean", "s")
				.add(Restrictions.eq("this.name", actionNameBean.getName()))
				.add(Restrictions.eq("s.packageName", scriptBean.getPackageName()))
				.add(Restrictions.eq("s.scriptName", scriptBean.getScriptName()))
				.add(Restrictions.eq("s.environmentRef", environmentBean.getId()))
				.uniqueResult();

		if(returnActionNameBean == null) {
			throw new FrameworkWarningException(formatString(
					"CMS0019W", new Object[] {
							scriptBean.getPackageName(),
							scriptBean.getScriptName(),
							environmentBean.getName()
					}));
		}
		return returnActionNameBean;
	}

	/**
	 * Retrieve all the actions defined in the data group.
	 *
	 * @param dataGroupBean
	 * @return list of Action names bean.
	 */
	@SuppressWarnings("unchecked")
	public List<ActionNameBean> retrieveDataGroupActions(DataGroupBean dataGroupBean) {
		// The join goes through the script's data groups, so an action is returned for each script
		// linked to the group. Duplicates are possible when several joins match.
		return session.createCriteria(ActionNameBean.class)
				.createAlias("this.scriptBean", "s")
				.createAlias("s.dataGroupsSet", "dg")
				.add(Restrictions.eq("dg.id", dataGroupBean.getId()))
				.list();
	}

	/**
	 * Retrieve the action names bean given its identifier.
	 *
	 * @param actionNameRef
	 * @return ActionNameBean
	 */
	public ActionNameBean retrieveActionNameBeanById(int actionNameRef) {
		// Returns null when no row has this id. Unlike the other lookups, it does not raise a
		// warning.
		return (ActionNameBean) session.createCriteria(ActionNameBean.class)
				.add(Restrictions.eq("id", actionNameRef))
				.uniqueResult();
	}

}
