/*
 * Reads, saves and deletes environment preference beans using a Hibernate session that comes from
 * the base class. Each method runs as one unit of work: getCurrentSession(), the data work, then
 * commit(). Lookups go through the inherited environmentPreferencesDao, which is handed the
 * session field on each call, while save and delete call the session directly. A
 * HibernateException leads to rollback() and is rethrown as a FrameworkErrorException, whose
 * message formatString builds from a message id and identifying values, with the original
 * exception kept as the cause.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.pref.EnvironmentPreferenceBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import org.hibernate.HibernateException;

/**
 *
 * Implementation class of {@link EnvironmentPreferenceService} interface.
 * 
 */
public class EnvironmentPreferenceServiceImpl extends AbstractUserPreferenceService implements EnvironmentPreferenceService {
	
	/**
	 * 
	 *  Retrieves an environment preference by its key.
	 * 
	 */
	public EnvironmentPreferenceBean retrieveEnvironmentPreference(EnvironmentBean environmentBean, String key) {
		
		// Starts null so the variable is definitely assigned at the return; the value returned is
		// whatever the dao gives back, since any failure leaves through the exception instead.
		EnvironmentPreferenceBean environmentPreferenceBean = null;
		
		try {
			
			getCurrentSession();
		
			environmentPreferencesDao.setSession(session);
			environmentPreferenceBean = environmentPreferencesDao.retrieveEnvironmentPreference(environmentBean, key);
			commit();
			
		} catch (HibernateException hex) {
			
			rollback();
			// For example, an environment named UAT and key theme give the arguments {"UAT",
			// "theme"} for the CMV0017E text.
			final Object[] messageArgs = {environmentBean.getName(), key};
			final String messageId = "CMV0017E";
			throw new FrameworkErrorException(formatString(messageId, messageArgs), hex);
			
		}
		
		return environmentPreferenceBean;
	}

	/**
	 * 
	 *  Retrieves an environment preference by its key.
	 * 
	 */
	public EnvironmentPreferenceBean retrieveEnvironmentPreference(String environment, String key) {
		
		EnvironmentPreferenceBean environmentPreferenceBean = null;
		
		try {
			
			getCurrentSession();
		
			environmentPreferencesDao.setSession(session);
			environmentPreferenceBean = environmentPreferencesDao.retrieveEnvironmentPreference(environment, key);
			commit();
			
		} catch (HibernateException hex) {
			
			rollback();
			// The environment arrives here as a plain name, so it goes into the message as passed,
			// unlike the overload that reads getName() from a bean.
			final Object[] messageArgs = {environment, key};
			final String messageId = "CMV0017E";
			throw new FrameworkErrorException(formatString(messageId, messageArgs), hex);
			
		}
		
		return environmentPreferenceBean;
	}

	/**
	 * 
	 *  Saves an environment preference forcing Hibernate to use update
	 *  in case the bean already exists.
	 *  
	 */
	public void saveEnvironmentPreferenceBean(EnvironmentPreferenceBean envrionmentPreferenceBean) {
		
		try {
			
			getCurrentSession();
			// saveOrUpdate inserts a new bean or updates an existing one, so callers need not know
			// which case applies.
			session.saveOrUpdate(envrionmentPreferenceBean);
			commit();
			
		} catch (HibernateException hex) {
			rollback();
			final Object[] messageArgs = {envrionmentPreferenceBean.getPreferenceKey()};
			final String messageId = "CMV0018E";
			throw new FrameworkErrorException(formatString(messageId, messageArgs),hex);
		}
		
	}
	
	/**
	 * 
	 *  Deletes an environment preference.
	 *  
	 */
	public void deleteEnvironmentPreferenceBean(EnvironmentPreferenceBean envrionmentPreferenceBean, String key) {
		
		try {
			
			getCurrentSession();
			session.delete(envrionmentPreferenceBean);
			commit();
			
		} catch (HibernateException hex) {
			rollback();
			final Object[] messageArgs = {envrionmentPreferenceBean.getPreferenceKey()};
			final String messageId = "CMV0019E";
			throw new FrameworkErrorException(formatString(messageId, messageArgs),hex);
		}
		
	}

}
