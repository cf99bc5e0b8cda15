/*
 * Contract for one link in a successor chain of preference lookups.
 */
package au.com.cytania.framework.core.prefs;

public interface PreferencesHandler {
    public void setSuccessor(PreferencesHandler successor);
    public String handlePreferenceRetrieval(String key);
}
