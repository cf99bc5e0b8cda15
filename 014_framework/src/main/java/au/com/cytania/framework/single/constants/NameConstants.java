package au.com.cytania.framework.single.constants;

public class NameConstants {

	/**
	 * Each of these values is a message ID or component name. Changing one breaks any lookup that
	 * matches on the old string.
	 */
	public static final String DB_PASSWORD = "NM00001X"; // Password text field
	public static final String DATA_STORE_PATH = "NM00002X"; // DataStore path text field

	public static final String SERVER_TEXT_FIELD = "NM00010X"; // Server text field name
	public static final String PORT_TEXT_FIELD = "NM00020X"; // Port text field name
	public static final String ADDRESS_TEXT_FIELD = "NM00030X"; // Server listener address text field name
	public static final String PASSWORD_FIELD = "NM00040X"; // Password field name
 	/**
 	 * The button names share the same pattern as the fields above and must stay unique among
 	 * themselves.
 	 */
 	public static final String OK_BUTTON = "NM00100X"; // OK button name
	public static final String SKIP_BUTTON = "NM00110X"; // Skip button name
	public static final String CANCEL_BUTTON = "NM00120X"; // Cancel button name
}
