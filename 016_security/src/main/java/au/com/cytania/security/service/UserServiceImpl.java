package au.com.cytania.security.service;

import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.exception.ValidationException;
import au.com.cytania.security.facade.UserDataFacade;
import au.com.cytania.security.object.Role;
import au.com.cytania.security.object.User;
import au.com.cytania.security.object.UserType;
import au.com.cytania.security.util.RoleUtils;
import au.com.cytania.security.util.SecurityUtils;
import au.com.cytania.security.validation.ComparisonValidator;
import au.com.cytania.security.validation.Validator;

import java.util.List;

import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.dao.SaltSource;
import org.springframework.security.providers.encoding.PasswordEncoder;
import org.springframework.security.userdetails.UserDetailsService;

public class UserServiceImpl implements UserService
{
    private static final long serialVersionUID = 9022541891556787418L;

    private UserDetailsService userDetailsService;
    private UserDataFacade userDataFacade;
    private SaltSource saltSource;
    private PasswordEncoder passwordEncoder;

    private Validator<String> passwordFormatValidator;
    private Validator<String> usernameFormatValidator;
    private ComparisonValidator<String> passwordEqualityValidator;
    private Validator<UserType> superAdminUserValidator;

    @Override
    public User getUser(String username)
    {
        // The user is rebuilt from stored data without a role hierarchy, so only directly assigned
        // roles appear.
        UserBean userBean = userDataFacade.getUser(username);
        return new User(userBean);
    }

    /**
     * Create a new User
     * 
     * @param userType
     *            The type of the user
     * @param username
     *            The user's username
     * @param password
     *            The user's password (unencrypted)
     * @throws ValidationException
     */
    @Override
    public void createUser(UserType userType, String username, String password) throws ValidationException
    {
        doCreateUser(userType, username, password);
    }

    /**
     * The SuperAdmin should only be created as part of the application's initialisation.
     */
    @Override
    public void createSuperAdmin(String username, String password) throws ValidationException
    {
        doCreateUser(UserType.SUPER_ADMIN, username, password);
    }

    /**
     * Delete a user with the given username.
     * 
     * @param user
     *            The user to delete
     */
    @Override
    public void deleteUser(User user)
    {
        userDataFacade.deleteUser(user.getUsername());
    }

    /**
     * Disable the user with the given username.
     * 
     * @param user
     *            The user to disable
     */
    @Override
    public void disableUser(User user)
    {
        // Reloads the stored record by username so the change is made on current data rather than
        // on the possibly stale User passed in.
        UserBean userBean = userDataFacade.getUser(user.getUsername());
        userBean.setEnabled(false);
        userDataFacade.updateUser(userBean);
    }

    /**
     * Enable the user with the given username.
     * 
     * @param user
     *            The user to enable
     */
    @Override
    public void enableUser(User user)
    {
        UserBean userBean = userDataFacade.getUser(user.getUsername());
        userBean.setEnabled(true);
        userDataFacade.updateUser(userBean);
    }

    /**
     * Change the password. This should solely be used by the currently authenticated User, as the mechanism for resetting a password is different for other users.
     * 
     * @param newPassword
     *            The user's new password.
     * @param confirmPassword
     *            The user's confirmation password.
     * @throws ValidationException
     */
    @Override
    public void changePassword(String newPassword, String confirmPassword) throws ValidationException
    {
        // Always targets the authenticated user, whatever the caller supplies.
        resetPassword(SecurityUtils.getCurrentUser(), newPassword, confirmPassword);

        // Refreshes the session principal after the store is updated so the context holds the new
        // encoded password.
        updateSecurityContext();
    }

