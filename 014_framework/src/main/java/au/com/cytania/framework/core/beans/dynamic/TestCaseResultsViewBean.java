/*
 * Result row for a test case, holding suite, run, scenario, iteration, test case and action names
 * alongside the inherited timing, result and row number. The names are set once in the constructor
 * and read through getters. Elapsed time comes from the inherited getElapsedTime, and toString
 * builds on the base text.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class TestCaseResultsViewBean extends AbstractResultsViewBean {

  private static final long serialVersionUID = -4679853017409239593L;
  private String testSuiteName;
  private String runName;
  private String scenarioName;
  /**
   * This is a primitive int, so a null Integer argument fails at unboxing before construction.
   */
  private int iteration;
  private String testCaseName;
  private String actionName;

  public TestCaseResultsViewBean(Integer id, String testSuiteName, String runName,
      String scenarioName, int iteration, String testCaseName,
      String actionName, String username, Integer testResult, Object dateTimeStarted,
      Object dateTimeCompleted, int row) {
    // Action name is the only field this row adds beyond the set in ScenarioResultsViewBean.
    super(id, username, dateTimeStarted, dateTimeCompleted, testResult, row);
    this.actionName = actionName;
    this.runName = runName;
    this.scenarioName = scenarioName;
    this.iteration = iteration;
    this.testCaseName = testCaseName;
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

  public int getIteration() {
    return this.iteration;
  }

  public String getTestCaseName() {
    return this.testCaseName;
  }

  public String getActionName() {
    return this.actionName;

  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", testSuiteName=").append(this.testSuiteName);
    sb.append(", runName=").append(this.runName);
    sb.append(", scenarioName=").append(this.scenarioName);
    sb.append(", iteration=").append(this.iteration);
    sb.append(", testCaseName=").append(this.testCaseName);
    sb.append(", actionName=").append(this.actionName);

    return sb.toString();
  }
}
