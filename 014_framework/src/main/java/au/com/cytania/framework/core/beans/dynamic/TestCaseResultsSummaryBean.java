/*
 * Adds a test case name to the scenario summary and is the parent of ActionResultsSummaryBean.
 * Every other argument goes to ScenarioResultsSummaryBean in the same order. toString therefore
 * lists the suite, run, row, scenario and iteration fields before testCaseName.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class TestCaseResultsSummaryBean extends ScenarioResultsSummaryBean {

  private static final long serialVersionUID = 8883792882472318023L;
  private String testCaseName;

  public TestCaseResultsSummaryBean(Integer id, String testSuiteName, String testSuiteDescription,
      String runName, String runDescription, Integer row, String scenarioName, Integer iteration,
      String testCaseName, Object dateTimeStarted, Object dateTimeCompleted, Integer testResult,
      String username) {
    super(id, testSuiteName, testSuiteDescription, runName, runDescription, row, scenarioName,
        iteration, dateTimeStarted, dateTimeCompleted, testResult, username);
    this.testCaseName = testCaseName;
  }

  public String getTestCaseName() {
    return this.testCaseName;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", testCaseName=").append(this.testCaseName);
    return sb.toString();
  }
}
