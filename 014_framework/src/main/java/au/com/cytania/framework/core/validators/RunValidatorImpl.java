/*
 * Checks that the run settings are usable: the Java executable preference must be non-empty, and
 * the data store, log and test tool paths from the user environment must exist on disk. Both
 * setters must be called before validate, because it dereferences both fields. The first check
 * that fails throws a ValidationException, and the checks after it are skipped.
 */
package au.com.cytania.framework.core.validators;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.prefs.UserPreferences;

import java.io.File;

public class RunValidatorImpl extends PathsValidatorImpl implements FrameworkValidator
{
  private UserPreferences userPreferences;
  private UserEnvironment userEnvironment;
  
  public RunValidatorImpl(SignEnvironmentBean signEnvironmentBean)
  {
    super(signEnvironmentBean);
  }
  
  @Override
  public void validate() throws ValidationException
  {
    // Message ids passed to formatString are resolved to message text by MessagesAspect
    if (userPreferences.getJavaExecutable().equals(""))
    {
      throw new ValidationException(formatString("CMM0033W"));
    }
    checkFileExists(formatString("CVC0006X"), userEnvironment.getDataStorePath());
    checkFileExists(formatString("CVC0007X"), userEnvironment.getLogPath());
    checkFileExists(formatString("CVC0009X"), userEnvironment.getTestToolPath());
  }
  
  /**
   * Only existence is tested, so a file and a directory both pass; type is the already formatted
   * label placed in the warning message.
   */
  private void checkFileExists(String type, String path) throws ValidationException
  {
    File file = new File(path);
    if (!file.exists())
    {
      throw new ValidationException(formatString("CVC0010W", new Object[] {type}));
    }
  }

  public void setUserPreferences(UserPreferences userPrefs)
  {
    this.userPreferences = userPrefs;
  }

  @Override
  public void setUserEnvironment(UserEnvironment userEnv)
  {
    this.userEnvironment = userEnv;
  }
}
