package au.com.cytania.framework.ui.renderers.cell;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the save button column: the cell value is the button itself, as SaveButtonCellEditor
 * expects.
 */
public class SaveButtonCellRenderer implements TableCellRenderer {

	/**
	 * One default renderer is reused for every non-component cell.
	 */
	private final DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A component value is returned as it is, so the button itself is painted. Any other
		// value, including null, is shown as text.
		if (value instanceof Component) {
			return (Component) value;
		}
		return defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
