/*
 * Adds to CommonDialog a helper that hides a table column from view, for dialogs that show tables.
 */
package au.com.cytania.framework.ui.dialogs;

import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CommonTableDialog extends CommonDialog {

	private static final long serialVersionUID = -7394860235951380998L;

	public CommonTableDialog(JFrame parent, boolean modal) throws HeadlessException {
		super(parent, modal);
	}

	public CommonTableDialog(JDialog parent, boolean modal) {
		super(parent, modal);
	}

	protected void removeColumn(JTable table, int columnNumber) {

		TableColumnModel tcm = table.getColumnModel();
		// getColumn takes a view index, which equals the model index only while no column has been
		// moved or removed. An index out of range throws.
		TableColumn tc = tcm.getColumn(columnNumber);
		table.removeColumn(tc);
	}

}
