/*
 * Fills a two-column table of named filter suites for a run-options dialog, with headings read
 * from a resource bundle. Row 0 is a fixed entry with a formatted label and no bean, and each map
 * entry follows it in the map's key-iteration order.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.table.TableModel;

public class RunOptionsTableModel extends CommonTableModel implements TableModel
{
	private static final long serialVersionUID = 847573959691740929L;
	public static final int NAME_COLUMN = 0;
	public static final int BEAN_COLUMN = 1;
	/**
	 * Declaring this field hides the inherited rb field, so superclass methods that read rb see
	 * their own value, not this bundle.
	 */
	private ResourceBundle rb = ResourceBundle.getBundle("properties/run_options_dialog");

	public RunOptionsTableModel()
	{
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}

	public void loadModel(Map<String, FilterSuiteBean> map)
	{
		// One extra row is reserved for the fixed first entry, so a map of 3 suites gives 4 rows.
		setRowCount(map.size() + 1);
		setValueAt(formatString("CVE0002X"), 0, NAME_COLUMN);
		setValueAt(null, 0, BEAN_COLUMN);
		Set<String> set = map.keySet();
		int count = 1;
		for (String name : set)
		{
			setValueAt(name, count, NAME_COLUMN);
			setValueAt(map.get(name), count, BEAN_COLUMN);
			count++;
		}
		fireTableDataChanged();
	}
}
