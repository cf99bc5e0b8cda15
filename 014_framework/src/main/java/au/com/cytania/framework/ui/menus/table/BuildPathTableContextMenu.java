/*
 * Builds a two-item popup for a build path table, with a separator between the items. One item
 * reports "add_build_jar" and the other "remove_build_jar" through the inherited propertyChange.
 * Each listener only passes its key on, so jars are added or removed by whatever receives those
 * keys.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class BuildPathTableContextMenu extends PropertyChangeContextMenu
		implements FrameworkContextMenu {
	private static final long serialVersionUID = -8271742779686400086L;

	public BuildPathTableContextMenu() {
		// message ids are resolved to display text by MessagesAspect
		String messageId = "GLM0050X";
		JMenuItem addMenuItem = new JMenuItem(formatString(messageId));
		addMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				propertyChange("add_build_jar");
			}
		});
		add(addMenuItem);
		addSeparator();
		String messageId1 = "GLM0046X";
		JMenuItem selectMenuItem = new JMenuItem(formatString(messageId1));
		selectMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// This item uses the same dispatch path as the add item above and differs from it
				// only by key.
				propertyChange("remove_build_jar");
			}
		});
		add(selectMenuItem);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}

}
