package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Context menu for the test suites table; it looks up its text with an argument array, unlike the
 * other table menus.
 */
public class TestSuitesTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {
	
	// The serial version uid
	private static final long serialVersionUID = 3363742518475403686L;
	
	public TestSuitesTableContextMenu() {
		super();
		// args stays null because the message needs no arguments; the same null goes to both the
		// lookup and formatString.
		Object[] args = null;
		String messageCode = "GLM0050X";
		JMenuItem addFilterMenuItem = new JMenuItem(formatMessageId(messageCode, args));
		addFilterMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// "exec_add_test_suite" must match the listener's property name exactly.
				propertyChange("exec_add_test_suite");
			}
		});
		add(addFilterMenuItem);
		
		// Set the border
		this.setBorder(ApplicationConstants.RAISED_BORDER);
	}

	// Looks up the message text for the given id and formats it with the arguments
	private String formatMessageId(String messageId, Object[] args) {
		return formatString(messageId, args);
	}

}
