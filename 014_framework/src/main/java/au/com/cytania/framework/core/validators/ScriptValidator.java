/*
 * Confirms that a script's file is present under the data store and unchanged since it was
 * recorded. validate turns the dotted package-and-script name into a backslash-separated path and
 * appends the text returned for CVS0004X. It throws one ValidationException when the file is
 * missing and another when the file's modification time differs from the bean's.
 */
package au.com.cytania.framework.core.validators;

import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.exceptions.ValidationException;

import java.io.File;
import java.util.Date;

public class ScriptValidator extends AbstractValidator implements FrameworkValidator
{
  private String dataStorePath;
  private ScriptBean scriptBean;

  public ScriptValidator(String dataStorePath, ScriptBean scriptBean)
  {
    this.dataStorePath = dataStorePath;
    this.scriptBean = scriptBean;
  }

  @Override
  public void validate() throws ValidationException
  {
    String packageAndScriptName = scriptBean.getPackageAndScriptName();
    // Does the script file exist
    StringBuilder builder = new StringBuilder(dataStorePath).append("\\").append(getScriptPath(packageAndScriptName));
    // Message ids passed to formatString are resolved to message text by MessagesAspect
    builder.append(formatString("CVS0004X"));
    String fn = builder.toString();
    File file = new File(fn);
    if (file.exists())
    {
      // Is the modified timestamp on the file the same as the one recorded for the script
      Date scriptLastModified = new Date(scriptBean.getLastModified().getTime());
      // Times are compared as LOGSTAMP text rather than as numbers, so two times that format to
      // the same string count as equal.
      String scriptLastModifiedStr = DateFormatConstants.LOGSTAMP.format(scriptLastModified);
      Date fileLastModified = new Date(file.lastModified());
      String fileLastModifiedStr = DateFormatConstants.LOGSTAMP.format(fileLastModified);
      if (!(scriptLastModifiedStr.equals(fileLastModifiedStr)))
      {
        throw new ValidationException(formatString("CMS0002W", new Object[] {packageAndScriptName}));
      }
    }
    else
    {
      throw new ValidationException(formatString("CMS0003W", new Object[] {fn}));
    }
  }

  /**
   * Replaces each dot with a backslash and copies every other character; for example a.b.Run
   * becomes a\b\Run, and an empty name gives an empty path.
   */
  private String getScriptPath(String packageAndScriptName)
  {
    Character key = ".".charAt(0);
    char value;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < packageAndScriptName.length(); i++)
    {
      value = packageAndScriptName.charAt(i);
      if (value == key)
      {
        sb.append("\\");
      }
      else
      {
        sb.append(value);
      }
    }
    return sb.toString();
  }
}
