package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.tab.ResultsMapsBean;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.table.TableModel;

/***
 * Model for presenting the data values associated with an action
 * that has been run
 * 
 *
 */

public class ResultsDataTableModel extends CommonTableModel implements TableModel {
	
	private static final long serialVersionUID = -854116148138849802L;
	
	public ResultsDataTableModel() {
		rb = ResourceBundle.getBundle("properties/results_data_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}
	
	public void loadModel(ResultsMapsBean resultsMapsBean) {
		Map<String, String> resultData = resultsMapsBean.getResultDataMap();
		int row = 0;
		
		setRowCount(resultData.size());
		
		Set<String> dataNames = resultData.keySet();
		
		for (String dataName: dataNames) {
			setValueAt(dataName, row, 0);
			setValueAt(resultData.get(dataName), row, 1);
			row++;
		}
		
		fireTableDataChanged();
	}
	
	/***
	 * Method formatResultRows()
	 * 
	 * This method iterates through all the results and creates a map 
	 * containing the headers and the associated values
	 * 
	 * @return an instance of a map
	 */
	
	public Object formatResultRows() {
		// Key 0 holds the comma-joined names and key 1 holds the values, each with a trailing
		// comma. For example, rows a=1 and b=2 give "a,b," and "1,2,".
		Map<Integer, String> map = new TreeMap<Integer, String>();
		
		int rows = getRowCount();
		
		StringBuilder sbHeader = new StringBuilder();
		StringBuilder sbData = new StringBuilder();
		
		for (int row = 0; row < rows; row++) {
			sbHeader.append(getValueAt(row, 0)).append(",");
			sbData.append(getValueAt(row, 1)).append(",");
		}
		
		map.put(0, sbHeader.toString());
		map.put(1, sbData.toString());
		
		return map;
	}
}
