package au.com.cytania.framework.ui.listeners.scroll;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * This listens for right clicks of the scroll pane.
 */
public class BuildPathScrollListener extends PropertyChangeAdapter {

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            The MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        Component object = (Component) mouseEvent.getSource();
        // Only right clicks open the menu. Other buttons are ignored.
        if (object != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            FrameworkContextMenu contextMenu = guiObjectFactory.getBuildPathScrollContextMenu();
            // Registering this adapter lets the menu's events reach the downstream listener.
            contextMenu.addPropertyChangeListener(this);
            contextMenu.show(object, mouseEvent.getX(), mouseEvent.getY());
        }
    }
}
