/*
 * Launches an external Java test-tool process for one sign environment and reports how it ends
 * through property change events. run validates first, then builds the command line from the user
 * preferences, the user environment and the sign credentials, and logs it with the password
 * masked. It starts the process, drains its output and error streams on separate threads, and
 * waits for the exit code. The object factory, preferences, environment and both stream readers
 * come through setters and must all be set before run.
 */
package au.com.cytania.framework.core.cmd;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.ValidationException;
import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.StreamGobbler;
import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;
import au.com.cytania.framework.core.util.BeanObjectFactory;
import au.com.cytania.framework.core.validators.FrameworkValidator;
import au.com.cytania.framework.core.validators.UserEnvironment;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.prefs.BackingStoreException;

import org.apache.log4j.Logger;

public class CommandImpl extends FrameworkRunnableAdapter implements Command {

	private UserEnvironment userEnvironment;
	private SignEnvironmentBean signEnvironmentBean;
	private UserPreferences userPreferences;
	private ErrorGobbler errorGobbler;
	private StreamGobbler outputGobbler;
	private BeanObjectFactory objectFactory;

	/**
	 * Keyed on the Command interface rather than this class, so messages appear under that logger
	 * name.
	 */
	private static Logger logger = Logger.getLogger(Command.class);

	public CommandImpl(SignEnvironmentBean signEnvironmentBean) {
		this.signEnvironmentBean = signEnvironmentBean;
	}

	@Override
	public void run() {
		// Validation runs before anything is built, so a ValidationException skips the launch and
		// is reported as a warning carrying its message.
		FrameworkValidator runValidator = objectFactory.getRunValidator();
		try {
			runValidator.validate();
			List<String> list = new ArrayList<String>();

			// The pattern is a double quote, {0}, then a double quote, so the value is wrapped in
			// quotes and a path with spaces stays one token.
			list.add(new MessageFormat("\"{" + 0 + "}\"").format(new Object[] { userPreferences.getJavaExecutable() }));
			list.add("-classpath");
			// Builds a Windows-style class path from the current directory, every jar in lib under
			// the working directory, the user's additional entries and the quoted test tool path;
			// with working directory D:\run it begins ".;D:\run\lib\*";
			StringBuilder sb = new StringBuilder(
					new MessageFormat("\".;{0}\\lib\\*\";").format(new Object[] { System.getProperty("user.dir") }));
			sb.append(userPreferences.getAdditionalClassPath()).append(
					new MessageFormat("\"{" + 0 + "}\"").format(new Object[] { userEnvironment.getTestToolPath() }));
			list.add(sb.toString());
			list.add("com.rational.test.ft.rational_ft");
			list.add("-datastore");
			list.add(new MessageFormat("\"{" + 0 + "}\"").format(new Object[] { userEnvironment.getDataStorePath() }));
			list.add("-logfolder");
			list.add(new MessageFormat("\"{" + 0 + "}\"").format(new Object[] { userEnvironment.getLogPath() }));
			list.add("-log");
			// the message id is resolved to its text by MessagesAspect
			list.add(new StringBuilder(formatString("CVC0002X"))
					.append(DateFormatConstants.LOGSTAMP.format(new GregorianCalendar().getTime())).toString());
			list.add("-rt.bring_up_logviewer");
			list.add("false");
			list.add("-playback");
			list.add("scripts.Loader");
			list.add("-args");
			list.add("-taf");
			list.add("TafToTest");
			list.add("-usr");
			list.add(signEnvironmentBean.getUsername());
			list.add("-pwd");
			list.add(signEnvironmentBean.getPassword());
			list.add("-env");
			list.add(new MessageFormat("\"{" + 0 + "}\"").format(new Object[] { signEnvironmentBean.getEnvironment() }));
			logger.info(formatCommand(list));

			ProcessBuilder processBuilder = new ProcessBuilder(list);
			Process process = processBuilder.start();
			// Both streams are drained on their own threads before waitFor, so the child cannot
			// stall on a full pipe while this thread waits.
			errorGobbler.setInputStream(process.getErrorStream());
			outputGobbler.setInputStream(process.getInputStream());
			new Thread(errorGobbler).start();
			new Thread(outputGobbler).start();

			int i = process.waitFor();

			// A non-zero exit logs the masked command at error level and throws
			// FrameworkErrorException instead of sending the ended event.
			if (i != 0) {
				logger.error(formatCommand(list));
				throw new FrameworkErrorException(formatString("CVC0004E"));
			}
			propertyChange("ended", null);

		} catch (ValidationException vex) {
			propertyChange("warning", vex.getMessage());

		} catch (IOException ioe) {
			// Launch and wait failures are reported as error events that carry the exception
			// itself rather than its message.
			propertyChange("error", ioe);

		} catch (InterruptedException ie) {
			propertyChange("error", ie);

		} catch (BackingStoreException bse) {
			propertyChange("error", bse);
		}
	}

	/**
	 * Joins the arguments with single spaces for logging and replaces the value after -pwd, e.g.
	 * -usr u -pwd p becomes -usr u -pwd ********; the flag is updated after appending, so it
	 * affects only the next element.
	 */
	private String formatCommand(List<String> list) {
		StringBuilder sb = new StringBuilder();
		boolean maskNext = false;
		for (String string : list) {
			// keep the password out of the log
			sb.append(maskNext ? "********" : string).append(" ");
			maskNext = "-pwd".equals(string);
		}
		return sb.toString().trim();
	}

	public SignEnvironmentBean getSignEnvironmentBean() {
		return signEnvironmentBean;
	}

	@Override
	public void setUserPreferences(UserPreferences userPreferences) {
		this.userPreferences = userPreferences;
	}

	public void setErrorGobbler(ErrorGobbler errorGobbler) {
		this.errorGobbler = errorGobbler;
	}

	public void setOutputGobbler(StreamGobbler outputGobbler) {
		this.outputGobbler = outputGobbler;
	}

	public void setObjectFactory(BeanObjectFactory objectFactory) {
		this.objectFactory = objectFactory;
	}

	public void setUserEnvironment(UserEnvironment userEnv) {
		this.userEnvironment = userEnv;
	}

}
