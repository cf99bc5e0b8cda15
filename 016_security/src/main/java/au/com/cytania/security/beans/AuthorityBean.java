/*
 * Holds one authority string granted to a user, linked to its owning UserBean. Equality and
 * hashing use the authority text and the owning user, and leave the id out.
 */
package au.com.cytania.security.beans;

import java.io.Serializable;

public class AuthorityBean implements Serializable {

	private static final long serialVersionUID = -7271785992221375981L;
	
	private Integer id;
	
	private UserBean userBean;
	
	private String authority;
	
	public AuthorityBean() {
	}
	
	public AuthorityBean(String authority) {
		this.authority = authority;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public UserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}
	
	/**
	 * Compares against the super-administrator role name, so authority must be non-null here
	 * because equals is called on it.
	 */
	public boolean isSuperAdministrator() {
		return authority.equals("ROLE_SUPER_ADMIN");
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(id);
		sb.append(", Authority: ").append(authority);
		return sb.toString();
	}

	/**
	 * Hashes authority and then userBean with the usual multiplier of 31, using the same fields
	 * equals compares, so two beans that differ only by id hash and compare alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((authority == null) ? 0 : authority.hashCode());
		result = prime * result + ((userBean == null)? 0 : userBean.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof AuthorityBean))
			return false;
		AuthorityBean other = (AuthorityBean) obj;
		if (authority == null) {
			if (other.authority != null)
				return false;
		} else if (!authority.equals(other.authority))
			return false;
		if (userBean == null) {
			if (other.userBean != null)
				return false;
		} else if (!userBean.equals(other.userBean))
			return false;
		return true;
	}	
}
