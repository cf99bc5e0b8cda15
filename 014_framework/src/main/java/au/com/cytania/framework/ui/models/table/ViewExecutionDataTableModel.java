/*
 * Fills a grid with one stored data row taken from each of several concatenated execution beans,
 * and sets the enabled state of the owning dialog's navigation buttons. The first bean's position
 * decides which data row is shown: FIRST, LAST, PREVIOUS, NEXT or a typed row number moves it, and
 * that index is then read from every bean. Each row holds scenario, test case, action and data
 * group name, then that row's data names and values as two parallel string arrays. Only the values
 * column can be edited, and each write through the override also fires a cell-updated event.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.execution.ShowConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.dialogs.table.ViewExecutionDataDialog;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

public class ViewExecutionDataTableModel extends CommonTableModel
{
	private static final long serialVersionUID = -1530739824796405545L;

	public ViewExecutionDataTableModel()
	{
		ResourceBundle rb = ResourceBundle.getBundle("properties/view_execution_data_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}
	
	@SuppressWarnings("unchecked")
	public int loadModel(List<ShowConcatenatedExecutionDataBean> showData, String rowNavigator, ViewExecutionDataDialog dialog)
	{
		setRowCount(showData.size());
		
		// Stays 0 when the first bean is null, so every row then reads data row 0 and the buttons
		// are left unchanged.
		int rowToShow = 0;
	    ShowConcatenatedExecutionDataBean aShowBean = showData.get(0);
		if(aShowBean != null)
		{
			// Keywords are matched ignoring case, so "next" moves forward just as "NEXT" does.
			if(rowNavigator.equalsIgnoreCase("FIRST"))
			{
				rowToShow = aShowBean.getFirstRow();
			}
			else if(rowNavigator.equalsIgnoreCase("LAST"))
			{
				rowToShow = aShowBean.getLastRow();
			}
			else if(rowNavigator.equalsIgnoreCase("PREVIOUS"))
			{
				rowToShow = aShowBean.decreaseRowShowing();
			}
			else if(rowNavigator.equalsIgnoreCase("NEXT"))
			{
				rowToShow = aShowBean.increaseRowShowing() ;
			}
			else
			{	
				// Any other text is taken as a row number: with first row 1 and last row 5, "3" is
				// accepted and stored on the bean, "7" raises a FrameworkWarningException, and
				// non-numeric text raises NumberFormatException.
				if(Integer.parseInt(rowNavigator) < aShowBean.getFirstRow()
						|| Integer.parseInt(rowNavigator) > aShowBean.getLastRow())
				{
					throw new FrameworkWarningException("Row specified to go is out of bound, please input correct range.");
				}
				
				rowToShow = Integer.parseInt(rowNavigator) ;
				aShowBean.setDataRowShowing(rowToShow);
			}
			
			// When only one row is stored it is both first and last, so all four buttons are
			// disabled.
			if(aShowBean.isFirstRow() && aShowBean.isLastRow())
			{
				dialog.retrieveFirstRowButton().setEnabled(false);
				dialog.retrievePreviousRowButton().setEnabled(false);
				dialog.retrieveNexRowButton().setEnabled(false);
				dialog.retrieveLastRowButton().setEnabled(false);
			}
			else if(aShowBean.isFirstRow())
			{
				dialog.retrieveFirstRowButton().setEnabled(false);
				dialog.retrievePreviousRowButton().setEnabled(false);
				dialog.retrieveNexRowButton().setEnabled(true);
				dialog.retrieveLastRowButton().setEnabled(true);
			}
			else if(aShowBean.isLastRow())
			{
				dialog.retrieveFirstRowButton().setEnabled(true);
				dialog.retrievePreviousRowButton().setEnabled(true);
				dialog.retrieveNexRowButton().setEnabled(false);
				dialog.retrieveLastRowButton().setEnabled(false);
			}
			else
			{
				dialog.retrieveFirstRowButton().setEnabled(true);
				dialog.retrievePreviousRowButton().setEnabled(true);
				dialog.retrieveNexRowButton().setEnabled(true);
				dialog.retrieveLastRowButton().setEnabled(true);
			}
		}
		
		int count = 0; 
		for(ShowConcatenatedExecutionDataBean showConcatenatedExecutionDataBean: showData)
		{
			// These writes call super so the override's per-cell event is skipped; a single
			// fireTableDataChanged after the loop covers the whole load.
			super.setValueAt(showConcatenatedExecutionDataBean.getScenarioName(), count, 0);
			super.setValueAt(showConcatenatedExecutionDataBean.getTestCaseName(), count, 1);
			super.setValueAt(showConcatenatedExecutionDataBean.getActionName(), count, 2);
			super.setValueAt(showConcatenatedExecutionDataBean.getDatagroupName(rowToShow), count, 3);

			// The entry at the chosen index in each bean's data is read as a map from data name to
			// value.
			Map<String, String> listOfDataValuePairs = (Map<String, String>) showConcatenatedExecutionDataBean.getData().get(rowToShow);
			Set<String> listOfKeys = listOfDataValuePairs.keySet();

			// Names and values are filled in one pass over the key set, so position i in both
			// arrays belongs to the same pair, in the map's iteration order.
			String[] listOfDataNamesForAAction = new String[listOfKeys.size()];
			String[] listOfDataValuesForAAction = new String[listOfKeys.size()];

			int index = 0;
			for (String key : listOfKeys)
			{
				listOfDataNamesForAAction[index] = key;
				listOfDataValuesForAAction[index] = listOfDataValuePairs.get(key);
				index++;
			}
			
			super.setValueAt(listOfDataNamesForAAction, count, 4);
			super.setValueAt(listOfDataValuesForAAction, count, 5);
			
			count++;
		}		
		fireTableDataChanged();
		
		// Returns the row actually shown, which NEXT or PREVIOUS may have moved.
		return rowToShow;
	}
	
	public boolean isCellEditable(int row, int column)
	{
		if (column == 5)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Writes that go through this override, such as cell edits made in the table, refresh that
	 * single cell straight away.
	 */
	public void setValueAt(Object aValue, int row, int column)
	{
		super.setValueAt(aValue, row, column);
		fireTableCellUpdated(row, column);
	}
}
