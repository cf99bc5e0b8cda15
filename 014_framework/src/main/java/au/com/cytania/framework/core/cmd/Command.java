/*
 * Marks a framework runnable that reports its progress to a property change listener.
 */
package au.com.cytania.framework.core.cmd;

import au.com.cytania.framework.core.threads.FrameworkRunnable;

import java.beans.PropertyChangeListener;

public interface Command extends FrameworkRunnable {
	public abstract void addPropertyChangeListener(PropertyChangeListener listener);
}
