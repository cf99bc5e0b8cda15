/*
 * Shared string constants and integer return codes for the single-user setup: fixed account
 * values, role and configuration names, separators, and the success and error codes that
 * createSingleUser returns.
 */
package au.com.cytania.framework.single.constants;

public class CoreConstants {
    /**
     * The value is a single line feed character.
     */
    public static final String CRLF = "\n";

    public static final String COMMA = ",";

    public static final String BACKSLASH = "\\";

    public static final String TAF_USER = "tafuser";

    public static final String PASSWORD = "password";

    public static final String TESTER = "TESTER";

    public static final String ROLE_TESTER = "ROLE_TESTER";

    public static final String APPLICATION = "Application";

    public static final String DATA_STORE = "DataStore";

    public static final String PATH = "Path";

    public static final String ENV_VAR = "WINDIR";

    public static final String TITLE = "Single User Installation";

    /**
     * createSingleUser returns 0 on success and 1 on any handled failure.
     */
    public static final int NORMAL_RETURN = 0;

    public static final int ERROR_RETURN = 1;
}
