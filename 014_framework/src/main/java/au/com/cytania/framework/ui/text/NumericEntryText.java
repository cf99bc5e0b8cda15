package au.com.cytania.framework.ui.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document that takes digits only, up to the length limit of EntryText.
 */
public class NumericEntryText extends EntryText {

	/**
	 * Fixed so the serialized form does not change when the class is recompiled.
	 */
	private static final long serialVersionUID = -1523307516478236417L;

	public NumericEntryText(int limit) {
		super(limit);
	}

	/**
	 * Text holding anything but digits is dropped silently, as RowsToRunText does.
	 */
	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		// \d matches ASCII 0 to 9 only. Text such as "12a" is rejected whole, not trimmed to "12".
		// Null and empty text pass on to EntryText.
		if (str != null && !str.matches("\\d*")) {
			return;
		}
		super.insertString(offset, str, attr);
	}
}
