/*
 * Brings stored script records into line with script files read from disk, and answers read
 * queries for scripts, their action names, their data names and spreadsheet header layouts.
 * createOrUpdateScripts parses each file and fetches or creates the matching script record. It
 * then runs checkActionNames, checkScriptDataNames and addAdditionalVariables in that order,
 * saving and applying after each script. The instance fields parsedScriptBean, scriptBean and
 * additionalNamesSet carry the per-script state between those helpers, so concurrent calls on one
 * instance would share them. The retrieve methods use the context session, commit on success, roll
 * back on Hibernate or warning exceptions, and wrap Hibernate failures in a
 * FrameworkErrorException with a formatted message key.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetHeaderBean;
import au.com.cytania.framework.core.beans.work.ParsedDataNameBean;
import au.com.cytania.framework.core.beans.work.ParsedScriptBean;
import au.com.cytania.framework.core.daos.ActionNamesDao;
import au.com.cytania.framework.core.daos.DataNamesDao;
import au.com.cytania.framework.core.daos.ScriptDataNamesDao;
import au.com.cytania.framework.core.daos.ScriptsDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.FrameworkFile;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.HibernateException;

/*
 * ScriptServiceImpl.java
 *
 * Script service implementation.
 */
public class ScriptServiceImpl extends AbstractUserService implements ScriptService {
	/**
	 * Working state for the script being processed. It is overwritten for each file and read by
	 * the private helpers instead of being passed as arguments.
	 */
	private ParsedScriptBean parsedScriptBean;
	/**
	 * Driver parameter names that the current script does not use. checkScriptDataNames fills it
	 * and addAdditionalVariables turns each leftover name into a data name.
	 */
	private Set<String> additionalNamesSet;
	private ScriptBean scriptBean;
	private FrameworkFile rationalTestScript;
	private ActionNamesDao actionNamesDao;
	private DataNamesDao dataNamesDao;
	private ScriptDataNamesDao scriptDataNamesDao;
	private ScriptsDao scriptsDao;

	/**
	 * Each script is committed by apply() once processed, so a later Hibernate failure rolls back
	 * only the current script and earlier ones stay saved. An empty array still commits and
	 * returns CMS0004I formatted with 0 of 0.
	 */
	public String createOrUpdateScripts(File[] scripts) {
		String returnMessage = "";
		try {
			openSession();
			scriptsDao.setSession(session);
			dataNamesDao.setSession(session);
			int total = 0;
			for (int i = 0; i < scripts.length; i++) {
				File scriptFile = scripts[i];
				// readFile's result is cast to ParsedScriptBean, so the FrameworkFile supplied
				// must return that type.
				parsedScriptBean = (ParsedScriptBean) rationalTestScript.readFile(scriptFile); // the parsed script - may be old or new
				scriptBean = scriptsDao.retrieveOrCreateScript(getCurrentEnvironment(),
						parsedScriptBean.getPackageName(), parsedScriptBean.getScriptName());
				scriptBean.setLastModified(parsedScriptBean.getLastModified());
				// Order matters: checkScriptDataNames resets additionalNamesSet and returns the
				// next free sequence, and addAdditionalVariables needs both.
				checkActionNames();
				int highestSequence = checkScriptDataNames();
				addAdditionalVariables(highestSequence);
				session.saveOrUpdate(scriptBean);
				apply();
				total++;
			}
			// The message arguments are the count processed and the number of files supplied;
			// after a full run they are equal.
			Object[] args = new Object[] { total, scripts.length };
			String key = "CMS0004I";
			returnMessage = formatString(key, args);
			// apply() leaves a fresh transaction open after the last script, and this commit
			// closes it.
			commit();
		} catch (HibernateException hex) {
			rollback();
			// The message names the script being processed when the failure happened.
			Object[] args = new Object[] { parsedScriptBean.getPackageAndScriptName() };
			String key = "CMS0006E";
			throw new FrameworkErrorException(formatString(key, args), hex);
		} finally {
			close();
		}
		return returnMessage;
	}

	/// Update or create actions and disable any deleted from the script.
	private void checkActionNames() {
		// Action names are never deleted, only enabled or disabled. For example, stored {A, B} and
		// parsed {B, C} yield C added enabled, B updated and enabled, and A disabled. A name that
		// later reappears in the script is re-enabled by the update branch.
		Map<String, ActionNameBean> parsedActionNameMap = parsedScriptBean.getActionNamesMap(); // new actions
		Set<ActionNameBean> newActionNamesSet = new HashSet<ActionNameBean>(); // ones we need to add.
		Map<String, ActionNameBean> actionNamesMap = scriptBean.getActionNamesMap(); // old ones
		Set<String> set = parsedActionNameMap.keySet(); // iterate through new ones
		for (String name : set) {
			ActionNameBean actionNameBean = parsedActionNameMap.get(name);
			if (!actionNamesMap.containsKey(name)) { // if action is new
				actionNameBean.setEnabled(true);
				newActionNamesSet.add(actionNameBean);
			}
		}
		Set<ActionNameBean> existingActionNamesSet = scriptBean.getActionNamesSet();
		for (ActionNameBean actionNameBean : existingActionNamesSet) {
			String name = actionNameBean.getName();
			if (parsedActionNameMap.containsKey(name)) {
				ActionNameBean parsedActionNameBean = parsedActionNameMap.get(name);
				actionNameBean.setApplication(parsedActionNameBean.getApplication()); // update
																						// the
																						// application
																						// and
																						// description
				actionNameBean.setDescription(parsedActionNameBean.getDescription());
				actionNameBean.setEnabled(true);
			} else { // if the script no longer uses the action disable
				actionNameBean.setEnabled(false);
			}
		}

		// New actions are added only after both passes, so the loop over existing actions does not
		// revisit them.
		for (ActionNameBean actionNameBean : newActionNamesSet) {
			scriptBean.addActionName(actionNameBean);
		}
	}

