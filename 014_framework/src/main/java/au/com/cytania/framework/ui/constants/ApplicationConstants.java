/*
 * Gathers the UI layer's shared constants in one class that extends CoreConstants, so one import
 * reaches both sets. Most values are string command keys, each made by joining a group prefix such
 * as "data_" or "exec_" to a suffix. Each of these is a static final String built only from
 * literals, so the compiler folds it into one literal and inlines it into every class that reads
 * it. Those classes must be rebuilt after a value changes. The rest are widget sizes, borders,
 * boolean flags and fonts.
 */
package au.com.cytania.framework.ui.constants;

import au.com.cytania.framework.core.constants.CoreConstants;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
 * Nothing here needs an instance. Reading a String or boolean constant does not even initialise
 * this class, because such constants are inlined. The first read of a Dimension, Border or Font
 * field runs the static initialiser, which builds all of those objects at once.
 */
public class ApplicationConstants extends CoreConstants {

    //widget size and appearance
    public static final Dimension BUTTON_SIZE = new Dimension(85, 25);
    /**
     * Dimension exposes writable width and height fields. These shared instances (85 by 25 and 230
     * by 25 pixels) would change for every caller if one caller wrote to them, so a caller that
     * needs another size must build its own Dimension.
     */
    public static final Dimension LONG_BUTTON_SIZE = new Dimension(230, 25);
    /**
     * One SoftBevelBorder object is shared by every component given this field. It takes its
     * colours from the component it is painting, so one instance serves many components.
     */
    public static final Border RAISED_BORDER = new SoftBevelBorder(SoftBevelBorder.RAISED);
    public static final Border LOWERED_BORDER = new SoftBevelBorder(SoftBevelBorder.LOWERED);
    //tree specification
    public static final boolean MULTI_SELECT = true;
    /**
     * MULTI_SELECT (true) and SINGLE_SELECT (false) are the two settings of one boolean, so a call
     * site names the tree's selection mode instead of passing a bare literal.
     */
    public static final boolean SINGLE_SELECT = false;
    /**
     * CAN_FILTER is true and NO_ACTION_FILTER is false; they name the two settings of one filter
     * flag in the same way.
     */
    public static final boolean CAN_FILTER = true;
    public static final boolean NO_ACTION_FILTER = false;
    //run options and data scopes
    public static final String STOP_ON_FAILURE = "true";
    /**
     * The failure options are kept as text. Boolean.parseBoolean(STOP_ON_FAILURE) gives true and
     * Boolean.parseBoolean(CONTINUE_ON_FAILURE) gives false, so the choice survives being stored
     * or passed as a string.
     */
    public static final String CONTINUE_ON_FAILURE = "false";
    /**
     * ALL, EXPORT and LOCAL have the same text as the like-named DataConstants fields, so a value
     * taken from either class compares equal with equals.
     */
    public static final String ALL = "ALL";
    public static final String EXPORT = "EXPORT";
    public static final String LOCAL = "LOCAL";
    public static final String SERVER = "SERVER";
    //CommandConstants for data view
    //      data group
    public static final String DATA = "data_";
    /**
     * Each key in this group is DATA followed by a suffix; for example, BLANK_DATA folds to the
     * single literal "data_blank_data".
     */
    public static final String BLANK_DATA = DATA + "blank_data";
    public static final String CREATE_DATA_GROUP = DATA + "create_data_group";
    public static final String EXPORT_DATA = DATA + "export_data";
    public static final String IMPORT_DATA = DATA + "import_data";
    public static final String IMPORT_EXECUTION_DATA = DATA + "import_execution_data";
    public static final String EXPORT_EXECUTION_DATA = DATA + "export_execution_data";
    public static final String DO_EXPORT = DATA + "do_export";
    public static final String DO_IMPORT = DATA + "do_import";
    public static final String NEW_DATA_GROUP = DATA + "new_data_group";
    public static final String SHOW_ACTION_DATA = DATA + "show_action_data";
    public static final String SHOW_ALL_ACTION_DATA = DATA + "show_all_action_data";
    public static final String SHOW_GROUP_DATA = DATA + "show_group_data";
    /**
     * The suffix puts "limited" after "action", giving "data_show_action_limited_data". Compare
     * against the constant, not against text rebuilt from the field name.
     */
    public static final String SHOW_LIMITED_ACTION_DATA = DATA + "show_action_limited_data";
    public static final String SHOW_LIMITED_DATA_GROUP = DATA + "show_limited_data_group";
    public static final String USE_DATA_GROUP = DATA + "use_data_group";
    public static final String LIST_EXECUTION_SUITES = DATA + "list_execution_suite";
    /**
     * The row navigation keys from here to GO_TO_A_ROW carry no DATA prefix. Their text, such as
     * "fetch_first_row_of_data", does not begin with "data_" even though they sit in this group.
     */
    public static final String FETCH_FIRST_ROW_OF_DATA = "fetch_first_row_of_data";
    public static final String FETCH_PREVIOUS_ROW_OF_DATA = "fetch_previous_row_of_data";
    public static final String FETCH_NEXT_ROW_OF_DATA = "fetch_next_row_of_data";
    public static final String FETCH_LAST_ROW_OF_DATA = "fetch_last_row_of_data";
    public static final String IS_FIRST_ROW = "is_first_row";
    public static final String IS_LAST_ROW = "is_last_row";
    public static final String GO_TO_A_ROW = "go_to_a_row";
    //CommandConstants for execution include execution Suite
    //or execution scenario or execution Data
    public static final String EXEC = "exec_";
    /**
     * Execution keys join EXEC to a suffix; for example, this one is
     * "exec_add_execution_scenarios" and ADD_TEST_SUITE is "exec_add_test_suite".
     */
    public static final String ADD_EXECUTION_SCENARIOS = EXEC + "add_execution_scenarios";
    public static final String ADD_TEST_SUITE = EXEC + "add_test_suite";
    public static final String ADD_TEST_SUITE_TASKS = EXEC + "add_test_suite_tasks";
    public static final String GENERATE_SUITES = EXEC + "generate_suites";
    public static final String IMPORT_USER_TEST_SUITE = EXEC + "import_user_test_suite";
    public static final String LIST_PLANNED_SCENARIOS = EXEC + "list_planned_scenarios";
    public static final String LIST_DATA_GROUPS = EXEC + "list_data_groups";
    public static final String NEW_TEST_SUITE = EXEC + "new_test_suite";
    public static final String PUBLIC_PRIVATE_TEST_SUITE = EXEC + "public_private_test_suite";
    public static final String REGENERATE_EXECUTION_SCENARIO = EXEC + "regenerate_execution_scenario";
    public static final String REMOVE_EXECUTION_SUITE = EXEC + "remove_execution_suite";
    public static final String REMOVE_EXECUTION_DATA_GROUP = EXEC + "remove_execution_data_group";
    public static final String REMOVE_EXECUTION_SCENARIO = EXEC + "remove_execution_scenario";
    public static final String VIEW_EXECUTION_DATA = EXEC + "view_data";
    /**
     * Built from two literals rather than from EXEC, this key is "close_exec_view_data". It starts
     * with "close_", not "exec_", and differs from VIEW_EXECUTION_DATA ("exec_view_data") only by
     * that front part.
     */
    public static final String CLOSE_EXECUTION_DATA_VIEW = "close_exec_" + "view_data";
    public static final String SHOW_SCENARIO_DATA = EXEC + "show_scenario_data";
    public static final String SHOW_TESTCASE_DATA = EXEC + "show_testcase_data";
    public static final String SHOW_EXECUTION_DATA_NAMES = EXEC + "show_execution_data_names";
    public static final String CREATE_EXECUTION_DATA_TEMPLATE = EXEC + "create_execution_data_template";
    public static final String REQUEST_IMPORT = EXEC + "request_import";
    public static final String TEST_SUITE_PROPERTIES = EXEC + "test_suite_properties";
    //CommandConstants for imported or exported File
    public static final String FILE = "file_";
    /**
     * File transfer keys take the FILE prefix; IMPORT_TESTCASES, for example, becomes
     * "file_import_testcases".
     */
    public static final String EXPORT_SCENARIOS = FILE + "export_scenarios";
    public static final String EXPORT_TESTCASES = FILE + "export_testcases";
    public static final String IMPORT_SCENARIOS = FILE + "import_scenarios";
    public static final String IMPORT_TESTCASES = FILE + "import_testcases";

