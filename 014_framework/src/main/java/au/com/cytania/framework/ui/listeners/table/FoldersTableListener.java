/*
 * Gathers the names in the first column of the selected folder rows into a set on each right
 * click, then opens the folders context menu. When that menu fires script_convert_project, the set
 * goes to the outer listener as the new value. Every other event is forwarded unchanged.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The Folders Table Listener.
 */
public class FoldersTableListener extends PropertyChangeAdapter {

    /**
     * The set of folders converted to Set.
     */
    private Set<String> foldersSet;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        JTable foldersTable = (JTable) mouseEvent.getSource();
        if (foldersTable != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            int rowsSelected = foldersTable.getSelectedRowCount();
            // Without a selection, no menu opens and the set from the previous click stays in
            // place.
            if (rowsSelected > 0) {
                // A new set for each click keeps out names from earlier selections. Because it is
                // a set, equal names from several rows appear once, so three selected rows holding
                // two distinct names give a set of two.
                foldersSet = new HashSet<String>();
                int[] rows = foldersTable.getSelectedRows();
                TableModel tableModel = foldersTable.getModel();
                for (int row = 0; row < rows.length; row++) {
                    int rowNumber = rows[row];
                    foldersSet.add((String) tableModel.getValueAt(rowNumber, 0));
                }
                FrameworkContextMenu contextMenu =
                        guiObjectFactory.getFoldersTableContextMenu();
                contextMenu.addPropertyChangeListener(this);
                contextMenu.show(foldersTable, mouseEvent.getX(), mouseEvent.getY());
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
        if (propertyName.equals("script_convert_project")) {
            super.propertyChange(propertyName, foldersSet);
        } else {
            super.propertyChange(propertyChangeEvent);
        }
    }
}
