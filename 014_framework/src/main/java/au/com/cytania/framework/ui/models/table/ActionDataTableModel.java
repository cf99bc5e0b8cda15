package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.tabulate.TabulatedColumnBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedRowBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.facades.DataFacade;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.table.TableModel;

public class ActionDataTableModel extends CommonTableModel implements TableModel {
	
	private static final long serialVersionUID = 7999576798533191302L;
	private Set<Integer> preconditionColumnsSet; 
	private Set<Integer> additionalColumnsSet;
	private TabulatedWorkSheetBean tabulatedWorkSheetBean;
	private DataFacade dataFacade;
	
	public ActionDataTableModel() {
	}
 
	/**
	 * This replaces the column headings and refills the rows from the worksheet. It returns the
	 * index of the column that holds each row's TabulatedRowBean.
	 */
	public int loadModel(TabulatedWorkSheetBean tabulatedWorkSheetBean) {
		this.tabulatedWorkSheetBean = tabulatedWorkSheetBean;
		
		setColumnIdentifiers(tabulatedWorkSheetBean.formatColumnHeadings());

		fireTableStructureChanged();
		
		int objectColumn = tabulatedWorkSheetBean.getObjectColumn();

		Map<Integer, TabulatedRowBean> rowsMap = tabulatedWorkSheetBean.getTabulatedRowsMap();
				
		setRowCount(rowsMap.size());
		
		// The sets are rebuilt on every load. A column that is marked as a precondition is never
		// also recorded as additional for the same cell.
		preconditionColumnsSet = new HashSet<Integer>();
		additionalColumnsSet = new HashSet<Integer>();
		
		Set<Integer> rowSet = rowsMap.keySet();
		
		int showRow = 0;
		
		for (Integer row: rowSet) {
			TabulatedRowBean tabulatedRowBean = rowsMap.get(row);
			
			// putValueAt is used here so that loading does not go through cellModified. The row
			// bean is not stored until the end of the row.
			putValueAt(row, showRow, 0);
			putValueAt(tabulatedRowBean.getActionName(), showRow, 1);
			
			Map<Integer, TabulatedColumnBean> columnDataNameMap = tabulatedRowBean.getDataNamesMap();
			
			Set<Integer> sequenceSet = columnDataNameMap.keySet();
			
			for (Integer sequence: sequenceSet) {
				TabulatedColumnBean tabulatedColumnBean = columnDataNameMap.get(sequence);
				
				int column = tabulatedWorkSheetBean.adjustColumn(tabulatedColumnBean.getDataName());
				
				putValueAt(tabulatedColumnBean.getDataValue(), showRow, column);
				
				if (tabulatedColumnBean.isPrecondition()) {
					preconditionColumnsSet.add(column);
				} else if (tabulatedColumnBean.isAdditional()) {
					additionalColumnsSet.add(column);
				}
			}
			
			// The row bean is stored last, and only then is showRow advanced. Cells set before
			// this point would find no bean if they went through setValueAt.
			putValueAt(tabulatedRowBean, showRow++, objectColumn);
		}
		
		adjustEmptyCells();
		
		fireTableDataChanged();
		
		return objectColumn;
	}
	
	/**
	 * This runs after every row bean is in place, because setValueAt calls cellModified, which
	 * reads the bean from the object column. Nulls become "" so that the row beans also receive
	 * the blank value.
	 */
	private void adjustEmptyCells() {
		int rows = getRowCount();
		int columns = getColumnCount();
		
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				Object columnValue = getValueAt(row, column);
				
				if (columnValue == null) {
					setValueAt("", row, column);
				}
			}
		}
		
	}
	
	public void saveData() throws ExecutionException {
		// The whole data vector is passed on, including the row-bean column.
		dataFacade.saveUserActionData(getDataVector().toArray(), tabulatedWorkSheetBean);
	}
	
	public void deleteUserDataRow(Integer rowNum) throws ExecutionException {
		dataFacade.deleteUserRowData(tabulatedWorkSheetBean, rowNum);
	}
	
	public Set<Integer> getPreconditionColumnsSet() {
		return preconditionColumnsSet;
	}
	
	public Set<Integer> getAdditionalColumnsSet() {
		return additionalColumnsSet;
	}
	
	/***
	 * Method setValueAt()
	 * 
	 * This method is executed when a cell value is changed in the table
	 * 
	 * @param value - Object
	 * @param row - int
	 * @param column - int
	 */
	
	@Override
	public void setValueAt(Object value, int row, int column) {
		// The table is updated first, then the row bean is updated, so that a save reflects every
		// edit.
		super.setValueAt(value, row, column);
		cellModified(value, row, column);
	}
	
	/***
	 * Method cellModified()
	 * 
	 * This method is invoked when the user changes a cell value. 
	 * The row object held by the table model is updated so that
	 * whenever the user saves, all the current values in the table
	 * are available
	 * 
	 * @param value - Object
	 * @param row - int
	 * @param column - int
	 */
	
	private void cellModified(Object value, int row, int column) {
		// This assumes that the object column of the row already holds a TabulatedRowBean,
		// otherwise the cast fails.
		TabulatedRowBean tabulatedRowBean = (TabulatedRowBean)getValueAt(row, tabulatedWorkSheetBean.getObjectColumn());
		
		tabulatedRowBean.updateColumnValue(column, value);
		
		fireTableCellUpdated(row, column);
	}

	/***
	 * Method putValueAt()
	 * 
	 * This method is invoked when the data is being initially loaded
	 * and displayed
	 * 
	 * @param value - Object
	 * @param row - int
	 * @param column - int
	 */
	
	private void putValueAt(Object value, int row, int column) {
		super.setValueAt(value, row, column);
	}
	
	
	@Override
	public boolean isCellEditable(int row, int column) {
		// Columns 0 and 1 hold the row key and the action name.
		return column >= 2;		// Disallow editing of columns 0 and 1
	}
	
	public void blankData() {
		setRowCount(0);
		fireTableDataChanged();
	}
	
	public void setDataFacade(DataFacade dataFacade) {
		this.dataFacade = dataFacade;
	}
}
