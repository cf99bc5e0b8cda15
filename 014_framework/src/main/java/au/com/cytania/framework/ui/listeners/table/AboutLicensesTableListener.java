/*
 * Lets a right click on a selected row of the licences table open a context menu and remembers
 * that row's LicenceBean. When the menu fires show_licence, the remembered bean's licence file is
 * sent to the outer listener as the new value. Any other event is forwarded as it is. The bean
 * stays stored between clicks, so the payload always reflects the last right click that found a
 * selection.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.core.beans.licence.LicenceBean;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The About Licenses Table Listener.
 */
public class AboutLicensesTableListener extends PropertyChangeAdapter {

    /**
     * The Licence being viewed.
     */
    private LicenceBean licenceBean;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        JTable searchTable = (JTable) mouseEvent.getSource();
        if (searchTable != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            // With no row selected, no menu is shown and licenceBean keeps its earlier value.
            if (searchTable.getSelectedRowCount() > 0) {
                TableModel tableModel = searchTable.getModel();
                // Only the first selected row counts when several are selected. Its bean is read
                // from model column index 4.
                licenceBean = (LicenceBean) tableModel.getValueAt(searchTable.getSelectedRow(), 4);
                FrameworkContextMenu contextMenu =
                        guiObjectFactory.getAboutLicensesTableContextMenu();
                contextMenu.addPropertyChangeListener(this);
                contextMenu.show(searchTable, mouseEvent.getX(), mouseEvent.getY());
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
        if (propertyName.equals("show_licence")) {
            super.propertyChange(propertyName, licenceBean.getLicenceFile());
        } else {
            super.propertyChange(propertyChangeEvent);
        }
    }
}
