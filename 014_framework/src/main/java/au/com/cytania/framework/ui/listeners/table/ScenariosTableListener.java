/*
 * On a right click over a table with a selection, opens the scenarios context menu and keeps a
 * reference to the table itself rather than a snapshot of its rows. When the menu fires
 * plan_add_scenarios, the ScenarioBeans of the rows selected at that moment are gathered into a
 * map and sent on. Every other event is forwarded unchanged.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.table.ScenariosTableModel;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The Scenarios Table Listener.
 */
public class ScenariosTableListener extends PropertyChangeAdapter {

    /**
     * The Scenarios Table to work on.
     */
    private JTable scenariosTable;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        // The table is stored even for clicks that open no menu, because getSelections reads its
        // selection later, when the menu event arrives.
        scenariosTable = (JTable) mouseEvent.getSource();
        if (scenariosTable != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            int rowsSelected = scenariosTable.getSelectedRowCount();
            if (rowsSelected > 0) {
                FrameworkContextMenu contextMenu =
                    guiObjectFactory.getScenariosTableContextMenu();
                contextMenu.addPropertyChangeListener(this);
                contextMenu.show(scenariosTable, mouseEvent.getX(), mouseEvent.getY());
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
        if (propertyName.equals("plan_add_scenarios")) {
            // The event is rebuilt with this object as source and the selection map as new value,
            // as the inherited two-argument propertyChange would build it.
            super.propertyChange(new PropertyChangeEvent(this, propertyName, null,
                    getSelections()));
        } else {
            super.propertyChange(propertyChangeEvent);
        }
    }

    /**
     * Gets the selected scenarios.
     *
     * @return the selected scenarios
     */
    private Object getSelections() {
        Map<Integer, ScenarioBean> newMap = new HashMap<Integer, ScenarioBean>();
        int[] rows = scenariosTable.getSelectedRows();
        TableModel model = scenariosTable.getModel();
        // Keys are positions within the selection. Selecting rows 1, 4 and 6 gives keys 0, 1 and 2
        // for those rows' beans, read from the model's OBJECT_COLUMN.
        for (int row = 0; row < rows.length; row++) {
            int rowNumber = rows[row];
            newMap.put(row, (ScenarioBean) model.getValueAt(rowNumber, ScenariosTableModel.OBJECT_COLUMN));
        }
        return newMap;
    }
}