    //CommandConstants for data filter
    public static final String FILTER = "filter_";
    /**
     * Filter keys join FILTER to a suffix, so ADD_FILTER is "filter_add_filter", with the word
     * repeated.
     */
    public static final String ADD_FILTER = FILTER + "add_filter";
    public static final String ADD_FILTER_TO_TEST_SUITE = FILTER + "add_filter_to_test_suite";
    public static final String ADD_FILTER_KEYWORDS = FILTER + "add_filter_keywords";
    public static final String ADD_NEW_FILTER_SUITE = FILTER + "add_new_filter_suite";
    public static final String BUILD_FILTER = FILTER + "build_filter";
    public static final String CREATE_FILTER = FILTER + "create_filter";
    public static final String CREATE_FILTERED_SCENARIOS = FILTER + "create_filtered_scenarios";
    public static final String DELETE_ALL_FILTER_SUITES = FILTER + "delete_all_filter_suites";
    public static final String DELETE_SUITE_FILTER = FILTER + "delete_suite_filter";
    public static final String DELETE_SCENARIO_FILTER = FILTER + "delete_scenario_filter";
    public static final String DELETE_TESTCASE_FILTER = FILTER + "delete_testcase_filter";
    public static final String DELETE_ACTION_FILTER = FILTER + "delete_action_filter";
    public static final String DELETE_DATA_GROUP_FILTER = FILTER + "delete_data_group_filter";
    /**
     * These suffixes are shorter than the field names: DELETE_KEY_VALUE is "filter_delete_value"
     * and DELETE_KEY_NAME is "filter_delete_key_word". The matching NO_DELETE_ keys further down
     * have no prefix at all.
     */
    public static final String DELETE_KEY_VALUE = FILTER + "delete_value";
    public static final String DELETE_KEY_NAME = FILTER + "delete_key_word";
    public static final String FILTER_DATA = FILTER + "data";
    public static final String LIST_SUITE_SCENARIOS = FILTER + "list_suite_scenarios";
    public static final String NEW_FILTER = FILTER + "new_filter";
    public static final String REMOVE_FILTER_SUITE = FILTER + "remove_filter_suite";
    public static final String REMOVE_FILTER_SCENARIO = FILTER + "remove_filter_scenario";
    public static final String REMOVE_FILTER_DATA_GROUP = FILTER + "remove_filter_data_group";
    //CommandConstants for the help About User Guide
    public static final String HELP = "help_";
    /**
     * Help keys take the HELP prefix; for example, LOG_ISSUE is "help_log_issue".
     */
    public static final String LOG_ISSUE = HELP + "log_issue";
    public static final String ABOUT = HELP + "about";
    public static final String USER_GUIDE = HELP + "user_guide";
    //CommandConstants for plan Actions, TestCases, Scenarios
    public static final String PLAN = "plan_";
    /**
     * Planning keys take the PLAN prefix. Some suffixes join "testcase" as one word: NEW_TEST_CASE
     * is "plan_new_testcase", while ADD_TEST_CASES is "plan_add_test_cases".
     */
    public static final String ADD_ACTIONS = PLAN + "add_actions";
    public static final String ADD_NEW_SCENARIO = PLAN + "add_new_scenario";
    public static final String ADD_NEW_TEST_CASE = PLAN + "add_new_testcase";
    public static final String ADD_SCENARIOS = PLAN + "add_scenarios";
    public static final String ADD_TEST_CASES = PLAN + "add_test_cases";
    public static final String LIST_CHOOSE_ACTIONS = PLAN + "list_choose_actions";
    public static final String LIST_INSERT_ACTIONS = PLAN + "list_insert_actions";
    public static final String LIST_UNPLANNED_SCENARIOS = PLAN + "list_unplanned_scenarios";
    public static final String LIST_CHOOSE_TEST_CASES = PLAN + "list_choose_test_cases";
    public static final String LIST_INSERT_TEST_CASES = PLAN + "list_insert_test_cases";
    public static final String NEW_SCENARIO = PLAN + "new_scenario";
    public static final String NEW_TEST_CASE = PLAN + "new_testcase";

