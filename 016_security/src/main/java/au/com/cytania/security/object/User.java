/*
 * Holds a Spring Security UserDetails built from a stored UserBean. The user type comes from the
 * bean's group name, and the roles come from RoleUtils, either as stored or expanded through a
 * RoleHierarchy. A separate constructor builds a bare user from a type, name and password, with no
 * id and no roles; UserServiceImpl uses it to get a password salt before the user is stored. Roles
 * are exposed as a fresh array and as a read-only view.
 */
package au.com.cytania.security.object;

import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.spring.AbstractSecureObject;
import au.com.cytania.security.util.RoleUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.hierarchicalroles.RoleHierarchy;

/**
 * Represents the user as it is stored in the database.
 *
 */
public class User extends AbstractSecureObject implements UserDetails
{   
    private static final long serialVersionUID = -4750929328270063399L;
    private Integer id = null;
    private final String username;
    private final UserType userType;
    private String password;
    private boolean enabled = true;
    /**
     * Starts empty, so users from the three-argument constructor have no roles. The bean
     * constructors replace this with the set from RoleUtils.
     */
    private Set<Role> roleSet = new HashSet<Role>();
    // Todo: implement these the fields/methods as necessary
    private boolean accountNonLocked = true;
    private boolean credentialsNonExpired = true;
    private boolean accountNonExpired = true;

    public User(UserBean conversationBean)
    {
        this(conversationBean, RoleUtils.getRoleSet(conversationBean));
    }

    public User(UserBean conversationBean, RoleHierarchy roleHierarchy)
    {
        this(conversationBean, RoleUtils.getRoleSet(conversationBean, roleHierarchy));
    }
    
    /**
     * Both bean constructors lead here. UserType.valueOf throws IllegalArgumentException for an
     * unknown group name, so such a bean never becomes a User. The role set is stored as passed,
     * not copied.
     */
    private User(UserBean conversationBean, Set<Role> roles)
    {
        super(UserType.valueOf(conversationBean.getUserTypeGroupName()));
        this.id = conversationBean.getId();
        this.username = conversationBean.getUsername();
        this.userType = UserType.valueOf(conversationBean.getUserTypeGroupName());
        this.password = conversationBean.getPassword();
        this.enabled = conversationBean.isEnabled();
        this.roleSet = roles;
    }
    
    /**
     * Gives an enabled user with a null id and the empty default role set.
     */
    public User(UserType userType, String username, String password)
    {
        super(userType);
        this.userType = userType;
        this.username = username;
        this.password = password;
    }
    
    public Integer getId()
    {
        return id;
    }

    @Override
    public Boolean isUniqueIdentifier()
    {
        return false;
    }
    
    public Role[] getAuthorities()
    {
        // A new array is built on each call, so changing it leaves roleSet untouched.
        return roleSet.toArray(new Role[roleSet.size()]);
    }
    
    public Collection<Role> getRoles()
    {
        return Collections.unmodifiableSet(roleSet);
    }

    public UserType getUserType()
    {
        return userType;
    }

    public String getUsername()
    {
        return username;
    }

    public boolean isAccountNonExpired()
    {
        return accountNonExpired;
    }

    public boolean isAccountNonLocked()
    {
        return accountNonLocked;
    }

    public boolean isCredentialsNonExpired()
    {
        return credentialsNonExpired;
    }

    public String getPassword()
    {
        return password;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
    
    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ID: ").append(this.id);
        stringBuilder.append(", Username: ").append(this.username);
        // Example: "ID: 7, Username: bob, UserType: TESTER, Roles :ROLE_TESTER:ROLE_MANAGER", with
        // the roles in the set's iteration order. With no roles the text ends with "Roles ".
        stringBuilder.append(", UserType: ").append(this.userType.getName());
        stringBuilder.append(", Roles ");
        for (Role role : this.roleSet)
        {
            stringBuilder.append(":").append(role.getAuthority());
        }
        return stringBuilder.toString();
    }
}
