/*
 * Suite result row within a run, adding suite and run names to the inherited fields. Like
 * SuiteResultsSummaryBean it passes -1 as the row number, so getRowNum returns -1. Its constructor
 * takes testResult before the two timestamps.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class SuiteResultsViewBean  extends AbstractResultsViewBean {

  private static final long serialVersionUID = -4679853017409239593L;
  private String testSuiteName;
  private String runName;

  public SuiteResultsViewBean(Integer id, String testSuiteName, String runName,
      String username, Integer testResult, Object dateTimeStarted, Object dateTimeCompleted) {
    super(id, username, dateTimeStarted, dateTimeCompleted, testResult, -1);
    this.runName = runName;
    this.testSuiteName = testSuiteName;
  }

  public String getTestSuiteName() {
    return testSuiteName;
  }

  public String getRunName() {
    return runName;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", testSuiteName=").append(this.testSuiteName);
    sb.append(", runName=").append(this.runName);
    return sb.toString();
  }

}