    //CommandConstants for results
    public static final String RESULT = "result";
    /**
     * RESULT has no trailing underscore, so each suffix here starts with one: "result" plus
     * "_show_results" gives "result_show_results".
     */
    public static final String SHOW_RESULTS = RESULT + "_show_results";
    public static final String EXPORT_RESULTS = RESULT + "_export_results";

    /**
     * START_EXPORT is the bare literal "start_export" and does not begin with "result", although
     * it sits among the result keys.
     */
    public static final String START_EXPORT = "start_export";
    public static final String EXPORT_SUMMARY_RESULTS = RESULT + "_export_summary_results";
    public static final String EXPORT_RESULTS_DATA = RESULT + "_export_results_data";
    public static final String SHOW_SCENARIO_DG = RESULT + "_show_scenario_datagroups";
    public static final String SHOW_TESTCASE_DG = RESULT + "_show_testcase_datagroups";
    public static final String SHOW_ACTION_DG = RESULT + "_show_action_datagroups";

    /**
     * These four result-view keys are bare literals, and none of them begins with "result";
     * SET_VIEW_PREFERENCE, for one, is "set_results_view_preference".
     */
    public static final String SET_SEARCH_CRITERIA = "set_search_criteria";
    public static final String SET_VIEW_PREFERENCE = "set_results_view_preference";
    public static final String SEARCH_RESULT_BY_NAME = "search_results_by_run_name";
    public static final String EXPORT_RESULT_GENERATE_EMAIL = "export_result_and_generate_email";

