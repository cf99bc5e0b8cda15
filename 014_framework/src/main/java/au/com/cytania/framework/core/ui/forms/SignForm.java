/*
 * Requires implementers to offer only showing, hiding and disposing a window.
 */
package au.com.cytania.framework.core.ui.forms;

public interface SignForm {

	public void setVisible(boolean b);
	public void dispose(); 
}
