/*
 * Displays execution test suites as rows of name, description and the suite bean. Only the bean
 * column index is public, so callers can read the bean back from a selected row.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class TestSuitesTableModel extends CommonTableModel implements TableModel
{
	private static final long serialVersionUID = 6717067125513753296L;
	private static final int NAME_COLUMN = 0;
	private static final int DESCRIPTION_COLUMN = 1;
	public static final int OBJECT_COLUMN = 2;

	public TestSuitesTableModel()
	{
		rb = ResourceBundle.getBundle("properties/test_suite_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}

	public void loadModel(List<ExecutionTestSuiteBean> testSuites)
	{
		// Rows are sized to the list before filling, one per suite.
		setRowCount(testSuites.size());
		int count = 0;
		for (ExecutionTestSuiteBean bean : testSuites)
		{
			setValueAt(bean.getName(), count, NAME_COLUMN);
			setValueAt(bean.getDescription(), count, DESCRIPTION_COLUMN);
			setValueAt(bean, count, OBJECT_COLUMN);
			count++;
		}
		fireTableDataChanged();
	}
}
