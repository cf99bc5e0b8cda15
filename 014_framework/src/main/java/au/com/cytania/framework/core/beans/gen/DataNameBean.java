package au.com.cytania.framework.core.beans.gen;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.data.ActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;

import java.util.Set;

/**
 * The entity containing a unique name for a piece of data and a Java datatype.
 * 
 * <p>
 * Referenced by:
 * <ul>
 * <li>ActionData</li>
 * <li>ScriptData</li>
 * <li>ScriptDataName</li>
 * <li>UserActionData</li>
 * <li>UserScriptData</li>
 * </ul>
 * </p>
 */
public class DataNameBean extends IdentifierBean implements NodeBean {

	private static final long serialVersionUID = 8566095073644526497L;

	/**
	 * The name of the data
	 */
	private String dataName;
	/**
	 * The ScriptDataNameBean related to the data
	 */
	private ScriptDataNameBean scriptDataNameBean;
	/**
	 * The set of all ScriptDataNameBeans referencing the data
	 */
	private Set<ScriptDataNameBean> scriptDataNamesSet;
	/**
	 * The ActionDataBean referencing the data
	 */
	private ActionDataBean actionDataBean;
	/**
	 * The set of all ActionDataBean referencing the data
	 */
	private Set<ActionDataBean> actionDataSet;
	/**
	 * The UserActionDataBean referencing the data
	 */
	private UserActionDataBean userActionDataBean;
	/**
	 * The set of all UserActionDataBean referencing the data
	 */
	private Set<UserActionDataBean> userActionDataSet;

	/**
	 * Returns the name of the data, which also serves as this node's name.
	 */
	public String getDataName() {
		return dataName;
	}

	/**
	 * Changing the data name also changes the value returned by getName.
	 */
	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		// The node name is the data name itself, so getName and getDataName return the same value.
		return dataName;
	}

	/*
	 * ScriptDataNameBean related to the data
	 * 
	 * @return the scriptDataNameBean
	 */
	public ScriptDataNameBean getScriptDataNameBean() {
		// Single related ScriptDataNameBean, independent of the entries in scriptDataNamesSet.
		return scriptDataNameBean;
	}

	/**
	 * Sets the ScriptDataNameBean related to the data
	 * 
	 * @param scriptDataNameBean
	 *            the ScriptDataNameBean related to the data
	 */
	public void setScriptDataNameBean(ScriptDataNameBean scriptDataNameBean) {
		this.scriptDataNameBean = scriptDataNameBean;
	}

	/**
	 * Returns the set of all ScriptDataNameBeans referencing the data
	 * 
	 * @return the scriptDataNamesSet
	 */
	public Set<ScriptDataNameBean> getScriptDataNamesSet() {
		return scriptDataNamesSet;
	}

	/**
	 * Sets the set of ScriptDataNameBeans referencing the data
	 * 
	 * @param scriptDataNamesSet
	 *            the set of ScriptDataNameBeans referencing the data name
	 */
	public void setScriptDataNamesSet(Set<ScriptDataNameBean> scriptDataNamesSet) {
		this.scriptDataNamesSet = scriptDataNamesSet;
	}

	/**
	 * Returns the ActionDataBean referencing the data
	 * 
	 * @return the actionDataBean
	 */
	public ActionDataBean getActionDataBean() {
		return actionDataBean;
	}

	/**
	 * Sets the ActionDataBean for the data
	 * 
	 * @param actionDataBean
	 *            ActionDataBean the referencing the data name
	 */
	public void setActionDataBean(ActionDataBean actionDataBean) {
		// This single reference is not added to actionDataSet by this setter.
		this.actionDataBean = actionDataBean;
	}

	/**
	 * Returns the Set of all ActionDataBeans referencing the data name
	 * 
	 * @return the actionDataSet
	 */
	public Set<ActionDataBean> getActionDataSet() {
		return actionDataSet;
	}

	/**
	 * Sets the set of all ActionDataBeans referencing the data name
	 * 
	 * @param actionDataSet
	 *            the set of ActionDataBeans referencing the data name
	 */
	public void setActionDataSet(Set<ActionDataBean> actionDataSet) {
		this.actionDataSet = actionDataSet;
	}

	/**
	 * Returns the UserActionDataBean referencing the data name
	 * 
	 * @return the userActionDataBean
	 */
	public UserActionDataBean getUserActionDataBean() {
		return userActionDataBean;
	}

	/**
	 * Sets the UserActionDataBean referencing the data name
	 * 
	 * @param userActionDataBean
	 *            the userActionDataBean to set
	 */
	public void setUserActionDataBean(UserActionDataBean userActionDataBean) {
		// This single reference is not added to userActionDataSet by this setter.
		this.userActionDataBean = userActionDataBean;
	}

	/**
	 * Returns the set of all UserActionDataBeans referencing the data name
	 * 
	 * @return the userActionDataSet
	 */
	public Set<UserActionDataBean> getUserActionDataSet() {
		return userActionDataSet;
	}

	/**
	 * Sets the set of all UserActionDataBeans referencing the data name
	 * 
	 * @param userActionDataSet
	 *            the userActionDataSet to set
	 */
	public void setUserActionDataSet(Set<UserActionDataBean> userActionDataSet) {
		this.userActionDataSet = userActionDataSet;
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		// Only the data name is added to the parent output; the related sets are not printed.
		sb.append(", dataName=").append(dataName);
		return sb.toString();
	}
}
