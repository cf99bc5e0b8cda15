package au.com.cytania.framework.single.daos;

import org.hibernate.Session;

/**
 * This class houses common functionality that is inherited by all
 * DAO's represented by subclasses IN THIS PACKAGE.
 */
public abstract class BaseDao {
                             
	/** Handle on the Hibernate session as it mediates database transactions */
	protected Session session;

	/**
	 * Sets the Hibernate session as it mediates database transactions.
	 */
	public void setSession(Session session) {
		// Subclasses use this field directly. It stays null until set, so querying before this
		// call fails.
		this.session = session;
	}
}
