/*
 * Limits a length-capped document to digit-only inserts; other input raises an error dialog whose
 * message uses the field label, digit count and format from the setters, so set them first.
 */
package au.com.cytania.framework.ui.text;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class DateEntryText extends EntryText {

	private static final long serialVersionUID = -990189704397675321L;
	private String inputField;
	private int digits;
	private String format;
	private static final Pattern INPUT_PATTERN = Pattern.compile("\\d+");

	public DateEntryText(int limit) {
		super(limit);
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr)throws BadLocationException {
		// The whole string must be digits, so empty or mixed inserts fail; digits then still face
		// the length limit.
		if (INPUT_PATTERN.matcher(str).matches()) {
			super.insertString(offset, str, attr);
		} else {
			invalidEntry(offset, str, formatString("GMR0005W",new Object[] { inputField, digits, format }));
		}
	}

	public void setInputField(String inputField) {
		this.inputField = inputField;
	}

	public void setDigits(int digits) {
		this.digits = digits;
	}

	public void setFormat(String format) {
		this.format = format;
	}

}
