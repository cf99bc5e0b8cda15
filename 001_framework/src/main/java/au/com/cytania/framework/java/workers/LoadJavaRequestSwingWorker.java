/*
 * Builds the command that starts a Java process running tafIntegration.TafJavaScriptLoader in
 * TafToTest_java mode for one queued batch request. It follows the batch-run Java command, with
 * two differences: the application folder comes from ini rather than user.dir, and the sequence
 * comes from the BatchRequestBean given to the constructor. The fields userPreferences, ini and
 * batchRequestBean are inherited from LoadRequestSwingWorker.
 */
package au.com.cytania.framework.java.workers;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.threads.run.LoadRequestSwingWorker;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.prefs.BackingStoreException;

public class LoadJavaRequestSwingWorker extends LoadRequestSwingWorker {

  public LoadJavaRequestSwingWorker(BatchRequestBean batchRequestBean) {
    super(batchRequestBean);
  }

  @Override
  public ArrayList<String> constructCommand(UserEnvironmentBean userEnvironmentBean) throws BackingStoreException {
    ArrayList<String> command = new ArrayList<>();
    command.add(new MessageFormat("\"{0}\"").format(new Object[]{userPreferences.getJavaExecutable()}));
    command.add("-classpath");

    // Classpath order is current directory, application lib jars, additional entries, test tool
    // jars, then the data store folder. The additional class path is inserted as-is, so it must
    // carry its own trailing semicolon.
    StringBuilder classpath = new StringBuilder(new MessageFormat("\".;{0}\\lib\\*\";").format(new Object[]{ini.getApplicationPath()}));
    classpath.append(userPreferences.getAdditionalClassPath());
    classpath.append(new MessageFormat("\"{0}\\*\"").format(new Object[]{userEnvironmentBean.getTestToolPath()}));
    classpath.append(";");
    classpath.append(new MessageFormat("\"{0}\"").format(new Object[]{userEnvironmentBean.getDataStorePath()}));
    command.add(classpath.toString());
    command.add("tafIntegration.TafJavaScriptLoader");

    command.add("-taf");
    command.add("TafToTest_java");
    command.add("-usr");
    command.add(userEnvironmentBean.getFrameworkUserBean().getName());
    command.add("-pwd");
    command.add("********");
    command.add("-env");
    command.add(new MessageFormat("\"{0}\"").format(new Object[]{userEnvironmentBean.getEnvironmentBean().getName()}));
    command.add("-seq");
    // intValue unboxes the request sequence, so a null sequence throws NullPointerException at
    // this point.
    command.add(String.valueOf(batchRequestBean.getSequence().intValue()));
    command.add("-" + "logFolder");
    command.add(new MessageFormat("\"{0}\"").format(new Object[] { userEnvironmentBean.getLogPath() }));
    return command;
  }

}
