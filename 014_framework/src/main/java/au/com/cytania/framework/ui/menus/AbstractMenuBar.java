package au.com.cytania.framework.ui.menus;

import au.com.cytania.framework.core.prefs.UserPreferences;
import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenuBar;

/**
 * The abstract class that contains methods common to all menu bars.
 * 
 */
public abstract class AbstractMenuBar extends JMenuBar implements PropertyChangeListener {

	private static final long serialVersionUID = -7899875733331290859L;

	/**
	 * Factory used to create GUI objects.
	 */
	protected GuiObjectFactory guiObjectFactory;
	/**
	 * The user's preferences.
	 */
	private UserPreferences userPreferences;

	/**
	 * Utility method for formatting a message from a message identifier.
	 * 
	 * @param messageId
	 *            the message identifier.
	 * @return the message identifier, unchanged.
	 */
	public String formatString(final String messageId) {
		// The identifier is returned as is; any translation has to happen outside this method, so
		// callers must not expect formatted text here.
		return messageId;
	}

	/**
	 * Utility method for formatting a message from a message identifier.
	 * 
	 * @param messageId
	 *            the message identifier.
	 * @param args
	 *            the message format object array.
	 * @return the message identifier, unchanged.
	 */
	public String formatString(final String messageId, final Object[] args) {
		// The args array is ignored and may be null; placeholders in the message are not filled
		// in.
		return messageId;
	}

	/**
	 * Get the bolded font used by the application.
	 * 
	 * @return the font.
	 */
	protected Font getBoldFont() {
		// Throws NullPointerException unless setUserPreferences has been called with a non-null
		// value first.
		return userPreferences.getBoldFont();
	}

	/**
	 * Get the plain font used by the application.
	 * 
	 * @return the plain font.
	 */
	protected Font getPlainFont() {
		return userPreferences.getPlainFont();
	}

	/**
	 * Used by subclasses to send a change message to the parent object (if
	 * present).
	 * 
	 * @param propertyName
	 *            The property name - generally a constant used by the parent
	 *            object to route the changes..
	 */
	protected void propertyChange(final String propertyName) {
		// With both old and new values null, the PropertyChangeSupport used by Swing components
		// still fires the event, so a bare notification gets through.
		firePropertyChange(propertyName, null, null);
	}

	/**
	 * Used by subclasses to send a change message to the parent object (if
	 * present).
	 * 
	 * @param propertyName
	 *            The property name - generally a constant used by the parent
	 *            object to route the changes..
	 * @param object
	 *            The object that contains the changes.
	 */
	protected void propertyChange(final String propertyName, final Object object) {
		// The old value is always null, so the event fires even when object is null, and listeners
		// must not compare old against new to detect a change.
		firePropertyChange(propertyName, null, object);
	}

	/**
	 * Accept PropertyChange and forward to listeners.
	 * 
	 * @param evt
	 *            the property change event to be forwarded.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// The event is re-fired with this menu bar as its source, so the parent sees the menu bar
		// rather than the original sender.
		firePropertyChange(evt.getPropertyName(), evt.getOldValue(),
				evt.getNewValue());
	}

	/**
	 * Set the user's preferences for the application.
	 * 
	 * @param userPreferences
	 *            The user's preferences.
	 */
	public void setUserPreferences(final UserPreferences userPreferences) {
		// Must be set before either font getter is called.
		this.userPreferences = userPreferences;
	}

	/**
	 * Set the factory used to create GUI objects.
	 * 
	 * @param guiObjectFactory
	 *            the GUI object factory.
	 */
	public void setGuiObjectFactory(final GuiObjectFactory guiObjectFactory) {
		this.guiObjectFactory = guiObjectFactory;
	}

}
