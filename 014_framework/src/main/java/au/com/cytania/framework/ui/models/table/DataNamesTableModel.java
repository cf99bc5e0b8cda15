/*
 * Lists script data names in a three-column table, with headings from a resource bundle and one
 * row per bean in list order; the last column holds the bean itself.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.gen.ScriptDataNameBean;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class DataNamesTableModel extends CommonTableModel implements TableModel {
	
	private static final long serialVersionUID = -9077396843569447573L;

	public DataNamesTableModel() {
		ResourceBundle rb = ResourceBundle.getBundle("properties/data_names");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}
	
	public void loadModel(List<ScriptDataNameBean> dataNameList) {
		int row = 0;
		
		// Rows are sized before the loop so each setValueAt writes into an existing cell.
		setRowCount(dataNameList.size());
		
		for (ScriptDataNameBean scriptDataNameBean: dataNameList) {
			// precondition variables show a blank sequence
			if (scriptDataNameBean.isPreconditionVariable()) {
				setValueAt("", row, 0);
			} else {
				// Other variables show their sequence as text, so column 0 is a String in both
				// branches; sequence 3 gives "3".
				setValueAt(String.valueOf(scriptDataNameBean.getSequence()), row, 0);
			}
			
			setValueAt(scriptDataNameBean.getName(), row, 1);
			setValueAt(scriptDataNameBean, row, 2);
			row++;
		}
		
		fireTableDataChanged();
	}
	
}
