/*
 * Length-limited document that refuses any insert holding a character Windows forbids in file
 * names, showing the error dialog instead.
 */
package au.com.cytania.framework.ui.text;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Document that prevents disallowed Windows filename text.
 * 
 */

public class WindowsFileNameRestriction extends EntryText {
	private static final long serialVersionUID = 1L;
	private static final Pattern WINDOWS_FILENAME_FORBIDDEN = Pattern.compile("[\\\\|/|:|*|?|\"|<|>||]+");
	
	public WindowsFileNameRestriction(int limit) {
		super(limit);
	}
	@Override
	public void insertString(int offset, String str, AttributeSet attr)	throws BadLocationException {
		if(str == null) {
			return;
		}
		// find() refuses the whole insert if any backslash, slash, colon, asterisk, question mark,
		// quote, angle bracket or bar appears.
		if (WINDOWS_FILENAME_FORBIDDEN.matcher(str).find()){
			invalidEntry(offset, str,formatString("GMM0025W"));
		} else {
			super.insertString(offset, str, attr);
		}
	}
}
