/*
 * Reads, saves and deletes execution test suite preference beans, with one Hibernate unit of work
 * per method: getCurrentSession(), the work, then commit(). Both lookups go through an injected
 * ExecutionTestSuitePreferencesDao that is handed the inherited session each time, while save and
 * delete use the session directly. On a HibernateException the method calls rollback() and
 * rethrows a FrameworkErrorException that keeps the original as its cause. The lookups share
 * message id CMU0021E, save uses CMU0022E and delete CMU0023E.
 */
package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.beans.pref.ExecutionTestSuitePreferenceBean;
import au.com.cytania.framework.core.daos.ExecutionTestSuitePreferencesDao;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

import org.hibernate.HibernateException;

/**
 * 
 * Implementation class of {@link ExecutionTestSuitePreferenceService} interface.
 * 
 * 
 */
public class ExecutionTestSuitePreferenceServiceImpl extends SessionService implements ExecutionTestSuitePreferenceService {
	
	/**
	 * Dao object to access persistent layer for ExecutionTestSuitePreferenceBean objects.
	 */
	protected ExecutionTestSuitePreferencesDao executionTestSuitePreferencesDao;
	
	/**
	 * 
	 *  Retrieves an ExecutionTestSuitePreferenceBean instance using 
	 *  its key (title) and its identifier:
	 *  
	 *  <ul>
	 *      <li>ExecutionTestSuiteRef for ExecutionTestSuiteInstance.</li>
	 *  </ul>
	 * 
	 */
	public ExecutionTestSuitePreferenceBean retrieveExecutionTestSuitePreference (Integer executionTestSuiteRef, String key) {
		
		ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean = null;

		try {
			
			getCurrentSession();
			executionTestSuitePreferencesDao.setSession(session);
			executionTestSuitePreferenceBean = executionTestSuitePreferencesDao.retrieveExecutionTestSuitePreference(executionTestSuiteRef, key);
			commit();
			
		} catch (HibernateException hex) {
			
			rollback();
			// Only the key goes into the message here, while the by-id lookup also passes the
			// reference; for example, key "timeout" gives {"timeout"}.
			final Object[] messageArgs = {key};
			throw new FrameworkErrorException(formatString("CMU0021E", messageArgs), hex);
			
		}
		
		return executionTestSuitePreferenceBean;
	}
	
	/**
	 * 
	 *  Retrieves an ExecutionTestSuitePreferenceBean instance using its
	 *  identifier and its key (title).
	 * 
	 */
	public ExecutionTestSuitePreferenceBean retrieveExecutionTestSuitePreferenceById(Integer executionTestSuiteBeanRef, String key) {
		
		ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean = null;

		try {
			
			getCurrentSession();
			executionTestSuitePreferencesDao.setSession(session);
			executionTestSuitePreferenceBean = executionTestSuitePreferencesDao.retrieveExecutionTestSuitePreferenceById(executionTestSuiteBeanRef, key);
			commit();
			
		} catch (HibernateException hex) {
			
			rollback();
			// Arguments are the reference and then the key, for example {42, "timeout"}, formatted
			// into the same CMU0021E text as the other lookup.
			final Object[] messageArgs = {executionTestSuiteBeanRef, key};
			throw new FrameworkErrorException(formatString("CMU0021E", messageArgs), hex);
			
		}
		
		return executionTestSuitePreferenceBean;
	}

	/**
	 * 
	 *  Saves an ExecutionTestSuitePreferenceBean instance.
	 *  Hibernate updates a preference if it already exists.
	 * 
	 */
	public void saveExecutionTestSuitePreferenceBean(ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean) {
		
		try {
			
			getCurrentSession();
			// saveOrUpdate handles both a new preference and one already stored, so an existing
			// preference is updated rather than added a second time.
			session.saveOrUpdate(executionTestSuitePreferenceBean);
			commit();
			
		} catch (HibernateException hex) {
			
			rollback();
			// The message names the bean by its preference key, read after rollback() from the
			// bean as it was passed in.
			final Object[] messageArgs = {executionTestSuitePreferenceBean.getPreferenceKey()};
			throw new FrameworkErrorException(formatString("CMU0022E", messageArgs),hex);
		}
		
	}
	
	/**
	 * 
	 *  Deletes a given ExecutionTestSuitePreferenceBean instance.
	 *  
	 */
	public void deleteExecutionTestSuitePreferenceBean (ExecutionTestSuitePreferenceBean executionTestSuitePreferenceBean) {
		
		try {
			
			getCurrentSession();
			// The bean is removed as given, so it must carry the identifier of the stored row for
			// Hibernate to find it.
			session.delete(executionTestSuitePreferenceBean);
			commit();
			
		} catch (HibernateException hex) {
			
			rollback();
			final Object[] messageArgs = {executionTestSuitePreferenceBean.getPreferenceKey()};
			throw new FrameworkErrorException(formatString("CMU0023E", messageArgs),hex);
		}
		
	}
	
	/**
	 * Injects dao object into the bean.
	 */
	public void setExecutionTestSuitePreferencesDao(
			ExecutionTestSuitePreferencesDao executionTestSuitePreferencesDao) {
		// Nothing else in this class assigns the dao, so this must be called before either lookup
		// runs.
		this.executionTestSuitePreferencesDao = executionTestSuitePreferencesDao;
	}

}
