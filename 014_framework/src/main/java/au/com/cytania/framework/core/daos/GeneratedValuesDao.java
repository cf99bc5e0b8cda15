/*
 * Fetches the generated-value row for an environment and name, creating and saving one the first
 * time it is asked for.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.define.GeneratedValuesBean;
import au.com.cytania.framework.core.beans.env.EnvironmentBean;

import org.hibernate.criterion.Restrictions;

public class GeneratedValuesDao extends BaseDao {

    public GeneratedValuesBean retrieveGeneratedName(EnvironmentBean environmentBean, String name) {
        GeneratedValuesBean generatedValuesBean = (GeneratedValuesBean) session.createCriteria(GeneratedValuesBean.class).
                add(Restrictions.eq("environmentRef", environmentBean.getId())).
                add(Restrictions.eq("generatedName", name)).
                uniqueResult();
        // A new row is seeded by name: ALPHA starts at AAAAAAAA, NUMERIC at 00000000, and any
        // other name is saved with no value set. The row is saved before it is returned, so the
        // caller gets a persistent instance.
        if (generatedValuesBean == null) {
            generatedValuesBean = objectFactory.getGeneratedValuesBean();
            generatedValuesBean.setGeneratedName(name);
            if (name.equals("ALPHA")) {
                generatedValuesBean.setGeneratedValue("AAAAAAAA");
            } else if (name.equals("NUMERIC")) {
                generatedValuesBean.setGeneratedValue("00000000");
            }
            generatedValuesBean.setEnvironmentBean(environmentBean);
            session.save(generatedValuesBean);
        }
        return generatedValuesBean;
    }

}
