/*
 * Builds a one-item popup for an action data groups table whose item reports
 * "data_show_action_data" through the inherited propertyChange when chosen. All wiring happens in
 * the constructor.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ActionDataGroupsTableContextMenu extends PropertyChangeContextMenu
		implements FrameworkContextMenu {
	private static final long serialVersionUID = -5090655901123852219L;

	public ActionDataGroupsTableContextMenu() {
		// message ids are resolved to display text by MessagesAspect
		String messageId = "GLE0017X";
		JMenuItem showDataMenuItem = new JMenuItem(formatString(messageId));
		showDataMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				propertyChange("data_show_action_data");
			}
		});
		add(showDataMenuItem);
		// Takes the shared raised border from ApplicationConstants, where the other menus in this
		// package each build a new BevelBorder.
		setBorder(ApplicationConstants.RAISED_BORDER);
	}
}
