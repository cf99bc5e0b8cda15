/*
 * Base for runnable commands that report progress to a single listener as property change events,
 * and that keep the output and error stream readers for subclasses.
 */
package au.com.cytania.framework.core.cmd;

import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.StreamGobbler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class AbstractCommand implements Runnable {

	private PropertyChangeListener listener;
	protected StreamGobbler outputGobbler;
	protected ErrorGobbler errorGobbler;

	/**
	 * Replaces any earlier listener, since only one is kept, and it must be set before
	 * propertyChange runs.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.listener = listener;
	}

	protected void propertyChange(String propertyName, Object propertyValue) {
		// The old value is always null, so each event carries only its name and the new value.
		PropertyChangeEvent evt = new PropertyChangeEvent(this, propertyName, null, propertyValue);
		listener.propertyChange(evt);
	}

	protected String formatString(String messageId, Object[] args) {
		return messageId;
	}

	public void setErrorGobbler(ErrorGobbler errorGobbler) {
		this.errorGobbler = errorGobbler;
	}

	public void setOutputGobbler(StreamGobbler outputGobbler) {
		this.outputGobbler = outputGobbler;
	}
}
