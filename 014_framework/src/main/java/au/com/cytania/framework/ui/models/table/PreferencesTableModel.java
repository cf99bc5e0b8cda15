/*
 * Shows a map of preferences as key and value rows, in the map's iteration order, under the build
 * path headings from the preferences resource bundle.
 */
package au.com.cytania.framework.ui.models.table;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.table.TableModel;

public class PreferencesTableModel extends CommonTableModel implements TableModel {
	
	private static final long serialVersionUID = 4005113337835929761L;
	
	public PreferencesTableModel() {
		rb = ResourceBundle.getBundle("properties/preferences_dialog");
		setColumnIdentifiers(rb.getString("build_path_columns").split(","));
	}
	
	public void loadModel(Map<String, String> preferences) {
		// Sizing rows first lets each key and value go into an existing cell.
		setRowCount(preferences.size());
		
		int row = 0;
		
		Set<String> keySet = preferences.keySet();
		
		for (String key: keySet) {
			setValueAt(key, row, 0);
			setValueAt(preferences.get(key), row, 1);
			row++;
		}
	}

}
