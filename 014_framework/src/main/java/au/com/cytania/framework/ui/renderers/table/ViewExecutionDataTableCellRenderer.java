package au.com.cytania.framework.ui.renderers.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the execution data table; the data names and data values of a row are
 * arrays, shown as their elements separated by commas.
 */
public class ViewExecutionDataTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Fixed so the serialized form does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // For example {"a", "b"} shows as "a, b". An empty array shows as empty text, a null
        // element shows as "null", and non-array values are unchanged.
        Object shown = value instanceof String[] ? String.join(", ", (String[]) value) : value;
        return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
    }
}
