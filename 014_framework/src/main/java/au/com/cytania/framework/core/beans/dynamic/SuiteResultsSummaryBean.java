/*
 * Suite-level summary holding suite and run names and descriptions alongside the inherited
 * timestamps, result and username. It is the root of the summary chain.
 * SuiteRowResultsSummaryBean, ScenarioResultsSummaryBean, TestCaseResultsSummaryBean and
 * ActionResultsSummaryBean each extend the one before.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class SuiteResultsSummaryBean extends AbstractResultsViewBean {

  private static final long serialVersionUID = -5316041391746837920L;
  private String testSuiteName;
  private String testSuiteDescription;
  private String runName;
  private String runDescription;

  public SuiteResultsSummaryBean(Integer id, String testSuiteName, String testSuiteDescription,
      Object dateTimeStarted, Object dateTimeCompleted, String runName, String runDescription,
      Integer testResult, String username) {
    // The base row number is fixed at -1. getRowNum therefore returns -1 for this class and every
    // summary subclass, which keep any row in their own field instead.
    super(id, username, dateTimeStarted, dateTimeCompleted, testResult, -1);
    this.testSuiteName = testSuiteName;
    this.testSuiteDescription = testSuiteDescription;
    this.runName = runName;
    this.runDescription = runDescription;
  }

  public String getTestSuiteName() {
    return this.testSuiteName;
  }

  public String getTestSuiteDescription() {
    return this.testSuiteDescription;
  }

  public String getRunName() {
    return this.runName;
  }

  public String getRunDescription() {
    return this.runDescription;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", testSuiteName=").append(this.testSuiteName);
    sb.append(", runName=").append(this.runName);
    // Both descriptions are printed after both names, not in constructor order.
    sb.append(", testSuiteDescription=").append(this.testSuiteDescription);
    sb.append(", runDescription=").append(this.runDescription);
    return sb.toString();
  }
}
