package au.com.cytania.framework.core.beans.gen;

import au.com.cytania.framework.core.beans.AbstractDefinitionBean;
import au.com.cytania.framework.core.beans.data.ScriptDataBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;

import java.util.Iterator;
import java.util.Set;

/**
 * The entity containing data rows for the ref script.
 * <br>Referenced by:
 * <ul>
 * <li>ScriptData</li>
 * <li>UserScriptData</li>
 * <li>DataGroup</li>
 * </ul>
 */
public class DataGroupBean extends AbstractDefinitionBean {

	private static final long serialVersionUID = -8192541297497736378L;

	/**
	 * Foreign key for Script
	 */
	private Integer scriptRef;
	/**
	 * ScriptBean corresponding to ref script
	 */
	private ScriptBean scriptBean;
	/**
	 * First row of system-level data
	 */
	private ScriptDataBean scriptDataBean;
	/**
	 * Set of system-level data rows
	 */
	private Set<ScriptDataBean> scriptDataSet;
	/**
	 * The UserScriptData corresponding to the logged-in user
	 */
	private UserScriptDataBean userScriptDataBean;
	/**
	 * Set of user-level data rows
	 */
	private Set<UserScriptDataBean> userScriptDataSet;

	/**
	 * Single execution data group linked to this group, kept apart from executionDataGroupsSet.
	 */
	private ExecutionDataGroupBean executionDataGroupBean;

	/**
	 * Set of all execution data groups referencing this group, stored as given by the setter.
	 */
	private Set<ExecutionDataGroupBean> executionDataGroupsSet;

	/**
	 * Returns the foreign key for script
	 * 
	 * @return the scriptRef
	 */
	public Integer getScriptRef() {
		return scriptRef;
	}

	/**
	 * Sets the foreign key for script
	 * 
	 * @param scriptRef
	 *            to set 
	 */
	public void setScriptRef(Integer scriptRef) {
		this.scriptRef = scriptRef;
	}

	/**
	 * Returns the scriptBean corresponding to ref script
	 * 
	 * @return scriptBean
	 */
	public ScriptBean getScriptBean() {
		return scriptBean;
	}

	/**
	 * Sets the scriptBean corresponding to ref script
	 * 
	 * @param scriptBean
	 *            the scriptBean to set
	 */
	public void setScriptBean(ScriptBean scriptBean) {
		this.scriptBean = scriptBean;
	}

	/**
	 * Returns the first row of system-level data
	 * 
	 * @return the scriptDataBean
	 */
	public ScriptDataBean getScriptDataBean() {
		return scriptDataBean;
	}

	/**
	 * Sets the first row of system-level data
	 * 
	 * @param scriptDataBean
	 *            the scriptDataBean to set
	 */
	public void setScriptDataBean(ScriptDataBean scriptDataBean) {
		this.scriptDataBean = scriptDataBean;
	}

	/**
	 * Returns a Set of system-level data
	 * 
	 * @return the scriptDataSet
	 */
	public Set<ScriptDataBean> getScriptDataSet() {
		return scriptDataSet;
	}

	/**
	 * Sets a Set of system-level data
	 * 
	 * @param scriptDataSet
	 *            the scriptDataSet to set
	 */
	public void setScriptDataSet(Set<ScriptDataBean> scriptDataSet) {
		this.scriptDataSet = scriptDataSet;
	}

	/**
	 * Adds a row of system-level data
	 * 
	 * @param scriptDataBean
	 *            a row of system-level data
	 */
	public void addScriptData(ScriptDataBean scriptDataBean) {
		// The back-reference is set before the row is added, so the row points at this group when
		// it joins the set; scriptDataSet must already be non-null.
		scriptDataBean.setDataGroupBean(this);
		scriptDataSet.add(scriptDataBean);
	}

	/**
	 * Returns the UserScriptData corresponding to the logged-in user
	 * 
	 * @return the userScriptDataBean
	 */
	public UserScriptDataBean getUserScriptDataBean() {
		return userScriptDataBean;
	}

	/**
	 * Sets the UserScriptData corresponding to the logged-in user
	 * 
	 * @param userScriptDataBean
	 *            UserScriptData row corresponding to logged-in user
	 */
	public void setUserScriptDataBean(UserScriptDataBean userScriptDataBean) {
		this.userScriptDataBean = userScriptDataBean;
	}

	/**
	 * Returns a set of all rows of user-level data
	 * 
	 * @return the userScriptDataSet
	 */
	public Set<UserScriptDataBean> getUserScriptDataSet() {
		return userScriptDataSet;
	}

	/**
	 * Sets a set of all rows of user-level data
	 * 
	 * @param userScriptDataSet
	 *            the userScriptDataSet to set
	 */
	public void setUserScriptDataSet(Set<UserScriptDataBean> userScriptDataSet) {
		this.userScriptDataSet = userScriptDataSet;
	}

	/**
	 * Adds a row of user-level data
	 * 
	 * @param userScriptDataBean
	 *            a row of user-level data
	 */
	public void addUserScriptData(UserScriptDataBean userScriptDataBean) {
		// The row is linked back to this group first; userScriptDataSet must already be set, since
		// nothing here creates it.
		userScriptDataBean.setDataGroupBean(this);
		userScriptDataSet.add(userScriptDataBean);
	}

	/**
	 * Removes all rows of user-level data
	 */
	public void clearAllRows() {
		// Only user-level rows are removed; scriptDataSet is left untouched.
		userScriptDataSet.clear();
	}

	/**
	 * Removes rows of user-level data with a particular user ref
	 * 
	 * @param userEnvironmentBean
	 *            a particular user
	 */
	public void clearUserRows(UserEnvironmentBean userEnvironmentBean) {
		// Removal goes through the iterator, the only way to drop entries while walking a Set
		// without a ConcurrentModificationException.
		for (Iterator<UserScriptDataBean> itr = userScriptDataSet.iterator(); itr.hasNext();) {
			UserScriptDataBean userScriptDataBean = itr.next();
			// Both user refs are unboxed with intValue, so a row or user with a null ref throws a
			// NullPointerException; comparing the int values avoids Integer identity comparison.
			if (userScriptDataBean.getUserRef().intValue() == userEnvironmentBean.getUserRef().intValue()) {
				itr.remove();
			}
		}
	}

	public ExecutionDataGroupBean getExecutionDataGroupBean() {
		return executionDataGroupBean;
	}

	public void setExecutionDataGroupBean(ExecutionDataGroupBean executionDataGroupBean) {
		this.executionDataGroupBean = executionDataGroupBean;
	}

	public Set<ExecutionDataGroupBean> getExecutionDataGroupsSet() {
		return executionDataGroupsSet;
	}

	public void setExecutionDataGroupsSet(Set<ExecutionDataGroupBean> executionDataGroupsSet) {
		this.executionDataGroupsSet = executionDataGroupsSet;
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		// Only scriptRef is added to the parent output, so the related beans and row sets are not
		// printed and cannot recurse.
		sb.append(", scriptRef=").append(scriptRef);
		return sb.toString();
	}
}