	/**
	 * Rebuild the script data names from the parsed script.
	 * 
	 * Driver parameter names not used by the script are left in the
	 * additional names set.
	 * 
	 * @return the next free sequence
	 */
	private int checkScriptDataNames() {
		// Seeded from the comma-separated list in message resource CVD0005X. Names the script uses
		// are removed below, and the rest become additional variables.
		additionalNamesSet = new HashSet<String>(); // Make an set that will
													// have all the driver
													// parameters
		String dpNames = formatString("CVD0005X");
		String[] dpNamesArray = dpNames.split(",");
		for (int j = 0; j < dpNamesArray.length; j++) {
			additionalNamesSet.add(dpNamesArray[j]);
		}

		// The cleared collection is saved and committed before the new entries are built, so the
		// rebuilt set replaces the old one.
		scriptBean.clearScriptDataNames(); // create new script variables map
		session.saveOrUpdate(scriptBean); // with new sequences.
		apply();
		// Only driver-parameter variables (type 1) take a sequence. For example, parsed entries
		// DP, other, DP get sequences 1, none and 2, and the method returns 3. With no DP
		// variables it returns 1.
		int sequence = 0;
		Map<Integer, ParsedDataNameBean> map = parsedScriptBean
				.getSequencedDataNamesMap();
		Set<Integer> set = map.keySet();
		for (Integer i : set) {
			ParsedDataNameBean parsedDataNameBean = map.get(i);
			ScriptDataNameBean scriptDataNameBean = objectFactory.getScriptDataNameBean();
			if (parsedDataNameBean.isDpVariable()) {
				scriptDataNameBean.setType(1);
				scriptDataNameBean.setSequence(++sequence);
			} else {
				scriptDataNameBean.setType(3); // other variables get no sequence
			}
			scriptDataNameBean.setGetter(parsedDataNameBean.isGetter());
			scriptDataNameBean.setSetter(parsedDataNameBean.isSetter());
			String dataName = parsedDataNameBean.getDataName();
			// The data name bean comes from dataNamesDao by name, so script data names share the
			// data name records.
			scriptDataNameBean.setDataNameBean(dataNamesDao.lookupDataName(dataName));
			// Every parsed name that is also a driver parameter is taken out of the set, whatever
			// its type.
			if (additionalNamesSet.contains(dataName)) {
				additionalNamesSet.remove(dataName);
			}
			scriptBean.addScriptDataName(scriptDataNameBean);

		}
		return sequence + 1;
	}

	/**
	 * Adds each unused driver parameter as a type 2 entry, numbered upward from the given
	 * sequence. For example, a start of 3 and two leftover names gives 3 and 4. Which name gets
	 * which number follows HashSet iteration order.
	 */
	private void addAdditionalVariables(int sequence) {
		for (String name : additionalNamesSet) {
			ScriptDataNameBean scriptDataNameBean = objectFactory.getScriptDataNameBean();
			scriptDataNameBean.setSequence(sequence++);
			scriptDataNameBean.setType(2);
			scriptDataNameBean.setDataNameBean(dataNamesDao.lookupDataName(name));
			scriptBean.addScriptDataName(scriptDataNameBean);
		}
	}

