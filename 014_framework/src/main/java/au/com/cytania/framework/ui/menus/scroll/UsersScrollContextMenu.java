package au.com.cytania.framework.ui.menus.scroll;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

/**
 * The context menu used for the users scroll.
 * 
 * 
 */
public class UsersScrollContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

	private static final long serialVersionUID = 4120816151016400189L;
	
	/**
	 * Posts "new_user" with no value to the single listener, which must be registered before a
	 * click or the click throws.
	 */
	public UsersScrollContextMenu() {
		// The message identifier is translated by MessagesAspect
		JMenuItem newUserMenuItem = new JMenuItem(formatString("GLU0006X"));
		newUserMenuItem.addActionListener(new ActionListener() {
			/**
			 * Perform the control's action.
			 * @param event The event that captured the action.
			 */
			@Override
			public void actionPerformed(final ActionEvent event) {
				// Carries no payload, so the receiver starts creation of a new user from its own
				// state.
				propertyChange("new_user");
			}
		});
		add(newUserMenuItem);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}
}
