/*
 * Extends the test-case summary with an action name. One object then carries the suite, run, row,
 * scenario, iteration, test case and action identifiers, plus the shared timing and result fields.
 * Every other argument goes to the superclass constructor unchanged.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class ActionResultsSummaryBean extends TestCaseResultsSummaryBean {

  private static final long serialVersionUID = 3700478173915332887L;
  private String actionName;

  public ActionResultsSummaryBean(Integer id, String testSuiteName, String testSuiteDescription,
      String runName, String runDescription, Integer row, String scenarioName, Integer iteration,
      String testCaseName, String actionName, Object dateTimeStarted, Object dateTimeCompleted,
      Integer testResult, String username) {
    super(id, testSuiteName, testSuiteDescription, runName, runDescription, row, scenarioName,
        iteration, testCaseName, dateTimeStarted, dateTimeCompleted, testResult, username);
    this.actionName = actionName;
  }

  public String getActionName() {
    return this.actionName;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    // Printed last, after every field that the superclass chain appends.
    sb.append(", actionName=").append(this.actionName);
    return sb.toString();
  }
}
