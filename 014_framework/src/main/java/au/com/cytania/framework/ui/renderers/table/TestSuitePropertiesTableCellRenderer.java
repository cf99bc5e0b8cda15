package au.com.cytania.framework.ui.renderers.table;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the scenario properties table of a test suite.
 */
public class TestSuitePropertiesTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Fixed so the serialized form does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
