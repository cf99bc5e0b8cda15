/*
 * Authenticates a username and password through the injected AuthenticationManager. On success it
 * builds the security context for that user through SecurityUtils and the UserDetailsService. The
 * other methods read or clear that context through SecurityUtils. Spring data-access and
 * authentication failures are rethrown as the application's own AuthenticationException, with the
 * original exception as cause.
 */
package au.com.cytania.security.service;

import au.com.cytania.security.exception.AuthenticationException;
import au.com.cytania.security.object.User;
import au.com.cytania.security.util.SecurityUtils;

import org.springframework.dao.DataAccessException;
import org.springframework.security.AuthenticationManager;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.userdetails.UserDetailsService;

/**
 * Service providing methods for Authentication and retrieval of the current user.
 *
 */
public class SecurityServiceImpl implements SecurityService
{
    private AuthenticationManager authenticationManager;
    
    private UserDetailsService userDetailsService;
    
    @Override
    public User getCurrentUser()
    {
        return SecurityUtils.getCurrentUser();
    }
    
    @Override
    public void logoutCurrentUser()
    {
        SecurityUtils.clearSecurityContext();
    }

    @Override
    public boolean isUserAuthenticated()
    {
        return SecurityUtils.isCurrentUserAuthenticated();
    }
    
    @Override
    public void authenticate(String username, String password) throws AuthenticationException
    {
        try
        {
            UsernamePasswordAuthenticationToken authenticationToken = new UsernamePasswordAuthenticationToken(username, password);

            // The returned Authentication is ignored. Only a normal return means success; a
            // rejection throws, so the context below is built only for accepted credentials.
            authenticationManager.authenticate(authenticationToken);

            SecurityUtils.createSecurityContext(userDetailsService, username);
        }
        catch (DataAccessException dae)
        {
            // Errors while looking up the user reach callers as authentication failures too.
            throw new AuthenticationException(dae.getMessage(), dae);
        }
        catch (org.springframework.security.AuthenticationException ae)
        {
            throw new AuthenticationException(ae.getMessage(), ae);
        }
    }
    
    public void setAuthenticationManager(AuthenticationManager authenticationManager)
    {
        this.authenticationManager = authenticationManager;
    }

    public void setUserDetailsService(UserDetailsService userDetailsService)
    {
        this.userDetailsService = userDetailsService;
    }
    
    /**
     * SecurityContextHolder.setStrategyName is static, so this changes the strategy for all code
     * using the holder, not just this service.
     */
    public void setSecurityContextHolderStrategy(String strategy)
    {
        SecurityContextHolder.setStrategyName(strategy);
    }
}
