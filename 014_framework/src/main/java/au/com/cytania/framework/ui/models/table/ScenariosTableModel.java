/*
 * Backs a scenario chooser table, loaded from one of three kinds of bean, where each row holds a
 * check box, name, description and the underlying bean. Each load method casts its untyped
 * argument to a list of its own bean type, sizes the rows to that list and resets every check box
 * to false. Planned beans get their description through their linked scenario bean, and execution
 * beans through their planned bean and then its scenario bean. Only the check box column can be
 * edited.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class ScenariosTableModel extends CommonTableModel implements TableModel
{
	private static final long serialVersionUID = -98897680989574626L;
	public static final int SELECTED_COLUMN = 0;
	public static final int NAME_COLUMN = 1;
	public static final int DESCRIPTION_COLUMN = 2;
	public static final int OBJECT_COLUMN = 3;

	public ScenariosTableModel()
	{
		ResourceBundle rb = ResourceBundle.getBundle("properties/scenario_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}

	@SuppressWarnings("unchecked")
	public void loadScenarioModel(Object obj)
	{
		// The cast is unchecked, so a list holding other element types fails with
		// ClassCastException only when the loop reaches such an element.
		List<ScenarioBean> scenarios = (List<ScenarioBean>) obj;
		setRowCount(scenarios.size());
		int count = 0;
		for (ScenarioBean bean : scenarios)
		{
			// A Boolean false in row 0 makes getColumnClass report Boolean for this column.
			setValueAt(false, count, SELECTED_COLUMN);
			setValueAt(bean.getName(), count, NAME_COLUMN);
			setValueAt(bean.getDescription(), count, DESCRIPTION_COLUMN);
			setValueAt(bean, count, OBJECT_COLUMN);
			count++;
		}
		fireTableDataChanged();
	}

	@SuppressWarnings("unchecked")
	public void loadPlanningModel(Object obj)
	{
		List<PlannedScenarioBean> scenarios = (List<PlannedScenarioBean>) obj;
		setRowCount(scenarios.size());
		int count = 0;
		for (PlannedScenarioBean bean : scenarios)
		{
			setValueAt(false, count, SELECTED_COLUMN);
			setValueAt(bean.getName(), count, NAME_COLUMN);
			// Each planned bean must link to a scenario bean, because the description comes from
			// it.
			setValueAt(bean.getScenarioBean().getDescription(), count, DESCRIPTION_COLUMN);
			setValueAt(bean, count, OBJECT_COLUMN);
			count++;
		}
		fireTableDataChanged();
	}

	@SuppressWarnings("unchecked")
	public void loadExecutionModel(Object obj)
	{
		List<ExecutionScenarioBean> scenarios = (List<ExecutionScenarioBean>) obj;
		setRowCount(scenarios.size());
		int count = 0;
		for (ExecutionScenarioBean bean : scenarios)
		{
			setValueAt(false, count, SELECTED_COLUMN);
			setValueAt(bean.getName(), count, NAME_COLUMN);
			// Two links are followed here, execution bean to planned bean to scenario bean, and
			// both must be present.
			setValueAt(bean.getPlannedScenarioBean().getScenarioBean().getDescription(), count, DESCRIPTION_COLUMN);
			setValueAt(bean, count, OBJECT_COLUMN);
			count++;
		}
		fireTableDataChanged();
	}

	/**
	 * The column type is taken from row 0, so asking for it while the table is empty throws; while
	 * row 0 holds null in that column, Object is reported.
	 */
	public Class<?> getColumnClass(int column)
	{
		Object value = getValueAt(0, column);
		return value == null ? Object.class : value.getClass();
	}

	public boolean isCellEditable(int row, int column)
	{
		if (column == SELECTED_COLUMN)
		{
			return true;
		}
		return false;
	}
}
