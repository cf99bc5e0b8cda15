/*
 * Lists the authority rows attached to a framework user by matching their user reference to the
 * user's id, with no ordering.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.user.FrameworkAuthorityBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class FrameworkAuthoritiesDao extends BaseDao {

    @SuppressWarnings("unchecked")
    public List<FrameworkAuthorityBean> retrieveUserAuthorities(FrameworkUserBean frameworkUserBean) {

        return session.createCriteria(FrameworkAuthorityBean.class)
                .add(Restrictions.eq("userRef", frameworkUserBean.getId()))
                .list();
    }
}
