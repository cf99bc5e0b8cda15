/*
 * Collects the ActionNameBeans of the selected rows into a view bean on each right click, then
 * opens a context menu. When that menu fires data_show_action_data, the view bean is sent to the
 * outer listener as the new value, and other events pass through unchanged. The factory supplies
 * the bean on each right click that finds a selection, and it is filled only with the rows
 * selected at that moment.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The Action Data Groups Table Listener.
 */
public class ActionDataGroupsTableListener extends PropertyChangeAdapter {

    /**
     * The Action Data View Bean.
     */
    private ActionDataViewBean actionDataViewBean;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        JTable actionNamesTable = (JTable) mouseEvent.getSource();
        if (actionNamesTable != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            int rowsSelected = actionNamesTable.getSelectedRowCount();
            if (rowsSelected > 0) {
                actionDataViewBean =
                        guiObjectFactory.getActionDataViewBean();
                int[] rows = actionNamesTable.getSelectedRows();
                TableModel tableModel = actionNamesTable.getModel();
                // Keys are positions within the selection, not table rows. With rows 3 and 7
                // selected, row 3's bean goes under key 0 and row 7's under key 1, each read from
                // model column index 3.
                for (int row = 0; row < rows.length; row++) {
                    int rowNumber = rows[row];
                    actionDataViewBean.putActionName(row,
                            (ActionNameBean) tableModel.getValueAt(rowNumber, 3));
                }
                // The menu shows only with rows selected, so it always works on this click's bean.
                FrameworkContextMenu contextMenu =
                        guiObjectFactory.getActionDataGroupsTableContextMenu();
                contextMenu.addPropertyChangeListener(this);
                contextMenu.show(actionNamesTable, mouseEvent.getX(), mouseEvent.getY());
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
        if (propertyName.equals("data_show_action_data")) {
            // actionDataViewBean is null until the first right click that finds a selection.
            super.propertyChange(propertyName, actionDataViewBean);
        } else {
            super.propertyChange(propertyChangeEvent);
        }
    }
}
