package au.com.cytania.framework.core.constants;

/**
 * <i>Transfer Constants</i> define the methods and column values used in
 * importing and exporting data.
 *
 */
public class TransferConstants {

	public static final String IMPORT = "IMPORT";
	public static final String EXPORT = "EXPORT";
	public static final String SHEET = "SHEET";
	public static final String LOCAL = "LOCAL";
	public static final String SHARE = "SHARE";
	/**
	 * CREATE is typed as Object, unlike the other constants, so it cannot be passed where a String
	 * is required without a cast.
	 */
	public static final Object CREATE = "CREATE";
	public static final String APPEND = "APPEND";
	public static final String REPLACE = "REPLACE";
	public static final String INSERT = "INSERT";

}
