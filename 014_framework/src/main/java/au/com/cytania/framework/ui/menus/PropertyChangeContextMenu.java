package au.com.cytania.framework.ui.menus;

import au.com.cytania.framework.ui.util.GuiObjectFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPopupMenu;

/**
 * The default context menu.
 * 
 * 
 */
public abstract class PropertyChangeContextMenu extends JPopupMenu implements
		FrameworkContextMenu {

	private static final long serialVersionUID = 8431747148042710874L;
	/**
	 * Holds a single listener; a later registration replaces an earlier one.
	 */
	private PropertyChangeListener listener;
	protected GuiObjectFactory guiObjectFactory;

	/**
	 * Utility method for formatting a message from a message identifier.
	 * 
	 * @param messageId
	 *            the message identifier.
	 * @return the message identifier, unchanged.
	 */
	protected String formatString(final String messageId) {
		// The identifier is returned unchanged, which leaves it to any code woven around this call
		// to substitute the text.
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
	protected String formatString(final String messageId, final Object[] args) {
		return messageId;
	}

	/**
	 * Used by subclasses to send a change message to the registered
	 * listener.
	 * 
	 * @param propertyName
	 *            The property name - generally a constant used by the parent
	 *            object to route the changes..
	 */
	protected void propertyChange(final String propertyName) {
		// Throws NullPointerException if no listener has been registered before a menu item fires.
		listener.propertyChange(new PropertyChangeEvent(this, propertyName,
				null, null));
	}

	/**
	 * Used by subclasses to send a change message to the registered
	 * listener.
	 * 
	 * @param propertyName
	 *            The property name - generally a constant used by the parent
	 *            object to route the changes..
	 * @param object
	 *            The object that contains the changes.
	 */
	protected void propertyChange(final String propertyName, final Object object) {
		// The old value is always null, and the receiver routes on propertyName alone.
		listener.propertyChange(new PropertyChangeEvent(this, propertyName,
				null, object));
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Overrides the Swing multi-listener registration: only this field is notified by
		// propertyChange, and listeners added through the Swing mechanism never receive these
		// events.
		this.listener = listener;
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
