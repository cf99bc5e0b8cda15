package au.com.cytania.framework.single.beans.group;

import au.com.cytania.framework.single.beans.IdentifierBean;
import au.com.cytania.security.beans.GroupBean;

/**
 * Provides the bean and its functionality that represents
 * a tGroupAuthority entry within the database.
 */
public class GroupAuthorityBean extends IdentifierBean {
	
	/** serialVersionUID */
	private static final long serialVersionUID = 8840347031597832478L;

	/** authority granted to the group */
	private String authority;
	
	/** a reference to the groupBean object who owns this object */
	private GroupBean groupBean;

	/**
	 * @return the authority
	 */
	public String getAuthority() {
		return authority;
	}

	/**
	 * @param authority the authority to set
	 */
	public void setAuthority(String authority) {
		this.authority = authority;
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
		// Leaves out groupBean, so printing never walks back to the owning group.
		StringBuilder sb = new StringBuilder("GroupAuthorityBean");
		sb.append(": authority=").append(authority);
		// The parent's fields follow on a new line.
		sb.append("\n").append(super.toString());
		return sb.toString();
	}

}
