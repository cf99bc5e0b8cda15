package au.com.cytania.framework.ui.listeners.scroll;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * This listens for right clicks of the scroll pane.
 */
public class DataGroupsScrollListener extends PropertyChangeAdapter {

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            The MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        Component object = (Component) mouseEvent.getSource();
        // Only right clicks open the menu.
        if (object != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            FrameworkContextMenu contextMenu =
                guiObjectFactory.getDataGroupsScrollContextMenu();
            // This adapter is not registered with the menu, so menu events do not pass through it.
            contextMenu.show(object, mouseEvent.getX(), mouseEvent.getY());
        }
    }
}
