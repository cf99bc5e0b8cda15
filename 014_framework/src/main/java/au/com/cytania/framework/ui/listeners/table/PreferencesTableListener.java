package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * The Preferences Table listener.
 */
public class PreferencesTableListener extends PropertyChangeAdapter {

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        // No action is taken for any click.
        JTable preferencesTable = (JTable) mouseEvent.getSource();
    }

}