	/**
	 * Runs in the context session and does not close it. Exceptions other than Hibernate and
	 * warning exceptions propagate without a rollback.
	 */
	public List<ScriptBean> retrieveScriptNames() {
		List<ScriptBean> list = null;
		try {
			getCurrentSession();
			scriptsDao.setSession(session);
			list = scriptsDao.retrieveScriptNames(getCurrentEnvironment());
			commit();
		} catch (HibernateException hex) {
			rollback();
			String key = "CMS0008E";
			throw new FrameworkErrorException(formatString(key), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return list;
	}

	public List<ActionNameBean> retrieveScriptActionNames() {
		List<ActionNameBean> list = null;
		try {
			getCurrentSession();
			actionNamesDao.setSession(session);
			list = actionNamesDao.retrieveScriptActionNames(getCurrentEnvironment());
			commit();
		} catch (HibernateException hex) {
			rollback();
			String key = "CMS0009E";
			throw new FrameworkErrorException(formatString(key), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return list;
	}

	/**
	 * Same as the overload above, limited to one script, and uses the same error key CMS0009E.
	 */
	public List<ActionNameBean> retrieveScriptActionNames(ScriptBean script) {
		List<ActionNameBean> list = null;
		try {
			getCurrentSession();
			actionNamesDao.setSession(session);
			list = actionNamesDao.retrieveScriptActionNames(getCurrentEnvironment(), script);
			commit();
		} catch (HibernateException hex) {
			rollback();
			String key = "CMS0009E";
			throw new FrameworkErrorException(formatString(key), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return list;
	}

	public List<ScriptDataNameBean> retrieveDataNames(ScriptBean script) {
		List<ScriptDataNameBean> list = null;
		try {
			getCurrentSession();
			scriptDataNamesDao.setSession(session);
			// The error message below names the script whose data names could not be read.
			list = scriptDataNamesDao.retrieveDataNames(script);
			commit();
		} catch (HibernateException hex) {
			rollback();
			Object[] args = new Object[] { script.getPackageAndScriptName() };
			String key = "CMS0013E";
			throw new FrameworkErrorException(formatString(key, args), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return list;
	}

	/**
	 * Get data for a spreadsheet. Retrieve the package and script name. Add
	 * all enabled action name beans. Then iterate through the script data
	 * names in sequence order and put every name that is not a precondition
	 * variable into the header with its column index.
	 */
	public SpreadsheetHeaderBean retrieveScriptHeaderData(ScriptBean script) {
		SpreadsheetHeaderBean spreadsheetHeaderBean = objectFactory.getSpreadsheetHeaderBean();
		try {
			getCurrentSession();
			scriptsDao.setSession(session);
			// Overwrites the shared scriptBean field with the reloaded script, which also holds
			// its data names.
			scriptBean = scriptsDao.retrieveScriptDataNames(script);
			spreadsheetHeaderBean.setPackageName(scriptBean.getPackageName());
			spreadsheetHeaderBean.setScriptName(scriptBean.getScriptName());
			Set<ActionNameBean> actionsSet = scriptBean.getActionNamesSet();
			for (ActionNameBean actionNameBean : actionsSet) {
				if (actionNameBean.isEnabled()) {
					spreadsheetHeaderBean.addActionName(actionNameBean);
				}
			}
			// Columns are numbered from 0 in the iteration order of the sequence map. Script
			// variables always get a column, and other entries get one only when they are not
			// precondition variables. For example, script variable, precondition, other gives
			// columns 0 and 1.
			int column = 0;
			Map<Integer, ScriptDataNameBean> sequenceMap = scriptBean.getSequencedDataNamesMap();
			Set<Integer> sequenceSet = sequenceMap.keySet();
			for (Integer scriptSequence : sequenceSet) {
				ScriptDataNameBean scriptDataNameBean = sequenceMap.get(scriptSequence);
				DataNameBean dataNameBean = scriptDataNameBean.getDataNameBean();
				if (scriptDataNameBean.isScriptVariable()) {
					spreadsheetHeaderBean.putColumnName(column++, dataNameBean.getDataName());
				} else if (!scriptDataNameBean.isPreconditionVariable()) {
					spreadsheetHeaderBean.putColumnName(column++, dataNameBean.getDataName());
				}
			}
			commit();
		} catch (HibernateException hex) {
			rollback();
			String key = "CMS0008E";
			throw new FrameworkErrorException(formatString(key), hex);
		} catch (FrameworkWarningException fwex) {
			rollback();
			throw fwex;
		}
		return spreadsheetHeaderBean;
	}

	/**
	 * Set the RationalTestScript.
	 * 
	 * @param rationalTestScript
	 *            RationalTextScript
	 */
	public void setRationalTestScript(FrameworkFile rationalTestScript) {
		// Must be set before createOrUpdateScripts, which calls readFile on it for each file.
		this.rationalTestScript = rationalTestScript;
	}

	/**
	 * Set the ActionNamesDao.
	 * 
	 * @param actionNamesDao
	 *            ActionNamesDao
	 */
	public void setActionNamesDao(ActionNamesDao actionNamesDao) {
		// Each operation sets the current session on a DAO before using it, so injected DAOs need
		// no session of their own.
		this.actionNamesDao = actionNamesDao;
	}

	/**
	 * Set the DataNamesDao.
	 * 
	 * @param dataNamesDao
	 *            DataNamesDao
	 */
	public void setDataNamesDao(DataNamesDao dataNamesDao) {
		this.dataNamesDao = dataNamesDao;
	}

	/**
	 * Set the ScriptDataNamesDao.
	 * 
	 * @param scriptDataNamesDao
	 *            ScriptDataNamesDao
	 */
	public void setScriptDataNamesDao(ScriptDataNamesDao scriptDataNamesDao) {
		this.scriptDataNamesDao = scriptDataNamesDao;
	}

	/**
	 * Set the ScriptsDao.
	 * 
	 * @param scriptsDao
	 *            ScriptsDao
	 */
	public void setScriptsDao(ScriptsDao scriptsDao) {
		this.scriptsDao = scriptsDao;
	}
}
