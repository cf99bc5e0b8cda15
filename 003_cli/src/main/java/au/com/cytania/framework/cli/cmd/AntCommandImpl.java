package au.com.cytania.framework.cli.cmd;

import au.com.cytania.framework.core.constants.DateFormatConstants;
import au.com.cytania.framework.core.prefs.TafIni;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Runs one ant build file as an external process; tafIni must be set before run.
 */
public class AntCommandImpl extends AbstractCommand implements AntCommand {
	private File file;
	private TafIni tafIni;
	private Logger logger = Logger.getLogger(AntCommand.class);
	
    public AntCommandImpl(final File file) {
    	this.file = file;
    }

	public void run() {
		// Both paths come from the Path section of the ini; a missing key flows into the command
		// line as is.
		final String antTestApplicationPath = tafIni.get("Path", "Application");
		final String timeStampedLogPath = tafIni.get("Path", "Logs");
		
		try {
	        /*
	         * Final command line..
	         * ant.bat -lib "<application path>" -f "<command file>" -logfile "<logs path>\CLI<timestamp>_<command file name>.log"
	         */
			List<String> commands = new ArrayList<String>();
			commands.add("ant.bat");
			commands.add("-lib");
			// Each path is wrapped in double quotes so paths with spaces stay one argument.
			commands.add(new MessageFormat("\"{0}\"").format(new Object[]{antTestApplicationPath}));
			commands.add("-f");
			commands.add(new MessageFormat("\"{0}\"").format(new Object[]{file.getAbsoluteFile()}));
			commands.add("-logfile");
			// Log name is CLI plus the current time stamp and the build file's name, placed in the
			// Logs folder: the chosen files run side by side, mostly in the same second.
			commands.add(new MessageFormat("\"{0}\\CLI{1}_{2}.log\"").format(new Object[]{timeStampedLogPath, DateFormatConstants.LOGSTAMP.format(new GregorianCalendar().getTime()), file.getName()}));
			
			logCommand(commands);
			ProcessBuilder processBuilder = new ProcessBuilder(commands);
			
			final Process antProcess = processBuilder.start();
			
			// Both streams are drained on their own threads so a full pipe cannot stall ant and
			// block waitFor.
			errorGobbler.setInputStream(antProcess.getErrorStream());
			outputGobbler.setInputStream(antProcess.getInputStream());

			Thread errorGobblerThread = new Thread(errorGobbler);
			Thread outputGobblerThread = new Thread(outputGobbler);
			// Threads must start before waitFor, else the process may never finish.
			errorGobblerThread.start();
			outputGobblerThread.start();
			
			// Return code logging is added around this call by CommandAspect
			final int rc = antProcess.waitFor();
			// The return code is only logged here; run never passes it back to the caller.
			logger.info("Completed, rc=" + String.valueOf(rc));
		} catch (IOException ioException) {
			logger.error("Unable to run ant for " + file.getAbsolutePath(), ioException);
		} catch (InterruptedException interruptedException) {
			Thread.currentThread().interrupt();
			logger.error("Interrupted while waiting for ant to finish " + file.getAbsolutePath(), interruptedException);
		}
	}

	/**
	 * Writes the arguments joined by single spaces, with a trailing space.
	 */
	private void logCommand(final List<String> commands) {
		StringBuilder sb = new StringBuilder();
		sb.append("CLI command: ");
		for (String argument : commands) {
			sb.append(argument).append(" ");
		}
		logger.info(sb.toString());
	}
	
	public void setTafIni(TafIni tafIni) {
		this.tafIni = tafIni;
	}
}
