package au.com.cytania.framework.ui.renderers.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the results table of the results frame: the Result column shows the test
 * result (0, 1 or -1) as its name, as the results files do.
 */
public class ResultsTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Fixed so the serialized form does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        Object shown = value;
        // The column is found by comparing its header with the message for GVR0014X. If the header
        // text and the message differ, the raw number is shown. Values that are not Integer pass
        // through unchanged.
        if (value instanceof Integer && table.getColumnName(column).equals(formatString("GVR0014X"))) {
            int testResult = (Integer) value;
            // Only the sign counts: 0 maps to CVD0009X, any positive value such as 2 to CVD0017X,
            // and any negative value such as -5 to CVD0010X.
            shown = formatString(testResult == 0 ? "CVD0009X" : testResult > 0 ? "CVD0017X" : "CVD0010X");
        }
        return super.getTableCellRendererComponent(table, shown, isSelected, hasFocus, row, column);
    }

    /*
     * Calls are advised by MessagesAspect, which passes in the message text for the given id
     */
    protected String formatString(String messageId) {
        // Without the aspect, the id itself is compared and shown.
        return messageId;
    }
}
