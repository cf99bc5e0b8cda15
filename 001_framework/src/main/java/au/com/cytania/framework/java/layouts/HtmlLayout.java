/*
 * Renders log4j events as HTML rows for an execution log. The header is read from a Headers.html
 * file under the folder named by the ALLUSERSPROFILE environment variable, and any line containing
 * {0} gets the current time filled in. If reading the header fails in any way, the standard log4j
 * HTML header is used instead. Each event goes through the "detail" pattern of the
 * properties/layout bundle with three arguments: the time, the level and the message. The level is
 * wrapped in the "level" pattern unless it is INFO, and a message starting with "Screenshot"
 * becomes an "image_link" pattern.
 */
package au.com.cytania.framework.java.layouts;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import org.apache.log4j.HTMLLayout;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

public class HtmlLayout extends HTMLLayout {

	/**
	 * One instance serves both the header and every event, giving day, full month name, year and
	 * 12-hour time with an AM/PM marker.
	 */
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"dd MMMM yyyy hh:mm:ss aa");
	private ResourceBundle rb;

	public HtmlLayout() {
		rb = ResourceBundle.getBundle("properties/layout");
	}

	public String getHeader() {
		String headerFromTafFiles = null;
		try {
			headerFromTafFiles = readHeaders();
		} catch (Exception e) {
			// Any exception lands here, including a missing file or an unset ALLUSERSPROFILE,
			// because concat on a null result throws.
			headerFromTafFiles = super.getHeader();
		}
		return headerFromTafFiles;
	}

	private String readHeaders() throws Exception {
		StringBuilder buffer = new StringBuilder();
		String path = System.getenv("ALLUSERSPROFILE").concat(
				"\\TestPro\\files\\Headers.html");
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(path));
			String line = in.readLine();
			while (line != null) {
				// Only lines holding {0} are parsed as patterns, so quotes and braces in other
				// lines are copied as written.
				if (line.contains("{0}")) {
					MessageFormat mf = new MessageFormat(line);
					buffer.append(mf.format(new Object[] { DATE_FORMAT
							.format(new Date()) }));
				} else {
					// readLine strips line endings and none are added back, so the lines of the
					// header are joined directly.
					buffer.append(line);
				}
				line = in.readLine();
			}
		} finally {
			if (null != in) {
				in.close();
			}
		}
		return buffer.toString();
	}

	@Override
	public String format(LoggingEvent event) {
		MessageFormat mf = new MessageFormat(rb.getString("detail"));
		return mf.format(new Object[] {
				DATE_FORMAT.format(new Date(event.getTimeStamp())),
				formatLevel(event.getLevel()),
				formatMessage((String) event.getMessage()) });
	}

	private String formatLevel(Level level) {
		String lvl = level.toString();
		// INFO is returned bare, so only other levels get the highlighting markup.
		if (lvl.equals("INFO")) {
			return lvl;
		}
		MessageFormat mf = new MessageFormat(rb.getString("level"));
		return mf.format(new Object[] { lvl });
	}

	private String formatMessage(String message) {
		if (message != null && message.startsWith("Screenshot")) {
			MessageFormat mf = new MessageFormat(rb.getString("image_link"));
			// The message is passed twice so the pattern can use it as both link target and link
			// text.
			return mf.format(new Object[] { message, message });
		}
		return message;
	}

}
