package au.com.cytania.security.object;

import au.com.cytania.security.spring.SecureObject;

import java.util.HashSet;
import java.util.Set;

import org.springframework.security.acls.Permission;

/**
 * A permission granted to a role on each of a set of secure objects; read at start-up to fill the
 * ACL tables.
 */
public class AclPermission
{
    /**
     * Role and permission stay null until set; nothing here checks them.
     */
    private Role role;
    private Permission permission;
    /**
     * Starts empty so objects can be added straight away; the setter replaces the set instead of
     * filling it.
     */
    private Set<SecureObject> secureObjectSet = new HashSet<SecureObject>();

    public Role getRole()
    {
        return role;
    }

    public void setRole(Role role)
    {
        this.role = role;
    }

    public Permission getPermission()
    {
        return permission;
    }

    public void setPermission(Permission permission)
    {
        this.permission = permission;
    }

    public Set<SecureObject> getSecureObjectSet()
    {
        return secureObjectSet;
    }

    public void setSecureObjectSet(Set<SecureObject> secureObjectSet)
    {
        this.secureObjectSet = secureObjectSet;
    }
}
