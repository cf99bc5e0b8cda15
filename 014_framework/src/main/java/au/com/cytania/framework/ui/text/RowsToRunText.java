/*
 * Row-list document, as in 1,3,5-8, that drops inserts not built from digits, commas or dashes and
 * throws BadLocationException for misplaced separators.
 */
package au.com.cytania.framework.ui.text;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RowsToRunText extends PlainDocument {

	private static final long serialVersionUID = -4337918775602265925L;
	private static final Pattern INPUT_PATTERN = Pattern.compile("(\\,)|(\\-)|(\\d)+|(\\d+\\-\\d+)|(\\d+,*)+");

	@Override
	public void insertString(int offset, String str,
			AttributeSet attr) throws BadLocationException {
		if(!INPUT_PATTERN.matcher(str).matches()){
			return;
		}
		// A comma or dash may not open the text.
		if (offset == 0) {
			if (str.startsWith("-") || str.startsWith(",")) {
				throw new BadLocationException("Illegal at this offset", offset);
			}
		}
		String text = this.getContent().getString(0,this.getLength());
		if (str.contains("-")) {
			int len = text.length();
			if(len > 0){
				int k = offset > len ? len : offset;
				String subText = text.substring(0,k);
				// The segment starts at the last comma before the insert point: for text 1,2 at
				// offset 3 it is ,2, so a dash is allowed; 1-2 is refused.
				int j = subText.contains(",") ? subText.lastIndexOf(",") : 0;
				checkSubText(text.substring(j,k), offset);
			}
		} else {
			// Only the end of the existing text is compared, not the offset.
			if(str.startsWith(",") && text.endsWith(",")){
				throw new BadLocationException("Illegal at this offset", offset);
			}
		}
		super.insertString(offset, str, attr);
	}

	private void checkSubText(String subText, int offset) throws BadLocationException {
		if (subText.contains("-")
				|| subText.endsWith(",")) {
			throw new BadLocationException("Illegal at this offset", offset);
		}
	}
}
