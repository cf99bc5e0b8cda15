package au.com.cytania.framework.core.constants;

/**
 * <i>Parameter Constants</i> define the String parameters used for
 * <i>Testpro</i> sign in.
 */
public class ParameterConstants {

	/**
	 * These are the short parameter names read at sign in.
	 */
	public static final String TAF_TYPE = "taf";
	public static final String USER = "usr";
	public static final String PASSWORD = "pwd";
	public static final String ENVIRONMENT = "env";

}
