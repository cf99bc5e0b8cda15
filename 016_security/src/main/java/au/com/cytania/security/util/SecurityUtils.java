package au.com.cytania.security.util;

import au.com.cytania.security.exception.RuntimeAuthenticationException;
import au.com.cytania.security.object.User;

import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;

public class SecurityUtils {
    /**
     * Gets the currently logged in user.
     * @return the user object of the current logged in user.
     * @throws RuntimeAuthenticationException when no user is currently authenticated.
     */
    public static User getCurrentUser() {
        // Checked first so callers get RuntimeAuthenticationException instead of a
        // NullPointerException.
        if (!isCurrentUserAuthenticated()) {
            throw new RuntimeAuthenticationException("No User is currently authenticated.");
        }

        // The cast assumes the principal was built as a User, as the methods below do; any other
        // principal type throws ClassCastException.
        return (User)SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    }

    /**
     * Gets whether the current user has been authenticated or not.
     * @return true when the user has been authenticated, false otherwise.
     */
    public static boolean isCurrentUserAuthenticated() {
        final Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

        // An Authentication is only counted when it also carries a principal.
        if (null != authentication && null != authentication.getPrincipal()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the Spring Security Context.
     */
    public static void clearSecurityContext() {
        // Only the authentication is nulled; the context object itself stays bound to the thread.
        SecurityContextHolder.getContext().setAuthentication(null);
    }

    /**
     * Updates the security context for the current user.
     * @param userDetailsService the service to reload the user details from.
     * @param currentAuthentication the current Authentication that has been authenticated.
     */
    public static void updateSecurityContext(final UserDetailsService userDetailsService,
            final Authentication currentAuthentication) {
        // Reloading by name picks up changed roles or details without asking for the password
        // again.
        final UsernamePasswordAuthenticationToken authentication =
                getNewAuthentication(userDetailsService, currentAuthentication.getName());
        // Request details from the old token are carried over so they are not lost on refresh.
        authentication.setDetails(currentAuthentication.getDetails());
        SecurityContextHolder.getContext().setAuthentication(authentication);
    }

    /**
     * Creates a security context for the current authentication.
     * @param userDetailsService is the service implementation to
     * get the user from.
     * @param username is the user name of the user to get the
     * user details for.
     */
    public static void createSecurityContext(final UserDetailsService userDetailsService, final String username) {
        final UsernamePasswordAuthenticationToken authentication = getNewAuthentication(userDetailsService, username);
        SecurityContextHolder.getContext().setAuthentication(authentication);
    }

    /**
     * Gets a new authentication based on the user to get details from.
     * @param userDetailsService is the source of the user authentication object.
     * @param username the user to get the details for.
     * @return returns a authentication object which has the information for
     * authenticating a user.
     */
    private static UsernamePasswordAuthenticationToken getNewAuthentication(
            final UserDetailsService userDetailsService, final String username) {
        final UserDetails user = userDetailsService.loadUserByUsername(username);

        // The three-argument constructor marks the token as authenticated, so no
        // AuthenticationManager check is made.
        final UsernamePasswordAuthenticationToken authentication =
            new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities());

        return authentication;
    }
}
