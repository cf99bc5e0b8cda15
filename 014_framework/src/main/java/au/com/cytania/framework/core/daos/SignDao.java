package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.sign.SigninBean;

import org.hibernate.criterion.Restrictions;

public class SignDao extends BaseDao {

	/**
	 * Retrieve Sign-in by Username
	 * @param username - the authenticated username
	 * @return the sign-in bean
	 */
	public SigninBean retrieveSignin(String username) {
		// Returns null when the username has no sign-in row; uniqueResult throws if it has more
		// than one.
		SigninBean bean = (SigninBean) session.createCriteria(SigninBean.class)
				.createAlias("frameworkUserBean", "u")
				.add(Restrictions.eq("u.username", username))
				.uniqueResult();
		return bean;
	}

	/**
	 * Sign out this username
	 * @param username
	 */
	public void signOut(String username) {
		// Runs as a bulk update against the database, so sign-in beans already loaded in this
		// session are not updated.
		session.getNamedQuery("SigninBean.DELETE_LOCK")
				.setParameter("username", username)
				.executeUpdate();
	}

} // SignDao
