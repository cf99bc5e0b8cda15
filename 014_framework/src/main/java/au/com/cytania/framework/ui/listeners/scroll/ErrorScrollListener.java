/*
 * Shows the error scroll pane's context menu at the pointer on a right click, and hands each event
 * that menu fires, unchanged, to the outer listener through the inherited propertyChange.
 */
package au.com.cytania.framework.ui.listeners.scroll;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * The Error Scroll Pane Class.
 */
public class ErrorScrollListener extends PropertyChangeAdapter {

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            The MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        Component object = (Component) mouseEvent.getSource();
        if (object != null && mouseEvent.getButton() == MouseEvent.BUTTON3) {
            FrameworkContextMenu contextMenu = guiObjectFactory.getErrorScrollContextMenu();
            // Registering here is what routes the menu's events through this object.
            // guiObjectFactory must be set before the first right click.
            contextMenu.addPropertyChangeListener(this);
            contextMenu.show(object, mouseEvent.getX(), mouseEvent.getY());
        }
    }
}
