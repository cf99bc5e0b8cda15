/*
 * Contract for a progress window that shows text updates, sets its cursor, exposes its parent and
 * can be disposed.
 */
package au.com.cytania.framework.core.ui.dialogs;

import java.awt.Container;
import java.awt.Cursor;

public interface ProgressStatus {
	public abstract Container getParent();
	public abstract void setCursor(Cursor cursor);
	public abstract void setVisible(boolean value);
	public abstract void showProgress(String progressString);
	public abstract void dispose();
}
