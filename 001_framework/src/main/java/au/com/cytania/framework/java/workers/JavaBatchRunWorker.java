/*
 * Builds the argument list for a separate Java process that runs
 * tafIntegration.TafJavaScriptLoader in AntToTaf_java mode. The list starts with the quoted Java
 * executable from user preferences and then a classpath. It ends with options for the user, the
 * environment, the start-token sequence and the log folder. Values that may hold spaces are
 * wrapped in double quotes through MessageFormat.
 */
package au.com.cytania.framework.java.workers;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.threads.run.BatchRunWorker;
import au.com.cytania.framework.core.validators.UserEnvironment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.prefs.BackingStoreException;

public class JavaBatchRunWorker extends BatchRunWorker {

  public JavaBatchRunWorker(SignEnvironmentBean signEnvironmentBean) {
    super(signEnvironmentBean);
  }

  @Override
  public ArrayList<String> constructCommand(UserEnvironment userEnvironment, UserEnvironmentBean userEnvironmentBean) throws BackingStoreException {
    ArrayList<String> command = new ArrayList<>();
    command.add(new MessageFormat("\"{0}\"").format(new Object[]{this.getUserPreferences().getJavaExecutable()}));
    command.add("-classpath");

    // Entries are joined with semicolons. For example, a user.dir of C:\app gives
    // ".;C:\app\lib\*"; which covers the current directory and every jar in lib. The additional
    // class path is appended with no separator added, so it must supply its own trailing
    // semicolon.
    StringBuilder classpath = new StringBuilder(new MessageFormat("\".;{0}\\lib\\*\";").format(new Object[]{System.getProperty("user.dir")}));
    classpath.append(this.getUserPreferences().getAdditionalClassPath());
    classpath.append(new MessageFormat("\"{0}\\*\"").format(new Object[]{userEnvironmentBean.getTestToolPath()}));
    classpath.append(";");
    classpath.append(new MessageFormat("\"{0}\"").format(new Object[]{userEnvironmentBean.getDataStorePath()}));
    
    command.add(classpath.toString());
    command.add("tafIntegration.TafJavaScriptLoader");

    command.add("-taf");
    command.add("AntToTaf_java");
    command.add("-usr");
    command.add(userEnvironmentBean.getFrameworkUserBean().getName());
    command.add("-pwd");
    command.add("********");
    
    command.add("-env");
    command.add(new MessageFormat("\"{0}\"").format(new Object[]{userEnvironmentBean.getEnvironmentBean().getName()}));
    command.add("-seq");
    // The sequence is read from the start token of the SignEnvironmentBean that was passed to the
    // constructor and kept by the superclass.
    command.add(String.valueOf(signEnvironmentBean.getStartToken().getSequence()));
    command.add("-" + "logFolder");
    command.add(new MessageFormat("\"{0}\"").format(new Object[] { userEnvironmentBean.getLogPath() }));
    return command;
  }
}
