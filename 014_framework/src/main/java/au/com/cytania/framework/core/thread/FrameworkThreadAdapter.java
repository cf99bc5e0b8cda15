/*
 * Backs FrameworkThread with a HashMap of named work objects and one result field, and holds user
 * preferences for subclasses. Subclasses read their inputs with getWorkObject and build user
 * messages with formatString.
 */
package au.com.cytania.framework.core.thread;

import au.com.cytania.framework.core.prefs.UserPreferences;

import java.util.HashMap;
import java.util.Map;

public class FrameworkThreadAdapter implements FrameworkThread {

	/**
	 * A plain HashMap: setting a name twice replaces the first object, an unknown name reads as
	 * null, and a null name is allowed.
	 */
	private Map<String, Object> workObjectMap = new HashMap<String, Object>();
	
	private Object resultObject;
	
	private UserPreferences userPreferences;
	
	/**
	 * Returns the message id unchanged; message lookup is woven in by MessagesAspect.
	 */
	protected String formatString(String messageId) {
		return messageId;
	}

	/**
	 * The logging objects are ignored here, so the id comes back as given.
	 */
	protected String formatString(String messageId, Object[] loggingObjects) {
		return messageId;
	}
	
	@Override
	public Object getResultObject() {
		return resultObject;
	}

	@Override
	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}

	@Override
	public Object getWorkObject(String name) {
		return workObjectMap.get(name);
	}

	@Override
	public void setWorkObject(String name, Object workObject) {
		workObjectMap.put(name, workObject);
	}

	/**
	 * @return the userPreferences
	 */
	public UserPreferences getUserPreferences() {
		return userPreferences;
	}

	/**
	 * @param userPreferences the userPreferences to set
	 */
	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

}
