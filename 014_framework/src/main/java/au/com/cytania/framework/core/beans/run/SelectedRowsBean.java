package au.com.cytania.framework.core.beans.run;

/**
 * A range of data rows chosen to run, from startRow to endRow.
 */
public class SelectedRowsBean {

	private int startRow;
	private int endRow;

	public SelectedRowsBean() {
	}

	/**
	 * Stored as given. Nothing here checks that startRow is at most endRow or that either is
	 * positive.
	 */
	public SelectedRowsBean(int startRow, int endRow) {
		this.startRow = startRow;
		this.endRow = endRow;
	}

	public int getStartRow() {
		return startRow;
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public int getEndRow() {
		return endRow;
	}

	public void setEndRow(int endRow) {
		this.endRow = endRow;
	}
}
