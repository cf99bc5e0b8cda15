/*
 * Runs the TABULATE_MESSAGES named query for one data-group result id and returns its rows as
 * MessageResultsViewBean objects.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.dynamic.MessageResultsViewBean;

import java.util.List;

public class MessageResultsDao extends BaseDao {

    public List<MessageResultsViewBean> retrieveMessageResults(Integer dataGroupResultsRef) {
        return session.getNamedQuery("MessageResultsBean.TABULATE_MESSAGES").
                setParameter("dataGroupResultsRef", dataGroupResultsRef).
                list();
    }

}
