/*
 * Gathers the distinct times in a log's HTML time cells as epoch milliseconds.
 */
package au.com.cytania.framework.core.file;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Set;

public class RationalFtLogFrameFile extends FrameworkFileAdapter implements FrameworkFile {

	private static final String START_TAG = "<TD CLASS=\"time\">";
	private Set<Long> logTimesSet;
	/**
	 * This uses a twelve-hour clock with an AM/PM marker, parsed in the default locale and time
	 * zone.
	 */
	private SimpleDateFormat LOG_DATE_FORMAT = new SimpleDateFormat("dd MMMM yyyy hh:mm:ss aa");

	@Override
	protected void initialise() {
		logTimesSet = new HashSet<Long>();
	}

	@Override
	protected void process(String line) {
		if (line.startsWith(START_TAG)) {
			// The text between the first '>' and the next '<' is the date, and text that fails to
			// parse is skipped.
			String[] parts = line.split(">");
			String[] subParts = parts[1].split("<");
			try {
				logTimesSet.add(LOG_DATE_FORMAT.parse(subParts[0]).getTime());
			}
			catch (ParseException pe) {
				// just ignore
			}
		}
	}

	@Override
	protected Object finalise() {
		return logTimesSet;
	}

}
