package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.table.ActionDataTableModel;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JTable;

/**
 * The Action Data Table Listener.
 *
 *
 */
public class ActionDataTableListener extends PropertyChangeAdapter {

    /**
     * The ActionDataTable to work on.
     */
    private JTable actionDataTable;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        // The table is kept so save_data can later read its model.
        actionDataTable = (JTable) mouseEvent.getSource();
        if (actionDataTable != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            FrameworkContextMenu contextMenu =
                    guiObjectFactory.getActionDataTableContextMenu();
            contextMenu.addPropertyChangeListener(this);
            contextMenu.show(actionDataTable, mouseEvent.getX(), mouseEvent.getY());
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
        // For save_data, the model of the last clicked table is sent. That model is cast to
        // ActionDataTableModel.
        if (propertyName.equals("save_data")) {
          //Passing the table model on so its data can be saved
            super.propertyChange(propertyName, (ActionDataTableModel) actionDataTable.getModel());
        } else {
            super.propertyChange(propertyChangeEvent);
        }
    }
}
