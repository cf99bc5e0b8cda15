package au.com.cytania.framework.single.daos;

import au.com.cytania.framework.single.beans.env.EnvironmentBean;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * Provides the Data Access Object for the tEnvironment and related tables.
 */
public class EnvironmentsDao extends BaseDao {
                                       
	/**
	 * Checks to see whether an environment exists.
	 * 
	 * @param name Environment name 
	 * @return the matching environment, or null if none exists
	 */
	public EnvironmentBean environmentExists(String name) {

		/** Initialise the criteria using the EnvironmentBean class */
		Criteria criteria = session.createCriteria(EnvironmentBean.class);

		/** Create more criteria which are part of the query */
		criteria.add(Restrictions.eq("name", name));

		/** Execute the query and return the unique object located */
		return (EnvironmentBean)criteria.uniqueResult();
	}
}
