package au.com.cytania.framework.ui.listeners.list;

import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JList;

/**
 * The Attachments List Listener.
 */
public class AttachmentsListListener extends PropertyChangeAdapter {

    /**
     * The objects to be removed.
     */
    private Object[] objects;

    /**
     * Handle the Mouse Click Method.
     *
     * @param mouseEvent
     *            the MouseEvent
     */
    public void mouseClicked(final MouseEvent mouseEvent) {
        // The list that was clicked is the event source.
        JList attachmentsList = (JList) mouseEvent.getSource();
        if (attachmentsList != null) {
            // A left click records the current selection. That selection becomes the payload for a
            // later remove_attachment event.
            if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
                // Get the files selected.
                objects = attachmentsList.getSelectedValuesList().toArray();
            } else if (mouseEvent.getButton() == MouseEvent.BUTTON3) {
                // A right click refreshes the stored selection and shows the menu.
                objects = attachmentsList.getSelectedValuesList().toArray();
                FrameworkContextMenu contextMenu =
                    guiObjectFactory.getAttachmentsListContextMenu();
                contextMenu.addPropertyChangeListener(this);
                contextMenu.show(attachmentsList, mouseEvent.getX(), mouseEvent.getY());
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
        // For remove_attachment, the payload is the selection stored when the menu was shown.
        if (propertyName.equals("remove_attachment")) {
            super.propertyChange(propertyName, objects);
        } else {
            super.propertyChange(propertyChangeEvent);
        }
    }
}
