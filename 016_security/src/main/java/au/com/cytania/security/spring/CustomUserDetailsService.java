/*
 * Loads a user for Spring Security by fetching its bean from the user data facade and wrapping it
 * in a User. Both collaborators are injected through setters, and the role hierarchy is optional.
 */
package au.com.cytania.security.spring;

import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.facade.UserDataFacade;
import au.com.cytania.security.object.User;

import org.springframework.dao.DataAccessException;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;
import org.springframework.security.userdetails.UsernameNotFoundException;
import org.springframework.security.userdetails.hierarchicalroles.RoleHierarchy;

public class CustomUserDetailsService implements UserDetailsService {
    private UserDataFacade userDataFacade;
    private RoleHierarchy roleHierarchy;

    @Override
    public UserDetails loadUserByUsername(final String username)
            throws UsernameNotFoundException, DataAccessException {
        // The returned bean is not checked here, so an unknown username is handled by the facade
        // and the User constructor, not by this method.
        final UserBean user = userDataFacade.getUser(username);

        // A null hierarchy, meaning the setter was never called, selects the single-argument User
        // constructor. Otherwise the hierarchy is passed along with the bean.
        if (null != roleHierarchy) {
            return new User(user, roleHierarchy);
        } else {
            return new User(user);
        }
    }

    public void setUserDataFacade(final UserDataFacade userDataFacade) {
        this.userDataFacade = userDataFacade;
    }

    public void setRoleHierarchy(final RoleHierarchy roleHierarchy) {
        this.roleHierarchy = roleHierarchy;
    }
}
