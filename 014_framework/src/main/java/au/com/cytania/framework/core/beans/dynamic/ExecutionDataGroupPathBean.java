/*
 * Value holder for one position in an execution. It keeps the test case, action and data group
 * sequence numbers plus a data group reference and a user script data reference. Unlike the result
 * beans here, it extends only Object and is not Serializable. Every field is a boxed Integer, so
 * any of them may be null.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class ExecutionDataGroupPathBean {

  private Integer testCaseSequence;
  private Integer actionSequence;
  private Integer dataGroupSequence;
  private Integer dataGroupRef;
  private Integer userScriptDataRef;

  public ExecutionDataGroupPathBean(Integer testCaseSequence, Integer actionSequence, Integer dataGroupSequence,
      Integer dataGroupRef, Integer userScriptDataRef) {
    this.testCaseSequence = testCaseSequence;
    this.actionSequence = actionSequence;
    this.dataGroupSequence = dataGroupSequence;
    this.dataGroupRef = dataGroupRef;
    this.userScriptDataRef = userScriptDataRef;
  }

  public Integer getTestCaseSequence() {
    return this.testCaseSequence;
  }

  public Integer getActionSequence() {
    return this.actionSequence;
  }

  public Integer getDataGroupSequence() {
    return this.dataGroupSequence;
  }

  public Integer getDataGroupRef() {
    return this.dataGroupRef;
  }

  public Integer getUserScriptDataRef() {
    return this.userScriptDataRef;
  }

  @Override
  public String toString() {
    // Only the two reference fields are printed; the three sequence numbers are left out.
    StringBuilder sb = new StringBuilder("Path Bean" );
    sb.append(": dataGroupRef=").append(this.dataGroupRef);
    sb.append(", userScriptDataRef=").append(this.userScriptDataRef);
    return sb.toString();
  }
}
