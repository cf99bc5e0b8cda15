/*
 * Shows action names as table rows: the constructor sets headings from a resource bundle, and
 * loadModel writes one row per bean, in list order.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

/***
 * Table model for presenting the action names with their associated properties
 * 
 *
 */

public class ActionNamesTableModel extends CommonTableModel implements TableModel {

	private static final long serialVersionUID = 1995146953414837136L;
	
	public ActionNamesTableModel() {
		ResourceBundle rb = ResourceBundle.getBundle("properties/script_name_dialog");
		// The headings come from one comma-separated property, so the column count is the number
		// of names it holds.
		setColumnIdentifiers(rb.getString("action_column_names").split(","));
	}
	
	public void loadModel(List<ActionNameBean> actionNameList) {
		int row = 0;
		
		setRowCount(actionNameList.size());
		
		for (ActionNameBean actionNameBean: actionNameList) {
			setValueAt(actionNameBean.getApplication(), row, 0);
			setValueAt(actionNameBean.getName(), row, 1);
			setValueAt(actionNameBean.getDescription(), row, 2);
			// Column 3 keeps the bean itself so a selected row can be mapped back to it.
			setValueAt(actionNameBean, row, 3);
			row++;
		}
		
		fireTableDataChanged();
	}

}
