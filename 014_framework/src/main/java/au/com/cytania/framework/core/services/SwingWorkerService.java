package au.com.cytania.framework.core.services;

import org.hibernate.Session;

/**
 * The Class SwingWorkerService is the super class that has the session for use by 
 * the SwingWorkers.
 */
public class SwingWorkerService extends SessionService {
	/**
	 * Get the worker session. 
	 * 
	 * @return the worker session
	 */
	public Session getWorkerSession() {
		getCurrentSession();
		return session;
	}

	/**
	 * Do commit.
	 */
	public void doCommit() {
		commit();		
	}
}
