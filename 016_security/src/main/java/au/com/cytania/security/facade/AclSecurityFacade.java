/*
 * Declares operations that add and remove access-control entries linking a secure object to a
 * role, and one that reads the highest entry order.
 */
package au.com.cytania.security.facade;

import au.com.cytania.security.object.Role;
import au.com.cytania.security.spring.SecureObject;

import org.springframework.security.acls.Permission;

public interface AclSecurityFacade {
	
	public void addPermission(SecureObject secureObject, Role role, Permission permission, int order);
	
	public Integer getMaxEntryOrder();

	public int deletePermission(SecureObject secureObject, Role role);
}
