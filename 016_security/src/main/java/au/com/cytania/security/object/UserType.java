package au.com.cytania.security.object;

import au.com.cytania.security.spring.AbstractSecureObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The types of User in the system.
 *
 */
public final class UserType extends AbstractSecureObject
{
    private static final long serialVersionUID = -3170841019371200650L;
    private static final String OWNER_SID = "USER_TYPE";
    /**
     * Must come before the constants below, because each constructor registers itself in this map.
     */
    private static Map<String, UserType> userTypeMap = new HashMap<String, UserType>();
    
    // Put all valid User types in the system here
    public static UserType SUPER_ADMIN     = new UserType(5L, "SUPER_ADMIN");
    public static UserType ADMINISTRATOR   = new UserType(4L, "ADMINISTRATOR");
    public static UserType MANAGER   = new UserType(3L, "MANAGER");
    public static UserType SCRIPTER   = new UserType(2L, "SCRIPTER");
    public static UserType TESTER   = new UserType(1L, "TESTER");
    
    private final String name;
    
    /**
     * @param id   The weighted user type id. The higher the id value, the higher the level of permissions
     * @param name The name of the user type
     */
    private UserType(Long id, String name)
    {
        // Every user type shares the owner SID "USER_TYPE", so the id alone tells the types apart
        // (TESTER 1 up to SUPER_ADMIN 5).
        super(id, OWNER_SID);
        this.name = name;
        userTypeMap.put(name, this);
    }
    
    public String getName()
    {
        return name;
    }

    @Override
    public Boolean isUniqueIdentifier()
    {
        return true;
    }

    /**
     * Exact-match lookup. An unknown name throws IllegalArgumentException, which also fails User
     * construction.
     */
    public static UserType valueOf(String name)
    {
        UserType userType = userTypeMap.get(name);
        if (userType == null)
        {
            throw new IllegalArgumentException("No UserType matching name: " + name);
        }
        return userType;
    }

    public static Collection<UserType> values()
    {
        return Collections.unmodifiableCollection(userTypeMap.values());
    }
}
