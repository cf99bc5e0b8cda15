/*
 * Plain holder for four user path settings, each null until its setter runs, and no setter checks
 * its value. RunValidatorImpl reads the data store, log and test tool paths and checks that each
 * exists.
 */
package au.com.cytania.framework.core.validators;

public class UserEnvironment
{
  private String dataStorePath;
  private String logPath;
  private String testToolPath;
  private String outputPath;

  public void setDataStorePath(String dataStorePath)
  {
    this.dataStorePath = dataStorePath;
  }

  public void setLogPath(String logPath)
  {
    this.logPath = logPath;
  }

  public void setTestToolPath(String testToolPath)
  {
    this.testToolPath = testToolPath;
  }

  public void setOutputPath(String outputPath)
  {
    this.outputPath = outputPath;
  }

  public String getDataStorePath()
  {
    return dataStorePath;
  }

  public String getLogPath()
  {
    return logPath;
  }

  public String getOutputPath()
  {
    return outputPath;
  }

  public String getTestToolPath()
  {
    return testToolPath;
  }
}
