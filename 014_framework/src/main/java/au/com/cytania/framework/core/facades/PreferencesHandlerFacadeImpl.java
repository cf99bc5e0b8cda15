/*
 * Resolves a single preference value by key, searching several preference sources in a fixed
 * order. Each public retrieve method gets handlers from the object factory and links them with
 * setSuccessor. It then starts handlePreferenceRetrieval at the first handler, so the method name
 * spells out the order the sources are tried. Both setters must be called before use, because
 * every retrieve method reads the object factory and the user-name and environment getters read
 * the sign facade.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.prefs.EnvironmentPreferenceHandler;
import au.com.cytania.framework.core.prefs.ExecutionTestSuitePreferenceHandler;
import au.com.cytania.framework.core.prefs.UserEnvironmentPreferenceHandler;
import au.com.cytania.framework.core.prefs.UserPreferenceHandler;
import au.com.cytania.framework.core.util.BeanObjectFactory;

public class PreferencesHandlerFacadeImpl implements PreferencesHandlerFacade{
	/**
	 * Only read by getUserName and getEnvironment, which both take their values from its start
	 * token.
	 */
	private SignFacadeImpl signFacade;
	/**
	 * Supplies every handler used here; if it was never set, any retrieve method throws
	 * NullPointerException on its first line.
	 */
	private BeanObjectFactory objectFactory;
	
	public String retrieveExecutionTestSuitePreference(
			Integer executionTestSuiteRef, String key) {
		ExecutionTestSuitePreferenceHandler executionTestSuitePreferenceHandler = objectFactory.getExecutionTestSuitePreferenceHandler();
		UserEnvironmentPreferenceHandler userEnvironmentPreferenceHandler = objectFactory.getUserEnvironmentPreferenceHandler();
		UserPreferenceHandler userPreferenceHandler = objectFactory.getUserPreferenceHandler();
		// Chain built here is test suite, then user environment, then user; the second link is
		// made after the ref is set, but both exist before retrieval starts.
		executionTestSuitePreferenceHandler.setSuccessor(userEnvironmentPreferenceHandler);
		// A null ref is not passed to the handler, so the lookup runs with whatever ref the
		// handler already has.
		if (executionTestSuiteRef != null) {
			executionTestSuitePreferenceHandler.setExecutionTestSuiteRef(executionTestSuiteRef);
		}
		userEnvironmentPreferenceHandler.setSuccessor(userPreferenceHandler);
		return executionTestSuitePreferenceHandler.handlePreferenceRetrieval(key);
	}
	
	public String retrieveUserEnvironmentOrUserPreference(
			String key) {
		UserEnvironmentPreferenceHandler userEnvironmentPreferenceHandler = objectFactory.getUserEnvironmentPreferenceHandler();
		UserPreferenceHandler userPreferenceHandler = objectFactory.getUserPreferenceHandler();
		userEnvironmentPreferenceHandler.setSuccessor(userPreferenceHandler);
		return userEnvironmentPreferenceHandler.handlePreferenceRetrieval(key);
	}
	
	public String retrieveUserPreference(String key) {
		UserPreferenceHandler userPreferenceHandler = objectFactory.getUserPreferenceHandler();
		// Clearing the successor makes this handler the whole chain, so no other source is
		// consulted for the key.
		userPreferenceHandler.setSuccessor(null);
		return userPreferenceHandler.handlePreferenceRetrieval(key);
	}

	public String retrieveUserOrEnvironmentPreference(String key) {
		UserPreferenceHandler userPreferenceHandler = objectFactory.getUserPreferenceHandler();
		EnvironmentPreferenceHandler environmentPreferenceHandler = objectFactory.getEnvironmentPreferenceHandler();
		// Falls back from the user source to the environment source, without the user-environment
		// step used elsewhere.
		userPreferenceHandler.setSuccessor(environmentPreferenceHandler);
		return userPreferenceHandler.handlePreferenceRetrieval(key);
	}

	public String retrieveExecutionTestSuiteOrEnvironmentPreference(
			Integer executionTestSuiteRef, String key) {
		ExecutionTestSuitePreferenceHandler executionTestSuitePreferenceHandler = objectFactory.getExecutionTestSuitePreferenceHandler();
		EnvironmentPreferenceHandler environmentPreferenceHandler = objectFactory.getEnvironmentPreferenceHandler();
		executionTestSuitePreferenceHandler.setSuccessor(environmentPreferenceHandler);
		if (executionTestSuiteRef != null) {
			executionTestSuitePreferenceHandler.setExecutionTestSuiteRef(executionTestSuiteRef);
		}
		return executionTestSuitePreferenceHandler.handlePreferenceRetrieval(key);
	}
	
	public String retrieveEnvironmentPreference(String envName, String key) {
		EnvironmentPreferenceHandler environmentPreferenceHandler = objectFactory.getEnvironmentPreferenceHandler();
		environmentPreferenceHandler.setSuccessor(null);
		// Only method that passes an environment name to a handler; the other chains that include
		// the environment handler never call setEnvironment.
		environmentPreferenceHandler.setEnvironment(envName);
		return environmentPreferenceHandler.handlePreferenceRetrieval(key);
	}
	
	public String retrieveExecutionTestSuiteOnlyPreference(
			Integer executionTestSuiteRef, String key) {
		ExecutionTestSuitePreferenceHandler executionTestSuitePreferenceHandler = objectFactory.getExecutionTestSuitePreferenceHandler();
		if (executionTestSuiteRef != null) {
			executionTestSuitePreferenceHandler.setExecutionTestSuiteRef(executionTestSuiteRef);
		}
		// Successor is cleared after the ref is set, so only the test suite source is searched.
		executionTestSuitePreferenceHandler.setSuccessor(null);
		return executionTestSuitePreferenceHandler.handlePreferenceRetrieval(key);
	}

	public String retrieveExecutionTestSuiteUserEnvironmentOrEnvironmentPreference(
			Integer executionTestSuiteRef, String key) {
		ExecutionTestSuitePreferenceHandler executionTestSuitePreferenceHandler = objectFactory.getExecutionTestSuitePreferenceHandler();
		UserEnvironmentPreferenceHandler userEnvironmentPreferenceHandler = objectFactory.getUserEnvironmentPreferenceHandler();
		EnvironmentPreferenceHandler environmentPreferenceHandler = objectFactory.getEnvironmentPreferenceHandler();
		if (executionTestSuiteRef != null) {
			executionTestSuitePreferenceHandler.setExecutionTestSuiteRef(executionTestSuiteRef);
		}		
		// Three-step chain: test suite, then user environment, then environment; the user source
		// is not part of it.
		executionTestSuitePreferenceHandler.setSuccessor(userEnvironmentPreferenceHandler);
		userEnvironmentPreferenceHandler.setSuccessor(environmentPreferenceHandler);
		return executionTestSuitePreferenceHandler.handlePreferenceRetrieval(key);
	}
	
	public String retrieveUserEnvironmentPreference(String key) {
		UserEnvironmentPreferenceHandler userEnvironmentPreferenceHandler = objectFactory.getUserEnvironmentPreferenceHandler();
		// Null successor limits the lookup to the user-environment source alone.
		userEnvironmentPreferenceHandler.setSuccessor(null);
		return userEnvironmentPreferenceHandler.handlePreferenceRetrieval(key);
	}
	
	public String retrieveUserEnvironmentOrEnvironmentPreference(
			String key) {
		UserEnvironmentPreferenceHandler userEnvironmentPreferenceHandler = objectFactory.getUserEnvironmentPreferenceHandler();
		EnvironmentPreferenceHandler environmentPreferenceHandler = objectFactory.getEnvironmentPreferenceHandler();
		userEnvironmentPreferenceHandler.setSuccessor(environmentPreferenceHandler);
		return userEnvironmentPreferenceHandler.handlePreferenceRetrieval(key);
	}
	
	public String getUserName() {
		// Both identity getters go through getStartToken on every call, so they follow whatever
		// token the sign facade holds at that moment.
		return signFacade.getStartToken().getUsername();
	}

	public String getEnvironment() {
		return signFacade.getStartToken().getEnvironment();
	}

    public void setObjectFactory(BeanObjectFactory objectFactory) {
        this.objectFactory = objectFactory;
    }

    public void setSignFacade(SignFacadeImpl signFacade) {
        this.signFacade = signFacade;
    }
}
