package au.com.cytania.framework.core.daos;

import au.com.cytania.framework.core.util.BeanObjectFactory;

import org.hibernate.Session;

/**
 * Base Data Access Object.  Must be extended to retrieve and persist business beans.
 *
 *
 */
public abstract class BaseDao {

	protected BeanObjectFactory objectFactory;
	protected Session session;

	/**
	 * Set the hibernate session
	 *
	 * @param session
	 */
	public void setSession(Session session) {
		// Every query in the subclasses uses this session, so it must be set before any DAO method
		// is called.
		this.session = session;
	}

	/**
	 * Default method to format a message identifier for an exception.  However this method
	 * is advised by the messages aspect.
	 *
	 * @param messageId
	 * @return message
	 */
	protected String formatString(String messageId) {
		// Without the aspect, the bare message id is returned as the message text.
		return messageId;
	}

	/**
	 * Default method to format a message identifier for an exception.  However this method
	 * is advised by the messages aspect.
	 *
	 * @param messageId
	 * @param args
	 * @return message
	 */
	protected String formatString(String messageId, Object... args) {
		// The arguments are ignored here and are used only when the aspect applies.
		return messageId;
	}

	/**
	 * Setter for the object factory
	 *
	 * @param objectFactory
	 */
	public void setObjectFactory(BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}
}
