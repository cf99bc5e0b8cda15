package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.concurrent.ExecutionException;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

/**
 * The Class SessionService is the super class that has session functionality.
 */
public abstract class SessionService extends AbstractService {

	/** The session factory. */
	private SessionFactory sessionFactory;
	
	/** The session. */
	protected Session session;

	/** The transaction. */
	protected Transaction transaction;

	/**
	 * Gets a session from the current session context and begins a
	 * transaction.
	 */
	protected void getCurrentSession() {
		session = sessionFactory.getCurrentSession();
		beginTransaction();
	}

	/**
	 * Open session.
	 */
	protected void openSession() {
		session = sessionFactory.openSession();
		beginTransaction();
	}

	/**
	 * Begin transaction.
	 */
	protected void beginTransaction() {
		if (session != null) {
			transaction = session.beginTransaction();
		}
	}

	/**
	 * Commit transaction.
	 */
	protected void commit() {
		// wasCommitted() allows commit() to run after a transaction that is already committed,
		// with no second commit.
		if (transaction != null && !transaction.wasCommitted()) {
			transaction.commit();
		}
	}

	/**
	 * Commit the changes so far and begin a new transaction.
	 */
	protected void apply() {
		// This commits without the wasCommitted() check, unlike commit().
		if (transaction != null) {
			transaction.commit();
			if (session != null) {
				transaction = session.beginTransaction();
			}
		}
	}

	/**
	 * Rollback transaction.
	 */
	public void rollback() {
		if (transaction != null) {
			transaction.rollback();
		}
	}

	/**
	 * Rollback cause and throw exception.
	 * 
	 * @param ex
	 *            the exception
	 */
	protected void rollback(Exception ex) {
		rollback();
		if (ex instanceof FrameworkWarningException) {
			throw (FrameworkWarningException) ex;
		}
		throw new FrameworkErrorException(ex);
	}

	/**
	 * Close session.
	 */
	protected void close() {
		if (session != null) {
			session.close();
		}
	}

	/**
	 * Check the cause of the execution exception.
	 * 
	 * @param eex
	 *            the execution exception from done in a SwingWorker
	 */
	protected void checkCause(ExecutionException eex) {
		Throwable throwable = eex.getCause();
		// An ExecutionException with no cause is reported as the error itself.
		if (throwable == null) {
			propertyChange("error", eex);
		} else if (throwable instanceof FrameworkWarningException) {
			propertyChange("warning", throwable.getMessage());
		} else {
			propertyChange("error", throwable);
		}
	}

	/**
	 * Get the session.
	 * 
	 * @return the session to be used
	 */
	public Session getSession() {
		return session;
	}

	/**
	 * Sets the session factory.
	 * 
	 * @param sessionFactory
	 *            the session factory
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

}
