package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

import org.hibernate.FetchMode;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ScriptsDao extends BaseDao {

	/**
	 * Retrieve or Create Script 
	 * @param environmentBean
	 * @param packageName
	 * @param scriptName
	 * @return ScriptBean
	 */
	public ScriptBean retrieveOrCreateScript(EnvironmentBean environmentBean, String packageName, String scriptName) {

		// Retrieve
		ScriptBean scriptBean = null;

		// The environment is matched through an alias on environmentBean, and the three
		// single-valued associations are fetched by join so the returned bean is ready to use
		// after the query.
		scriptBean = (ScriptBean) session.createCriteria(ScriptBean.class)
				.createAlias("environmentBean", "env")
				.setFetchMode("actionNameBean", FetchMode.JOIN)
				.setFetchMode("dataNameBean", FetchMode.JOIN)
				.setFetchMode("scriptDataNameBean", FetchMode.JOIN)
				.add(Restrictions.eq("env.id", environmentBean.getId()))
				.add(Restrictions.eq("packageName", packageName))
				.add(Restrictions.eq("scriptName", scriptName))
				.uniqueResult();

		// Create
		if (scriptBean == null) {
			// A new script is only built here, not saved, so the caller must persist it if it
			// should exist beyond this call.
			scriptBean = objectFactory.getScriptBean();
			scriptBean.setEnvironmentBean(environmentBean);
			scriptBean.setPackageName(packageName);
			scriptBean.setScriptName(scriptName);
		}

		// Never null: either the stored script or a fresh unsaved one for this environment,
		// package and script name.
		return scriptBean;

	} // retrieveOrCreateScript

	/**
	 * Retrieve script by environment, package and script names
	 * @param environmentBean
	 * @param packageName
	 * @param scriptName
	 * @return the script
	 * @throws FrameworkWarningException - if script not found
	 */
	public ScriptBean retrieveScriptByName(EnvironmentBean environmentBean, String packageName, String scriptName) {

		// Uniqueness over environment, package and script name is assumed; uniqueResult throws if
		// more than one row matches.
		ScriptBean scriptBean = (ScriptBean) session.createCriteria(ScriptBean.class)
				.add(Restrictions.eq("environmentRef", environmentBean.getId()))
				.add(Restrictions.eq("packageName", packageName))
				.add(Restrictions.eq("scriptName", scriptName))
				.uniqueResult();

		// A missing script is reported as a warning rather than returned as null, so callers need
		// no null check.
		if (scriptBean == null) {
			Object[] args = { packageName, scriptName, environmentBean.getName() };
			String messageId = "CMS0019W";
			// MessagesAspect resolves the message id to its text around formatString
			throw new FrameworkWarningException(formatString(messageId, args));
		}

		return scriptBean;

	} // retrieveScriptByName

	/**
	 * Retrieve script data group names by environment, package anmd script names
	 * @param environmentBean
	 * @param packageName
	 * @param scriptName
	 * @return
	 * @throws FrameworkWarningException
	 */
	public ScriptBean retrieveScriptDataGroupByName(EnvironmentBean environmentBean, String packageName, String scriptName)
			throws FrameworkWarningException {

		// The two sets are loaded by separate selects, which keeps the script row from being
		// repeated once per set element and keeps uniqueResult to one row.
		ScriptBean scriptBean = (ScriptBean)
				session.createCriteria(ScriptBean.class)
				.createAlias("this.environmentBean", "env")
				.setFetchMode("actionNamesSet", FetchMode.SELECT)
				.setFetchMode("scriptDataNamesSet", FetchMode.SELECT)
				.add(Restrictions.eq("environmentRef", environmentBean.getId()))
				.add(Restrictions.eq("packageName", packageName))
				.add(Restrictions.eq("scriptName", scriptName))
				.uniqueResult();

		// Same message and arguments as retrieveScriptByName, so both lookups report a missing
		// script identically.
		if (scriptBean == null) {
			Object[] args = { packageName, scriptName, environmentBean.getName() };
			String messageId = "CMS0019W";
			throw new FrameworkWarningException(formatString(messageId, args));
		}

		return scriptBean;

	} // retrieveScriptDataGroupByName

	/**
	 * Retrieve all scripts for an environment
	 * @param environmentBean
	 * @return list of all scripts
	 * @throws FrameworkWarningException - if empty list is returned
	 */
	@SuppressWarnings("unchecked")
	public List<ScriptBean> retrieveScriptNames(EnvironmentBean environmentBean)
			throws FrameworkWarningException {

		// Sorted by package then script name, so scripts of one package sit together in the list.
		List<ScriptBean> scriptBeanList = session.createCriteria(ScriptBean.class)
				.setFetchMode("actionNameBean", FetchMode.JOIN)
				.add(Restrictions.eq("environmentRef", environmentBean.getId()))
				.addOrder(Order.asc("packageName"))
				.addOrder(Order.asc("scriptName"))
				.list();

		// An environment with no scripts throws instead of returning an empty list.
		if (scriptBeanList.isEmpty()) {
			Object[] args = { environmentBean.getName() };
			String messageId = "CMS0007W";
			throw new FrameworkWarningException(formatString(messageId, args));
		}

		return scriptBeanList;

	} // retrieveScriptNames

	/**
	 * Retrieve data parameters for the selected script
	 * @param selectedScriptBean
	 * @return ScriptBean
	 */
	public ScriptBean retrieveScriptDataNames(ScriptBean selectedScriptBean) {

		// The inner alias on actionNamesSet means a script with no enabled action yields no row
		// and ends in the CMS0017W warning.
		ScriptBean scriptBean = (ScriptBean)
				session.createCriteria(ScriptBean.class)
				.createAlias("actionNamesSet", "an")
				.setFetchMode("dataNameBean", FetchMode.JOIN)
				.setFetchMode("scriptDataNameBean", FetchMode.JOIN)
				.setFetchMode("preconditionAttributeBean", FetchMode.JOIN)
				.add(Restrictions.eq("id", selectedScriptBean.getId()))
				.add(Restrictions.eq("an.enabled", true))
				.uniqueResult();

		if (scriptBean == null) {
			Object[] args = { selectedScriptBean.getPackageAndScriptName() };
			String messageId = "CMS0017W";
			throw new FrameworkWarningException(formatString(messageId, args));
		}

		return scriptBean;

	} // retrieveScriptDataNames

	/**
	 * Retrieve script by from data group
	 * @param selectedDataGroupBean - the selected data group
	 * @return - the script
	 * @throws FrameworkWarningException
	 */
	public ScriptBean retrieveScriptByGroup(DataGroupBean selectedDataGroupBean) {

		// Action names are inner-joined, so a group whose script has no actions is not found;
		// script data names and their data names are left-joined so missing ones do not drop the
		// row.
		DataGroupBean dataGroupBean = (DataGroupBean)
				session.createCriteria(DataGroupBean.class)
				.createAlias("scriptBean", "s")
				.createAlias("s.actionNamesSet","an")
				.createCriteria("s.scriptDataNamesSet","sdn", CriteriaSpecification.LEFT_JOIN)
				.createCriteria("sdn.dataNameBean", "dn", CriteriaSpecification.LEFT_JOIN)
				.add(Restrictions.eq("this.id", selectedDataGroupBean.getId()))
				.uniqueResult();

		// Only the data group's own lookup can fail here; the script is read from the group that
		// was found.
		if (dataGroupBean == null) {
			Object[] args = { selectedDataGroupBean.getName() };
			String messageId = "CMS0018W";
			throw new FrameworkWarningException(formatString(messageId, args));
		}

		// Success
		ScriptBean scriptBean = dataGroupBean.getScriptBean();
		return scriptBean;

	} // retrieveScriptByGroup

} // ScriptsDao
