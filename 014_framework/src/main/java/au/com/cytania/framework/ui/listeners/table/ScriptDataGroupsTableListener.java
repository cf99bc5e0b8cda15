package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;

import java.awt.event.MouseEvent;

/**
 * The Script Data Groups Table Listener.
 */
public class ScriptDataGroupsTableListener extends PropertyChangeAdapter {

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        // The click handling is woven in by the ScriptDataNamesAspect.
    }
}
