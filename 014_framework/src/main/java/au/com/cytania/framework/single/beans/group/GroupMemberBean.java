package au.com.cytania.framework.single.beans.group;

import au.com.cytania.framework.single.beans.IdentifierBean;
import au.com.cytania.security.beans.GroupBean;

/**
 * Provides the bean and its functionality that represents
 * a tGroupMember entry within the database.
 */
public class GroupMemberBean extends IdentifierBean {
	
	/** serialVersionUID */
	private static final long serialVersionUID = 7349749561224133545L;

	/** name of the group member. This is checked against the tUser record at runtime */
	private String username;
	
	/** a reference to the groupBean object who owns the user object */
	private GroupBean groupBean;

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the groupBean
	 */
	public GroupBean getGroupBean() {
		return groupBean;
	}

	/**
	 * @param groupBean the groupBean to set
	 */
	public void setGroupBean(GroupBean groupBean) {
		this.groupBean = groupBean;
	}
	
	/**
	 * Returns a string representing this object's value.
	 */
	@Override
	public String toString() {
		// The groupBean back-reference is left out of the output, keeping it short and avoiding
		// printing the whole owning group.
		StringBuilder sb = new StringBuilder("GroupMemberBean");
		sb.append(": username=").append(username);
		// Parent fields go on their own line, as in GroupAuthorityBean.
		sb.append("\n").append(super.toString());
		return sb.toString();
	}
	
}
