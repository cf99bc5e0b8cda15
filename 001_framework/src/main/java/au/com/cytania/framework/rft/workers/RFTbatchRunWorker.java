/*
 * Builds the command for an RFT batch run in AntToTaf mode, playing back scripts.Loader through
 * com.rational.test.ft.rational_ft. Before building the list, it creates a timestamped log name
 * and records the full log path in user preferences, so the stored path and the -log argument name
 * the same file. The data store, log folder and test tool paths come from the UserEnvironment
 * argument. The user name, environment and sequence come from the SignEnvironmentBean given to the
 * constructor.
 */
package au.com.cytania.framework.rft.workers;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.threads.run.BatchRunWorker;
import au.com.cytania.framework.core.validators.UserEnvironment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.prefs.BackingStoreException;

public class RFTbatchRunWorker extends BatchRunWorker {

  public RFTbatchRunWorker(SignEnvironmentBean signEnvironmentBean) {
    super(signEnvironmentBean);
  }

  @Override
  public ArrayList<String> constructCommand(UserEnvironment userEnvironment, UserEnvironmentBean userEnvironmentBean) throws BackingStoreException {
    // The name is computed once and reused for both the stored path and -log, because formatting
    // the clock twice could give two different names.
    String rqmLogFileName = "LOG".concat(DateFormatConstants.LOGSTAMP.format(new GregorianCalendar().getTime()));
    // For example, a log path of C:\logs and a name of LOGx store C:\logs\LOGx as the RQM log
    // path.
    this.getUserPreferences().setRQMLogPath(new StringBuilder(userEnvironmentBean.getLogPath()).append("\\").append(rqmLogFileName).toString());
    ArrayList<String> command = new ArrayList<String>();
    command.add(new MessageFormat("\"{0}\"").format(new Object[] { this.getUserPreferences().getJavaExecutable() }));
    command.add("-classpath");
    // Only the lib jars under user.dir come first, followed by the additional class path and the
    // quoted test tool folder; there is no current-directory entry.
    StringBuilder classpath = new StringBuilder(new MessageFormat("\"{0}\\lib\\*\";").format(new Object[] { System.getProperty("user.dir") }));
    classpath.append(this.getUserPreferences().getAdditionalClassPath());
    classpath.append(new MessageFormat("\"{0}\"").format(new Object[] { userEnvironment.getTestToolPath() }));
    command.add(classpath.toString());
    command.add("com.rational.test.ft.rational_ft");
    command.add("-datastore");
    command.add(new MessageFormat("\"{0}\"").format(new Object[] { userEnvironment.getDataStorePath() }));
    command.add("-logfolder");
    command.add(new MessageFormat("\"{0}\"").format(new Object[] { userEnvironment.getLogPath() }));
    command.add("-log");
    // Here the log name is quoted, unlike the load worker's -log value.
    command.add(new MessageFormat("\"{0}\"").format(new Object[] { rqmLogFileName }));
    command.add("-rt.bring_up_logviewer");
    command.add("false");
    command.add("-playback");
    command.add("scripts.Loader");
    command.add("-args");
    command.add("-taf");
    command.add("AntToTaf");
    command.add("-usr");
    command.add(signEnvironmentBean.getUsername());
    command.add("-pwd");
    // Only a masked placeholder is passed as the password, as the load workers do: the AntToTaf
    // start loads the user environment without authenticating.
    command.add("********");
    command.add("-env");
    command.add(new MessageFormat("\"{0}\"").format(new Object[] { signEnvironmentBean.getEnvironment() }));
    command.add("-seq");
    command.add(String.valueOf(signEnvironmentBean.getStartToken().getSequence()));
    return command;
  }
}
