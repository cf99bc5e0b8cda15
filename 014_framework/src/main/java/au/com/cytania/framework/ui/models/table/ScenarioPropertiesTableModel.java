/*
 * Shows one row per execution scenario: its name, iterating flag, maximum rows to execute, a save
 * button and the bean itself. Column types are fixed per index, and the row-count cell can be
 * edited only while that row's iterating cell is true.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;

public class ScenarioPropertiesTableModel extends CommonTableModel
{
	private static final long serialVersionUID = 1025487698095642913L;

	public ScenarioPropertiesTableModel()
	{
		ResourceBundle rb = ResourceBundle.getBundle("properties/scenario_properties_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}
	
	public void loadModel(List<ExecutionScenarioBean> list)
	{
		setRowCount(list.size());
		int count = 0;
		for(ExecutionScenarioBean bean : list)
		{
			super.setValueAt(bean.getName(), count, 0);
			super.setValueAt(bean.getIterating(), count, 1);
			super.setValueAt(bean.getMaximumRowsToExecute(), count, 2);
			// Each row gets its own new button instance.
			super.setValueAt(getSaveButton(), count, 3);
			super.setValueAt(bean, count, 4);
			count++;
		}
		fireTableDataChanged();
	}
	
	/**
	 * Fixed per index so that column 1 is treated as Boolean and column 2 as Integer; column 4 and
	 * any higher index report Object.
	 */
	public Class<?> getColumnClass(int column)
	{
		if(column == 0)
		{
			return String.class;
		}
		else if(column == 1)
		{
			return Boolean.class;
		}
		else if(column == 2)
		{
			return Integer.class;
		}
		else if(column == 3)
		{
			return JButton.class;
		}
		else
		{
			return Object.class;
		}
	}
	
	private JButton getSaveButton()
	{
		JButton saveButton = new JButton(formatString("GLM0051X"));
		return saveButton;
	}
	
	public boolean isCellEditable(int row, int column)
	{
		boolean isEditable = false;
		if(column == 1 || column == 3)
		{
			isEditable = true;
		}
		else if(column == 2)
		{
			// The max-rows cell follows the iterating cell of the same row, so unticking iteration
			// locks the limit.
			isEditable = (Boolean)getValueAt(row, 1);
		}
		return isEditable;
	}
}
