package au.com.cytania.security.service;

import au.com.cytania.security.exception.AuthenticationException;
import au.com.cytania.security.object.User;

/**
 * Service providing methods to authenticate a user and retrieve the current user or logout current user.
 *
 */
public interface SecurityService
{
    /**
     * Returns the user held in the current security context.
     */
    public User getCurrentUser();

    public boolean isUserAuthenticated();
    
    /**
     * Failures of any kind surface as the application's AuthenticationException.
     */
    public void authenticate(String username, String password) throws AuthenticationException;

    public void logoutCurrentUser();
}
