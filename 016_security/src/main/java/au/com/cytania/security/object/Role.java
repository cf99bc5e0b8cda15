/*
 * Defines the fixed set of roles as Spring Security authorities held in singleton constants. Each
 * constructor call registers the new role in a static map keyed by its authority string, so
 * valueOf turns a stored string back into the same instance and values lists them all. Equality,
 * hashing and ordering all go by the authority string alone.
 */
package au.com.cytania.security.object;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.security.GrantedAuthority;

public class Role implements GrantedAuthority
{
    private static final long serialVersionUID = 7342878575579236702L;

    /**
     * Must stay above the constants. Static initialisers run in text order, and each constant's
     * constructor puts itself into this map, which would still be null if it were declared later.
     */
    private static Map<String, Role> roleMap = new HashMap<String, Role>();
    
    // Put all roles in the system here
    public static Role SUPER_ADMIN     = new Role("ROLE_SUPER_ADMIN");
    public static Role ADMINISTRATOR   = new Role("ROLE_ADMINISTRATOR");
    public static Role MANAGER         = new Role("ROLE_MANAGER");
    public static Role SCRIPTER        = new Role("ROLE_SCRIPTER");
    public static Role TESTER          = new Role("ROLE_TESTER");
    
    private final String authority;
    
    private Role(String authority)
    {
        this.authority = authority;
        roleMap.put(this.authority, this);
    }
    
    @Override
    public String getAuthority()
    {
        return authority;
    }

    @Override
    public int compareTo(Object object)
    {
        // A null or non-authority argument sorts after this role and returns -1. Otherwise plain
        // string order applies, so ROLE_ADMINISTRATOR sorts before ROLE_MANAGER.
        if ((object == null) || (!(object instanceof GrantedAuthority)))
        {
            return -1;
        }
        else
        {
            String authority = ((GrantedAuthority) object).getAuthority();
            // An authority that reports null also gives -1, rather than passing null to
            // String.compareTo, which throws.
            if (authority == null)
            {
                return -1;
            }
            return this.authority.compareTo(authority);
        }
    }
    
    @Override
    public int hashCode()
    {
        return authority.hashCode();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // A bare string is matched against the authority, so TESTER.equals("ROLE_TESTER") is true.
        // Any other GrantedAuthority matches when its authority string is equal.
        if (obj instanceof String)
        {
            return obj.equals(this.authority);
        }
        else if (obj instanceof GrantedAuthority)
        {
            GrantedAuthority rhs = (GrantedAuthority) obj;
            
            return this.authority.equals(rhs.getAuthority());
        }
        else
        {
            return false;
        }
    }

    public static Role valueOf(String authority)
    {
        // Lookup is exact and case-sensitive: "ROLE_TESTER" finds TESTER, but "TESTER" or null
        // ends in the exception below.
        Role role = roleMap.get(authority);
        if (null == role)
        {
            throw new IllegalArgumentException("No Role matching Authority: " + authority);
        }
        return role;
    }

    public static Collection<Role> values()
    {
        // Read-only view over the map's values, in HashMap order rather than declaration order.
        return Collections.unmodifiableCollection(roleMap.values());
    }
}
