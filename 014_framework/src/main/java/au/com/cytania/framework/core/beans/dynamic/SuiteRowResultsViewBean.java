/*
 * Result row for a scenario within a suite run, adding suite, run and scenario names to the
 * inherited id, username, timestamps, result and row number. Unlike SuiteRowResultsSummaryBean, it
 * passes its row straight to the base, so getRowNum returns that row.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class SuiteRowResultsViewBean  extends AbstractResultsViewBean {

  private static final long serialVersionUID = -4679853017409239593L;
  private String testSuiteName;
  private String runName;
  private String scenarioName;

  public SuiteRowResultsViewBean(Integer id, String testSuiteName, String runName,
      String scenarioName, String username, Integer testResult, Object dateTimeStarted,
      Object dateTimeCompleted, int row) {
    // testResult comes before the timestamps in this constructor, but the call puts them back into
    // the base constructor's order.
    super(id, username, dateTimeStarted, dateTimeCompleted, testResult, row);
    this.runName = runName;
    this.scenarioName = scenarioName;
    this.testSuiteName = testSuiteName;
  }

  public String getTestSuiteName() {
    return this.testSuiteName;
  }

  public String getRunName() {
    return this.runName;
  }

  public String getScenarioName() {
    return this.scenarioName;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", testSuiteName=").append(this.testSuiteName);
    sb.append(", runName=").append(this.runName);
    sb.append(", scenarioName=").append(this.scenarioName);
    return sb.toString();
  }

}
