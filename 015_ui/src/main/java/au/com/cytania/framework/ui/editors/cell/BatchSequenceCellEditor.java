/*
 * A table cell editor whose text field, once setDocument is called, accepts at most six digits and
 * refuses a leading zero into an empty field. Before that call the default document applies and
 * places no limit on the input.
 */
package au.com.cytania.framework.ui.editors.cell;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class BatchSequenceCellEditor extends DefaultCellEditor {
	
	private static final long serialVersionUID = -5111420025146753054L;

	public BatchSequenceCellEditor() {
        super(new JTextField());
    }
	
	public void setDocument() {
		((JTextField) getComponent()).setDocument(
				  new PlainDocument() {
		  private static final long serialVersionUID = 1L;
		  private static final int MAX_LENGTH = 6;

		  @Override
		  public void insertString(int offs, final String str, AttributeSet a)
		      throws BadLocationException {
		    // The whole insert is rejected if it would push the text past six characters. For
		    // example, with four characters present, pasting "123" gives 7, so nothing is
		    // inserted.
		    if ((getLength() + str.length()) <= MAX_LENGTH && str.matches("[0-9]+")) {
		      // Non-digit input, including pasted text, is silently dropped.
		      final int sequence = Integer.parseInt(str);
		      // a leading zero is not accepted
		      if (getLength() != 0 || sequence !=0) {
		        super.insertString(offs, str, a);
		      }
		    };
		  }
		});
	}
	
	

}
