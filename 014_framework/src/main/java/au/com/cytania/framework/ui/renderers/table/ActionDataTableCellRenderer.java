package au.com.cytania.framework.ui.renderers.table;

import java.awt.Color;
import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of the action data table; precondition and additional data columns are
 * shown on their own background colours.
 */
public class ActionDataTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Fixed so the serialized form does not change when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
    private static final Color PRECONDITION_COLOUR = new Color(0xFF, 0xF5, 0xCC);
    private static final Color ADDITIONAL_COLOUR = new Color(0xE0, 0xEE, 0xFF);

    /**
     * Both sets start empty, so no column is coloured until a setter runs.
     */
    private Set<Integer> preconditionColumnsSet = new HashSet<Integer>();
    private Set<Integer> additionalColumnsSet = new HashSet<Integer>();

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Called first for the text, font and selection colours; the code below only replaces the
        // background.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells keep the selection background that super set.
        if (!isSelected) {
            // the sets hold model column indexes
            int modelColumn = table.convertColumnIndexToModel(column);
            // A column in both sets gets the precondition colour.
            if (preconditionColumnsSet.contains(modelColumn)) {
                setBackground(PRECONDITION_COLOUR);
            } else if (additionalColumnsSet.contains(modelColumn)) {
                setBackground(ADDITIONAL_COLOUR);
            } else {
                // The background must be reset, because this one component paints every cell;
                // otherwise a colour would carry into the cells after it.
                setBackground(table.getBackground());
            }
        }
        return this;
    }

    /**
     * The given set is kept, not copied, so later changes to it show on the next repaint. A null
     * set makes every unselected cell throw.
     */
    public void setPreconditionColumnsSet(Set<Integer> preconditionColumnsSet) {
        this.preconditionColumnsSet = preconditionColumnsSet;
    }

    public void setAdditionalColumnsSet(Set<Integer> additionalColumnsSet) {
        this.additionalColumnsSet = additionalColumnsSet;
    }
}
