/*
 * Preference key names in camelCase, their default values, settings page identifiers in
 * snake_case, and percent-delimited tokens meant for text substitution. Keys, defaults and page
 * names are plain strings, and this class does nothing to tie a key to its page or its default, so
 * a maintainer must keep those pairings consistent by name.
 */
package au.com.cytania.framework.core.constants;

/**
 * <i>PreferenceConstants</i> contains the preference keys, defaults and settings page names. 
 *
 */
public class PreferenceConstants {

	/**
	 * Matches the text that Boolean.toString(true) produces, for comparing stored string values.
	 */
	public static final String TRUE = "true";

	/**
	 * These short names, such as Application, DataStore, Logs and Temp, are separate from the
	 * *Path keys below.
	 */
	public static final String PATH = "Path";
	public static final String APPLICATION = "Application";
	public static final String DATA_STORE = "DataStore";
	public static final String LOGS = "Logs";
	public static final String TEMP = "Temp";
	public static final String DATA_STORE_PATH = "dataStorePath";
	public static final String OUTPUT_PATH = "outputPath";
	public static final String LOG_PATH = "logPath";
	public static final String TEST_TOOL_PATH = "testToolPath";
	
	public static final String BOLD_FONT = "boldFont";
	public static final String PLAIN_FONT = "plainFont";
	public static final String SHOW_WINDOWS_AT_STARTUP = "showWindowsAtStartup";
	public static final String USE_TEST_TOOL = "useTestTool";		

	public static final String ROWS_TO_PROCESS = "rowsToProcess";
	public static final String LIMIT_ROWS = "limitRows";
	public static final String APPEND_DATA = "appendData";
	public static final String EXCEL_FORMAT = "excelFormat";
	public static final String SHOW_PROGRESS = "showProgress";

	public static final String BUILD_JARS = "buildJars";
	public static final String JAVA_EXECUTABLE = "javaExecutable";
	
	public static final String TASK_NAME = "taskName";
	public static final String TASK_DESCRIPTION = "taskDescription";
	public static final String TEST_PLAN = "testPlan";
	
	public static final String REPORT_PATH = "reportPath";
	public static final String REPORT_FORMAT = "reportFormat";
	public static final String REPORT_CATEGORY = "reportCategory";
	
	public static final String EMAIL_ADDRESS = "emailAddress";
	public static final String EMAIL_PASSWORD = "emailPassword";
	public static final String EMAIL_KEY = "emailKey";
	public static final String EMAIL_ATTACHMENT_SIZE = "emailAttachSize";
	
	public static final String RQM_LOG_PATH = "rqmLogPath";
	public static final String RQM_OUTPUT = "rqmOutput";

	/**
	 * Defaults pair with keys by name only, for example DEFAULT_LIMIT_ROWS with LIMIT_ROWS;
	 * nothing here enforces the pairing.
	 */
	public static final int DEFAULT_PROGRESS = 100;
	public static final int DEFAULT_ROWS_TO_PROCESS = 0;
	public static final int DEFAULT_LIMIT_ROWS = 5;
	
	public static final boolean DEFAULT_SHOW_WINDOWS = true;

	/**
	 * Declared long, unlike the int defaults above, so it needs no widening when compared with
	 * long sizes.
	 */
	public static final long DEFAULT_ATTACHMENT_SIZE = 2;
	
	/**
	 * Page identifiers use underscores, so they cannot be mistaken for the camelCase preference
	 * keys above.
	 */
	public static final String GENERAL = "general";
	public static final String BUILD_PATH = "build_path";
	public static final String PATHS = "paths";

	public static final String COMMAND_NAME = "command_name";
	public static final String COMMAND_PATHS = "command_paths";
	public static final String COMMAND_OPTIONS = "command_options";
	public static final String COMMAND_GENERATE = "command_generate";
	
	public static final String CONVERT_TEMPLATE = "convert_template";
	
	public static final String EMAIL_CREDENTIALS = "email_credentials";
	public static final String EMAIL_ATTACHMENTS = "email_attachments";

	public static final String EXECUTION_TOOLBAR = "execution_toolbar";
	
	public static final String RQM_SETTINGS = "rqm_settings";
	public static final String JAVA_SETTINGS = "java_settings";
	
	/**
	 * Each token is wrapped in percent signs so that a literal String.replace swaps it without
	 * touching ordinary words such as NAME.
	 */
	public static final String NAME_SYMBOLIC = "%NAME%";
	public static final String DESCRIPTION_SYMBOLIC = "%DESCRIPTION%";
	public static final String TESTPLAN_SYMBOLIC = "%TESTPLAN%";
	public static final String REPORT_SYMBOLIC = "%REPORT%";
	public static final String FORMAT_SYMBOLIC = "%FORMAT%";
	public static final String CATEGORY_SYMBOLIC = "%CATEGORY%";
	public static final String EMAIL_RESULTS_SYMBOLIC = "%EMAIL%";

}
