/*
 * Base for result beans: adds a numeric outcome code and start and completion timestamps to
 * IdentifierBean. The pass and warning checks read the code as 0 for passed and 1 for warning. The
 * no-argument timestamp setters stamp the current time, so calling setDateTimeStarted() before a
 * run and setDateTimeCompleted() after it records its span.
 */
package au.com.cytania.framework.core.beans.result;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;

import java.sql.Timestamp;
import java.util.GregorianCalendar;

/**
 * Abstract class for all results beans.
 */
public abstract class AbstractResultsBean extends IdentifierBean {
	
	private static final long serialVersionUID = 4159098794673761610L;
	
	/**
	 * Outcome code. 0 counts as passed and 1 as warning. Any other value, such as 2, makes both
	 * isTestPassed and isTestWarning return false.
	 */
	protected Integer testResult;
	protected Timestamp dateTimeStarted;
	protected Timestamp dateTimeCompleted;
	
	/**
	 * Constructor
	 */
	public AbstractResultsBean() {}
	
	public Integer getTestResult() {
		return testResult;
	}
	
	/**
	 * testResult must be set before this is called, since intValue() is called on it directly; the
	 * same holds for isTestWarning.
	 */
	public boolean isTestPassed() {
		// 0 means the test passed
		if (testResult.intValue() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isTestWarning() {
		// 1 means the test ended with a warning
		if (testResult.intValue() == 1) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public void setTestResult(Integer testResult) {
		this.testResult = testResult;
	}
	
	public Timestamp getDateTimeStarted() {
		return dateTimeStarted;
	}
	public void setDateTimeStarted(Timestamp dateTimeStarted) {
		this.dateTimeStarted = dateTimeStarted;
	}
	/**
	 * Takes the current instant from a new GregorianCalendar. The millisecond value does not
	 * depend on the calendar's time zone.
	 */
	public void setDateTimeStarted() {
		this.dateTimeStarted = new Timestamp(new GregorianCalendar().getTimeInMillis());
	}
	
	public Timestamp getDateTimeCompleted() {
		return dateTimeCompleted;
	}
	public void setDateTimeCompleted(Timestamp dateTimeCompleted) {
		this.dateTimeCompleted = dateTimeCompleted;
	}
	public void setDateTimeCompleted() {
		this.dateTimeCompleted = new Timestamp(new GregorianCalendar().getTimeInMillis());
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		// A null timestamp is appended as null and is not passed to the formatter.
		sb.append(", date time started=").append(dateTimeStarted == null ? null : DateFormatConstants.TIMESTAMP.format(dateTimeStarted));
		sb.append(", date time completed=").append(dateTimeCompleted == null ? null : DateFormatConstants.TIMESTAMP.format(dateTimeCompleted));
		sb.append(", testResult=").append(testResult);
		return sb.toString();
	}
}
