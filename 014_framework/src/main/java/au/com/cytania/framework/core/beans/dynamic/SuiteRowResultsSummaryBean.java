/*
 * Suite summary tied to a single row, adding a boxed row number.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class SuiteRowResultsSummaryBean extends SuiteResultsSummaryBean {

  private static final long serialVersionUID = -1092900262776837719L;
  /**
   * Kept apart from the base row number, which SuiteResultsSummaryBean fixes at -1. For row 3,
   * getRow returns 3 while getRowNum returns -1.
   */
  private Integer row;

  public SuiteRowResultsSummaryBean(Integer id, String testSuiteName, String testSuiteDescription,
      String runName, String runDescription, Object dateTimeStarted, Object dateTimeCompleted,
      Integer row, Integer testResult, String username) {
    super(id, testSuiteName, testSuiteDescription, dateTimeStarted, dateTimeCompleted, runName,
        runDescription, testResult, username);
    this.row = row;

  }

  public Integer getRow() {
    return this.row;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", row=").append(this.row);
    return sb.toString();
  }
}
