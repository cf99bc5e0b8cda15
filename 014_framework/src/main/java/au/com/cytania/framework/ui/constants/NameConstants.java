/*
 * Holds String keys of the form NM, a zero-padded block number and X, grouped so that each hundred
 * covers one area: buttons, menu actions, suite and result commands, filters, windows, frames and
 * help items. Alongside the keys it builds an unmodifiable map from positions 0 to 6 to AWT
 * virtual key codes, filled once in a static initializer. It also holds an array of five
 * java.util.Calendar field numbers. Every member is static and final, so callers read the fields
 * directly without creating an instance.
 */
package au.com.cytania.framework.ui.constants;

import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class NameConstants {
	
	/**
	 * Dialog button keys take the 000nn numbers 1 to 9; a new button needs the next free number in
	 * this block so it does not run into the 0001n menu keys below.
	 */
	public static final String ADD_BUTTON = "NM00001X";
	public static final String APPLY_BUTTON = "NM00002X";
	public static final String CANCEL_BUTTON = "NM00003X";
	public static final String DELETE_BUTTON = "NM00004X";
	public static final String EXPORT_BUTTON = "NM00005X";
	public static final String GENERATE_BUTTON = "NM00006X";
	public static final String OK_BUTTON = "NM00007X";
	public static final String RUN_BUTTON = "NM00008X";
	public static final String DEFAULTS_BUTTON = "NM00009X";
	
	/**
	 * General menu keys reuse the 000nn block in sub-ranges of ten: 11 to 17, 21 to 25, 31 to 36
	 * and 41 to 42, so each sub-range starts at a multiple of ten plus one.
	 */
	public static final String REFRESH = "NM00011X";
	public static final String EXPORT = "NM00012X";
	public static final String IMPORT_SCENARIOS = "NM00013X";
	public static final String IMPORT_TEST_CASES = "NM00014X";
	public static final String EXPORT_SCENARIOS = "NM00015X";
	public static final String EXPORT_TEST_CASES = "NM00016X";
	public static final String FRAMEWORK_EXIT = "NM00017X";
	public static final String VIEW_SCENARIOS = "NM00021X";
	public static final String VIEW_TEST_CASES = "NM00022X";
	public static final String VIEW_ACTIONS = "NM00023X";
	public static final String VIEW_DATA_GROUPS = "NM00024X";
	public static final String VIEW_SCRIPTS = "NM00025X";
	public static final String EXPORT_DATA = "NM00031X";
	public static final String IMPORT_DATA = "NM00032X";
	public static final String ACTION_DATA_TEMPLATE = "NM00033X";
	public static final String EXPORT_EXECUTION_DATA = "NM00034X";
	public static final String IMPORT_EXECUTION_DATA = "NM00035X";
	public static final String EXECUTION_DATA_TEMPLATE = "NM00036X";
	public static final String NEW_DATA_GROUP = "NM00041X";
	public static final String SELECT_DATA_GROUP = "NM00042X";
	
	/**
	 * The 001nn block runs 101 to 113 in the order declared, which is also alphabetical by field
	 * name.
	 */
	public static final String ADD_ACTION = "NM00101X";
	public static final String ADD_TEST_CASE = "NM00102X";
	public static final String DELETE_ACTION = "NM00103X";
	public static final String DELETE_SCENARIO = "NM00104X";
	public static final String DELETE_TEST_CASE = "NM00105X";
	public static final String INSERT_ACTION = "NM00106X";
	public static final String INSERT_TEST_CASE = "NM00107X";
	public static final String NEW_SCENARIO = "NM00108X";
	public static final String NEW_TEST_CASE = "NM00109X";
	public static final String REFRESH__ALL_SCENARIOS = "NM00110X";
	public static final String REFRESH_SCENARIO = "NM00111X";
	public static final String RENAME_SCENARIO = "NM00112X";
	public static final String RENAME_TEST_CASE = "NM00113X";
	
	/**
	 * The 002nn block runs 201 to 224 with no gaps, so the next addition here would take NM00225X.
	 */
	public static final String ADD_DATA_GROUP = "NM00201X";
	public static final String ADD_SCENARIO = "NM00202X";
	public static final String CREATE_DATA_GROUP = "NM00203X";
	public static final String CREATE_FILTER = "NM00204X";
	public static final String GENERATE_TEST_PLAN = "NM00205X";
	public static final String IMPORT_TEST_SUITE = "NM00206X";
	public static final String INSERT_DATA_GROUP = "NM00207X";
	public static final String INSERT_SCENARIO = "NM00208X";
	public static final String NEW_TEST_SUITE = "NM00209X";
	public static final String PUBLIC_PRIVATE = "NM00210X";
	public static final String REGENERATE_SCENARIO = "NM00211X";
	public static final String REMOVE_DATA_GROUP = "NM00212X";
	public static final String REMOVE_SCENARIO = "NM00213X";
	public static final String REMOVE_SUITE = "NM00214X";
	public static final String RUN_SUITE = "NM00215X";
	public static final String RENAME_SUITE = "NM00216X";
	public static final String SCENARIO_PROPERTIES = "NM00217X";
	public static final String SHOW_ACTION_DATA = "NM00218X";
	public static final String SHOW_GROUP_DATA = "NM00219X";
	public static final String SHOW_SCENARIOS = "NM00220X";
	public static final String TEST_SUITE_PROPERTIES = "NM00221X";
	public static final String VIEW_ALL_DATA = "NM00222X";
	public static final String REFRESH_EXECUTION_SUITE = "NM00223X";
	public static final String REFRESH_CURRENT_SUITE = "NM00224X";
	
	/**
	 * Only entry in the 003nn block.
	 */
	public static final String RUN_WITH_FILTER = "NM00301X";
	
	/**
	 * The 004nn block runs 401 to 424 without gaps; since the keys are plain strings, any code
	 * matching them must use the exact text, including the zero padding and trailing X.
	 */
	public static final String REFRESH_ALL_RESULTS = "NM00401X";
	public static final String REFRESH_USER_RESULTS = "NM00402X";
	public static final String EXPORT_USER_RESULTS = "NM00403X";
	public static final String EXPORT_SUITE_RESULTS = "NM00404X";
	public static final String EXPORT_RUN_RESULTS = "NM00405X";
	public static final String EXPORT_ROW_RESULTS = "NM00406X";
	public static final String EXPORT_SCENARIO_RESULTS = "NM00407X";
	public static final String EXPORT_TESTCASE_RESULTS = "NM00408X";
	public static final String EXPORT_ACTION_RESULTS = "NM00409X";
	public static final String EXPORT_DATA_GROUP_RESULTS = "NM00410X";
	public static final String EXPORT_DATA_GROUP_DATA = "NM00411X";
	public static final String HIDE_SUITE_RESULTS = "NM00412X";
	public static final String HIDE_RUN_RESULTS = "NM00413X";
	public static final String RESTORE_SUITE_RESULTS = "NM00414X";
	public static final String RESTORE_RUN_RESULTS = "NM00415X";
	public static final String SAVE_COLUMNS = "NM00416X";
	public static final String ENVIRONMENT_PREFERENCE = "NM00417X";
	public static final String USER_PREFERENCE = "NM00418X";
	public static final String SUITE_PREFERENCE = "NM00419X";
	public static final String RESTORE_COLUMNS = "NM00420X";
	public static final String VIEW_LOG = "NM00421X";
	public static final String SCENARIO_DATA_GROUPS = "NM00422X";
	public static final String TEST_CASE_DATA_GROUPS = "NM00423X";
	public static final String ACTION_DATA_GROUPS = "NM00424X";
	
	/**
	 * Two entries in the 005nn block, 501 and 502.
	 */
	public static final String TABLE_PANEL = "NM00501X";
	public static final String TABBED_PANEL = "NM00502X";
	
	public static final String DETAIL_REPORT = "NM00601X";
	public static final String SUMMARY_REPORT = "NM00602X";
	
	/**
	 * The 007nn keys come in triples of add, change and delete: 701 to 703, 704 to 706 and 707 to
	 * 709, so each set of three shares one subject.
	 */
	public static final String USER_ADD_BUTTON = "NM00701X";
	public static final String USER_CHANGE_BUTTON = "NM00702X";
	public static final String USER_DELETE_BUTTON = "NM00703X";
	public static final String ENV_ADD_BUTTON = "NM00704X";
	public static final String ENV_CHANGE_BUTTON = "NM00705X";
	public static final String ENV_DELETE_BUTTON = "NM00706X";
	public static final String SUITE_ADD_BUTTON = "NM00707X";
	public static final String SUITE_CHANGE_BUTTON = "NM00708X";
	public static final String SUITE_DELETE_BUTTON = "NM00709X";
	
	/**
	 * Read-only after class loading: the static block fills a TreeMap and wraps it, so put or
	 * remove on this field throws UnsupportedOperationException, and get with a key outside 0 to 6
	 * returns null.
	 */
	public static final Map<Integer, Integer> MNEMONICS_MAP;
	static {
		// A TreeMap keeps keys sorted, so iterating the map yields positions 0 to 6 in order, with
		// key codes H, D, W, M, Y, L, C, whatever the insertion order.
		Map<Integer,Integer> tempMap = new TreeMap<Integer, Integer>();
		tempMap.put(new Integer(0),new Integer(KeyEvent.VK_H));
		tempMap.put(new Integer(1),new Integer(KeyEvent.VK_D));
		tempMap.put(new Integer(2),new Integer(KeyEvent.VK_W));
		tempMap.put(new Integer(3),new Integer(KeyEvent.VK_M));
		tempMap.put(new Integer(4),new Integer(KeyEvent.VK_Y));
		tempMap.put(new Integer(5),new Integer(KeyEvent.VK_L));
		tempMap.put(new Integer(6),new Integer(KeyEvent.VK_C));
		// Only the wrapped view is published; tempMap goes out of scope here, so no reference that
		// allows changes remains reachable.
		MNEMONICS_MAP = Collections.unmodifiableMap(tempMap);
	}
	/**
	 * Calendar field numbers ordered from the smallest unit to the largest: index 0 is HOUR and
	 * index 4 is YEAR, and each value fits the field argument of Calendar.add or Calendar.get.
	 */
	public static final int[] RESULT_TIME_UNITS = {Calendar.HOUR, Calendar.DAY_OF_YEAR, 
												   Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
	/**
	 * The 008nn block runs 801 to 814 with no gaps and is sorted alphabetically by field name.
	 */
	public static final String ADD_SCENARIO_FILTER = "NM00801X";
	public static final String BUILD_FILTER = "NM00802X";
	public static final String DELETE_ACTION_FILTER = "NM00803X";
	public static final String DELETE_ALL_FILTERS = "NM00804X";
	public static final String DELETE_DATA_GROUP_FILTER = "NM00805X";
	public static final String DELETE_KEY_NAME = "NM00806X";
	public static final String DELETE_KEY_VALUE = "NM00807X";
	public static final String DELETE_SCENARIO_FILTER = "NM00808X";
	public static final String DELETE_SUITE_FILTER = "NM00809X";
	public static final String DELETE_TESTCASE_FILTER = "NM00810X";
	public static final String FILTER_DATA = "NM00811X";
	public static final String NEW_FILTER = "NM00812X";
	public static final String REFRESH_FILTER = "NM00813X";
	public static final String RENAME_FILTER = "NM00814X";
	
	public static final String IMPORT_DATA_GROUP = "NM00901X";
	public static final String EXPORT_DATA_GROUP = "NM00902X";
	public static final String SHOW_DATA_GROUP = "NM00903X";
	public static final String EXPORT_CROSS_REFERENCE = "NM00904X";
	
	/**
	 * From the 010nn block onward a leading zero comes before the two-digit block number, giving
	 * eight characters in total, the same width as NM00001X.
	 */
	public static final String NEW_EXECUTION_SUITE = "NM01001X";
	public static final String ADD_EXECUTION_SCENARIO = "NM01002X";
	public static final String RUN_EXECUTION_SUITE = "NM01003X";
	public static final String IMPORT_EXECUTION_SUITE = "NM01004X";
	public static final String BUILD_EXECUTION_TASKS = "NM01005X";
	public static final String REFRESH_EXECUTION_SUITES = "NM01006X";
	
	public static final String CREATE_SUITE_FILTER = "NM01101X";
	public static final String CREATE_RUN_FILTER = "NM01102X";
	
	public static final String EMAIL_RESULTS = "NM01201X";
	
	/**
	 * These keys have no leading zero, so NM1301X is seven characters long; because keys are
	 * compared as whole strings, NM1301X and NM01301X would count as different keys.
	 */
	public static final String REFRESH_EXECUTION_RESULTS = "NM1301X";
	public static final String SEND_RESULTS_BY_EMAIL = "NM1302X";
	public static final String FILTER_RESULTS = "NM1303X";
	public static final String EXPORT_RESULTS = "NM1304X";
	
	public static final String PLANNING_WINDOW = "NM1401X";
	public static final String EXECUTION_WINDOW = "NM1402X";
	public static final String RESULTS_WINDOW = "NM1403X";
	public static final String FILTERS_WINDOW = "NM1404X";
	public static final String ACTION_DATA_WINDOW = "NM1405X";
	public static final String SHOW_ALL_WINDOWS = "NM1406X";
	public static final String HIDE_ALL_WINDOWS = "NM1407X";
	
	/**
	 * Same seven-character form as the 13nn and 14nn keys; frame keys 1501 to 1505 line up by last
	 * digit with window keys 1401 to 1405.
	 */
	public static final String PLANNING_FRAME = "NM1501X";
	public static final String EXECUTION_FRAME = "NM1502X";
	public static final String RESULTS_FRAME = "NM1503X";
	public static final String FILTERS_FRAME = "NM1504X";
	public static final String ACTION_DATA_FRAME = "NM1505X";
	
	public static final String IMPORT_ACTION_DATA = "NM01601X";
	public static final String EXPORT_ACTION_DATA = "NM01602X";
	
	public static final String INSERT_DATA_ROW = "NM01701X";
	public static final String DELETE_DATA_ROW = "NM01702X";
	
	public static final String REGISTER_SCRIPTS = "NM01801X";
	public static final String CONVERT_PROJECT = "NM01802X";
	public static final String CONVERT_SCRIPT = "NM01803X";
	
	public static final String CHANGE_PASSWORD = "NM01901X";
	public static final String PREFERENCES = "NM01902X";
	public static final String SMTP_SERVICE = "NM01903X";
	public static final String ENVIRONMENTS = "NM01904X";

	public static final String USER_GUIDE = "NM02001X";
	public static final String SCRIPTER_GUIDE = "NM02002X";
	public static final String INSTALLATION_GUIDE = "NM02003X";
	public static final String RELEASE_NOTES = "NM02004X";
	public static final String LOG_ISSUE = "NM02005X";
	/**
	 * Its key lies in the 019nn range while its neighbours use 020nn, so the number alone does not
	 * tell which group a key belongs to.
	 */
	public static final String HELP_ABOUT = "NM01999X";
	public static final String RESETlICENSE = "NM02006X";

}
