/*
 * Presents result messages as a two-column table of text and type, with fixed headings; each
 * message text is placed in a text area component rather than stored as a plain string.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.dynamic.MessageResultsViewBean;
import au.com.cytania.framework.ui.text.WrappedTextArea;

import java.util.List;

/**
 * Table model for the presentation of the list of messages when viewing
 * results
 *
 */

public class ResultMessagesTableModel extends CommonTableModel {

	private static final long serialVersionUID = -3542138032886288029L;
	private static final int TEXT_COLUMN = 0;
	private static final int TYPE_COLUMN = 1;
	
	public ResultMessagesTableModel() {
		setColumnIdentifiers(new Object[] {"Message", "Type"});
	}
	
	public void loadModel(List<MessageResultsViewBean> messagesList) {
		int row = 0;
		WrappedTextArea messageTextArea;
		
		setRowCount(messagesList.size());
		
		for (MessageResultsViewBean messageResultsViewBean: messagesList) {
			// Each row gets its own text area, set to 40 columns, and the component itself, not
			// the string, becomes the cell value.
			messageTextArea = new WrappedTextArea(messageResultsViewBean.getResultText());
			messageTextArea.setColumns(40);
			setValueAt(messageTextArea, row, TEXT_COLUMN);
			setValueAt(messageResultsViewBean.getType(), row, TYPE_COLUMN);
			row++;
		}
		
		fireTableDataChanged();
	}
	
	
}
