/*
 * Gives runnable tasks one forwarding listener: events that reach this object, or that a subclass
 * raises by name, go to that listener on the calling thread.
 */
package au.com.cytania.framework.core.threads;

import au.com.cytania.framework.core.thread.FrameworkThreadAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class FrameworkRunnableAdapter extends FrameworkThreadAdapter implements FrameworkRunnable {

	/**
	 * Only one listener is held, and a later add replaces it; it must be added before any event is
	 * raised.
	 */
	private PropertyChangeListener listener;
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.listener = listener;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {
		listener.propertyChange(pce);
	}

	protected void propertyChange(String name, Object newValue) {
		// The event has this task as its source and no old value, and it is handed straight to the
		// listener.
		listener.propertyChange(new PropertyChangeEvent(this, name, null, newValue));
	}

}
