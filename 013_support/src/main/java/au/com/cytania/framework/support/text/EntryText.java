package au.com.cytania.framework.support.text;

import java.text.MessageFormat;

import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that limits the length of the entered text.
 */
public class EntryText extends PlainDocument {

	private static final long serialVersionUID = -6204919826470150427L;
	private int limit;

	public EntryText(int limit) {
		super();
		this.limit = limit;
	}

	/**
	 * Text that would pass the limit is refused as a whole: an error dialog shows and the
	 * document is left unchanged.
	 */
	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		// A null insert is ignored, and no dialog is shown.
		if (str == null) {
			return;
		}
		// With a limit of 10 and 8 characters held, inserting "ab" fits, but "abc" makes 11 and is
		// refused.
		if ((getLength() + str.length()) <= limit) {
			super.insertString(offset, str, attr);
		} else {
			JOptionPane.showMessageDialog(null,
					MessageFormat.format(formatString("GMM0026W"), limit),
					formatString("GLM0091X"),
					JOptionPane.ERROR_MESSAGE);
			// Throwing tells the caller that the text did not go in.
			throw new BadLocationException(str, offset);
		}
	}

	/**
	 * Returns the message id unchanged; MessagesAspect swaps it for the message text.
	 */
	private String formatString(String id) {
		return id;
	}
}
