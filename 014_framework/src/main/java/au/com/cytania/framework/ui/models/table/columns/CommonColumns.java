/*
 * Loads the subclass's resource bundle from the properties folder and reads the object column
 * index that every column set shares.
 */
package au.com.cytania.framework.ui.models.table.columns;

import java.util.ResourceBundle;

public abstract class CommonColumns {

	protected ResourceBundle rb;
	private int objectColumn;
	
	protected CommonColumns(String properties) {
		rb = ResourceBundle.getBundle("properties/".concat(properties));
		// A missing key fails with MissingResourceException, and a non-integer value fails with
		// NumberFormatException.
		objectColumn = Integer.parseInt(rb.getString("object_column"));
	}
	
	public int getObjectColumn() {
		return objectColumn;
	}
}
