/*
 * Holds the DAOs, user and progress setting shared by import and export services. Every DAO is
 * injected through its setter; setSessions then records the current user, opens a session and
 * hands that one session to every DAO, so their reads and writes go through the same session.
 * loadPreferences copies the progress setting from the injected user preferences, so
 * setUserPreferences must have run first. publish is an empty hook that subclasses can override to
 * report each processed line.
 */
package au.com.cytania.framework.core.services.aspectj;

import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.daos.ActionDataDao;
import au.com.cytania.framework.core.daos.DataGroupDataNamesDao;
import au.com.cytania.framework.core.daos.DataGroupsDao;
import au.com.cytania.framework.core.daos.DataNamesDao;
import au.com.cytania.framework.core.daos.ExecutionActionsDao;
import au.com.cytania.framework.core.daos.ExecutionDataGroupsDao;
import au.com.cytania.framework.core.daos.RowIdentifiersDao;
import au.com.cytania.framework.core.daos.ScriptDataDao;
import au.com.cytania.framework.core.daos.ScriptDataNamesDao;
import au.com.cytania.framework.core.daos.ScriptsDao;
import au.com.cytania.framework.core.daos.UserActionDataDao;
import au.com.cytania.framework.core.daos.UserDataGroupDataNamesDao;
import au.com.cytania.framework.core.daos.UserRowIdentifiersDao;
import au.com.cytania.framework.core.daos.UserScriptDataDao;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.services.AbstractUserService;

/**
 * basic transfer service - used for import and export
 * 
 */
public abstract class AbstractTransferService extends AbstractUserService {

	/**
	 * Stays 0 until loadPreferences copies the show-progress value into it.
	 */
	protected int progress;

	/**
	 * Refreshed from getCurrentUser on every setSessions call, so it reflects the user at the time
	 * the session was opened.
	 */
	protected FrameworkUserBean frameworkUserBean;
	protected ActionDataDao actionDataDao;
	protected DataGroupsDao dataGroupsDao;
	protected DataGroupDataNamesDao dataGroupDataNamesDao;
	protected DataNamesDao dataNamesDao;

	protected ExecutionActionsDao executionActionsDao;
	protected ExecutionDataGroupsDao executionDataGroupsDao;

	protected RowIdentifiersDao rowIdentifiersDao;

	protected ScriptDataDao scriptDataDao;
	protected ScriptDataNamesDao scriptDataNamesDao;
	protected ScriptsDao scriptsDao;

	protected UserActionDataDao userActionDataDao;

	protected UserDataGroupDataNamesDao userDataGroupDataNamesDao;

	protected UserRowIdentifiersDao userRowIdentifiersDao;

	protected UserScriptDataDao userScriptDataDao;
	protected UserPreferences userPreferences;

	public AbstractTransferService() {
		super();
	}

	public void loadPreferences() {
		// Throws NullPointerException if setUserPreferences was never called.
		progress = userPreferences.getShowProgress();
	}

	/**
	 * set all the sessions, daos
	 */
	protected void setSessions() {
		frameworkUserBean = getCurrentUser();
		// The DAO assignments come after openSession so they pick up the session field as it
		// stands once openSession has run.
		openSession();

		// 'local' session
		actionDataDao.setSession(session);
		// If any DAO below was not injected, a NullPointerException stops this method partway,
		// leaving earlier DAOs on the new session and later ones on whatever they held before.
		dataGroupsDao.setSession(session);
		dataGroupDataNamesDao.setSession(session);
		dataNamesDao.setSession(session);

		executionActionsDao.setSession(session);
		executionDataGroupsDao.setSession(session);

		rowIdentifiersDao.setSession(session);

		scriptDataDao.setSession(session);
		scriptDataNamesDao.setSession(session);
		scriptsDao.setSession(session);

		// The user-scoped DAOs get the same session as the shared ones above, so work across both
		// kinds goes through one session.
		userActionDataDao.setSession(session);
		userDataGroupDataNamesDao.setSession(session);
		userRowIdentifiersDao.setSession(session);
		userScriptDataDao.setSession(session);
	}

	/**
	 * placeholder - does nothing here
	 * 
	 * @param processStation
	 * @param line
	 */
	protected void publish(final String processStation,
			final Object line) {
	}

	/**
	 * None of these setters checks for null, so a missing injection only shows up when setSessions
	 * or a subclass uses that DAO.
	 */
	public void setActionDataDao(ActionDataDao actionDataDao) {
		this.actionDataDao = actionDataDao;
	}

	public void setDataGroupsDao(DataGroupsDao dataGroupsDao) {
		this.dataGroupsDao = dataGroupsDao;
	}

	public void setDataGroupDataNamesDao(
			DataGroupDataNamesDao dataGroupDataNamesDao) {
		this.dataGroupDataNamesDao = dataGroupDataNamesDao;
	}

	public void setDataNamesDao(DataNamesDao dataNamesDao) {
		this.dataNamesDao = dataNamesDao;
	}

	public void setExecutionActionsDao(ExecutionActionsDao executionActionsDao) {
		this.executionActionsDao = executionActionsDao;
	}

	public void setExecutionDataGroupsDao(
			ExecutionDataGroupsDao executionDataGroupsDao) {
		this.executionDataGroupsDao = executionDataGroupsDao;
	}

	public void setRowIdentifiersDao(RowIdentifiersDao rowIdentifiersDao) {
		this.rowIdentifiersDao = rowIdentifiersDao;
	}

	public void setScriptDataDao(ScriptDataDao scriptDataDao) {
		this.scriptDataDao = scriptDataDao;
	}

	public void setScriptDataNamesDao(ScriptDataNamesDao scriptDataNamesDao) {
		this.scriptDataNamesDao = scriptDataNamesDao;
	}

	public void setScriptsDao(ScriptsDao scriptsDao) {
		this.scriptsDao = scriptsDao;
	}

	public void setUserActionDataDao(UserActionDataDao userActionDataDao) {
		this.userActionDataDao = userActionDataDao;
	}

	public void setUserDataGroupDataNamesDao(
			UserDataGroupDataNamesDao userDataGroupDataNamesDao) {
		this.userDataGroupDataNamesDao = userDataGroupDataNamesDao;
	}

	public void setUserRowIdentifiersDao(
			UserRowIdentifiersDao userRowIdentifiersDao) {
		this.userRowIdentifiersDao = userRowIdentifiersDao;
	}

	public void setUserScriptDataDao(UserScriptDataDao userScriptDataDao) {
		this.userScriptDataDao = userScriptDataDao;
	}

	/**
	 * Overrides the inherited setter to store the value in this class's own field, which
	 * loadPreferences reads.
	 */
	@Override
	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}
}
