/*
 * Builds a one-item popup menu with a raised bevel border, labelled from a message code when the
 * menu is constructed. Choosing the item passes the key "plan_add_test_cases" to the inherited
 * propertyChange, so this class only names the request and leaves its handling to that method.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class TestCasesTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {
	
	// The serial version uid
	private static final long serialVersionUID = 3363742518475403686L;
	
	public TestCasesTableContextMenu() {
		super();
		String messageCode = "GLM0050X";
		JMenuItem addMenuItem = new JMenuItem(formatMessageId(messageCode));
		addMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The key is a plain string, so it must match exactly what the listener on this
				// change expects, and a mismatch is not caught at compile time.
				propertyChange("plan_add_test_cases");
			}
		});
		add(addMenuItem);
		
		// Set the border
		this.setBorder(new BevelBorder(BevelBorder.RAISED));
	}

	// Looks up the message text for the given id and formats it
	private String formatMessageId(String messageId) {
		return formatString(messageId);
	}

}
