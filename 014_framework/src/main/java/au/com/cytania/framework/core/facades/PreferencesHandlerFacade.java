package au.com.cytania.framework.core.facades;

/**
 * Read-only lookups returning preference values as Strings; each method asks its own chain of
 * preference levels in turn and returns the first value set.
 */
public interface PreferencesHandlerFacade {

	String retrieveExecutionTestSuitePreference(Integer ref, String key);
	
	String retrieveUserEnvironmentOrUserPreference(String key);

	String retrieveUserEnvironmentOrEnvironmentPreference(String key);

	String retrieveUserPreference(String key);
	
	String retrieveUserOrEnvironmentPreference(String key);
	
	String retrieveExecutionTestSuiteOrEnvironmentPreference(Integer ref, String key);
	
	String retrieveEnvironmentPreference(String envName, String key);

	String retrieveExecutionTestSuiteOnlyPreference(Integer ref, String key);

	String retrieveExecutionTestSuiteUserEnvironmentOrEnvironmentPreference(Integer ref, String key);

	String retrieveUserEnvironmentPreference(String key);
}
