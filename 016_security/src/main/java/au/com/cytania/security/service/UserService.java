/*
 * Declares user management operations that take or return Users, UserTypes, Roles and GroupBeans.
 * Some methods carry @Secured attributes for Spring Security's method security. The role-changing
 * methods name ROLE_ADMINISTRATOR and ACL_OBJECT_ADMIN, and password change names the
 * anonymous-level attribute.
 */
package au.com.cytania.security.service;

import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.object.Role;
import au.com.cytania.security.object.User;
import au.com.cytania.security.object.UserType;

import java.io.Serializable;
import java.util.List;

import org.springframework.security.annotation.Secured;

/**
 * Services that provide API for managing Users.
 * 
 *
 */
public interface UserService extends Serializable
{
    public User getUser(String username);

    public void createUser(UserType userType, String username, String password) throws ValidationException;

    public void createSuperAdmin(String username, String password) throws ValidationException;

    public void deleteUser(User user);

    public void disableUser(User user);

    public void enableUser(User user);

    /**
     * Keep this attribute list the same on addRoles and removeRoles, so granting and revoking
     * roles need the same rights.
     */
    @Secured({"ROLE_ADMINISTRATOR", "ACL_OBJECT_ADMIN"})
    public void addRoles(User user, Role... roleList);

    @Secured({"ROLE_ADMINISTRATOR", "ACL_OBJECT_ADMIN"})
    public void removeRoles(User user, Role... roleList);
    
    /**
     * IS_AUTHENTICATED_ANONYMOUSLY is granted to anonymous callers as well as logged-in ones, so
     * this check alone needs no login. UserServiceImpl applies the change to
     * SecurityUtils.getCurrentUser().
     */
    @Secured("IS_AUTHENTICATED_ANONYMOUSLY")
    public void changePassword(String newPassword, String confirmPassword) throws ValidationException;

    public void resetPassword(User user, String newPassword, String confirmPassword) throws ValidationException;
    
    public List<GroupBean> listGroups(Integer id);
}
