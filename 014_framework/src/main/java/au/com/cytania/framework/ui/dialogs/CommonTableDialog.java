package au.com.cytania.framework.ui.dialogs;

import java.awt.HeadlessException;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class CommonTableDialog extends CommonDialog {

	private static final long serialVersionUID = -7394860235951380998L;

	public CommonTableDialog(JFrame parent, boolean modal) throws HeadlessException {
		
		super(parent, modal);

	}
	
	/**
	 * columnNumber is a view index; removing a column shifts the view index of every column after
	 * it.
	 */
	protected void removeColumn(JTable table, int columnNumber) {
		
		TableColumn unwantedColumn = table.getColumnModel().getColumn(columnNumber);
		table.removeColumn(unwantedColumn);
		
	}
	
}
