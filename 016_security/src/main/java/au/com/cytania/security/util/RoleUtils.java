package au.com.cytania.security.util;

import au.com.cytania.security.beans.AuthorityBean;
import au.com.cytania.security.beans.GroupAuthorityBean;
import au.com.cytania.security.beans.GroupBean;
import au.com.cytania.security.beans.UserBean;
import au.com.cytania.security.object.Role;

import java.util.HashSet;
import java.util.Set;

import org.springframework.security.GrantedAuthority;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.hierarchicalroles.RoleHierarchy;

public class RoleUtils {
    /**
     * Returns all the roles in the set of granted authorities, NOT its 
     * reachable authorities.
     * @param grantedAuthorities the roles that have been converted into GrantedAuthority
     * interfaces.
     * @return the roles in the set of authorities, NOT its reachable authorities.
     */
    public static Role[] getRoles(final GrantedAuthority[] grantedAuthorities) {
        // Result keeps the input order and length, so duplicate authorities stay duplicated.
        final Role[] roles = new Role[grantedAuthorities.length];

        for (int i = 0; i < grantedAuthorities.length; i++) {
            // Each authority string must match a Role constant name exactly, or valueOf throws
            // IllegalArgumentException.
            roles[i] = Role.valueOf(grantedAuthorities[i].getAuthority());
        }

        return roles;
    }

    /**
     * Returns all the roles in the set of granted authorities AND their reachable authorities.
     * @param grantedAuthorities the roles that have been converted into GrantedAuthority
     * interfaces.
     * @param roleHierarchy the role hierarchy that has been set up.
     * @return the roles in the set of authorities, including its reachable authorities.
     */
    public static Role[] getRoles(final GrantedAuthority[] grantedAuthorities, final RoleHierarchy roleHierarchy) {
        // The hierarchy adds every role implied by the given ones before they are converted.
        final GrantedAuthority[] reachableGrantedAuthorities =
                roleHierarchy.getReachableGrantedAuthorities(grantedAuthorities);

        return getRoles(reachableGrantedAuthorities);
    }

    /**
     * Returns all the roles of the given user details, including
     * all the reachable authorities.
     * @param userDetails the user details to get the roles from.
     * @param roleHierarchy the role hierarchy that is being used for this context.
     * @return the list of roles that are available for the given user.
     */
    public static Role[] getRoles(final UserDetails userDetails, final RoleHierarchy roleHierarchy) {
        // Same expansion as above, taken from the authorities already held by the user details.
        final GrantedAuthority[] reachableGrantedAuthorities =
                roleHierarchy.getReachableGrantedAuthorities(userDetails.getAuthorities());

        return getRoles(reachableGrantedAuthorities);
    }

    /**
     * Gives the set of roles including the role hierarchy.
     * @param grantedAuthorities the granted authorities array to get access to.
     * @param roleHierarchy the role hierarchy.
     * @return a set of roles.
     */
    public static Set<Role> getRoleSet(final GrantedAuthority[] grantedAuthorities,
            final RoleHierarchy roleHierarchy) {
        // Converting to a set drops the duplicates the hierarchy can produce when two roles imply
        // the same one.
        return CollectionUtils.getHashSet(getRoles(grantedAuthorities, roleHierarchy));
    }

    /**
     * Gets the set of roles associated with the given user.
     * @param userBean user bean to get the associated roles for.
     * @return the set of roles associated with the user.
     */
    public static Set<Role> getRoleSet(final UserBean userBean) {
        // Direct roles only; no hierarchy expansion.
        final Set<Role> roles = new HashSet<Role>(userBean.getAuthoritySet().size());

        for (final AuthorityBean authority : userBean.getAuthoritySet()) {
            roles.add(Role.valueOf(authority.getAuthority()));
        }

        return roles;
    }

    /**
     * Gets the set of roles associated with the given user with the role hierarchy taken into account.
     * @param userBean user bean to get the associated roles for.
     * @param roleHierarchy the role hierarchy that is used.
     * @return the set of roles associated with the user.
     */
    public static Set<Role> getRoleSet(final UserBean userBean, final RoleHierarchy roleHierarchy) {
        // Array is sized from the authority set, so the loop below fills it exactly once per
        // authority.
        final Role[] roles = new Role[userBean.getAuthoritySet().size()];
        int i = 0;

        for (final AuthorityBean authority : userBean.getAuthoritySet()) {
            roles[i++] = Role.valueOf(authority.getAuthority());
        }

        // Role instances are passed as GrantedAuthority values, which relies on Role implementing
        // that interface.
        return getRoleSet(roles, roleHierarchy);
    }

    /**
     * Gets the set of roles associated with the given group.
     * @param groupBean group bean to get the associated roles for.
     * @return the set of roles associated with the group.
     */
    public static Set<Role> getRoleSet(final GroupBean groupBean) {
        // Direct group roles only; no hierarchy expansion.
        final Set<Role> roles = new HashSet<Role>(groupBean.getGroupAuthoritySet().size());

        for (final GroupAuthorityBean authority : groupBean.getGroupAuthoritySet()) {
            roles.add(Role.valueOf(authority.getAuthority()));
        }

        return roles;
    }

    /**
     * Removes the given list of roles from the given user bean.
     * @param userBean the user bean to remove the roles from.
     * @param roles the roles to remove.
     */
    public static void removeRoles(final UserBean userBean, final Role... roles) {
        for (final Role role : roles) {
            // Removal goes through a fresh AuthorityBean, so it depends on AuthorityBean equality
            // matching on the authority string.
            userBean.removeAuthorityBean(new AuthorityBean(role.getAuthority()));
        }
    }

    /**
     * Adds the given list of roles to the given user bean.
     * @param userBean the user bean to add the roles to.
     * @param roles the roles to add.
     */
    public static void addRoles(final UserBean userBean, final Role... roles) {
        for (final Role role : roles) {
            // Each role is wrapped in a new AuthorityBean built from its authority string.
            userBean.addAuthorityBean(new AuthorityBean(role.getAuthority()));
        }
    }
}
