package au.com.cytania.security.beans;

import java.io.Serializable;

/**
 * A row of the Spring Security ACL_ENTRY table: a permission mask granted to a sid on an object
 * identity, at a given order.
 */
public class AclEntryBean implements Serializable {

	private static final long serialVersionUID = -1467315305419950243L;

	/**
	 * Neither constructor sets the id; it stays null until setId is called for a stored row.
	 */
	private Long id;

	/**
	 * Ids of the ACL_OBJECT_IDENTITY and ACL_SID rows, held as plain numbers rather than beans.
	 */
	private Long aclObjectIdentity;

	private Long sid;

	/**
	 * Permission bit mask, stored as given with no range check.
	 */
	private int mask;

	/**
	 * Position of this entry among the entries of its object identity.
	 */
	private int aceOrder;

	/**
	 * False makes the entry deny the mask instead of granting it.
	 */
	private boolean granting;

	private boolean auditSuccess;

	private boolean auditFailure;

	public AclEntryBean() {
	}

	public AclEntryBean(Long aclObjectIdentity, Long sid, int mask, int aceOrder, boolean granting,
			boolean auditSuccess, boolean auditFailure) {
		this.aclObjectIdentity = aclObjectIdentity;
		this.sid = sid;
		this.mask = mask;
		this.aceOrder = aceOrder;
		this.granting = granting;
		this.auditSuccess = auditSuccess;
		this.auditFailure = auditFailure;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAclObjectIdentity() {
		return aclObjectIdentity;
	}

	public void setAclObjectIdentity(Long aclObjectIdentity) {
		this.aclObjectIdentity = aclObjectIdentity;
	}

	public Long getSid() {
		return sid;
	}

	public void setSid(Long sid) {
		this.sid = sid;
	}

	public int getMask() {
		return mask;
	}

	public void setMask(int mask) {
		this.mask = mask;
	}

	public int getAceOrder() {
		return aceOrder;
	}

	public void setAceOrder(int aceOrder) {
		this.aceOrder = aceOrder;
	}

	public boolean isGranting() {
		return granting;
	}

	public void setGranting(boolean granting) {
		this.granting = granting;
	}

	public boolean isAuditSuccess() {
		return auditSuccess;
	}

	public void setAuditSuccess(boolean auditSuccess) {
		this.auditSuccess = auditSuccess;
	}

	public boolean isAuditFailure() {
		return auditFailure;
	}

	public void setAuditFailure(boolean auditFailure) {
		this.auditFailure = auditFailure;
	}
}
