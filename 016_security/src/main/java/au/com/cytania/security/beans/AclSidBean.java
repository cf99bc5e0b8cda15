package au.com.cytania.security.beans;

import java.io.Serializable;

/**
 * A row of the Spring Security ACL_SID table: a principal (username) or a granted authority.
 */
public class AclSidBean implements Serializable {

	private static final long serialVersionUID = 2301473593781466128L;

	private Long id;

	/**
	 * True when sid holds a username, false when it holds an authority name.
	 */
	private boolean principal;

	private String sid;

	public AclSidBean() {
	}

	/**
	 * The id is left null here.
	 */
	public AclSidBean(boolean principal, String sid) {
		this.principal = principal;
		this.sid = sid;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isPrincipal() {
		return principal;
	}

	public void setPrincipal(boolean principal) {
		this.principal = principal;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}
}
