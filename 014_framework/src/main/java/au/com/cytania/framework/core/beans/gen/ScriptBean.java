package au.com.cytania.framework.core.beans.gen;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;

import java.io.File;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The entity containing a script element.
 * 
 * <br>
 * Referenced by:
 * <ul>
 * <li>TestGroupScript</li>
 * <li>ScriptData</li>
 * <li>UserScriptData</li>
 * </ul>
 */
public class ScriptBean extends IdentifierBean implements NodeBean {

	private static final long serialVersionUID = 8214671146389064204L;

	/**
	 * The java package in which the script is held
	 */
	private String packageName;
	/**
	 * The name of the script
	 */
	private String scriptName;
	/**
	 * The most recent recorded date of last change saved to database.
	 */
	private Timestamp lastModified;
	/**
	 * The foreign key to {@link EnvironmentBean}.
	 */
	private Integer environmentRef;
	/**
	 * The {@link EnvironmentBean} corresponding to environmentRef.
	 */
	private EnvironmentBean environmentBean;
	/**
	 * The first ActionNameBean in actionNamesSet
	 */
	private ActionNameBean actionNameBean;
	/**
	 * The set of all actions used by the script
	 */
	private Set<ActionNameBean> actionNamesSet;
	/**
	 * The first ScriptDataNameBean in ScriptDataNamesSet
	 */
	private ScriptDataNameBean scriptDataNameBean;
	/**
	 * The set of all data used by script
	 */
	private Set<ScriptDataNameBean> scriptDataNamesSet;
	/**
	 * The first DataGroupBean row in DataGroupsSet
	 */
	private DataGroupBean dataGroupBean;
	/**
	 * The set of all rows of data used by script
	 */
	private Set<DataGroupBean> dataGroupsSet;

	/**
	 * Returns the Java package name for the script
	 * 
	 * @return the java package name
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Sets the Java package name for the script
	 * 
	 * @param packageName
	 *            the Java package name for the script
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Returns the script name
	 * 
	 * @return the scriptName
	 */
	public String getScriptName() {
		return scriptName;
	}

	/**
	 * Sets the script name
	 * 
	 * @param scriptName
	 *            the script name to set
	 */
	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	/**
	 * Returns the date of last saved change
	 * 
	 * @return the lastModified
	 */
	public Timestamp getLastModified() {
		return lastModified;
	}

