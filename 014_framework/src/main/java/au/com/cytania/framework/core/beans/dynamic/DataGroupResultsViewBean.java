/*
 * Result row for one data group. It carries the same names as the action row plus a mutable list
 * of MessageResultsViewBean entries. The constructor starts the list empty, and callers can add to
 * the list from getMessagesList or replace it with setMessagesList. toString prints the row's
 * fields on one line, then each message on its own line.
 */
package au.com.cytania.framework.core.beans.dynamic;

import java.util.ArrayList;
import java.util.List;

public class DataGroupResultsViewBean extends AbstractResultsViewBean {

  private static final long serialVersionUID = -4679853017409239593L;
  private String testSuiteName;
  private String runName;
  private String scenarioName;
  /**
   * This is a boxed Integer, unlike the int in ActionResultsViewBean, so a null iteration is kept
   * and printed as "null".
   */
  private Integer iteration;
  private String testCaseName;
  private String actionName;
  private String dataGroupName;
  private List<MessageResultsViewBean> messagesList;

  public DataGroupResultsViewBean(Integer id, String testSuiteName, String runName,
      String scenarioName, Integer iteration, String testCaseName, String actionName,
      String dataGroupName, String username, Integer testResult, Object dateTimeStarted,
      Object dateTimeCompleted, int row) {
    super(id, username, dateTimeStarted, dateTimeCompleted, testResult, row);
    this.actionName = actionName;
    this.dataGroupName = dataGroupName;
    this.runName = runName;
    this.scenarioName = scenarioName;
    this.iteration = iteration;
    this.testCaseName = testCaseName;
    this.testSuiteName = testSuiteName;
    // Starting with an empty list rather than null keeps the loop in toString from failing before
    // any messages are attached.
    this.messagesList = new ArrayList<>();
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

  public Integer getIteration() {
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

  public List<MessageResultsViewBean> getMessagesList() {
    // Returns the stored list itself, so adding to it changes what this bean prints.
    return this.messagesList;
  }

  public void setMessagesList(List<MessageResultsViewBean> messagesList) {
    // Replaces the list. Passing null makes a later toString throw NullPointerException.
    this.messagesList = messagesList;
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
    // Each message goes after a newline, so two messages give three lines in total.
    for (MessageResultsViewBean messageResultsViewBean: messagesList) {
      sb.append("\n").append(messageResultsViewBean.toString());
    }
    return sb.toString();
  }
}
