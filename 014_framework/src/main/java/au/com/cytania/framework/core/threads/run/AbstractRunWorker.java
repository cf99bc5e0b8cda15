package au.com.cytania.framework.core.threads.run;

import au.com.cytania.framework.core.cmd.JarReader;
import au.com.cytania.framework.core.constants.CoreConstants;
import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.StreamGobbler;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * 
 * Abstract ancestor class for workers that execute an operating system command
 * 
 *
 */
public abstract class AbstractRunWorker extends FrameworkWorkerAdapter
		implements FrameworkWorker {

	protected JarReader jarReader;
	private Logger logger = Logger.getLogger(AbstractRunWorker.class);
	private ErrorGobbler errorGobbler;
	private StreamGobbler outputGobbler;

	/**
	 * 
	 * Worker method to execute the operating system command
	 * 
	 * @param command
	 * @return return code
	 * @throws InterruptedException
	 * @throws IOException
	 */
	protected int doProcess(String command) throws InterruptedException,
			IOException {
		

		logger.info(command);

		// The whole command string becomes one ProcessBuilder argument, so it is taken as the
		// program name and is not split on spaces.
		ProcessBuilder processBuilder = new ProcessBuilder(command);
		Process process = processBuilder.start();

		// The gobblers are shared fields, so one worker instance should run only one process at a
		// time; both must be set before this call.
		errorGobbler.setInputStream(process.getErrorStream());
		outputGobbler.setInputStream(process.getInputStream());

		new Thread(errorGobbler).start();
		new Thread(outputGobbler).start();

		// Blocks until the process ends; an interrupt propagates as InterruptedException.
		Integer exitValue = process.waitFor();

		if (exitValue.intValue() == 0) {
			logger.info(formatString("CMM0018I"));

		} else {
			// Any non-zero exit code is replaced by the framework error code, so callers see only
			// success or that single failure value.
			exitValue = logCommandFailed(command);
		}

		return exitValue;
	}

	/**
	 * 
	 * Worker method to take a note when the operation system command failed
	 * 
	 * @param command
	 * @return error return code
	 */
	private Integer logCommandFailed(String command) {
		this.logger.error(formatString("CVC0005X", new Object[] { command }));
		return CoreConstants.ERROR_RETURN;
	}


	/**
	 * 
	 * Injected method required by the worker
	 * 
	 * @param jarReader
	 */
	public void setJarReader(JarReader jarReader) {
		this.jarReader = jarReader;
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

}
