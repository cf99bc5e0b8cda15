package au.com.cytania.framework.core.constants;

import java.util.regex.Pattern;

/**
 * <i>AdministrationConstants</i> contains the static String
 * constants used by methods in the
 * <code>Administration Manager</code> classes
 * 
 */
public class AdministrationConstants {
	
	/**
	 * Provider string
	 */
	public static final String PROVIDER = "TestPro";

	/**
	 * Default environment String
	 */
	public static final String DEFAULT_ENVIRONMENT = "Default";

	/**
	 * Super administrator String
	 */
	public static final String SUPER_ADMIN = "SUPER_ADMIN";

	/**
	 * Roles with administration rights
	 */
	public static String[] ADMINISTRATORS = new String[] { "ROLE_SUPER_ADMIN",
			"ROLE_ADMINISTRATOR" };

	/**
	 * Pattern to match user name in Testpro
	 */
	public static final Pattern TAF_USERNAME = Pattern.compile("[\\w]{6,}");

}
