/*
 * Holds the fields that all the result-row beans share: an id passed up to IdentifierBean, a
 * username, start and completion timestamps, an Integer result and a row number. The constructor
 * takes both timestamps as Object and casts them, so callers can pass raw column values. Each
 * subclass adds its own names and builds its toString by appending to the text from
 * super.toString().
 */
package au.com.cytania.framework.core.beans.dynamic;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.util.CommonUtils;

import java.sql.Timestamp;

public abstract class AbstractResultsViewBean extends IdentifierBean implements ResultsView {

  private static final long serialVersionUID = 2011612265626116534L;
  private String username;
  private Timestamp dateTimeStarted;
  private Timestamp dateTimeCompleted;
  private Integer testResult;
  private int rowNumber;

  public AbstractResultsViewBean(Integer id, String username, Object dateTimeStarted,
      Object dateTimeCompleted, Integer testResult, int row) {
    super(id);
    this.username = username;
    // This is a cast, not a conversion. A null stays null, but any non-null object that is not a
    // Timestamp throws ClassCastException.
    this.dateTimeStarted = (Timestamp) dateTimeStarted;
    this.dateTimeCompleted = (Timestamp) dateTimeCompleted;
    this.testResult = testResult;
    this.rowNumber = row;
  }

  public String getUsername() {
    return this.username;
  }

  public Timestamp getDateTimeStarted() {
    return this.dateTimeStarted;
  }

  public Timestamp getDateTimeCompleted() {
    return this.dateTimeCompleted;
  }

  /**
   * Passes both instants to CommonUtils.calculateElapsedTime as epoch milliseconds. It throws
   * NullPointerException if either timestamp is null.
   */
  public double getElapsedTime() {
    return CommonUtils.calculateElapsedTime(this.dateTimeStarted.getTime(), this.dateTimeCompleted.getTime());
  }

  public int getRowNum() {
    return this.rowNumber;
  }

  @Override
  public int getTestResult() {
    // Unboxes the Integer, so a null testResult throws NullPointerException here.
    return this.testResult;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", username=").append(this.username);
    // A null timestamp prints as "null" and is never passed to the formatter.
    sb.append(", date Time Started=").append(this.dateTimeStarted == null ? null : DateFormatConstants.TIMESTAMP.format(this.dateTimeStarted));
    sb.append(", date Time Completed=").append(this.dateTimeCompleted == null ? null : DateFormatConstants.TIMESTAMP.format(this.dateTimeCompleted));
    sb.append(", testResult=").append(this.testResult);
    sb.append(", rowNumber=").append(this.rowNumber);
    return sb.toString();
  }
}
