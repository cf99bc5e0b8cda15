/*
 * Result row for a single action within a run. It carries the suite, run, scenario, test case,
 * action and data group names alongside the inherited id, username, timestamps, result and row
 * number. This class declares no setters, so these names are only set in the constructor and read
 * afterwards. toString appends each name after the inherited text.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class ActionResultsViewBean extends AbstractResultsViewBean {

  private static final long serialVersionUID = -4679853017409239593L;
  private String testSuiteName;
  private String runName;
  private String scenarioName;
  /**
   * This is a primitive int, so a caller holding a null Integer fails with NullPointerException at
   * unboxing, before the constructor runs.
   */
  private int iteration;
  private String testCaseName;
  private String actionName;
  private String dataGroupName;

  public ActionResultsViewBean(Integer id, String testSuiteName, String runName,
      String scenarioName, int iteration, String testCaseName, String actionName,
      String dataGroupName, String username, Integer testResult, Object dateTimeStarted,
      Object dateTimeCompleted, int row) {
    // The row argument comes last in this constructor but goes straight to the base class as its
    // row number, so getRowNum returns it.
    super(id, username, dateTimeStarted, dateTimeCompleted, testResult, row);
    this.actionName = actionName;
    this.dataGroupName = dataGroupName;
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

  public String getDataGroupName() {
    return this.dataGroupName;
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
    sb.append(", dataGroupName=").append(this.dataGroupName);
    return sb.toString();
  }
}
