/*
 * Base for the facades: it holds the injected object factory, logs errors and relays property
 * changes. Events reaching it as a listener are fired again to its own registered listeners.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.util.BeanObjectFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.apache.log4j.Logger;

public class AbstractFacade implements PropertyChangeListener {
	
	/**
	 * getClass gives the runtime class, so each subclass logs under its own name.
	 */
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * The BeanObjectFactory supplying the workers and beans used by the facades.
	 */
	protected BeanObjectFactory objectFactory;
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	protected void logError(String text) {
		logger.error(text);
	}

	protected String formatString(String messageId) {
		return messageId;
	}
	
	/**
	 * Returns messageId as given; the objects array is not read.
	 */
	protected String formatString(String messageId, Object[] objects) {
		return messageId;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
	
	protected void propertyChange(String propertyName, Object newValue) {
		// With an old value of null, PropertyChangeSupport fires even when newValue is null, so
		// every call notifies the listeners.
		this.support.firePropertyChange(propertyName, null, newValue);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		this.support.firePropertyChange(event);
	}

	public void setObjectFactory(BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}

}
