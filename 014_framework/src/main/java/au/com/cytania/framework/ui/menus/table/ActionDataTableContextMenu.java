/*
 * Builds a popup for an action data table with a save item, a separator, and then insert-row and
 * delete-row items. Only the save item is wired here, reporting "save_data" through
 * propertyChange. The two row items get no listeners in this class and carry fixed component names
 * instead.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class ActionDataTableContextMenu extends PropertyChangeContextMenu
		implements FrameworkContextMenu {
	private static final long serialVersionUID = 3363742518475403686L;

	public ActionDataTableContextMenu() {
		// message ids are resolved to display text by MessagesAspect
		String messageId = "GLM0051X";
		JMenuItem saveMenuItem = new JMenuItem(formatString(messageId));
		saveMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				propertyChange("save_data");
			}
		});
		add(saveMenuItem);
		// The add order sets the on-screen order, and the separator keeps the save action apart
		// from the row edits.
		addSeparator();
		add(getInsertRowMenuItem());
		add(getDeleteRowMenuItem());
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}

	// ActionDataModifyHandler enables this item and attaches its action listener
	private JMenuItem getInsertRowMenuItem() {
		String messageId = "GLM0098X";
		JMenuItem insertRowMenuItem = new JMenuItem(formatString(messageId));
		// The fixed component name gives code outside this class a stable handle on the item,
		// independent of its displayed text.
		insertRowMenuItem.setName("NM01701X");
		return insertRowMenuItem;
	}

	// ActionDataModifyHandler enables this item and attaches its action listener
	private JMenuItem getDeleteRowMenuItem() {
		String messageId = "GLM0099X";
		JMenuItem deleteRowMenuItem = new JMenuItem(formatString(messageId));
		deleteRowMenuItem.setName("NM01702X");
		return deleteRowMenuItem;
	}

	/**
	 * Calls straight through to the superclass with the same key and adds no behaviour of its own.
	 */
	protected void propertyChange(final String property) {
		super.propertyChange(property);
	}

}
