/*
 * Swing table cell editor that shows a cell through one reused text field and returns the field's
 * text as a String. setNumericEntryText stores a document, and setDocument then installs it in the
 * field, so the two must be called in that order.
 */
package au.com.cytania.framework.ui.editors.cell;

import au.com.cytania.framework.ui.text.NumericEntryText;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class MaximumRowsToExecuteCellEditor extends AbstractCellEditor
		implements TableCellEditor {
	private static final long serialVersionUID = -5746855086173690219L;
	private JTextField maximumRowsToExecuteTextField = new JTextField("");
	private NumericEntryText numericEntryText;

	public MaximumRowsToExecuteCellEditor() {
	}

	public void setDocument() {
		maximumRowsToExecuteTextField.setDocument(numericEntryText);
	}

	public Object getCellEditorValue() {
		return maximumRowsToExecuteTextField.getText();
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// An Integer such as 500 is shown as "500"; any other non-null value must be a String, or
		// the cast fails.
		maximumRowsToExecuteTextField.setText(value instanceof Integer
				? String.valueOf((Integer) value) : (String) value);
		return maximumRowsToExecuteTextField;
	}

	public void setNumericEntryText(NumericEntryText numericEntryText) {
		this.numericEntryText = numericEntryText;
	}
}
