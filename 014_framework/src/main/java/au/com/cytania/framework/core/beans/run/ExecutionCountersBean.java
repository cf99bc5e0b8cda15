/*
 * Tracks where a suite run stands within its rows: the first and last row allowed, the sheet size
 * and the row limit, and how many rows ran and how many succeeded. setSelectionRunLimits loads the
 * limits from a SelectionRunBean; callers then use isProcessData and isLastLine for each row and
 * count with the increment methods.
 */
package au.com.cytania.framework.core.beans.run;

public class ExecutionCountersBean {

	private int firstRow;
	private int lastRow;
	private int spreadsheetRows;
	private int maximumRowsToExecute;
	private int rowsRun;
	private int successfulRows;
	private int suiteTestResult;
	
	public int getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(int firstRow) {
		this.firstRow = firstRow;
	}

	public boolean isFirstLine(int row) {
		if(row==firstRow) {
			return true;
		}
		return false;
	}
	
	public int getLastRow() {
		return lastRow;
	}

	public void setLastRow(int lastRow) {
		this.lastRow = lastRow;
	}

	public int getSpreadsheetRows() {
		return spreadsheetRows;
	}

	public void setSpreadsheetRows(int spreadsheetRows) {
		this.spreadsheetRows = spreadsheetRows;
	}

	/**
	 * A row is processed only while all three limits hold. Example: spreadsheetRows 10, lastRow 7,
	 * limit 3: row 5 passes with rowsRun 2 but fails with rowsRun 3. A limit of 0 blocks every
	 * row.
	 */
	public boolean isProcessData(int row) {
		if(row<spreadsheetRows
				&& row<=lastRow
				&&rowsRun < maximumRowsToExecute) {
			return true;
		}
		return false;
	}
	
	/**
	 * True when any one limit is reached at this row. rowsRun+1 assumes rowsRun does not yet count
	 * this row, so call this before incrementRowsRun. Example: firstRow 2 and limit 3 run rows 2,
	 * 3 and 4, and row 4 is last because rowsRun is then 2.
	 */
	public boolean isLastLine(int row) {
		if( (row+1==spreadsheetRows)
				||(row==lastRow)
				||((rowsRun +1)==maximumRowsToExecute)) {
			return true;
		}
		return false;
	}
	
	public int getMaximumRowsToExecute() {
		return maximumRowsToExecute;
	}

	public void setMaximumRowsToExecute(int maximumRowsToExecute) {
		this.maximumRowsToExecute = maximumRowsToExecute;
	}

	public int getRowsRun() {
		return rowsRun;
	}

	public void setRowsRun(int rowsRun) {
		this.rowsRun = rowsRun;
	}
	
	public void incrementRowsRun() {
		this.rowsRun ++;
	}
	
	public int getSuccessfulRows() {
		return successfulRows;
	}

	public void setSuccessfulRows(int successfulRows) {
		this.successfulRows = successfulRows;
	}
	
	public void incrementSuccessfulRows() {
		this.successfulRows ++;
	}

	/**
	 * True when every row that ran succeeded, and also when none ran.
	 */
	public Boolean isRunSuccess() {
		if(rowsRun==successfulRows) {
			return true;
		}
		return false;
	}
	
	public int getSuiteTestResult() {
		return suiteTestResult;
	}

	public void setSuiteTestResult(int suiteTestResult) {
		this.suiteTestResult = suiteTestResult;
	}

	/**
	 * Leaves rowsRun and successfulRows untouched, so reusing the bean for a new selection needs
	 * them reset through their setters.
	 */
	public void setSelectionRunLimits(SelectionRunBean selectionRunBean) {
		spreadsheetRows= selectionRunBean.getSpreadsheetRows();
		maximumRowsToExecute = selectionRunBean.getMaximumRowsToExecute();
		SelectedRowsBean selectedRowsBean = selectionRunBean.getSelectionLimits();
		firstRow = selectedRowsBean.getStartRow();
		lastRow = selectedRowsBean.getEndRow();
	}

	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder("ExecutionCountersBean");
		sb.append(": firstRow=").append(firstRow);
		sb.append(", lastRow=").append(lastRow);
		sb.append(", spreadsheetRows=").append(spreadsheetRows);
		sb.append("\n").append(", maximumRowsToExecute=").append(maximumRowsToExecute);
		sb.append(", rowsRun=").append(rowsRun);
		sb.append(", successfulRows=").append(successfulRows);
		sb.append("\n").append(", suiteTestResult=").append(suiteTestResult);
		
		return sb.toString();
	}
	
	
	
	
}
