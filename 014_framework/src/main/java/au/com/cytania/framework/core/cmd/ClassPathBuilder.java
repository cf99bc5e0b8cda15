/*
 * Extracts the Class-Path value from manifest lines and joins its continuation lines into one
 * space-separated list of jar names. initialise must reset the state before any lines arrive,
 * process then takes each line in turn, and finalise returns the collected text.
 */
package au.com.cytania.framework.core.cmd;

import au.com.cytania.framework.core.file.FrameworkFileAdapter;

public class ClassPathBuilder extends FrameworkFileAdapter {

	private static final String CLASSPATH = "Class-Path: ";
	private static final String BLANK_AND_PERIOD = " .";
	private static final int BEFORE_CLASS_PATH = 0;
	private static final int AT_CLASS_PATH = 1;
	private static final int AFTER_CLASS_PATH = 2;
	private static final String DOT_JAR = ".jar";
	private StringBuilder sb;
	private int linePosition;

	@Override
	protected void initialise() {
		this.sb = new StringBuilder();
		this.linePosition = BEFORE_CLASS_PATH;
	}

	/**
	 * Lines before Class-Path, or after the line ending in a blank and period, are ignored. A
	 * continuation line is joined directly when it splits a name, or after a space when the text
	 * so far ends in .jar, e.g. Class-Path: a.jar b.j, then ar c.jar, then d.jar . gives a.jar
	 * b.jar c.jar d.jar .
	 */
	@Override
	protected void process(String line) {
		if (linePosition != AFTER_CLASS_PATH) {
			if (line.startsWith(CLASSPATH)) {
				linePosition = line.endsWith(BLANK_AND_PERIOD) ? AFTER_CLASS_PATH : AT_CLASS_PATH;
				sb.append(line).delete(0, CLASSPATH.length());
			} else if (linePosition == AT_CLASS_PATH) {
				if (sb.toString().endsWith(DOT_JAR)) {
					sb.append(" ").append(line);
				} else {
					sb.append(line);
				}
				if (line.endsWith(BLANK_AND_PERIOD)) {
					linePosition = AFTER_CLASS_PATH;
				}
			}
		}
	}

	@Override
	protected Object finalise() {
		// Drops the closing period but keeps the space before it, giving a.jar b.jar c.jar d.jar
		// followed by a space; with no Class-Path line the result is empty.
		if (sb.toString().endsWith(".")) {
			sb.deleteCharAt(sb.lastIndexOf("."));
		}
		return sb.toString();
	}
}
