/*
 * Runs data group lookups for the current environment, and for some lookups the current user, each
 * in its own unit of work. The lookups cover data groups, their actions and data names, and
 * execution dependencies. Each public method calls getCurrentSession(), passes the inherited
 * session field to every DAO it uses through setSession, runs its queries, then calls commit(). On
 * HibernateException it calls rollback() and then either throws a FrameworkErrorException carrying
 * a formatted message key and the cause, or, for the display lookups near the end, returns what it
 * has so far. Where FrameworkWarningException is caught, it is rolled back and rethrown unchanged.
 */
package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.work.ViewDataGroupsBean;
import au.com.cytania.framework.core.daos.ActionNamesDao;
import au.com.cytania.framework.core.daos.DataGroupsDao;
import au.com.cytania.framework.core.daos.ExecutionActionsDao;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.ScriptsDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.services.AbstractUserService;

import java.util.List;

import org.hibernate.HibernateException;

public class DataGroupsServiceImpl extends AbstractUserService implements DataGroupsService {

	
	/**
	 * The DAOs below are supplied through setters, and a method gives each one the current session
	 * just before using it.
	 */
	private ActionNamesDao actionNamesDao;
	/**
	 * @param actionNamesDao the actionNamesDao to set
	 */
	public void setActionNamesDao(ActionNamesDao actionNamesDao) {
		this.actionNamesDao = actionNamesDao;
	}
	private ExecutionActionsDao executionActionsDao;
	/**
	 * @param executionActionsDao the executionActionsDao to set
	 */
	public void setExecutionActionsDao(ExecutionActionsDao executionActionsDao) {
		this.executionActionsDao = executionActionsDao;
	}
	private ExecutionDataGroupsDao executionDataGroupsDao;
	/**
	 * @param executionDataGroupsDao the executionDataGroupsDao to set
	 */
	public void setExecutionDataGroupsDao(
			ExecutionDataGroupsDao executionDataGroupsDao) {
		this.executionDataGroupsDao = executionDataGroupsDao;
	}
	private DataGroupsDao dataGroupsDao;
	/**
	 * @param dataGroupsDao the dataGroupsDao to set
	 */
	public void setDataGroupsDao(DataGroupsDao dataGroupsDao) {
		this.dataGroupsDao = dataGroupsDao;
	}
	private ScriptsDao scriptsDao;
	/**
	 * @param scriptsDao the scriptsDao to set
	 */
	public void setScriptsDao(ScriptsDao scriptsDao) {
		this.scriptsDao = scriptsDao;
	}
	public List<DataGroupBean> retrieveDataGroups() {

		List<DataGroupBean> returnList = null;
		try {
			getCurrentSession();
			// The session field is read only after getCurrentSession(), so the DAO queries in the
			// same session that this method then commits or rolls back.
			dataGroupsDao.setSession(session);
			returnList = dataGroupsDao.retrieveDataGroups(getCurrentEnvironment());
			commit();
		} catch (HibernateException hex) {
			rollback();
			// A failure here never returns null; the caller gets the wrapped exception with the
			// CMD0036E message and the Hibernate cause.
			throw new FrameworkErrorException(formatString("CMD0036E"),hex);
		}
		return returnList;
	}

	public List<DataGroupBean> retrieveDataGroups(ScriptBean currentTestScript) {
		List<DataGroupBean> returnList = null;
		try {
			getCurrentSession();
			dataGroupsDao.setSession(session);
			returnList = dataGroupsDao.retrieveDataGroups(getCurrentEnvironment(), currentTestScript);
			commit();
		} catch (HibernateException hex) {
			rollback();
			// The message takes the script's package-and-script name as its only argument, so a
			// null currentTestScript would throw NullPointerException while the error is being
			// built.
			throw new FrameworkErrorException(formatString("CMD0042E",new Object[] {currentTestScript.getPackageAndScriptName()}),hex);
		}
		return returnList;
	}

	public List<DataGroupBean> retrieveDataGroups(
			ExecutionActionBean executionAction) {

		List<DataGroupBean> returnList = null;
		try {
			getCurrentSession();
			dataGroupsDao.setSession(session);
			returnList = dataGroupsDao.retrieveDataGroups(getCurrentEnvironment(), executionAction, getCurrentUser());
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMD0072E",new Object[] {executionAction.getName()}),hex);
		} catch (FrameworkWarningException fwex) {
			// The warning is thrown again only after rollback, so the caller sees it with the
			// session already undone.
			rollback();
			throw fwex;
		}
		return returnList;
	}


	public List<DataGroupBean> retrieveDataGroups(String packageName,
			String scriptName) {

		List<DataGroupBean> returnList = null;
		try {
			getCurrentSession();
			dataGroupsDao.setSession(session);
			// Both DAOs share one session, so the script lookup and the data group query run in
			// the same unit of work, and the script found by package and script name feeds the
			// second query.
			scriptsDao.setSession(session);

			ScriptBean currentScript = scriptsDao.retrieveScriptByName(getCurrentEnvironment(), packageName, scriptName);
			returnList = dataGroupsDao.retrieveDataGroups(getCurrentEnvironment(), currentScript);
			commit();
		} catch (HibernateException hex) {
			rollback();
			// Unlike the ScriptBean overload, this message receives package and script name as two
			// separate arguments.
			throw new FrameworkErrorException(formatString("CMD0042E",new Object[] {packageName,scriptName}),hex);
		}  catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return returnList;
	}

