/*
 * Minimal contract for dialogs that are shown or hidden through setVisible.
 */
package au.com.cytania.framework.ui.dialogs;

public interface FrameworkDialog  {

	public void setVisible(boolean processNow);

}
