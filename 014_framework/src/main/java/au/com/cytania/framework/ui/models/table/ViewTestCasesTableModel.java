/*
 * Lists every test case the injected facade returns, as rows of name, description and bean, with
 * no selection column. setTestCaseFacade must be called before loadModel, and an
 * ExecutionException from the facade propagates to the caller. Only the bean column index is
 * public, for reading the bean back from a chosen row.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.facades.TestCaseFacade;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.table.TableModel;

public class ViewTestCasesTableModel extends CommonTableModel
implements TableModel
{
	private static final long serialVersionUID = 3156619060124360412L;
	private static final int NAME_COLUMN = 0;
	private static final int DESCRIPTION_COLUMN = 1;
	public static final int OBJECT_COLUMN = 2;
	private TestCaseFacade testCaseFacade;
	
	public ViewTestCasesTableModel() 
	{
		// Stored in the inherited bundle field, not in a local variable.
		rb = ResourceBundle.getBundle("properties/view_test_case_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}

	public void loadModel() throws ExecutionException
	{
		List<TestCaseBean> testCases = testCaseFacade.retrieveTestCases();
		setRowCount(testCases.size());
		int count = 0;
		for(TestCaseBean bean: testCases)
		{
			setValueAt(bean.getName(), count, NAME_COLUMN);
			setValueAt(bean.getDescription(), count, DESCRIPTION_COLUMN);
            setValueAt(bean, count, OBJECT_COLUMN);			
			count++;
		}
		fireTableDataChanged();
	}
	
    public void setTestCaseFacade(TestCaseFacade testCaseFacade)
	{
		this.testCaseFacade = testCaseFacade;
	}
}
