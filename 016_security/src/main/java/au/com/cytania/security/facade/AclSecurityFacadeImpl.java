/*
 * Maintains access-control rows through a HibernateTemplate and named queries for SIDs, classes,
 * object identities and entries. To add a permission, it goes from the role and the owner to SID
 * rows, from the object's Java type to a class row, and then to an object-identity row, creating
 * each missing row along the way. It inserts an entry only if none exists yet. To delete, it looks
 * up the same rows without creating them and returns zero as soon as one is missing.
 */
package au.com.cytania.security.facade;

import au.com.cytania.security.beans.AclClassBean;
import au.com.cytania.security.beans.AclEntryBean;
import au.com.cytania.security.beans.AclObjectIdentityBean;
import au.com.cytania.security.beans.AclSidBean;
import au.com.cytania.security.object.Role;
import au.com.cytania.security.spring.SecureObject;

import java.util.Iterator;
import java.util.List;

import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.security.acls.Permission;

public class AclSecurityFacadeImpl implements AclSecurityFacade {
	
	private static final String ACL_ENTRY_SEARCH = "AclEntryBean.BY_ENTRY";
	private static final String ACL_ENTRY_MAX_ORDER = "AclEntryBean.MAX_ACE_ORDER";
	
	private static final String ACL_SID_SEARCH = "AclSidBean.BY_SID_NAME";
	
	private static final String ACL_CLASS_SEARCH = "AclClassBean.BY_CLASS_NAME";
	
	private static final String ACL_OBJECT_IDENTITY_SEARCH = "AclObjectIdentityBean.BY_OBJECT";

	private HibernateTemplate hibernateTemplate;
	
	@Override
	public void addPermission(SecureObject secureObject, Role role, Permission permission, int order) {
		
		AclSidBean aclSidBean = getSid(role.getAuthority());
		
		AclSidBean aclOwnerSidBean = getSid(secureObject.getOwnerSid());
		
		AclClassBean aclClassBean = getClass(secureObject.getJavaType().getName());
		
		// The identifier is cast to Long, so a secure object must use a Long identifier or a
		// ClassCastException is thrown.
		Long objectIdentity = (Long) secureObject.getIdentifier();
		
		AclObjectIdentityBean aclObjectIdentityBean = getObjectIdentity(aclClassBean.getId(), objectIdentity, aclOwnerSidBean.getId());
		
		List aclEntriesList = findAclEntries(aclObjectIdentityBean.getId(), aclSidBean.getId());
		// An existing entry for this object and SID is left as it is, so a second call with a
		// different permission or order changes nothing.
		if (aclEntriesList.isEmpty()) {
			AclEntryBean aclEntryBean = new AclEntryBean(
					aclObjectIdentityBean.getId(), 
					aclSidBean.getId(), 
					permission.getMask(), 
					order, 
					true, 
					false, 
					false);
			hibernateTemplate.save(aclEntryBean);
		}
	}
	
	@Override
	public Integer getMaxEntryOrder() {
		// No rows gives 0 instead of null; any row returned must be an Integer for the cast to
		// succeed.
		List list = hibernateTemplate.findByNamedQuery(ACL_ENTRY_MAX_ORDER);
		if (list.isEmpty()) {
			return 0;
		} else {
			return (Integer) list.get(0);
		}
	}
	
	@Override
	public int deletePermission(SecureObject secureObject, Role role) {
		
		List classList = findClass(secureObject.getJavaType().getName());
		if (classList.isEmpty()) {
			return 0;
		}
		AclClassBean aclClassBean = (AclClassBean) classList.get(0);
		
		List roleList = findSid(role.getAuthority());
		if (roleList.isEmpty()) {
			return 0;
		}
		AclSidBean aclSidBean = (AclSidBean) roleList.get(0);
		
		Long objectIdentity = (Long) secureObject.getIdentifier();
		
		List objectList = findObjectIdentity(aclClassBean.getId(), objectIdentity);
		if (objectList.isEmpty()) {
			return 0;
		}
		
		// All three lookups above have matched, so getObjectIdentity finds the existing row
		// instead of creating one; getSid still creates the owner SID if it is absent.
		AclSidBean aclOwnerSidBean = getSid(secureObject.getOwnerSid());
		AclObjectIdentityBean aclObjectIdentityBean = getObjectIdentity(aclClassBean.getId(), objectIdentity, aclOwnerSidBean.getId());
	
		int rowsDeleted = 0;
		List aclEntriesList = findAclEntries(aclObjectIdentityBean.getId(), aclSidBean.getId());
		Iterator iterator = aclEntriesList.iterator();
		// Deletes and counts each matching entry one at a time, so with two entries for this
		// object and role the method returns 2.
		while (iterator.hasNext()) {
			Object aclEntry = iterator.next();
			hibernateTemplate.delete(aclEntry);
			++rowsDeleted;
		}
		return rowsDeleted;
	}
	
	/**
	 * Get-or-create: returns the first class row with this name, or saves a new one and returns
	 * it, so addPermission works for types that are not yet registered.
	 */
	private AclClassBean getClass(String className) {
		List classList = findClass(className);
		if (classList.isEmpty()) {
			AclClassBean aclClassBean = new AclClassBean(className);
			hibernateTemplate.save(aclClassBean);
			return aclClassBean;
		}
		return (AclClassBean) classList.get(0);
	}
	
	private List findClass(String className) {
		return hibernateTemplate.findByNamedQuery(ACL_CLASS_SEARCH, className);
	}
	
	private List findAclEntries(Long aclObjectIdentityId, Long aclSidId) {
		// The order must match the positional parameters of the named query: the object-identity
		// id first, then the SID id.
		Object[] queryParams = {aclObjectIdentityId, aclSidId};
		return hibernateTemplate.findByNamedQuery(ACL_ENTRY_SEARCH, queryParams);
	}
	
	/**
	 * Returns the existing row for this class and object id, or saves a new one owned by
	 * ownerSidId; ownerSidId is used only when a row is created.
	 */
	private AclObjectIdentityBean getObjectIdentity(
			Long aclClassId, 
			Long objectIdentity, 
			Long ownerSidId) {
		
		List objectIdentityList = findObjectIdentity(aclClassId, objectIdentity);
		if (objectIdentityList.isEmpty()) {
			AclObjectIdentityBean aclObjectIdentityBean =
				new AclObjectIdentityBean(aclClassId, objectIdentity, ownerSidId, null, false);
			hibernateTemplate.save(aclObjectIdentityBean);
			return aclObjectIdentityBean;
		}
		return (AclObjectIdentityBean) objectIdentityList.get(0);
	}
	
	private List findObjectIdentity(Long aclClassId, Long objectIdentity) {
		Object[] queryParams = {aclClassId, objectIdentity};
		return hibernateTemplate.findByNamedQuery(ACL_OBJECT_IDENTITY_SEARCH, queryParams);
	}
	
	/**
	 * Get-or-create for SID rows keyed by authority text, used for both role SIDs and owner SIDs.
	 */
	private AclSidBean getSid(String authority) {
		List sidList = findSid(authority);
		if (sidList.isEmpty()) {
			AclSidBean aclSidBean = new AclSidBean(false, authority);
			hibernateTemplate.save(aclSidBean);
			return aclSidBean;
		}
		return (AclSidBean) sidList.get(0);
	}
	
	private List findSid(String authority) {
		return hibernateTemplate.findByNamedQuery(ACL_SID_SEARCH, authority);
	}
	
	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}
}
