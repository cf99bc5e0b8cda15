package au.com.cytania.framework.ui.renderers.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the users table.
 */
public class UsersTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Fixed so the serialized form does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
