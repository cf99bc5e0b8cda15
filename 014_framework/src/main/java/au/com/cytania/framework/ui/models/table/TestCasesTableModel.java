/*
 * Lists every test case returned by the injected facade, one row each, with a selection check box,
 * name, description and the bean. setTestCaseFacade must be called before loadModel. Column types
 * come from row 0, and only the selection column can be edited.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.facades.TestCaseFacade;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.table.TableModel;

public class TestCasesTableModel extends 
        CommonTableModel implements TableModel
{
	private static final long serialVersionUID = -3146472103841883804L;
	public static final int SELECTED_COLUMN = 0;
	public static final int NAME_COLUMN = 1;
	public static final int DESCRIPTION_COLUMN = 2;
	public static final int OBJECT_COLUMN = 3;
	private TestCaseFacade testCaseFacade;

	public TestCasesTableModel() 
	{
		// Assigns the inherited bundle field instead of a local variable, so the bundle stays on
		// the model after construction.
		rb = ResourceBundle.getBundle("properties/test_case_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}

	public void loadModel() throws ExecutionException
	{
		// An ExecutionException from the facade propagates before any row is changed, leaving the
		// previous contents in place.
		List<TestCaseBean> testCases = testCaseFacade.retrieveTestCases();
		setRowCount(testCases.size());
		int count = 0;
		for(TestCaseBean bean: testCases)
		{
			// Every check box starts unticked on each reload, so earlier selections are not kept.
			setValueAt(false, count, SELECTED_COLUMN);
			setValueAt(bean.getName(), count, NAME_COLUMN);
			setValueAt(bean.getDescription(), count, DESCRIPTION_COLUMN);
			setValueAt(bean, count, OBJECT_COLUMN);			
			count++;
		}
		fireTableDataChanged();
	}
	
	/**
	 * The column type is inferred from row 0; an empty table throws here, and a null cell in
	 * that row is reported as Object.
	 */
	public Class<?> getColumnClass(int column)
	{
		Object value = getValueAt(0,column);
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
	
    public void setTestCaseFacade(TestCaseFacade testCaseFacade)
	{
		this.testCaseFacade = testCaseFacade;
	}
}
