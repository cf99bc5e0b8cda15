package au.com.cytania.framework.ui.renderers.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the data group names table of the script names dialog.
 */
public class DataGroupNamesTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Fixed so the serialized form does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
