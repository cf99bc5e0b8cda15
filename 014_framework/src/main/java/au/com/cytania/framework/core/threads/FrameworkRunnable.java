/*
 * Joins the work-object store, Runnable and property-change listening, so a task can run on a
 * thread and pass its events on to one listener.
 */
package au.com.cytania.framework.core.threads;

import au.com.cytania.framework.core.thread.FrameworkThread;

import java.beans.PropertyChangeListener;

public interface FrameworkRunnable extends FrameworkThread, Runnable, PropertyChangeListener {

	public void addPropertyChangeListener(PropertyChangeListener listener);

}
