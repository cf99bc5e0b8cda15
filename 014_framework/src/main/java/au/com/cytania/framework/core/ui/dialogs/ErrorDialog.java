/*
 * Contract for a dialog that shows a Throwable, can expand or contract, and notifies property
 * change listeners.
 */
package au.com.cytania.framework.core.ui.dialogs;

import java.beans.PropertyChangeListener;

public interface ErrorDialog {
	public abstract void addPropertyChangeListener(PropertyChangeListener listener);
	public abstract void createDialog(Throwable e);
	public abstract void setVisible(boolean value);
	public abstract void expandDialog();
	public abstract void contractDialog();
}
