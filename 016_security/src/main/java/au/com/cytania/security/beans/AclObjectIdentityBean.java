package au.com.cytania.security.beans;

import java.io.Serializable;

/**
 * A row of the Spring Security ACL_OBJECT_IDENTITY table: one secured object, given by the id of
 * its class and its own identifier, with its owner sid.
 */
public class AclObjectIdentityBean implements Serializable {

	private static final long serialVersionUID = 4634917165834409361L;

	/**
	 * Neither constructor sets the id; it stays null until setId is called for a stored row.
	 */
	private Long id;

	/**
	 * Id of the ACL_CLASS row for the object's type, not the class name.
	 */
	private Long objectIdClass;

	private Long objectIdIdentity;

	private Long ownerSid;

	/**
	 * Id of the parent object identity; being a Long, it may be null, and the constructor copies
	 * it unchecked.
	 */
	private Long parentObject;

	/**
	 * When true, the parent's entries also apply to this object.
	 */
	private boolean entriesInheriting;

	public AclObjectIdentityBean() {
	}

	public AclObjectIdentityBean(Long objectIdClass, Long objectIdIdentity, Long ownerSid, Long parentObject,
			boolean entriesInheriting) {
		this.objectIdClass = objectIdClass;
		this.objectIdIdentity = objectIdIdentity;
		this.ownerSid = ownerSid;
		this.parentObject = parentObject;
		this.entriesInheriting = entriesInheriting;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getObjectIdClass() {
		return objectIdClass;
	}

	public void setObjectIdClass(Long objectIdClass) {
		this.objectIdClass = objectIdClass;
	}

	public Long getObjectIdIdentity() {
		return objectIdIdentity;
	}

	public void setObjectIdIdentity(Long objectIdIdentity) {
		this.objectIdIdentity = objectIdIdentity;
	}

	public Long getOwnerSid() {
		return ownerSid;
	}

	public void setOwnerSid(Long ownerSid) {
		this.ownerSid = ownerSid;
	}

	public Long getParentObject() {
		return parentObject;
	}

	public void setParentObject(Long parentObject) {
		this.parentObject = parentObject;
	}

	public boolean isEntriesInheriting() {
		return entriesInheriting;
	}

	public void setEntriesInheriting(boolean entriesInheriting) {
		this.entriesInheriting = entriesInheriting;
	}
}
