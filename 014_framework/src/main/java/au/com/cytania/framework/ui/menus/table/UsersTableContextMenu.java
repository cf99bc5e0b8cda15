/*
 * Builds a one-item popup menu with a raised bevel border, labelled from a message code resolved
 * at construction. Choosing the item passes the key "add_user" to the inherited propertyChange, so
 * this class only names the request and leaves its handling to that method.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class UsersTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {
	
	// The serial version uid
	private static final long serialVersionUID = 3363742518475403686L;
	
	public UsersTableContextMenu() {
		super();
		String messageCode = "GLM0050X";
		JMenuItem newUserMenuItem = new JMenuItem(formatMessageId(messageCode));
		newUserMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This string key is not checked at compile time, so any change to it must be
				// matched by whatever reacts to the property change.
				propertyChange("add_user");
			}
		});
		add(newUserMenuItem);
		
		// Set the border
		this.setBorder(new BevelBorder(BevelBorder.RAISED));
	}

	// Looks up the message text for the given id and formats it
	private String formatMessageId(String messageId) {
		return formatString(messageId);
	}

}
