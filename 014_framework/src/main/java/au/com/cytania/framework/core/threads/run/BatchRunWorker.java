package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.StreamGobbler;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;
import au.com.cytania.framework.core.util.BeanObjectFactory;
import au.com.cytania.framework.core.validators.UserEnvironment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.prefs.BackingStoreException;

import org.apache.log4j.Logger;

/**
 * 
 * Worker object that runs a test model as a batch
 * 
 *
 */
public class BatchRunWorker extends FrameworkWorkerAdapter implements
		FrameworkWorker {

	private UserEnvironment userEnvironment;
	protected SignEnvironmentBean signEnvironmentBean;
	private Logger logger = Logger.getLogger(BatchRunWorker.class);
	private ErrorGobbler errorGobbler;
	private StreamGobbler outputGobbler;
	private BeanObjectFactory objectFactory;

	/**
	 * 
	 * Constructor
	 * 
	 * @param signEnvironmentBean
	 */
	public BatchRunWorker(SignEnvironmentBean signEnvironmentBean) {
		this.signEnvironmentBean = signEnvironmentBean;
	}

	/**
	 * 
	 * Overridden to execute the test model and wait for the return code
	 * 
	 * @return return code
	 * @throws InterruptedException
	 * @throws IOException
	 */
	@Override
	public Object call() throws Exception {
		
		// get the data store path and log path
		UserEnvironmentBean userEnvironmentBean = signEnvironmentBean
				.getUserEnvironmentBean();
		// Copies the signed-in user's paths into the validator before it runs, so validation
		// checks this user's settings.
		this.userEnvironment
				.setDataStorePath(userEnvironmentBean.getDataStorePath());
		this.userEnvironment.setLogPath(userEnvironmentBean.getLogPath());
		this.userEnvironment.setOutputPath(userEnvironmentBean.getOutputPath());
		this.userEnvironment.setTestToolPath(userEnvironmentBean
				.getTestToolPath());

		// ensure that the environment is valid
		objectFactory.getAntRunValidator().validate();

		// execute the test model
		List<String> command = constructCommand(this.userEnvironment, userEnvironmentBean);

		// Logged through formatCommand so the password is masked in the info log and in the
		// failure log below.
		logger.info(this.formatCommand(command));

		ProcessBuilder processBuilder = new ProcessBuilder(command);
		Process process = processBuilder.start();

		errorGobbler.setInputStream(process.getErrorStream());
		outputGobbler.setInputStream(process.getInputStream());

		new Thread(errorGobbler).start();
		new Thread(outputGobbler).start();

		Integer exitValue = process.waitFor();
		if (exitValue.intValue() == CoreConstants.NORMAL_RETURN) {
			logger.info(formatString("CMM0018I"));
		} else {

			this.logger.error(this.formatCommand(command));
			// Any non-normal exit is collapsed into the single error return code.
			exitValue = CoreConstants.ERROR_RETURN;
		}

		return exitValue;
	}

	/**
	 * 
	 * Builds the test tool command for the batch run; the RFT and Java batch workers give their
	 * own
	 * 
	 * @return the executable and its arguments
	 * @throws BackingStoreException
	 */
	public ArrayList<String> constructCommand(UserEnvironment userEnvironment,
			UserEnvironmentBean userEnvironmentBean) throws BackingStoreException {

		// name the RFT log folder
		StringBuilder sb = new StringBuilder(
				formatString("CVC0002X"));
		// The timestamped folder name is passed to the tool as -log and also stored as the log
		// path, so both refer to the same folder.
		sb.append(DateFormatConstants.LOGSTAMP.format(new GregorianCalendar()
				.getTime()));
		String logFolder = sb.toString();

		this.getUserPreferences().setRQMLogPath(
				new StringBuilder(userEnvironmentBean.getLogPath()).append("\\")
						.append(logFolder).toString());

		// execute the test model
		ArrayList<String> command = new ArrayList<String>();

		command.add(new MessageFormat("\"{0}\"").format(new Object[] { this
				.getUserPreferences().getJavaExecutable() }));

		command.add("-classpath");
		// Joins the lib wildcard, the extra classpath and the tool path with no separator added;
		// the semicolon comes from the lib entry and any later separator must come from the
		// additional classpath value.
		command.add(new StringBuilder(new MessageFormat("\"{0}\\lib\\*\";")
				.format(new Object[] { System.getProperty("user.dir") }))
				.append(this.getUserPreferences().getAdditionalClassPath())
				.append(new MessageFormat("\"{0}\"").format(new Object[] { userEnvironment.getTestToolPath() }))
				.toString());

		command.add("com.rational.test.ft.rational_ft");

		command.add("-datastore");
		command.add(new MessageFormat("\"{0}\"").format(new Object[] { userEnvironment.getDataStorePath() }));

		command.add("-logfolder");
		command.add(new MessageFormat("\"{0}\"").format(new Object[] { userEnvironment.getLogPath() }));

		command.add("-log");
		command.add(new MessageFormat("\"{0}\"").format(new Object[] { logFolder }));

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
		// The password is a plain process argument; formatCommand masks only the element right
		// after -pwd.
		command.add(signEnvironmentBean.getPassword());
		command.add("-env");
		command.add(new MessageFormat("\"{0}\"").format(new Object[] { signEnvironmentBean.getEnvironment() }));
		command.add("-seq");
		command.add(String.valueOf(signEnvironmentBean.getStartToken().getSequence()));

		return command;
	}

	/**
	 * 
	 * Worker method to format the executable and arguments for the operating
	 * system command
	 * 
	 * @param parts
	 * @return formatted operating system command
	 */
	private String formatCommand(List<String> parts) {
		StringBuilder sb = new StringBuilder();
		boolean maskNext = false;
		for (String part : parts) {
			// keep the password out of the log
			sb.append(maskNext ? "********" : part).append(" ");
			// Set after appending, so only the element immediately following -pwd is masked.
			maskNext = "-pwd".equals(part);
		}
		return sb.toString().trim();
	}

	/**
	 * 
	 * Getter method
	 * 
	 * @return a populated signEnvironmentBean
	 */
	public SignEnvironmentBean getSignEnvironmentBean() {
		return signEnvironmentBean;
	}

	/**
	 * @param errorGobbler
	 *            the errorGobbler to set
	 */
	public void setErrorGobbler(ErrorGobbler errorGobbler) {
		this.errorGobbler = errorGobbler;
	}

	/**
	 * @param outputGobbler
	 *            the outputGobbler to set
	 */
	public void setOutputGobbler(StreamGobbler outputGobbler) {
		this.outputGobbler = outputGobbler;
	}

	/**
	 * @param objectFactory
	 *            the objectFactory to set
	 */
	public void setObjectFactory(BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}

	/**
	 * @param userEnv
	 *            the userEnvironment to set
	 */
	public void setUserEnvironment(UserEnvironment userEnv) {
		this.userEnvironment = userEnv;
	}

}
