/*
 * Opens the results data table's context menu at the pointer on any right click, whether or not
 * rows are selected. Every event the menu fires is relayed unchanged to the outer listener through
 * the inherited propertyChange.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * The Data Action Results Table Listener.
 */
public class ResultsDataTableListener extends PropertyChangeAdapter {

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        JTable table = (JTable) mouseEvent.getSource();
        // Only BUTTON3 opens the menu. Clicks with other buttons do nothing.
        if (table != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            FrameworkContextMenu contextMenu =
                    guiObjectFactory.getResultsDataTableContextMenu();
            contextMenu.addPropertyChangeListener(this);
            contextMenu.show(table, mouseEvent.getX(), mouseEvent.getY());
        }
    }
}
