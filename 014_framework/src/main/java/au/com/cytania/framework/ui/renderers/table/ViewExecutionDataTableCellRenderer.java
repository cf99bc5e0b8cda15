package au.com.cytania.framework.ui.renderers.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the execution data table.
 */
public class ViewExecutionDataTableCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;
}
