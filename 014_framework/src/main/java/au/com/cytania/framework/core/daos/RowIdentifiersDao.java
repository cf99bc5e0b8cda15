/*
 * Clears and reads the row identifiers of one script data bean, both keyed by its id through the
 * inherited Hibernate session.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.RowIdentifierBean;
import au.com.cytania.framework.core.beans.data.ScriptDataBean;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class RowIdentifiersDao extends BaseDao {

    public void clearAllRows(ScriptDataBean scriptDataBean) {
        // The named bulk statement runs in the database, so row beans already loaded in this
        // session are not changed by it.
        this.session
                .getNamedQuery("RowIdentifierBean.CLEAR_ALL_ROWS")
                .setParameter("scriptDataRef", scriptDataBean.getId())
                .executeUpdate();
    }

    @SuppressWarnings("unchecked")
    public List<RowIdentifierBean> retrieveRows(ScriptDataBean scriptDataBean) {
        // Returns the rows in ascending row order. The actionNameBean alias is an inner join, so
        // rows without an action name are left out.
        return (List<RowIdentifierBean>) this.session
                .createCriteria(RowIdentifierBean.class)
                .createAlias("actionNameBean", "an" )
                .add(Restrictions.eq("scriptDataRef", scriptDataBean.getId()))
                .addOrder(Order.asc("row")).list();
    }
}
