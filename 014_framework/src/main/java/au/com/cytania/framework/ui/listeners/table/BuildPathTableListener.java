package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.table.BuildPathTableModel;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The Build Path Table listener.
 */
public class BuildPathTableListener extends PropertyChangeAdapter {

    /**
     * The Build Path Table to work on.
     */
    private JTable buildPathTable;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        buildPathTable = (JTable) mouseEvent.getSource();
        if (buildPathTable != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            int rowsSelected = buildPathTable.getSelectedRowCount();
            // The menu appears only when at least one row is selected.
            if (rowsSelected > 0) {
                FrameworkContextMenu contextMenu =
                        guiObjectFactory.getBuildPathTableContextMenu();
                contextMenu.addPropertyChangeListener(this);
                contextMenu.show(buildPathTable, mouseEvent.getX(), mouseEvent.getY());
            }
        }
    }

    /**
     * Property change method.
     *
     * @param propertyChangeEvent
     *            the Event
     */
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        String propertyName = propertyChangeEvent.getPropertyName();
        if (propertyName.equals("remove_build_jar")) {
            // The argument is not used by getSelectedNames.
            super.propertyChange(propertyName, getSelectedNames(BuildPathTableModel.DELETED));
        } else {
            super.propertyChange(propertyChangeEvent);
        }
    }

    /**
     * Gets the names in the first column of the selected rows.
     *
     * @param changedType
     *            the change type (not used).
     * @return object the set of selected names
     */
    private Object getSelectedNames(final Integer changedType) {
        // Names are read at event time, so the current selection is used. Duplicate names collapse
        // into one entry.
        Set<String> set = new HashSet<String>();
        int[] rows = buildPathTable.getSelectedRows();
        TableModel tableModel = buildPathTable.getModel();
        // The walk runs backwards, but order is lost in the HashSet anyway.
        for (int row = rows.length - 1; row >= 0; row--) {
            int  rowNumber = rows[row];
            // Column 0 holds the name and is cast to String.
            set.add((String) tableModel.getValueAt(rowNumber, 0));
        }
        return set;
    }

}
