/*
 * Builds a popup menu whose contents depend on the supplied transfer bean. The first item appears
 * only when the bean reports a source sheet, while the second item always appears. Each item comes
 * from its own helper method and is added in that order, and then the shared raised border is set.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class DataGroupsTreeContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {
	
	private static final long serialVersionUID = -8271742779686400086L;
	private DataTransferBean dataTransferBean = null;

	public DataGroupsTreeContextMenu(DataTransferBean dataTransferBean) {
		super();
		this.dataTransferBean = dataTransferBean;
		
		// The bean is dereferenced immediately, so a null argument throws a NullPointerException
		// before any item is added. With a source sheet the menu holds two items, the new item
		// followed by the add-or-select item; otherwise it holds only the add-or-select item.
		if (this.dataTransferBean.isSourceSheet())
			this.add(getNewMenuItem());
		this.add(getAddOrSelectMenuItem());
		
		this.setBorder(ApplicationConstants.RAISED_BORDER);
	}
	
	/**
	 * Creates a new item on each call, and the caller must add it to the menu.
	 */
	private JMenuItem getNewMenuItem() {
		String messageCode = "GLM0045X";
		JMenuItem newMenuItem = new JMenuItem(formatMessageId(messageCode));
		newMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		return newMenuItem;
	}
	
	/**
	 * Also creates a fresh item on each call. The constructor adds it unconditionally, so the menu
	 * is never empty.
	 */
	private JMenuItem getAddOrSelectMenuItem() {
		String messageCode = "GLM0047X";
		JMenuItem addOrSelectMenuItem = new JMenuItem(formatMessageId(messageCode));
		addOrSelectMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		return addOrSelectMenuItem;
	}

	// Looks up the message text for the given id and formats it
	private String formatMessageId(String messageId) {
		return formatString(messageId);
	}
	
}
