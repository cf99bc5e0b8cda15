/*
 * Holds the date-range filter used when displaying results. The dateSelection flag is stored on
 * its own and is not derived from whether the bounds are present.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.constants.DateFormatConstants;

import java.sql.Timestamp;

/**
 * This bean is used to store results display criteria.
 */
public class ResultsDisplayCriteriaBean {

	private boolean dateSelection;
	private Timestamp fromDateTime;
	private Timestamp toDateTime;
	
	/**
	 * Constructor
	 */
	public ResultsDisplayCriteriaBean() {}
	
	public boolean isDateSelection() {
		return dateSelection;
	}
	public void setDateSelection(boolean dateSelection) {
		this.dateSelection = dateSelection;
	}
	public Timestamp getFromDateTime() {
		return fromDateTime;
	}
	public void setFromDateTime(Timestamp fromDateTime) {
		this.fromDateTime = fromDateTime;
	}
	/**
	 * Only the lower bound has a formatted getter, which uses FULL_DATE_FORMAT. toString prints
	 * the raw Timestamp values instead.
	 */
	public String getFormattedFromDateTime() {
		return DateFormatConstants.FULL_DATE_FORMAT.format(fromDateTime);
	}
	public Timestamp getToDateTime() {
		return toDateTime;
	}
	public void setToDateTime(Timestamp toDateTime) {
		this.toDateTime = toDateTime;
	}
	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ResultsDisplayCriteriaBean");
		sb.append(": dateSelection=").append(dateSelection);
		sb.append(", fromDateTime=").append(fromDateTime);
		sb.append(", toDateTime=").append(toDateTime);
		return sb.toString();
	}
	
}
