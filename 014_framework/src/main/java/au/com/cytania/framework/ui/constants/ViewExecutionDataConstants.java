package au.com.cytania.framework.ui.constants;

/**
 * Class contains a list of constants used by the view execution data table.
 *
 */
public class ViewExecutionDataConstants {
	
	/**
	 * Column indexes for the execution data table. They must match the model's column order,
	 * starting at 0 and ending at OBJECT_COLUMN.
	 */
	public static final int SCENARIO_NAME_COLUMN = 0;
	public static final int TESTCASE_NAME_COLUMN = 1;
	public static final int ACTION_NAME_COLUMN = 2;
	public static final int DATA_GROUP_NAME_COLUMN = 3;
	public static final int DATA_NAME_COLUMN = 4;
	public static final int DATA_VALUE_COLUMN = 5;
	/**
	 * This index is 6 here but 4 in ScenarioPropertyConstants. Each table uses its own class's
	 * constant.
	 */
	public static final int OBJECT_COLUMN = 6;
	
}