    /**
     * Change the given user's password.
     * 
     * @param newPassword
     *            The user's new password.
     * @param confirmPassword
     *            The user's confirmation password.
     * @throws ValidationException
     */
    @Override
    public void resetPassword(User user, String newPassword, String confirmPassword) throws ValidationException
    {
        // Equality is checked before format, so a mismatch is reported even when the password
        // would also be badly formed.
        passwordEqualityValidator.validate(newPassword, confirmPassword);

        passwordFormatValidator.validate(newPassword);

        // Encrypt the newPassword
        UserBean userBean = userDataFacade.getUser(user.getUsername());
        // The salt comes from the passed User, so the same user object must be used again when
        // logging in or the hash will not match.
        userBean.setPassword(getEncodedPassword(newPassword, user));

        userDataFacade.updateUser(userBean);
    }

    @Override
    public List<GroupBean> listGroups(Integer id)
    {
        return userDataFacade.listGroups(id);
    }

    /**
     * Adds the given roles to the specified user.
     * 
     * @param user
     *            The user to add roles
     * @param roles
     *            The roles to add
     */
    @Override
    public void addRoles(User user, Role... roles)
    {
        UserBean userBean = userDataFacade.getUser(user.getUsername());
        // Roles are changed on the stored bean. The passed User and any live session keep their
        // old roles until reloaded.
        RoleUtils.addRoles(userBean, roles);
        userDataFacade.updateUser(userBean);
    }

    /**
     * Remove the given roles from the specified user.
     * 
     * @param user
     *            The user to remove roles from
     * @param roles
     *            The roles to remove
     */
    @Override
    public void removeRoles(User user, Role... roles)
    {
        UserBean userBean = userDataFacade.getUser(user.getUsername());
        RoleUtils.removeRoles(userBean, roles);
        userDataFacade.updateUser(userBean);
    }

    /**
     * Salt and encoder must match those used by authentication, otherwise stored passwords can
     * never be verified.
     */
    private String getEncodedPassword(String newPassword, User user)
    {
        Object salt = saltSource.getSalt(user);

        return passwordEncoder.encodePassword(newPassword, salt);
    }

    /**
     * No stored user exists yet, so a transient User supplies the username and type the salt
     * source may read.
     */
    private String getEncodedPassword(UserType userType, String username, String password)
    {
        return getEncodedPassword(password, new User(userType, username, password));
    }

    private void updateSecurityContext()
    {
        // Reuses the existing Authentication so the session stays logged in while its user details
        // are reloaded.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

        SecurityUtils.updateSecurityContext(userDetailsService, authentication);
    }

    private void doCreateUser(UserType userType, String username, String password) throws ValidationException
    {
        // All checks run before encoding or storing. Any ValidationException leaves nothing
        // written.
        superAdminUserValidator.validate(userType);

        usernameFormatValidator.validate(username);

        passwordFormatValidator.validate(password);
        
        String encodedPassword = getEncodedPassword(userType, username, password);

        userDataFacade.createUser(userType, username, encodedPassword);
    }

    public void setUserDataFacade(UserDataFacade userDataFacade)
    {
        this.userDataFacade = userDataFacade;
    }

    public void setSaltSource(SaltSource saltSource)
    {
        this.saltSource = saltSource;
    }

    public void setPasswordEncoder(PasswordEncoder passwordEncoder)
    {
        this.passwordEncoder = passwordEncoder;
    }

    public void setSuperAdminUserValidator(Validator<UserType> superAdminUserValidator)
    {
        this.superAdminUserValidator = superAdminUserValidator;
    }

    public void setPasswordFormatValidator(Validator<String> passwordFormatValidator)
    {
        this.passwordFormatValidator = passwordFormatValidator;
    }

    public void setUsernameFormatValidator(Validator<String> usernameFormatValidator)
    {
        this.usernameFormatValidator = usernameFormatValidator;
    }

    public void setPasswordEqualityValidator(ComparisonValidator<String> passwordEqualityValidator)
    {
        this.passwordEqualityValidator = passwordEqualityValidator;
    }

    public void setUserDetailsService(UserDetailsService userDetailsService)
    {
        this.userDetailsService = userDetailsService;
    }
}
