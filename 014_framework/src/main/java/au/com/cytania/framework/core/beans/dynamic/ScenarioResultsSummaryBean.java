/*
 * Adds a scenario name and iteration to the suite-row summary. TestCaseResultsSummaryBean and then
 * ActionResultsSummaryBean build on it in turn. The constructor reorders its arguments for the
 * superclass, which expects the timestamps before row and testResult after them.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class ScenarioResultsSummaryBean extends SuiteRowResultsSummaryBean {

  private String scenarioName;
  private Integer iteration;
  private static final long serialVersionUID = -2979292876227197396L;

  public ScenarioResultsSummaryBean(Integer id, String testSuiteName, String testSuiteDescription,
      String runName, String runDescription, Integer row, String scenarioName, Integer iteration,
      Object dateTimeStarted, Object dateTimeCompleted, Integer testResult, String username) {
    // Row goes to SuiteRowResultsSummaryBean, which stores it in its own field. The base row
    // number stays at -1.
    super(id, testSuiteName, testSuiteDescription, runName, runDescription, dateTimeStarted,
        dateTimeCompleted, row, testResult, username);
    this.scenarioName = scenarioName;
    this.iteration = iteration;
  }

  public String getScenarioName() {
    return this.scenarioName;
  }

  public Integer getIteration() {
    return this.iteration;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", scenarioName=").append(this.scenarioName);
    sb.append(", iteration=").append(this.iteration);
    return sb.toString();
  }
}
