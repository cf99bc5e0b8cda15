/*
 * Links one data name to a user script data record at a given position, keeping each link both as
 * an integer reference and as the loaded bean. UserScriptDataBean.addUserDataGroupDataName sets
 * the back link to the record. Its name map keys entries by the data name of the linked
 * DataNameBean, so that bean must be set before the map is built.
 */
package au.com.cytania.framework.core.beans.data.user;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;

public class UserDataGroupDataNameBean extends IdentifierBean {
	private static final long serialVersionUID = 6195375946575770431L;
	/**
	 * Position of this data name within its owning record; nothing here enforces that positions
	 * are unique or ordered.
	 */
	private Integer sequence;
	private Integer dataNameRef;
	private Integer userScriptDataRef;
	private DataNameBean dataNameBean;
	private UserScriptDataBean userScriptDataBean;
	public Integer getSequence() {
		return sequence;
	}
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
	public Integer getDataNameRef() {
		return dataNameRef;
	}
	public void setDataNameRef(Integer dataNameRef) {
		this.dataNameRef = dataNameRef;
	}
	public Integer getUserScriptDataRef() {
		return userScriptDataRef;
	}
	public void setUserScriptDataRef(Integer userScriptDataRef) {
		this.userScriptDataRef = userScriptDataRef;
	}
	public DataNameBean getDataNameBean() {
		return dataNameBean;
	}
	public void setDataNameBean(DataNameBean dataNameBean) {
		this.dataNameBean = dataNameBean;
	}
	public UserScriptDataBean getUserScriptDataBean() {
		return userScriptDataBean;
	}
	public void setUserScriptDataBean(UserScriptDataBean userScriptDataBean) {
		this.userScriptDataBean = userScriptDataBean;
	}
	
	
	@Override
	public String toString() {
		// The labels carry no equals sign, so a sequence of 3 prints as ", sequence3"; the linked
		// beans are left out and only their integer references appear.
		final StringBuilder sb = new StringBuilder( "UserDataGroupDataNameBean");
		sb.append(super.toString());
		sb.append(", sequence").append(this.sequence);
		sb.append(", dataNameRef").append(this.dataNameRef);
		sb.append(", userScriptDataRef").append(this.userScriptDataRef);
		return sb.toString();
	}
}
