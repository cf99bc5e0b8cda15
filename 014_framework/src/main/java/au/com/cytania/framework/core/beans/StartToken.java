/*
 * Carries how a run was started, plus credentials, environment, debug path, batch sequence and
 * sign-in state. It classifies the run by comparing the constructor's request text. The request is
 * fixed at construction, and the other fields are filled in later through setters. toString prints
 * the fields but hides a non-null password.
 */
package au.com.cytania.framework.core.beans;

import java.io.Serializable;

public class StartToken implements Serializable
{
  // ***********************************************************************************************
  // *****************                   Attributes         **********************************
  // ***********************************************************************************************

  private static final long serialVersionUID = 8868068795870010685L;

  /**
   * Has no setter and is assigned only in the constructor. It must not be null, because every
   * classification method calls equalsIgnoreCase on it.
   */
  private String runRequest;
  private String username;
  private String environment;
  private String password;
  private String debugPath;
  /** Sequence of the batch job this start runs. */
  private int sequence;

  /**
   * Stays false until setSignedIn(true) is called.
   */
  private boolean signedIn;

  // ***********************************************************************************************
  // *****************            Constructors, Init etc.  **********************************
  // ***********************************************************************************************

  public StartToken(String runRequest)
  {
    this.runRequest = runRequest;
  }

  // ***********************************************************************************************
  // *****************                   Bean Properties       *********************************
  // ***********************************************************************************************

  public int getSequence()
  {
    return sequence;
  }

  public void setSequence(int sequence)
  {
    this.sequence = sequence;
  }

  public String getEnvironment()
  {
    return environment;
  }

  public void setEnvironment(String environment)
  {
    this.environment = environment;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public String getRunRequest()
  {
    return runRequest;
  }

  public String getUsername()
  {
    return username;
  }

  public void setUsername(String username)
  {
    this.username = username;
  }

  public String getDebugPath()
  {
    return debugPath;
  }

  public void setDebugPath(String debugPath)
  {
    this.debugPath = debugPath;
  }

  public boolean isSignedIn()
  {
    return signedIn;
  }

  public void setSignedIn(boolean signedIn)
  {
    this.signedIn = signedIn;
  }

  // ***********************************************************************************************
  // *****************                   Methods           ************************************
  // ***********************************************************************************************

  public boolean isNormalStart()
  {
    // The comparison is case-insensitive, so "tafonly" also matches. The request strings used by
    // the four checks all differ, so at most one check is true, and none is true for an unknown
    // request.
    return (runRequest.equalsIgnoreCase("TafOnly"));
  }

  public boolean isDecoupledTestTool()
  {
    return (runRequest.equalsIgnoreCase("TafToTest"));
  }

  public boolean isBatchTestTool()
  {
    // Both the plain request and the _java variant count as a batch run.
    return (runRequest.equalsIgnoreCase("AntToTaf") || runRequest.equalsIgnoreCase("AntToTaf_java"));
  }


  public boolean isDebugTestTool()
  {
    return (runRequest.equalsIgnoreCase("TestToTaf"));
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("StartToken");
    sb.append(": runRequest=").append(runRequest);
    sb.append(", username=").append(username);
    // A null password prints as null and any other value as four asterisks, so the password text
    // itself never appears in the string.
    sb.append(": password=").append(password == null ? null : "****");
    sb.append(", environment=").append(environment);
    sb.append(", signedIn=").append(signedIn ? "yes" : "no");
    // A null debug path prints as empty text. The sequence field is not included in the output.
    sb.append(", debugPath=").append(debugPath == null ? "" : debugPath);
    return sb.toString();
  }
}