	public List<DataGroupBean> retrieveLocalDataGroups() {
		List<DataGroupBean> returnList = null;
		try {
			getCurrentSession();
			dataGroupsDao.setSession(session);
			// Local groups are filtered by environment and current user, while server groups below
			// are filtered by environment only.
			returnList = dataGroupsDao.retrieveLocalDataGroups(getCurrentEnvironment(),getCurrentUser());
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMD0036E"),hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return returnList;
	}

	public List<DataGroupBean> retrieveServerDataGroups() {
		List<DataGroupBean> returnList = null;
		try {
			getCurrentSession();
			dataGroupsDao.setSession(session);
			returnList = dataGroupsDao.retrieveServerDataGroups(getCurrentEnvironment());
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMD0036E"),hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return returnList;
	}


	public List<DataNameBean> buildDataGroupDataNames(
			ExecutionActionBean executionAction, ExecutionDataGroupBean executionDataGroup) {
		
		List<DataNameBean> returnList = null;
		// These getters run before the try, so a null data group or action, or an action without a
		// planned action, throws NullPointerException before any session is taken and without
		// rollback.
		UserScriptDataBean userScriptData = executionDataGroup.getUserScriptDataBean();
		ActionNameBean actionName = executionAction.getPlannedActionBean().getActionNameBean();
		
		try {
			getCurrentSession();
			dataGroupsDao.setSession(session);
			// The data names come from the user's script data, narrowed to the one action name of
			// the planned action.
			returnList = dataGroupsDao.retrieveDataGroupDataNamesFromUserActionData(userScriptData, actionName);
			commit();
		} catch (HibernateException hex) {
			rollback();
			throw new FrameworkErrorException(formatString("CMF0032E"),hex);
		}
		
		return returnList;
	}
	
	public List<ActionNameBean> retrieveDataGroupActions(DataGroupBean dataGroup) {
		List<ActionNameBean> actionNameList = null;
		try {
			getCurrentSession();
			actionNamesDao.setSession(session);
			actionNameList = actionNamesDao.retrieveDataGroupActions(dataGroup);
			commit();
		} catch (HibernateException hex) {
			rollback();
			// This lookup reuses the CMF0032E message key, also used by buildDataGroupDataNames,
			// so both failures format the same text.
			throw new FrameworkErrorException(formatString("CMF0032E"),hex);
		}
		return actionNameList;
	}
	public ViewDataGroupsBean retrieveAllDataGroups() {
		
		// The bean is created before the try so that a bean is returned even when a query fails.
		ViewDataGroupsBean viewDataGroups = new ViewDataGroupsBean();
		try {
			getCurrentSession();
			executionDataGroupsDao.setSession(session);
			viewDataGroups.setAvailableList(getAvailableDataGroups());
			viewDataGroups.setInUseList(getInUseDataGroups());
			// If the in-use query fails after the available query succeeded, the bean keeps its
			// available list and the in-use list stays unset.
			commit();
		} catch (HibernateException h) {
			// only displays all datagroups, we won't care for exception
			rollback();
		}
		return viewDataGroups;
	}
	public Object retrieveInUseDataGroups() {
		// Stays null if the query throws HibernateException, because that exception is swallowed
		// after rollback.
		Object inUseList = null;
		try {
			getCurrentSession();
			executionDataGroupsDao.setSession(session);
			inUseList = getInUseDataGroups();
			commit();
		} catch (HibernateException h) {
			// only displays all datagroups, we won't care for exception
			rollback();
		}
		return inUseList;
	}
	/**
	 * Opens and commits nothing; it relies on the caller having already set the session on
	 * executionDataGroupsDao.
	 */
	private Object getInUseDataGroups() {
		return executionDataGroupsDao.retrieveDataGroupDependencies(getCurrentEnvironment(), getCurrentUser());
	}
	public Object retrieveAvailableDataGroups() {
		Object availableList = null;
		try {
			getCurrentSession();
			executionDataGroupsDao.setSession(session);
			availableList = getAvailableDataGroups();
			commit();
		} catch (HibernateException h) {
			// only displays all datagroups, we won't care for exception
			rollback();
		}
		return availableList;
	}


	/**
	 * Like getInUseDataGroups, this only works inside a caller's try block after the session has
	 * been set.
	 */
	private Object getAvailableDataGroups() {
		return executionDataGroupsDao.retrieveAvailableDataGroups(getCurrentEnvironment(), getCurrentUser());
	}
	
	public Object retrieveActionDependencies() {
		// Null is returned on HibernateException, so callers must handle a missing result.
		Object actionList = null;
		try {
			getCurrentSession();
			executionActionsDao.setSession(session);
			actionList = executionActionsDao.retrieveActionDependencies(getCurrentEnvironment(), getCurrentUser());
			commit();
		} catch (HibernateException e) {
			// only displays action dependencies, we won't care for exception
			rollback();
		}
		return actionList;

	}


	public List<DataGroupBean> retrieveExecutionDatagroupsForAction(
			Integer executionActionRef) {
		
		List<DataGroupBean> datagroupList = null;
		try {
			getCurrentSession();
			dataGroupsDao.setSession(session);

			// executionActionRef is passed to the DAO as given, and a Hibernate failure yields
			// null rather than an exception.
			datagroupList = dataGroupsDao.retrieveExecutionDatagroupsForAction(executionActionRef);
			commit();
		} catch (HibernateException e) {
			// only displays datagroups, we won't care for exception
			rollback();
		}
		return datagroupList;
	}
}
