/*
 * Execution summary built on AbstractDefinitionBean, which receives the id, name and description.
 * This class adds the run name, run description, username and result. It does not extend
 * AbstractResultsViewBean or implement ResultsView, so it has no timestamps or row number. Its
 * getTestResult returns the boxed Integer, so a null result comes back as null.
 */
package au.com.cytania.framework.core.beans.dynamic;

import au.com.cytania.framework.core.beans.AbstractDefinitionBean;

public class ExecutionResultsViewBean extends AbstractDefinitionBean {

  private static final long serialVersionUID = 3443018912428296724L;
  private String runName;
  private String runDescription;
  private Integer testResult;
  private String username;

  public ExecutionResultsViewBean(Integer id, String name, String description, String runName,
      String runDescription, String username,
      Integer testResult) {
    super(id, name, description);

    this.runName = runName;
    this.runDescription = runDescription;
    this.testResult = testResult;
    this.username = username;
  }

  public String getRunName() {
    return this.runName;
  }

  public String getRunDescription() {
    return this.runDescription;
  }

  public Integer getTestResult() {
    return this.testResult;
  }

  public String getUsername() {
    return this.username;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(super.toString());
    sb.append(", runName=").append(this.runName);
    sb.append(", runDescription=").append(this.runDescription);
    sb.append(", username=").append(this.username);
    // Username is printed before testResult, the reverse of the constructor's argument order.
    sb.append(", testResult=").append(this.testResult);
    return sb.toString();
  }
}
