/*
 * Shared literals used across the framework: boolean flags that name the two values of one
 * parameter, return codes, action and status keys, separators and regex escapes.
 */
package au.com.cytania.framework.core.constants;

/**
 * <i>CoreConstants</i> are non-specific to any category of object within <b>TAF</b>
 *
 */
public class CoreConstants {
	
	/**
	 * Each boolean pair is simply true and false, so passing SINGLE_TRANSACTION is the same as
	 * passing false.
	 */
	public static final boolean SINGLE_TRANSACTION = false;
	public static final boolean MULTI_TRANSACTION = true;

	/**
	 * These have the same values as TEST_PASSED, TEST_FAILED and TEST_WARNING in ResultsConstants;
	 * they are not final, so they are not inlined as compile-time constants.
	 */
	public static int NORMAL_RETURN = 0;
	public static int ERROR_RETURN = -1;
	public static int WARNING_RETURN = 1;

	/**
	 * This differs from ConversionConstants.MAXIMUM_DATA_LENGTH, which is 8, so check which class
	 * a reference uses.
	 */
	public static final int MAXIMUM_DATA_LENGTH = 767;

	public static final boolean SUMMARY_LEVEL = true;
	public static final boolean DETAIL_LEVEL = false;
	
	public static final String REGISTER_SCRIPT = "Register Script";
	public static final String RUN_SCRIPT = "Run Script";
	public static final String CANCEL_RUN = "Cancel Run";
	
	public static final String VIEW = "VIEW";
	public static final String UNPLAN = "UNPLAN";
	public static final String PLAN = "PLAN";
	public static final String FILTER = "FILTER";

	public static final boolean PRIMARY = true;
	public static final boolean SECONDARY = false;
	
	public static final boolean IMPORT = true;
	public static final boolean EXPORT = false;
	
	public static final String DEFAULT_DATAGROUP_NAME = "Your Datagroup Name Here";
	
	public static final String BACKSLASH = "\\";
	/**
	 * This is Java source for two backslash characters, a regex that matches one literal
	 * backslash, so splitting "a\b" on it gives "a" and "b".
	 */
	public static final String BACKSLASH_REGEX = "\\\\";
	
	/**
	 * This is the same text that BLANK_PATTERN in ConversionConstants matches.
	 */
	public static final String BLANK = "{BLANK}";
	public static final String COLON = ":";
	public static final String COMMA = ",";
	public static final String CRLF = "\n";

	public static final String EQUALS = "=";
	
	public static final String ENDED = "ended";
	public static final String HYPHEN = "-";
	public static final String PERIOD = ".";
	public static final String QUOTE = "\"";
	/**
	 * A regex for a literal dot; splitting on PERIOD instead would treat the dot as a wildcard
	 * that matches every character.
	 */
	public static final String REGEX_PERIOD = "\\.";
	public static final String SEMI_COLON = ";";
	public static final String FORWARD_SLASH = "/";
	public static final String UNDERSCORE = "_";
	/**
	 * Evaluates to "_D", the marker that RUN_NAME_TIMESTAMP_PATTERN in ResultsConstants expects
	 * before the timestamp.
	 */
	public static final String UNDERSCORE_D = UNDERSCORE + "D";
	public static final String BATCH_ERROR = "batch_error";
	
	public static final String CANCEL = "cancel";
	
	public static final String CLEAR_DATA = "clear_data";
	
	public static final String ERROR = "error";
	public static final String EXIT = "exit";
	public static final String FAILED = "failed";

	public static final String PROGRESS = "progress";
	
	public static final String RESUME = "resume";	
	
	public static final String SHOW_LESS = "show_less";
	public static final String SHOW_MORE = "show_more";
	public static final String SIGN_EXIT = "sign_exit";
	public static final String START_RESULTS = "result_start_results";
	public static final String SUCCESS = "success";
	public static final String UPDATE_RESULTS = "result_update_results";

	public static final String VIEW_DATA_GROUPS = "view_data_groups";
	public static final String WAIT = "wait";
	public static final String WARNING = "warning";
	
	public static final String TABULATE_RESULTS = "tabulate_results";
	public static final String TABULATE_DATAGROUPS = "tabulate_datagroups";
	
}
