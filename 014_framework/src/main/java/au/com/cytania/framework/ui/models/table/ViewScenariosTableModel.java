/*
 * Shows scenarios as rows of name, description and scenario bean, loaded from an untyped argument
 * cast to a list of scenario beans. Unlike the scenario chooser model there is no selection
 * column, and cell editability is left to the inherited behaviour.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.define.ScenarioBean;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class ViewScenariosTableModel extends CommonTableModel implements TableModel
{
	private static final long serialVersionUID = 1742719056717350950L;
	private static final int NAME_COLUMN = 0;
	private static final int DESCRIPTION_COLUMN = 1;
	private static final int OBJECT_COLUMN = 2;

	public ViewScenariosTableModel()
	{
		ResourceBundle rb = ResourceBundle.getBundle("properties/view_scenario_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}

	@SuppressWarnings("unchecked")
	public void loadViewScenarioModel(Object obj)
	{
		// An unchecked cast: elements of another type fail with ClassCastException only when the
		// loop reaches them.
		List<ScenarioBean> scenarios = (List<ScenarioBean>) obj;
		setRowCount(scenarios.size());
		int count = 0;
		for (ScenarioBean bean : scenarios)
		{
			setValueAt(bean.getName(), count, NAME_COLUMN);
			setValueAt(bean.getDescription(), count, DESCRIPTION_COLUMN);
			setValueAt(bean, count, OBJECT_COLUMN);
			count++;
		}
		fireTableDataChanged();
	}
}
