package au.com.cytania.security.beans;

import java.io.Serializable;

/**
 * Authority granted to a group. Two beans are equal when authority and group match; id is not
 * compared.
 */
public class GroupAuthorityBean implements Serializable {

	private static final long serialVersionUID = 8840347031597832478L;

	private Long id;

	private String authority;

	private GroupBean groupBean;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public GroupBean getGroupBean() {
		return groupBean;
	}

	public void setGroupBean(GroupBean groupBean) {
		this.groupBean = groupBean;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The id is left out, so a bean compares equal before and after saving; hashCode and
		// equals must keep using the same two fields.
		result = prime * result + ((authority == null) ? 0 : authority.hashCode());
		result = prime * result + ((groupBean == null) ? 0 : groupBean.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// An instanceof check admits subclasses, which are equal when both fields match.
		if (!(obj instanceof GroupAuthorityBean))
			return false;
		GroupAuthorityBean other = (GroupAuthorityBean) obj;
		if (authority == null ? other.authority != null : !authority.equals(other.authority))
			return false;
		// Delegates to GroupBean.equals; two beans with the same authority and null groups are
		// equal.
		return groupBean == null ? other.groupBean == null : groupBean.equals(other.groupBean);
	}
}
