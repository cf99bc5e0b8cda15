/*
 * Reads framework user accounts through the inherited Hibernate session, using named queries bound
 * to environment and user ids or criteria on username and user type group. When a lookup finds the
 * wrong state for the caller, it raises a FrameworkWarningException with a formatted message id
 * and argument. checkIfUserExists and retrieveFrameworkUserByName are opposite guards over the
 * same username query. Criteria-built lists come back sorted by username.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.constants.AdministrationConstants;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.security.beans.UserBean;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class FrameworkUsersDao extends BaseDao {

    private FrameworkUserBean frameworkUserBean;

    /**
     * A user counts as an administrator of the environment when the administrators query returns
     * at least one row for the environment id, the user id and the ADMINISTRATORS role list.
     */
    public boolean isAdministrator(EnvironmentBean environmentBean, FrameworkUserBean frameworkUser) {
        List list = session.getNamedQuery("FrameworkUserBean.RETRIEVE_ADMINISTRATORS").
                setParameter("environmentRef", environmentBean.getId()).
                setParameter("userRef", frameworkUser.getId()).
                setParameterList("roles", AdministrationConstants.ADMINISTRATORS).
                list();
        return !list.isEmpty();
    }

    public List<FrameworkUserBean> retrieveUsersNotInEnvironment(EnvironmentBean environmentBean, FrameworkUserBean frameworkUser) {
        List list = session.getNamedQuery("FrameworkUserBean.RETRIEVE_USER_LIST").
                setParameter("environmentRef", environmentBean.getId()).
                setParameter("userRef", frameworkUser.getId()).
                list();
        // An empty result is raised as a warning instead of being returned, so callers never get
        // an empty list. The environment name fills the message.
        if (list.isEmpty()) {
            // message ids passed to formatString are resolved to message text by MessagesAspect
            throw new FrameworkWarningException(formatString("CMU0013W", new Object[]{environmentBean.getName()}));
        }
        return list;
    }

    /**
     * Returns quietly only when no user has this username. A match raises the same GMU0005W
     * warning that retrieveFrameworkUserByName raises for a miss.
     */
    public void checkIfUserExists(String username) {
        FrameworkUserBean frameworkUserBean = (FrameworkUserBean) session.createCriteria(FrameworkUserBean.class).
                add(Restrictions.eq("username", username)).
                uniqueResult();
        if (frameworkUserBean != null) {
            throw new FrameworkWarningException(formatString("GMU0005W", new Object[]{username}));
        }
    }

    public FrameworkUserBean retrieveFrameworkUserByName(String username) {
        FrameworkUserBean frameworkUserBean = (FrameworkUserBean) session.createCriteria(FrameworkUserBean.class).
                add(Restrictions.eq("username", username)).
                uniqueResult();
        if (frameworkUserBean == null) {
            throw new FrameworkWarningException(formatString("GMU0005W", new Object[]{username}));
        }
        return frameworkUserBean;
    }

    /**
     * Returns users linked to the environment, leaving out the SUPER_ADMIN type group. Because of
     * the joins through userEnvironmentsSet, only users with at least one matching environment
     * link appear.
     */
    public List<FrameworkUserBean> retrieveFrameworkUsers(EnvironmentBean environmentBean) {
        String LOCAL = formatString("CVD0011X");
        Criteria criteria = session.createCriteria(FrameworkUserBean.class).
                createAlias("userEnvironmentsSet", "ue").
                createAlias("ue.frameworkUserBean", "u").
                createAlias("ue.environmentBean", "env").
                add(Restrictions.not(
                        Restrictions.eq("userTypeGroupName", "SUPER_ADMIN")
                ));
        String name = environmentBean.getName();
        // If the environment's own name equals the resolved CVD0011X text, the filter becomes a
        // prefix match, so every environment whose name starts with that text is included. Any
        // other name must match exactly.
        if (name.equals(LOCAL)) {
            criteria.
                    add(Restrictions.like("env.name", LOCAL.concat("%")));
        } else {
            criteria.
                    add(Restrictions.eq("env.name", name));
        }
        return criteria.
                addOrder(Order.asc("username")).
                list();
    }

    public FrameworkUserBean getFrameworkUserBean() {
        return frameworkUserBean;
    }

    public List<FrameworkUserBean> retrieveFrameworkUsers() {
        return session.createCriteria(FrameworkUserBean.class).
                addOrder(Order.asc("username")).
                list();
    }

    /**
     * uniqueResult expects at most one SUPER_ADMIN user. If there is more than one, Hibernate
     * throws instead of this method returning true.
     */
    public boolean isSuperUserExists() {
        UserBean userBean = (UserBean) session.createCriteria(UserBean.class).
                add(Restrictions.eq("userTypeGroupName", "SUPER_ADMIN")).
                uniqueResult();
        if (userBean != null) {
            return true;
        }
        return false;
    }

}
