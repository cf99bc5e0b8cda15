/*
 * Supplies data values for keyword filters. It returns either the values already stored under a
 * filter keyword, or the distinct values recorded in user action data for one action, script data
 * set and data name.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.data.user.UserActionDataBean;
import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class FilterValuesDao extends BaseDao {

    /**
     * Values come back in ascending dataValue order.
     */
    public List<FilterValueBean> retrieveValueFilters(FilterKeywordBean filterKeywordBean) {

        return session.createCriteria(FilterValueBean.class)
                .add(Restrictions.eq("filterKeywordRef", filterKeywordBean.getId()))
                .addOrder(Order.asc("dataValue"))
                .list();
    }

    /**
     * Three ids narrow the rows: the script data through the row identifier, the action name on
     * the row identifier, and the data name on the data row itself. The distinct projection
     * collapses repeats, so a value stored on many rows appears once, and the list holds sorted
     * strings rather than beans.
     */
    public List<String> retrieveFilteredDataValues(ActionNameBean actionNameBean, UserScriptDataBean userScriptDataBean, DataNameBean dataNameBean) {
        return session.createCriteria(UserActionDataBean.class)
                .createAlias("userRowIdentifierBean", "uri")
                .createAlias("uri.userScriptDataBean", "usd")
                .add(Restrictions.eq("usd.id", userScriptDataBean.getId()))
                .add(Restrictions.eq("uri.actionNameRef", actionNameBean.getId()))
                .add(Restrictions.eq("this.dataNameRef", dataNameBean.getId()))
                .setProjection(Projections.distinct(Projections.projectionList().add(Projections.property("this.dataValue"), "dataValue")))
                .addOrder(Order.asc("this.dataValue"))
                .list();
    }

}