    //CommandConstants for run
    public static final String RUN = "run_";
    /**
     * Run keys take the RUN prefix, so RUN_SUITE folds to "run_suite" and VIEW_LOG to
     * "run_view_log".
     */
    public static final String RUN_SUITE = RUN + "suite";
    public static final String SHOW_RUN_OPTIONS = RUN + "show_options";
    public static final String VIEW_LOG = RUN + "view_log";
    //CommandConstants for scripts
    public static final String SCRIPT = "script_";
    /**
     * Script keys take the SCRIPT prefix; REGISTER, for example, is "script_register".
     */
    public static final String CONVERT_SELECT = SCRIPT + "convert_select";
    public static final String CONVERT_PROJECT = SCRIPT + "convert_project";
    public static final String CONVERT_SCRIPT = SCRIPT + "convert_script";
    public static final String REGISTER = SCRIPT + "register";
    //CommandConstants for user menu
    public static final String USER = "user_";
    /**
     * User menu keys take the USER prefix; USER_ENVIRONMENTS, for example, is "user_environments".
     */
    public static final String CHANGE_PASSWORD = USER + "change_password";
    public static final String PREFERENCES = USER + "preferences";
    public static final String ADMINISTRATION = USER + "administration";
    public static final String USER_ENVIRONMENTS = USER + "environments";
    //CommandConstants for window menu
    public static final String WINDOW = "window_";
    /**
     * Window menu keys take the WINDOW prefix; ACTIVATE_ALL, for example, is
     * "window_activate_all".
     */
    public static final String ACTIVATE = WINDOW + "activate";
    public static final String ACTIVATE_ALL = WINDOW + "activate_all";
    public static final String HIDE_ALL = WINDOW + "hide_all";
    //CommandConstant for misc
    public static final String ADD_BUILD_JAR = "add_build_jar";
    public static final String ADD_DATA_GROUP = "add_data_group";
    public static final String ADD_USER = "add_user";
    public static final String UPDATE_ENV = "change_env_name_or_descriptioin";
    public static final String ENVIRONMENT_UPDATED = "env_has_been_updated";
    public static final String CLEAR = "clear";
    public static final String COPY = "copy";
    public static final String CREATE_USER_ENVIRONMENT = "create_user_environment";
    public static final String DATA_NAMES = "data_names";
    public static final String DELETE_ACTION = "delete_action";
    public static final String DELETE_SCENARIO = "delete_scenario";
    public static final String REFRESH_SCENARIO = "refresh_scenario";
    public static final String DELETE_TEST_CASE = "delete_test_case";
    public static final String EXPORT_SCRIPT = "export_script";
    public static final String CREATE_DATA_SHEET = "create_data_sheet";
    public static final String INSERT_EXECUTION_SCENARIO = "insert_execution_scenario";
    public static final String LIST_EXEC_DATA_GROUPS = "list_exec_data_groups";
    public static final String NEW_ENVIRONMENT = "new_environment";
    public static final String NEW_ENVIRONMENT_ADDED = "new_environment_added";
    public static final String NO_DELETE_SCRIPT_FILTER = "no_delete_script_filter";
    public static final String NO_DELETE_KEY_NAME = "no_delete_key_word";
    public static final String NO_DELETE_KEY_VALUE = "no_delete_value";
    public static final String POPULATE_NODE = "populate_node";
    public static final String REFRESH_RESULTS = "refresh_results";
    public static final String REFRESH_SUITE_RESULTS = "refresh_suite_results";
    public static final String REFRESH_EXECUTION_SUITE = "refresh_execution_suite";
    public static final String REMOVE_ATTACHMENT = "remove_attachment";
    public static final String REMOVE_BUILD_JAR = "remove_build_jar";
    public static final String RESUME = "resume";
    public static final String SAVE_DATA = "save_data";
    public static final String SCENARIO_PROPERTIES = "scenario_properties";
    public static final String SHOW_LICENCE = "show_licence";
    public static final String SUITE_TASK = "suite_task";
    public static final String VIEW_SCRIPT = "view_script";
    public static final String WAIT = "wait";
    //CommandConstant for user of a company
    public static final String NEW_USER = "new_user";
    /**
     * The user account keys are bare literals as well. NEW_USER ("new_user") and NEW_USER_ADDED
     * ("new_user_added") are distinct keys even though one is the start of the other.
     */
    public static final String NEW_USER_ADDED = "new_user_added";
    public static final String DELETE_USER = "delete_user";
    public static final String DISABLE_USER = "disable_user";
    public static final String ENABLE_USER = "enable_user";
    public static final String REMOVE_USER = "remove_user";
    public static final String RESET_USER = "reset_user";
    //action Data view param
    public static final boolean FROM_FILTER = false;
    /**
     * FROM_FILTER (false) and FROM_EXECUTION (true) are the two settings of that one boolean, so a
     * call site names its source instead of passing a literal.
     */
    public static final boolean FROM_EXECUTION = true;
    //CommandConstants to set up smtp service
    public static final String SMTP_SERVICE_SETUP = "smtp_service_setup";
    //fonts
    public static final Font serifPlainFont = new Font("Microsoft Sans Serif", Font.PLAIN, 12);
    /**
     * If the named family is not installed, java.awt.Font falls back to the Dialog logical font,
     * so all four fonts still load. They differ only in style (PLAIN or BOLD) and point size (12
     * or 14).
     */
    public static final Font serifBoldFont = new Font("Microsoft Sans Serif", Font.BOLD, 12);
    public static final Font serifPlainFont_14 = new Font("Microsoft Sans Serif", Font.PLAIN, 14);
    public static final Font serifBoldFont_14 = new Font("Microsoft Sans Serif", Font.BOLD, 14);
}
