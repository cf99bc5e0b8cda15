/*
 * Zero-based column positions 0 through 4, one per field, for a five-column scenario property
 * table.
 */
package au.com.cytania.framework.ui.constants;

public class ScenarioPropertyConstants {

	public static final int NAME_COLUMN = 0;	
	public static final int ITERATING_COLUMN = 1;
	public static final int ROWS_TO_EXECUTE_COLUMN = 2;
	public static final int SAVE_BUTTON_COLUMN = 3;
	public static final int OBJECT_COLUMN = 4;
	
}
