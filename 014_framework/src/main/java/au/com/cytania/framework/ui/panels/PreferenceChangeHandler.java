/*
 * Declares a save operation that returns a message string or throws Exception.
 */
package au.com.cytania.framework.ui.panels;

public interface PreferenceChangeHandler {

	public String savePreferences() throws Exception;
	
}
