package au.com.cytania.framework.core.threads.result;

import au.com.cytania.framework.core.beans.dynamic.DataGroupResultsViewBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.stream.ErrorGobbler;
import au.com.cytania.framework.core.file.stream.StreamGobbler;
import au.com.cytania.framework.core.threads.FrameworkRunnable;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 
 * Worker object to display log
 * 
 *
 */
public class ViewLogWorker extends FrameworkRunnableAdapter implements
		FrameworkRunnable {

	private static final String LOG = "LOG";
	private static final int AFTER_LOG = 3;
	private Long dateTimeStarted;
	private ErrorGobbler errorGobbler;
	private StreamGobbler outputGobbler;

	/**
	 * 
	 * Overridden to display the log
	 * 
	 */
	@Override
	public void run() {
		try {

			List<String> command = new ArrayList<String>();

			command.add("rundll32");
			command.add("url.dll,FileProtocolHandler");

			// The path is quoted so a log path containing spaces reaches the file handler as one
			// argument.
			command.add(new MessageFormat("\"{0}\"").format(new Object[] { this
					.findLog((String) getWorkObject("logPath")) }));

			ProcessBuilder processBuilder = new ProcessBuilder(command);

			Process process = processBuilder.start();

			// Both streams are drained on their own threads so the child cannot block on a full
			// pipe while waitFor waits.
			errorGobbler.setInputStream(process.getErrorStream());
			outputGobbler.setInputStream(process.getInputStream());

			new Thread(errorGobbler).start();
			new Thread(outputGobbler).start();

			int exitValue = process.waitFor();

			if (exitValue == 0) {
				propertyChange("success", "Log displayed");
			} else {
				propertyChange("error", formatString("CVC0014E"));
			}

		} catch (IOException ioe) {

			propertyChange("error", ioe);

		} catch (InterruptedException ie) {

			propertyChange("error", ie);

		} catch (FrameworkWarningException fwex) {

			// Not finding a log is reported as a warning rather than an error.
			propertyChange("warning", fwex.getMessage());

		} catch (Exception ex) {

			propertyChange("error", ex);

		}
	}

	/**
	 * 
	 * Utility to find the RFT log. This is done by finding the latest RFT log
	 * folder in LOGYYYYMMDDHHMMSS format whose time stamp is at or before the
	 * time the selected test result was started.
	 * 
	 * @param logPath
	 * @return full file name of the RFT log for the test result
	 * @throws FrameworkWarningException
	 */
	private String findLog(String logPath) {

		String fn = null;

		DataGroupResultsViewBean dataGroupResultsViewBean = (DataGroupResultsViewBean) this
				.getWorkObject("dataGroupResultsViewBean");

		this.dateTimeStarted = dataGroupResultsViewBean.getDateTimeStarted()
				.getTime();

		File[] logFiles = new File(logPath).listFiles();

		// Sorting by path puts LOGyyyyMMddHHmmss folders in time order because the stamp is fixed
		// width and zero padded.
		Arrays.sort(logFiles);

		boolean found = false;

		// Walks the name-sorted entries newest first, so the first LOG folder stamped at or before
		// the test start wins; the loop stops once one is found.
		for (int i = logFiles.length - 1; (i >= 0 && !found); i--) {

			File logFolder = logFiles[i];

			String lastPart = logFolder.getName();

			if (lastPart.startsWith(LOG)) {

				try {

					// Takes the 14 digits after the three-letter LOG prefix; for example
					// LOG20240115093000 becomes 15 Jan, 09:30:00 local time.
					found = this.getDateTimeCreated(lastPart.substring(AFTER_LOG));

				} catch (NumberFormatException e) {

					// A LOG-prefixed name with a short or non-numeric stamp aborts the whole
					// search, not just this folder.
					throw new FrameworkWarningException(
							formatString("CVC0015W"));

				} catch (IndexOutOfBoundsException e) {

					throw new FrameworkWarningException(
							formatString("CVC0015W"));

				}

			}

			// Once a folder matches, the search ends even if it holds no log file; fn then stays
			// null and the warning below is thrown. A Java run writes its log as a LOG file of its
			// own in the log path.
			if (found) {
				fn = logFolder.isFile() ? logFolder.getAbsolutePath() : this.checkLogExists(logFolder);
			}

		}

		// Raised both when no folder is old enough and when the matching folder lacks the log
		// file.
		if (!(found && fn != null)) {
			throw new FrameworkWarningException(formatString("CVC0015W"));
		}

		return fn;

	}

	/**
	 * 
	 * Utility to create a GregorianCalendar from the timestamp in the directory
	 * name of the RFT log and compare it with the start of the test.
	 * 
	 * @param dataStamp
	 * @return true if the log folder time stamp is at or before the start of
	 *         the test
	 * @throws NumberFormatException
	 * @throws IndexOutOfBoundsException
	 */
	private boolean getDateTimeCreated(String dataStamp) {

		int yyyy = Integer.parseInt(dataStamp.substring(0, 4));
		// GregorianCalendar months are zero based, so the two-digit month is reduced by one.
		int mm = Integer.parseInt(dataStamp.substring(4, 6)) - 1;
		int dd = Integer.parseInt(dataStamp.substring(6, 8));
		int hh = Integer.parseInt(dataStamp.substring(8, 10));
		int mi = Integer.parseInt(dataStamp.substring(10, 12));
		int ss = Integer.parseInt(dataStamp.substring(12, 14));

		GregorianCalendar gc = new GregorianCalendar(yyyy, mm, dd, hh, mi, ss);

		// The folder time is built in the default time zone and compared in milliseconds with the
		// recorded start.
		if (gc.getTimeInMillis() <= dateTimeStarted) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * Utility to check the contents of a log folder for an RFT log and full
	 * filename
	 * 
	 * @param logFolder
	 * @return full file name of the RFT log
	 */
	private String checkLogExists(File logFolder) {
		String fileName = null;
		File[] rftLogFiles = logFolder.listFiles();
		// Only the first entry whose name contains the configured text is used.
		for (File rftLogFile : rftLogFiles) {
			String rftLogFileName = rftLogFile.getName();
			if (rftLogFileName.contains(formatString("CVC0012X"))) {
				fileName = logFolder.getAbsolutePath() + "\\" + rftLogFileName;
				break;
			}
		}
		return fileName;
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
