/*
 * Lists every licence record through the inherited session, sorted by name ascending.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.licence.LicenceBean;

import java.util.List;

import org.hibernate.criterion.Order;

public class LicencesDao extends BaseDao {

    public List<LicenceBean> retrieveLicences() {
        return session.createCriteria(LicenceBean.class).
                addOrder(Order.asc("name")).
                list();
    }

}
