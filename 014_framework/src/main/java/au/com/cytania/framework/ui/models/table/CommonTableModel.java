package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.util.ServiceFactory;

import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/***
 * Abstract table model class that handles commonly used methods applied to 
 * all table models in the application
 * 
 *
 */

public abstract class CommonTableModel extends DefaultTableModel implements TableModel {

	private static final long serialVersionUID = -5213163685185623849L;
	protected ResourceBundle rb;
	protected ServiceFactory serviceFactory;
	
	/**
	 * Get the index of the column with the provided name
	 * 
	 * @param columnName - a String
	 * @return value of the column sequence, zero is the first column
	 */
	
	public int getColumnNumber(String columnName) {
		// When there is no match, the result equals the number of columns, for example 3 for a
		// table with three columns, which is one past the last index.
		int column = 0;
		
		Iterator<?> itr = columnIdentifiers.iterator();
		
		boolean match = false;
		
		while (itr.hasNext() && !match) {
			match = ((String)itr.next()).equals(columnName);
			
			if (!match) {
				column++;
			}
		}
		
		return column;
	}
	
	/***
	 * Get all the column names associated with the model
	 * 
	 * @return a string array containing the column names
	 */
	
	public String[] getColumnNames() {
		String[] names = new String[columnIdentifiers.size()];
		int seq = 0;
		
		for (Object name: columnIdentifiers) {
			names[seq++] = (String)name;
		}
		
		return names;
	}
	
	public void clear() {
		this.setRowCount(0);
		fireTableDataChanged();
	}
	
	/**
	 * This removes both the columns and the rows, so the structure and data events are both fired.
	 */
	public void reset() {
		String[] columnNames = new String[0];
		setColumnIdentifiers(columnNames);
		setRowCount(0);
		fireTableStructureChanged();
		fireTableDataChanged();
	}
	
	/***
	 * Format a message for presentation in the table. 
	 * 
	 * @param message - the string to be formatted
	 * 
	 * @return the message, unchanged
	 */
	
	public String formatString(String message) {
		return message;
	}
	
	public void setServiceFactory(ServiceFactory serviceFactory) {
		this.serviceFactory = serviceFactory;
	}
}
