package au.com.cytania.framework.ui.listeners;

import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Base for the mouse listeners that show context menus. It relays menu events to one downstream
 * listener, and a subclass may swap in its own payload on the way.
 */
public abstract class PropertyChangeAdapter extends MouseAdapter implements PropertyChangeListener {

    /**
     * The listener.
     */
    protected PropertyChangeListener listener;

    /**
     * The gui Object Factory.
     */
    protected GuiObjectFactory guiObjectFactory;

    /**
     * Format the String.
     *
     * @param propertyName
     *            the PropertyChange
     * @return the message
     */
    protected String formatString(final String propertyName) {
        // Returns the name unchanged. Subclasses may override it.
        return propertyName;
    }

    /**
     * Format the String.
     *
     * @param propertyName
     *            the PropertyChange
     * @param object
     *            the object
     * @return the message
     */
    public String formatString(final String propertyName, final Object[] object) {
        return propertyName;
    }

    /**
     * Set the property change listener.
     *
     * @param listener
     *            PropertyChangeListener.
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // Only one listener is kept. A later call replaces the earlier one rather than adding to
        // it.
        this.listener = listener;
    }

    /**
     * Property Change Method.
     *
     * @param evt
     *            the Event
     */
    public void propertyChange(final PropertyChangeEvent evt) {
        // Forwards the event unchanged, with its original source and values.
        listener.propertyChange(evt);
    }

    /**
     * Property Change Method.
     *
     * @param propertyName
     *            the Property name
     * @param newValue
     *            the Property Value
     */
    protected void propertyChange(final String propertyName, final Object newValue) {
        // Builds a fresh event with this adapter as its source and a null old value. The event
        // goes straight to the listener, with no equal-value suppression.
        listener.propertyChange(new PropertyChangeEvent(this, propertyName, null, newValue));
    }

    /**
     * Sets the GUI object factory.
     *
     * @param guiObjectFactory
     *            the factory used to get context menus and beans.
     */
    public void setGuiObjectFactory(final GuiObjectFactory guiObjectFactory) {
        this.guiObjectFactory = guiObjectFactory;
    }
}
