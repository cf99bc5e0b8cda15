/*
 * Represents one numbered row of a user's script data, tied to an action name and to its owning
 * UserScriptDataBean. It groups the action data entries that belong to the row. Each link is kept
 * twice, as an integer reference and as a bean object. addUserActionData keeps both sides in step
 * by setting the entry's back link to this row before adding it to the set.
 */
package au.com.cytania.framework.core.beans.data.user;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;

import java.util.Set;

public class UserRowIdentifierBean extends IdentifierBean {
	private static final long serialVersionUID = -4347401183797822161L;
	private Integer row;
	private Integer actionNameRef;
	private Integer userScriptDataRef;
	private UserScriptDataBean userScriptDataBean;
	private ActionNameBean actionNameBean;
	private UserActionDataBean userActionDataBean;
	/**
	 * Starts as null, so it must be assigned through setUserActionDataSet before addUserActionData
	 * is called, or that call throws NullPointerException.
	 */
	private Set<UserActionDataBean> userActionDataSet;
	
	
	public Integer getRow() {
		return row;
	}
	public void setRow(Integer row) {
		this.row = row;
	}
	public Integer getActionNameRef() {
		return actionNameRef;
	}
	public void setActionNameRef(Integer actionNameRef) {
		this.actionNameRef = actionNameRef;
	}
	public Integer getUserScriptDataRef() {
		return userScriptDataRef;
	}
	public void setUserScriptDataRef(Integer userScriptDataRef) {
		this.userScriptDataRef = userScriptDataRef;
	}
	public UserScriptDataBean getUserScriptDataBean() {
		return userScriptDataBean;
	}
	public void setUserScriptDataBean(UserScriptDataBean userScriptDataBean) {
		this.userScriptDataBean = userScriptDataBean;
	}
	public ActionNameBean getActionNameBean() {
		return actionNameBean;
	}
	public void setActionNameBean(ActionNameBean actionNameBean) {
		this.actionNameBean = actionNameBean;
	}
	public UserActionDataBean getUserActionDataBean() {
		return userActionDataBean;
	}
	public void setUserActionDataBean(UserActionDataBean userActionDataBean) {
		this.userActionDataBean = userActionDataBean;
	}
	public Set<UserActionDataBean> getUserActionDataSet() {
		return userActionDataSet;
	}
	public void setUserActionDataSet(Set<UserActionDataBean> userActionDataSet) {
		this.userActionDataSet = userActionDataSet;
	}
	
	public void addUserActionData(UserActionDataBean userActionData){
		// The back link is set before the add, so an entry the set already holds, as judged by its
		// equals, stays out of the set but still has its back link pointed at this row.
		userActionData.setUserRowIdentifierBean(this);
		this.userActionDataSet.add(userActionData);

	}
	
	
	@Override
	public String toString() {
		// The linked beans and the set are not printed, so printing a row never walks into its
		// script data or its action entries.
		final StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", row=").append(this.row);
		sb.append(", actionNameRef=").append(this.actionNameRef);
		sb.append(", userScriptDataRef=").append(this.userScriptDataRef);
		return sb.toString();
	
	}
}
