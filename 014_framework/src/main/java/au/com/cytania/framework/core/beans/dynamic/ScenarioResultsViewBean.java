/*
 * Scenario-level result row carrying suite, run, scenario, iteration and test case names, plus the
 * inherited timing, result and row data. It matches TestCaseResultsViewBean minus the action name.
 * toString appends each name after the base fields.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class ScenarioResultsViewBean extends AbstractResultsViewBean {

  private static final long serialVersionUID = -4679853017409239593L;
  private String testSuiteName;
  private String runName;
  private String scenarioName;
  /**
   * This is a primitive int, so a null Integer from the caller fails at unboxing.
   */
  private int iteration;
  private String testCaseName;

  public ScenarioResultsViewBean(Integer id, String testSuiteName, String runName,
      String scenarioName, int iteration, String testCaseName, String username,
      Integer testResult, Object dateTimeStarted, Object dateTimeCompleted, int row) {
    // The constructor takes testResult before the two timestamps, the reverse of the base order,
    // so check positional arguments against this signature.
    super(id, username, dateTimeStarted, dateTimeCompleted, testResult, row);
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

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", testSuiteName=").append(this.testSuiteName);
    sb.append(", runName=").append(this.runName);
    sb.append(", scenarioName=").append(this.scenarioName);
    sb.append(", iteration=").append(this.iteration);
    sb.append(", testCaseName=").append(this.testCaseName);
    return sb.toString();
  }
}
