/*
 * Remembers the FilterSuiteBean of the first selected filter row when it is left-clicked and
 * exposes it through getFilterSuiteBean. A right click on a table with a selection shows the run
 * options context menu. This listener does not register itself with that menu, so the menu's
 * events do not pass through this object.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.table.RunOptionsTableModel;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * The Filter Suite Table Listener.
 */
public class RunOptionsTableListener extends PropertyChangeAdapter {

    /**
     * The filter suite bean.
     */
    private FilterSuiteBean filterSuiteBean;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        JTable filtersTable = (JTable) mouseEvent.getSource();
        if (filtersTable != null) {
            // Both actions need a selection. With none, the stored bean keeps its earlier value.
            if (filtersTable.getSelectedRowCount() > 0) {
                if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
                    filterSuiteBean = (FilterSuiteBean) filtersTable.getModel().
                        getValueAt(filtersTable.getSelectedRow(), RunOptionsTableModel.BEAN_COLUMN);
                } else if (mouseEvent.getButton() == MouseEvent.BUTTON3) {
                    FrameworkContextMenu contextMenu =
                        guiObjectFactory.getRunOptionsTableContextMenu();
                    contextMenu.show(filtersTable, mouseEvent.getX(), mouseEvent.getY());
                }
            }
        }
    }

    /**
     * This method returns the filterSuiteBean.
     *
     * @return the FilterSuiteBean
     */
    public FilterSuiteBean getFilterSuiteBean() {
        // Null until the first left click on a table with a selection.
        return filterSuiteBean;
    }
}
