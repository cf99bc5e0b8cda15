/*
 * Builds the command that launches com.rational.test.ft.rational_ft to play back scripts.Loader
 * for one queued request in TafToTest mode. Options before -args configure the tester itself: the
 * data store, log folder, log name and a disabled log viewer. Unlike the Java variant, the
 * classpath has no leading current-directory entry, and the data store is passed as an option
 * rather than a classpath entry.
 */
package au.com.cytania.framework.rft.workers;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.run.BatchRequestBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.threads.run.LoadRequestSwingWorker;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.prefs.BackingStoreException;

/**
 * This worker loads queued requests into TAF. This is the RFT version.
 *
 */
public class LoadRftRequestSwingWorker extends LoadRequestSwingWorker {

  public LoadRftRequestSwingWorker(BatchRequestBean batchRequestBean) {
    super(batchRequestBean);
  }

  @Override
  public ArrayList<String> constructCommand(UserEnvironmentBean userEnvironmentBean) throws BackingStoreException {
    ArrayList<String> command = new ArrayList<>();
    command.add(new MessageFormat("\"{0}\"").format(new Object[]{userPreferences.getJavaExecutable()}));
    command.add("-classpath");
    // For example, an application path of C:\app yields "C:\app\lib\*"; followed by the additional
    // class path and the quoted test tool folder, which has no wildcard.
    StringBuilder classpath = new StringBuilder(new MessageFormat("\"{0}\\lib\\*\";").format(new Object[]{ini.getApplicationPath()}));
    classpath.append(userPreferences.getAdditionalClassPath());
    classpath.append(new MessageFormat("\"{0}\"").format(new Object[]{userEnvironmentBean.getTestToolPath()}));
    command.add(classpath.toString());
    command.add("com.rational.test.ft.rational_ft");
    command.add("-datastore");
    command.add(new MessageFormat("\"{0}\"").format(new Object[]{userEnvironmentBean.getDataStorePath()}));
    command.add("-logfolder");
    command.add(new MessageFormat("\"{0}\"").format(new Object[]{userEnvironmentBean.getLogPath()}));
    command.add("-log");
    // The log name is LOG plus the current time in the LOGSTAMP format, giving each load its own
    // log. Unlike the other values, it is not quoted.
    command.add("LOG".concat(DateFormatConstants.LOGSTAMP.format(new GregorianCalendar().getTime())));
    command.add("-rt.bring_up_logviewer");
    command.add("false");
    command.add("-playback");
    command.add("scripts.Loader");
    // The tokens that follow -args are arguments for the played-back scripts.Loader rather than
    // for the tester.
    command.add("-args");
    command.add("-taf");
    command.add("TafToTest");
    command.add("-usr");
    command.add(userEnvironmentBean.getFrameworkUserBean().getName());
    command.add("-pwd");
    command.add("********");
    command.add("-env");
    command.add(new MessageFormat("\"{0}\"").format(new Object[]{userEnvironmentBean.getEnvironmentBean().getName()}));
    command.add("-seq");
    command.add(String.valueOf(batchRequestBean.getSequence().intValue()));
    return command;
  }

}
