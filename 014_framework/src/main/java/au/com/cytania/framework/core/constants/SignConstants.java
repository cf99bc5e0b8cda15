/*
 * Sign-in mode names, boolean flags for the sign-in state and mode, and action keys for the
 * choices in the sign-in flow.
 */
package au.com.cytania.framework.core.constants;

/**
 * <i>SignConstants</i> define the sign-in options for <i>TAF</i>.
 *
 */
public class SignConstants {
	
	public static final String TAF_ONLY = "TafOnly";
	public static final String TAF_TO_TEST = "TafToTest";
	public static final String ANT_TO_TAF = "AntToTaf";
	public static final String TEST_TO_TAF = "TestToTaf";

	public static final boolean IS_SIGNED_IN = true;

	/**
	 * NORMAL_SIGN and DEBUG_SIGN are true and false, so they name the two values of one boolean
	 * argument.
	 */
	public static final boolean NORMAL_SIGN = true;
	public static final boolean DEBUG_SIGN = false;
	
	public static final String BACK = "back";
	
	public static final String CONTINUE = "continue";
	public static final String INVOKE_TOOL = "invoke_tool";

	public static final String DEBUG = "start_debug";
	public static final String STAND_ALONE = "stand_alone";
	public static final String UPDATE_SETTINGS = "update_settings";

}
