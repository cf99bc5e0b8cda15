/*
 * Column indices and background colours for action data tables, where the script, additional and
 * precondition variables take columns 1, 2 and 3 after the row column 0.
 */
package au.com.cytania.framework.core.constants;

import java.awt.Color;

public class ActionDataConstants {

	public static final int ROW_COLUMN = 0;

	public static final int ACTION_COLUMN = 1;

	public static final int SCRIPT_VARIABLE = ACTION_COLUMN;

	public static final int ADDITIONAL_VARIABLE = ACTION_COLUMN + 1;

	public static final int PRECONDITION_VARIABLE = ACTION_COLUMN + 2;
	
	/**
	 * The greys grow lighter in this order: action, script data, precondition, additional.
	 */
	public static final Color ACTION_GREY = new Color(176,176,176);
	public static final Color SCRIPT_DATA_GREY = new Color(192,192,192);
	public static final Color PRECONDITION_GREY = new Color(224,224,224);
	public static final Color ADDITIONAL_GREY = new Color(240,240,240);
	public static final Color EXECUTION_DATA_PURPLE = new Color(178, 200, 255);

}
