package au.com.cytania.framework.ui.renderers.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the results table of the results frame.
 */
public class ResultsTableCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;
}
