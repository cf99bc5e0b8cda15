/*
 * Builds a raised-border popup menu with a single item, labelled by passing a message code to the
 * inherited formatString.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class UserEnvironmentsTreeContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

	/**
	 * Generated for Serial Version UID
	 */
	private static final long serialVersionUID = -3201246051677555910L;

	/**
	 * This constructor has no explicit super() call, unlike the one in
	 * ScriptActionNamesTreeContextMenu. Java still runs the no-argument superclass constructor
	 * implicitly before these steps.
	 */
	public UserEnvironmentsTreeContextMenu(final FrameworkNode currentNode) {

		final String importSuiteMsgCode = "GLM0020X";
		JMenuItem menuItem = new JMenuItem(formatString(importSuiteMsgCode));
			
		
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// handled by the import aspect, which advises actionPerformed within this menu
			}
		});
		
		this.add(menuItem);
	
		this.setBorder(ApplicationConstants.RAISED_BORDER);
	}


}
