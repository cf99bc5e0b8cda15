package au.com.cytania.framework.single.constants;

/**
 * Holds only static values; the class is never instantiated here.
 */
public class CoreConstants {
	
	/** Line feed */
	public static final String CRLF = "\n";
	
	/** Comma */
	public static final String COMMA = ",";

	/** Backslash */
	public static final String BACKSLASH = "\\";
	
	/** Single user installation */
	public static final String TITLE = "Single User Installation";
	
	/** User name */
	public static final String TAF_USER = "tafuser";

	/** User's password */
	public static final String PASSWORD = "password";

	/** Role tester */
	public static final String ROLE_TESTER = "ROLE_TESTER";

	/** Tester */
	public static final String TESTER = "TESTER";

	/** Path */
	public static final String PATH = "Path";

	/** DataStore */
	public static final String DATA_STORE = "DataStore";

	/** Application */
	public static final String APPLICATION = "Application";

	/** Environment variable */
	public static final String ENV_VAR = "WINDIR";

	/** Normal program return code */
	public static final int NORMAL_RETURN = 0;

	/** Error return code */
	public static final int ERROR_RETURN = 1;
}
