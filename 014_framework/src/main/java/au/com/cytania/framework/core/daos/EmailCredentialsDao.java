/*
 * Loads the stored email service credentials, falling back to a default bean from the object
 * factory when none are stored.
 */
package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.beans.user.EmailServiceBean;

import org.hibernate.Criteria;

public class EmailCredentialsDao extends BaseDao {

	public EmailServiceBean retrieveCredentials() {
		Criteria queryCriteria = session
				.createCriteria(EmailServiceBean.class);
		// Limiting the query to the first row lets uniqueResult return one bean even when several
		// are stored, or null when there are none.
		queryCriteria.setFirstResult(0);
		queryCriteria.setMaxResults(1);
		return (EmailServiceBean) queryCriteria.uniqueResult();
	}

	public EmailServiceBean retrieveEmailCredentials() {
		EmailServiceBean emailCredentials = retrieveCredentials();
		// If no email credentials returned then use default
		if (emailCredentials == null) {
			// Use default from the object factory
			emailCredentials = objectFactory.getEmailServiceBean();
		}
		return emailCredentials;
	}
}
