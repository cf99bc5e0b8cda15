/*
 * Shared SimpleDateFormat patterns for log stamps, display dates and timestamps; the month names
 * from MMMM and MMM follow the default locale.
 */
package au.com.cytania.framework.core.constants;

import java.text.SimpleDateFormat;

/**
 * <i>DateFormatConstants</i> defines various date formats for <code>date-stamps</code> and <code>
 * time-stamps</code> used by <b>TAF</b>
 *
 */
public class DateFormatConstants {
	
	/**
	 * Fourteen digits run from year down to second, so these stamps sort chronologically as plain
	 * text.
	 */
	public static final SimpleDateFormat LOGSTAMP = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("dd MMMM yyyy hh:mm:ss aa");
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd MMMM yyyy");
	public static final SimpleDateFormat DATE_FORMAT2 = new SimpleDateFormat("dd-MMM-yyyy");
	/**
	 * Uses the 12-hour hh with an AM/PM marker, which RUN_NAME_TIMESTAMP_PATTERN in
	 * ResultsConstants matches as two capital letters.
	 */
	public static final SimpleDateFormat TIMESTAMP = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
	public static final SimpleDateFormat DATESTAMP = new SimpleDateFormat("dd/MM/yyyy");
	
	public static final SimpleDateFormat YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");

	public static final SimpleDateFormat HH_MM = new SimpleDateFormat("HH:mm");
	public static final SimpleDateFormat TIMESTAMP_24 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
