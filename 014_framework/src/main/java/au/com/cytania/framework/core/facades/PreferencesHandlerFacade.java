package au.com.cytania.framework.core.facades;

/**
 * Read-only lookups returning preference values as Strings; numbered variants take different
 * inputs for related lookups.
 */
public interface PreferencesHandlerFacade {

	String retrieveExecutionTestSuitePreference(Integer ref, String key);
	
	String retrieveUserEnvironmentPreference2(String ids);

	String retrieveUserEnvironmentPreference3(String input);

	String retrieveUserPreference(String userName);
	
	String retrieveUserPreference2(String input);
	
	String retrieveExecutionTestSuitePreference2(Integer ref, String key);
	
	String retrieveEnvironmentPreference(String envName, String key);

	String retrieveExecutionTestSuitePreference3(Integer ref, String key);

	String retrieveExecutionTestSuitePreference4(Integer ref, String key);

	String retrieveUserEnvironmentPreference(String input);
}
