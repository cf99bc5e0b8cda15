/*
 * Result retrieval keys, category and export letters, hierarchy levels from top (0) to data group
 * (8), pass, warning and fail codes and colours, and formatTag, which turns a level into a result
 * tag.
 */
package au.com.cytania.framework.core.constants;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.regex.Pattern;

/**
 * <i>ResultsConstants</i> contains the string literals associated with the various <i>Result Manager</i> methods
 * 
 */
public class ResultsConstants {

	public static final String GET_USER_RESULTS = "getuser_results";
	public static final String GET_SUITE_RESULTS = "get_suite_results";
	public static final String GET_RUN_RESULTS = "get_run_results";
	public static final String GET_ROW_RESULTS = "get_row_results";
	public static final String GET_SCENARIO_RESULTS = "get_scenario_results";
	public static final String GET_TESTCASE_RESULTS = "get_testcase_results";
	public static final String GET_ACTION_RESULTS = "get_action_results";
	public static final String GET_DATA_GROUP_RESULTS = "get_data_group_results";
	
	/**
	 * The letters are unique only within each group: "S" is the script category, the summary
	 * export and the suite preference.
	 */
	public static final String OUTPUT_CATEGORY = "O";
	public static final String PRECONDITION_CATEGORY = "P";
	public static final String SCRIPT_CATEGORY = "S";

	public static final String EXPORT_DETAIL = "D";
	public static final String EXPORT_SUMMARY = "S";
	public static final String EXPORT_DATA = "T";

	/**
	 * The levels increase with depth, from top through user, suite, run, row, scenario, test case
	 * and action to data group.
	 */
	public static final int TOP_LEVEL = 0;
	public static final int USER_LEVEL = 1;
	public static final int SUITE_LEVEL = 2;
	public static final int RUN_LEVEL = 3;
	public static final int ROW_LEVEL = 4;
	public static final int SCENARIO_LEVEL = 5;
	public static final int TESTCASE_LEVEL = 6;
	public static final int ACTION_LEVEL = 7;
	public static final int DATA_GROUP_LEVEL = 8;

	public static final String SUMMARY_TAG = "GVR000{0}X";
	public static final String DETAIL_TAG = "GVR0007X";
	
	public static final int TEST_PASSED = 0;
	public static final int TEST_WARNING = 1;
	public static final int TEST_FAILED = -1;

	public static final String PASS_COLOUR_KEY = "PassColour";
	public static final String WARNING_COLOUR_KEY = "WarningColour";
	public static final String FAILED_COLOUR_KEY = "FailureColour";

	/**
	 * The data group level returns DETAIL_TAG directly, and any other level fills {0}, so
	 * formatTag(3) gives "GVR0003X" and formatTag(7) gives "GVR0007X", the same as the detail tag.
	 * Values of 10 or more add digits, so formatTag(12) gives "GVR00012X".
	 */
	public static String formatTag(int parameter) {
		if (parameter == DATA_GROUP_LEVEL) {
			return DETAIL_TAG;
		} else {
			MessageFormat messageFormat = new MessageFormat(SUMMARY_TAG);
			return messageFormat.format(new Object[] {parameter});
		}
	}

	/**
	 * These are packed ARGB ints from getRGB and sit alongside the Color objects below, which use
	 * different shades.
	 */
	public static final int PASS_COLOUR = Color.GREEN.getRGB();
	public static final int WARNING_COLOUR = Color.YELLOW.getRGB();
	public static final int FAILURE_COLOUR = Color.RED.getRGB();
	
	public static final Color PASS = new Color(0, 153, 0);
	public static final Color WARNING = new Color(255, 165, 00);
	public static final Color FAILURE = new Color(255, 0, 0);
	
	public static final String ENVIRONMENT_PREFERENCE = "V";
	public static final String USER_PREFERENCE = "U";
	public static final String SUITE_PREFERENCE = "S";
	
	/**
	 * Expects a name, then "_D", then a TIMESTAMP-style stamp: a two-digit day, a three-letter
	 * month, a four-digit year, hh:mm:ss and a two-capital marker.
	 */
	public static final Pattern RUN_NAME_TIMESTAMP_PATTERN = Pattern.compile(".+\\_D\\d{2}\\-[a-zA-Z]{3}\\-\\d{4}\\p{Space}\\d{2}\\:\\d{2}\\:\\d{2}\\p{Space}[A-Z]{2}");
}
