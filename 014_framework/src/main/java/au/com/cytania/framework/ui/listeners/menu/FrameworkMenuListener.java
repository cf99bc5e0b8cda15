package au.com.cytania.framework.ui.listeners.menu;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The Framework Menu Listener.
 */
public class FrameworkMenuListener implements MenuListener {

    /**
     * The property change support.
     */
    private PropertyChangeSupport support;

    /**
     * Constructor for the class.
     */
    public FrameworkMenuListener() {
        // Events fired from here name this listener as their source.
        support = new PropertyChangeSupport(this);
    }

    /**
     * Handles the menu canceled event.
     *
     * @param menuEvent
     *            the Menu Event
     */
    public void menuCanceled(final MenuEvent menuEvent) {
        // All three menu callbacks fire the same "clear" event. Because the old value is null,
        // PropertyChangeSupport always delivers it.
        support.firePropertyChange("clear", null, "");
    }

    /**
     * Handles a deselected menu.
     *
     * @param menuEvent
     *            the Menu Event
     */
    public void menuDeselected(final MenuEvent menuEvent) {
        support.firePropertyChange("clear", null, "");
    }

    /**
     * Handles the selected menu clicked event.
     *
     * @param menuEvent
     *            the Menu Event
     */
    public void menuSelected(final MenuEvent menuEvent) {
        support.firePropertyChange("clear", null, "");
    }


    /**
     * Add the property change listener.
     *
     * @param propertyChangeListener
     *            the property change listener.
     */
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
        // Listeners accumulate. Every registered listener gets each "clear" event.
        support.addPropertyChangeListener(propertyChangeListener);
    }
}
