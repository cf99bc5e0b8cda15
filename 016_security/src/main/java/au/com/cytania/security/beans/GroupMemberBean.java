/*
 * Records that a username belongs to a group, keeping the name as a plain string and the group as
 * an object reference. Equality and hashing use the group and the username, never the id.
 */
package au.com.cytania.security.beans;

import java.io.Serializable;

public class GroupMemberBean implements Serializable {

	private static final long serialVersionUID = -9025347470653257898L;

	private Long id;

	private String username;

	private GroupBean groupBean;

	public GroupMemberBean() {
	}

	/**
	 * Copies only the username from the given user, so userBean must be non-null, and later
	 * changes to that user are not reflected here.
	 */
	public GroupMemberBean(UserBean userBean, GroupBean groupBean) {
		this.username = userBean.getUsername();
		this.groupBean = groupBean;
	}

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	public GroupBean getGroupBean() {
		return groupBean;
	}
	public void setGroupBean(GroupBean groupBean) {
		this.groupBean = groupBean;
	}

	/**
	 * The group part of the hash comes from GroupBean.hashCode, which uses only the group name.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((groupBean == null) ? 0 : groupBean.hashCode());
		result = prime * result + ((username == null) ? 0 : username.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GroupMemberBean))
			return false;
		GroupMemberBean other = (GroupMemberBean) obj;
		if (groupBean == null) {
			if (other.groupBean != null)
				return false;
		} else if (!groupBean.equals(other.groupBean))
			return false;
		if (username == null) {
			if (other.username != null)
				return false;
		} else if (!username.equals(other.username))
			return false;
		return true;
	}
}
