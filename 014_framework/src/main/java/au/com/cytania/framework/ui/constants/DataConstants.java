/*
 * Holds plain string tokens for menu kinds and data scopes. ALL, EXPORT and LOCAL have the same
 * text as the like-named ApplicationConstants fields.
 */
package au.com.cytania.framework.ui.constants;

public class DataConstants {

    public static final String MAIN_MENU = "MAIN";
    public static final String EXECUTION_MENU = "EXEC";
    public static final String ALL = "ALL";
    public static final String CREATE = "CREATE";
    public static final String EXPORT = "EXPORT";
    public static final String IMPORT = "IMPORT";
    public static final String LOCAL = "LOCAL";
    public static final String SHARE = "SHARE";
}
