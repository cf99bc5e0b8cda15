/*
 * Mutable counter holding a sequence number, an at-data flag, a row count and a column-names
 * length, which callers set and step while walking data.
 */
package au.com.cytania.framework.core.beans.work;

public class DataCounterBean {

	private int sequence;
	private boolean atData;
	private int row;
	private int columnNamesLength;
	
	public int getSequence() {
		return sequence;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public void incrementSequence() {
		sequence++;
	}
	public boolean isAtData() {
		return atData;
	}
	public void setAtData(boolean atData) {
		this.atData = atData;
	}
	/**
	 * Reading the row also advances it by pre-incrementing, so after setRow(0) the first call
	 * returns 1 and the next returns 2. toString shows the last returned value without advancing
	 * it.
	 */
	public int getRow() {
		return ++row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getColumnNamesLength() {
		return columnNamesLength;
	}
	public void setColumnNamesLength(int columnNamesLength) {
		this.columnNamesLength = columnNamesLength;
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("DataCounter");
		sb.append(": sequence=").append(sequence);
		sb.append(", atData=").append(atData?"true":"false");
		sb.append(", row=").append(row);
		sb.append(", column names length=").append(columnNamesLength);
		return sb.toString();
	}
}
