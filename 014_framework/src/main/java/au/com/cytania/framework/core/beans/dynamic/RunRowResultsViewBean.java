/*
 * Result row for one row of a run, adding suite and run names to the inherited id, username,
 * timestamps, result and row number. The constructor puts row third and testResult last, unlike
 * the base order, so positional callers must follow this signature.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class RunRowResultsViewBean extends AbstractResultsViewBean {

  private static final long serialVersionUID = 8982019518774594681L;
  private String testSuiteName;
  private String runName;

  public RunRowResultsViewBean(Integer id, String testSuiteName, String runName, int row, String username,
      Object dateTimeStarted, Object dateTimeCompleted, Integer testResult) {
    super(id, username, dateTimeStarted, dateTimeCompleted, testResult, row);
    this.testSuiteName = testSuiteName;
    this.runName = runName;
  }

  public String getTestSuiteName() {
    return this.testSuiteName;
  }

  public String getRunName() {
    return this.runName;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", testSuiteName=").append(this.testSuiteName);
    sb.append(", runName=").append(this.runName);
    return sb.toString();
  }
}
