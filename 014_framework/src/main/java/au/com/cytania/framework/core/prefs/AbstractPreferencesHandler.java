/*
 * Links preference handlers into a chain; each tries its own lookup and passes the key on when it
 * finds nothing.
 */
package au.com.cytania.framework.core.prefs;

public abstract class AbstractPreferencesHandler implements PreferencesHandler {

	private PreferencesHandler successor = null;

	@Override
	public void setSuccessor(PreferencesHandler ph) {
		this.successor = ph;
		
	}

	public abstract String retrievePreference(String key);
	
	@Override
	public String handlePreferenceRetrieval(String key) {
		String pref = retrievePreference(key);
		if (pref != null)
			return pref;
		if (successor != null)
			return successor.handlePreferenceRetrieval(key);
		// Null here means no handler in the chain had the key.
		return null;
	}


}
