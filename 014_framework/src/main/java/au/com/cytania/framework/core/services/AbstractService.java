package au.com.cytania.framework.core.services;

import au.com.cytania.framework.core.util.BeanObjectFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Abstract class from which all services extend. This class includes a generic property
 * property change listener.
 */
public abstract class AbstractService implements PropertyChangeListener {
	
	//************************************************************************************************************//
	// Internal Attributes
	//************************************************************************************************************//	
	
	/**
	 * Holds the bean object factory.
	 */
	protected BeanObjectFactory objectFactory;
	
	/**
	 * Listener to property changes
	 */
	private PropertyChangeListener listener;	
	
	//************************************************************************************************************//
	// Methods
	//************************************************************************************************************//
	
	/**
	 * Dummy format string method. This is replaced by an aspect.
	 * @param messageId
	 * @return the formatted string
	 */
	protected String formatString(String messageId) 
	{
		// Returns the id unchanged unless an aspect replaces this method at runtime.
		return messageId;
	}
	
	/**
	 * Dummy format string method with arguments. This is replaced by an aspect.
	 * @param messageId
	 * @param args
	 * @return the formatted string
	 */
	protected String formatString(String messageId, Object[] args) 
	{
		// The arguments are ignored here; only the aspect substitutes them into the message.
		return messageId;
	}
	
	/**
	 * Adds a change listener
	 * @param listener the listener object
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Only one listener is held; adding another replaces the previous one rather than
		// chaining.
		this.listener = listener;
	}
	
	/**
	 * Removes a listener
	 */
	public void removePropertyChangeListener()
	{
		// After removal, any property change call throws a NullPointerException, since the
		// listener is not null-checked.
		this.listener = null;
	}
	
	/**
	 * Property change code in common so that the code is not duplicated
	 * @param propertyName to change
	 * @param newObject that is supplied
	 */
	protected void propertyChange(String propertyName, Object newObject)
	{
		// The old value is always null, so listeners never see what was replaced and every event
		// counts as a change.
		this.listener.propertyChange(new PropertyChangeEvent(this, propertyName, null, newObject));
	}	
	
	/**
	 * Property change listener. A pass through.
	 * @param propertyChangeEvent
	 */
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent)
	{
		// Forwards events from child services unchanged, so this service's own listener receives
		// them with the original source.
		this.listener.propertyChange(propertyChangeEvent);
	}	

	/**
	 * Sets the object factory
	 * @param objectFactory
	 */
	public void setObjectFactory(BeanObjectFactory objectFactory) 
	{
		this.objectFactory = objectFactory;
	}
}
