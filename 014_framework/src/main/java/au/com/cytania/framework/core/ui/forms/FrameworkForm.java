package au.com.cytania.framework.core.ui.forms;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;

import java.awt.Cursor;

/**
 * The Interface FrameworkForm.
 */
public interface FrameworkForm {
	
	/**
	 * Load user preferences.
	 *
	 * @param activeUserBean the activeUserBean
	 */
	public void loadUserPreferences(UserEnvironmentBean activeUserBean);
	
	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public String getTitle();
	
	/**
	 * Sets the cursor.
	 *
	 * @param cursor the new cursor
	 */
	public void setCursor(Cursor cursor);
	
	/**
	 * Sets the visible.
	 *
	 * @param enable the new visible
	 */
	public void setVisible(boolean enable);
	
	/**
	 * Sets the message.
	 *
	 * @param waitMessage the new message
	 */
	public void setMessage(String waitMessage);
	
	/**
	 * Show message.
	 *
	 * @param type the type
	 * @param pointer the pointer
	 */
	public void showMessage(int type, Object pointer);
	
	/**
	 * Sets the state.
	 *
	 * @param state the new state
	 */
	public void setState(int state);
	
	/**
	 * Process result.
	 *
	 * @param commandType the command type
	 * @param result the result
	 */
	public void processResult(int commandType, Object result);
	
	/**
	 * Dispose.
	 */
	public void dispose();
}
