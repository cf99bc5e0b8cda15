package au.com.cytania.framework.ui.text;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that limits the length of the entered text.
 * 
 */
public class EntryText extends PlainDocument{
	
	private static final long serialVersionUID = 7264233668189299890L;
	private int limit;
	
	
	public EntryText(int limit) {
		super();
		this.limit = limit;
	}
	
	/**
	 * A null string is ignored silently, while an over-limit insert shows a dialog and then
	 * throws.
	 */
	@Override
	public void insertString(int offset,  String str, AttributeSet attr) throws BadLocationException {
		/*
		 * Reject text that would exceed the limit
		 */		
		if(str == null)	{
			return;
		}
		// Counts the whole inserted string, so with limit 8 and 6 characters present, pasting
		// "123" is rejected outright rather than truncated.
		if((getLength() + str.length()) <= limit){
			super.insertString(offset, str, attr);
		} else {
			invalidEntry(offset, str, formatString("GMM0026W", new Object[]{new Integer(limit)}));
		}
	}
	
	/**
	 * Show an error dialog for the rejected entry and reject it
	 * 
	 * @param offset
	 *            location within the Document to be changed
	 * @param str
	 *            the String to insert
	 * @param message
	 *            the message to show
	 */
	protected void invalidEntry(int offset, String str, String message) throws BadLocationException {
		/* Show the error dialog */
		JOptionPane.showMessageDialog(null,
				message,
				formatString("GLM0091X"),
				JOptionPane.ERROR_MESSAGE);
		// Throwing after the dialog makes callers such as a paste action see the insert as failed;
		// the document is left unchanged.
		throw new BadLocationException(str, offset);
	}

	/**
	 * Placeholder for the messages aspect, which resolves the message id.
	 * 
	 * @param pattern
	 * @return formatted pattern as string
	 */
	protected String formatString(String pattern) {
		// Returns the id unchanged, so the dialog shows the raw message id unless something
		// resolves it.
		return pattern;
	}
	
	/**
	 * Placeholder for the messages aspect, which resolves the message id with its arguments.
	 * 
	 * @param pattern
	 * @return formatted pattern as string
	 */
	protected String formatString(String pattern, Object[] args) {
		return pattern;
	}
}