	/**
	 * Sets the date of last saved change
	 * 
	 * @param lastModified
	 *            the lastModified to set
	 */
	public void setLastModified(Timestamp lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * Returns the full content of the java package and script name, separated by a
	 * dot
	 * 
	 * @return packageName and scriptName separated by a dot
	 */
	public String getPackageAndScriptName() {
		// Joins package and script with a dot, for example "a.b" and "Run" give "a.b.Run"; a null
		// packageName makes the StringBuilder constructor throw.
		return new StringBuilder(packageName).append(".").append(scriptName).toString();
	}

	/**
	 * Returns the full script path as a java file object, relating to the root of
	 * the data store
	 * 
	 * @param dataStorePath
	 *            the path to the file data store
	 * @param suffix
	 *            the suffix of the file e.g. '.java'
	 * @return the java file for the script
	 */
	public File getPackageAndScriptAsFile(String dataStorePath, String suffix) {
		// Backslashes are written literally, so the path is Windows style. For example "C:\store",
		// package "a.b", script "Run" and suffix ".java" give "C:\store\a\b\Run.java". The
		// replaceAll pattern "\\." matches a literal dot and the replacement "\\\\" yields one
		// backslash.
		return new File(new StringBuilder(dataStorePath).append("\\").append(packageName.replaceAll("\\.", "\\\\"))
				.append("\\").append(scriptName).append(suffix).toString());
	}

	/**
	 * The node name is the qualified package and script name, so it throws like
	 * getPackageAndScriptName when packageName is null.
	 */
	@Override
	public String getName() {
		return getPackageAndScriptName();
	}

	/**
	 * Returns the foreign key for EnvironmentBean corresponding to data need to run
	 * the script against a particular environment
	 * 
	 * @return the environmentRef
	 */
	public Integer getEnvironmentRef() {
		return environmentRef;
	}

	/**
	 * Sets the foreign key for EnvironmentBean corresponding to data need to run the
	 * script against a particular environment
	 * 
	 * @param environmentRef
	 *            the environmentRef to set
	 */
	public void setEnvironmentRef(Integer environmentRef) {
		this.environmentRef = environmentRef;
	}

	/**
	 * Returns EnvironmentBean corresponding to data need to run the script against a
	 * particular environment
	 * 
	 * @return the environmentBean
	 */
	public EnvironmentBean getEnvironmentBean() {
		return environmentBean;
	}

	/**
	 * Sets the EnvironmentBean corresponding to data need to run the script against
	 * a particular environment
	 * 
	 * @param environmentBean
	 *            the environmentBean to set
	 */
	public void setEnvironmentBean(EnvironmentBean environmentBean) {
		this.environmentBean = environmentBean;
	}

	/**
	 * Returns the first action in ActionNamesSet
	 * 
	 * @return the actionNameBean
	 */
	public ActionNameBean getActionNameBean() {
		return actionNameBean;
	}

	/**
	 * Sets the first action in ActionNamesSet
	 * 
	 * @param actionNameBean
	 *            the actionNameBean to set
	 */
	public void setActionNameBean(ActionNameBean actionNameBean) {
		this.actionNameBean = actionNameBean;
	}

	/**
	 * Returns the set of all actions used by the script
	 * 
	 * @return Set of ActionNameBeans representing all actions used by script
	 */
	public Set<ActionNameBean> getActionNamesSet() {
		return actionNamesSet;
	}

	/**
	 * Sets the set of all actions used by the script
	 * 
	 * @param actionNamesSet
	 *            the actionNamesSet to set
	 */
	public void setActionNamesSet(Set<ActionNameBean> actionNamesSet) {
		this.actionNamesSet = actionNamesSet;
	}

	/**
	 * Adds an action to the set of actions
	 * 
	 * @param actionNameBean
	 *            an action to add to set of actions
	 */
	public void addActionName(ActionNameBean actionNameBean) {
		// The back-reference is set before the action is added; actionNamesSet must already be
		// non-null.
		actionNameBean.setScriptBean(this);
		actionNamesSet.add(actionNameBean);
	}

	/**
	 * Returns a map of actions keyed on action name
	 * 
	 * @return Map of actions
	 */
	public Map<String, ActionNameBean> getActionNamesMap() {
		// If two actions share a name, the one iterated last wins, and HashSet iteration order is
		// not defined.
		Map<String, ActionNameBean> map = new HashMap<>();
		for (ActionNameBean actionNameBean : actionNamesSet) {
			map.put(actionNameBean.getName(), actionNameBean);
		}
		return map;
	}

	/**
	 * Removes an action from the set of actions
	 * 
	 * @param actionNameBean
	 *            an action to remove from set of actions
	 */
	public void removeActionName(ActionNameBean actionNameBean) {
		// The removed action keeps its scriptBean back-reference; only the set entry is dropped.
		actionNamesSet.remove(actionNameBean);
	}

	/**
	 * Returns the first data name used by the script
	 * 
	 * @return first data name used by script
	 */
	public ScriptDataNameBean getScriptDataNameBean() {
		return scriptDataNameBean;
	}

	/**
	 * Sets the first data name used by the script
	 * 
	 * @param scriptDataNameBean
	 *            the scriptDataNameBean to set
	 */
	public void setScriptDataNameBean(ScriptDataNameBean scriptDataNameBean) {
		this.scriptDataNameBean = scriptDataNameBean;
	}

	/**
	 * Returns the set of all data names
	 * 
	 * @return the scriptDataNamesSet
	 */
	public Set<ScriptDataNameBean> getScriptDataNamesSet() {
		return scriptDataNamesSet;
	}

	/**
	 * Sets the set of all data names
	 * 
	 * @param scriptDataNamesSet
	 *            the scriptDataNamesSet to set
	 */
	public void setScriptDataNamesSet(Set<ScriptDataNameBean> scriptDataNamesSet) {
		this.scriptDataNamesSet = scriptDataNamesSet;
	}

	/**
	 * Adds a ScriptDataNameBean to set of ScriptDataNameBeans
	 * 
	 * @param scriptDataNameBean
	 *            the ScriptDataNameBean to add to set
	 */
	public void addScriptDataName(ScriptDataNameBean scriptDataNameBean) {
		scriptDataNameBean.setScriptBean(this);
		scriptDataNamesSet.add(scriptDataNameBean);
	}

	/**
	 * Removes a ScriptDataNameBean from the set of ScriptDataNameBeans
	 * 
	 * @param scriptDataNameBean
	 *            the ScriptDataNameBean to remove from ScriptDataNamesSet
	 */
	public void removeScriptDataName(ScriptDataNameBean scriptDataNameBean) {
		scriptDataNamesSet.remove(scriptDataNameBean);
	}

	/**
	 * Removes all ScriptDataNameBeans from the set of ScriptDataNameBeans
	 */
	public void clearScriptDataNames() {
		scriptDataNamesSet.clear();
	}

	/**
	 * Returns a map of datanames keyed on the data name
	 * 
	 * @return Map of datanames
	 */
	public Map<String, ScriptDataNameBean> getScriptDataNamesMap() {
		Map<String, ScriptDataNameBean> map = new HashMap<>();
		for (ScriptDataNameBean scriptDataNameBean : scriptDataNamesSet) {
			// Keyed on the DataNameBean's data name; an entry without a DataNameBean throws a
			// NullPointerException, and duplicate names keep only the last one iterated.
			map.put(scriptDataNameBean.getDataNameBean().getDataName(), scriptDataNameBean);
		}
		return map;
	}

	/**
	 * Returns a map of ScriptDataNameBeans keyed on ScriptDataNameBean.sequence
	 * 
	 * @return Map of ScriptDataNameBean keyed off sequence number
	 */
	public Map<Integer, ScriptDataNameBean> getScriptDataNamesSeq() {
		Map<Integer, ScriptDataNameBean> map = new HashMap<>();
		for (ScriptDataNameBean scriptDataNameBean : scriptDataNamesSet) {
			// Duplicate sequence numbers overwrite each other; this HashMap gives no ordering.
			map.put(scriptDataNameBean.getSequence(), scriptDataNameBean);
		}
		return map;
	}

	/**
	 * Returns a treemap of datanames
	 * 
	 * @return sequenced map of datanames
	 */
	public Map<Integer, ScriptDataNameBean> getSequencedDataNamesMap() {
		// A TreeMap iterates in ascending sequence order, for example 3, 1, 2 become 1, 2, 3. The
		// precondition variables (a script's outputs) have no sequence and are left out.
		Map<Integer, ScriptDataNameBean> map = new TreeMap<>();
		for (ScriptDataNameBean scriptDataNameBean : scriptDataNamesSet) {
			if (scriptDataNameBean.getSequence() != null) {
				map.put(scriptDataNameBean.getSequence(), scriptDataNameBean);
			}
		}
		return map;
	}

	/**
	 * Returns the first cell position after the action cell and the script's columns, where
	 * extra columns start; precondition variables take no column.
	 * 
	 * @return the first sequence for an extra column
	 */
	public int getFirstAdditionalSequence() {
		int seq = 1;
		for (ScriptDataNameBean scriptDataNameBean : scriptDataNamesSet) {
			if (!scriptDataNameBean.isPreconditionVariable()) {
				seq = Math.max(seq, scriptDataNameBean.getSequence() + 1);
			}
		}
		return seq;
	}

	/**
	 * Returns the first row of data used by the script
	 * 
	 * @return the dataGroupBean
	 */
	public DataGroupBean getDataGroupBean() {
		return dataGroupBean;
	}

	/**
	 * Sets the first row of data used by the script
	 * 
	 * @param dataGroupBean
	 *            the dataGroupBean to set
	 */
	public void setDataGroupBean(DataGroupBean dataGroupBean) {
		this.dataGroupBean = dataGroupBean;
	}

	/**
	 * Returns the set of all rows of data used by the script
	 * 
	 * @return the dataGroupsSet
	 */
	public Set<DataGroupBean> getDataGroupsSet() {
		return dataGroupsSet;
	}

	/**
	 * Sets the set of all rows of data used by the script
	 * 
	 * @param dataGroupsSet
	 *            the dataGroupsSet to set
	 */
	public void setDataGroupsSet(Set<DataGroupBean> dataGroupsSet) {
		this.dataGroupsSet = dataGroupsSet;
	}

	/**
	 * Adds a row of data to dataGroupsSet
	 * 
	 * @param dataGroupBean
	 *            the dataGroupBean to add to dataGroupsSet
	 */
	public void addDataGroup(DataGroupBean dataGroupBean) {
		// The data group is linked back to this script before it is added to dataGroupsSet.
		dataGroupBean.setScriptBean(this);
		dataGroupsSet.add(dataGroupBean);
	}

	/**
	 * Returns a map of data groups keyed on data group name
	 * 
	 * @return Map of data groups
	 */
	public Map<String, DataGroupBean> getDataGroupsMap() {
		Map<String, DataGroupBean> map = new HashMap<>();
		for (DataGroupBean dataGroupBean : dataGroupsSet) {
			// Groups with the same name collapse to the one iterated last.
			map.put(dataGroupBean.getName(), dataGroupBean);
		}
		return map;
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", package=").append(packageName);
		sb.append(", script=").append(scriptName);
		// The TIMESTAMP formatter is given lastModified as stored, including when it is null.
		sb.append(", last Modified Time=").append(DateFormatConstants.TIMESTAMP.format(lastModified));
		sb.append(", environmentRef=").append(environmentRef);
		// All three sections are gated on actionNamesSet being non-empty, so the data name and
		// data group lists are printed only when actions exist.
		if (!actionNamesSet.isEmpty()) {
			sb.append("\n").append("Script actions:");
			for (ActionNameBean actionNameBean : actionNamesSet) {
				sb.append("\n").append(actionNameBean.toString());
			}
		} else {
			sb.append("\n").append("No actions defined");
		}
		// The else branch message refers to action names, although this section lists data names.
		if (!actionNamesSet.isEmpty()) {
			sb.append("\n").append("Script datanames:");
			for (ScriptDataNameBean scriptDataNameBean : scriptDataNamesSet) {
				sb.append("\n").append(scriptDataNameBean.toString());
			}
		} else {
			sb.append("\n").append("No action names defined");
		}
		if (!actionNamesSet.isEmpty()) {
			sb.append("\n").append("Data groups:");
			for (DataGroupBean dataGroupBean : dataGroupsSet) {
				sb.append("\n").append(dataGroupBean.toString());
			}
		} else {
			sb.append("\n").append("No data groups defined");
		}
		return sb.toString();
	}
}
