/*
 * Table cell editor whose cell value is itself a JButton: the button passed in is both the
 * component shown and the editor value returned.
 */
package au.com.cytania.framework.ui.editors.cell;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class SaveButtonCellEditor extends AbstractCellEditor
		implements TableCellEditor {
	private static final long serialVersionUID = 9096589265481690597L;
	private JButton saveButton = null;

	@Override
	public Object getCellEditorValue() {
		return saveButton;
	}

	// Wrapped by the TestSuitePropertiesAspect
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The cell value must be a JButton, and the last one edited is kept for
		// getCellEditorValue.
		saveButton = (JButton) value;
		return saveButton;
	}
}
