/*
 * Builds a raised-border popup menu for a tree node. Second-level nodes get a show-data item and a
 * separator above an export item, and all other nodes get only the export item. The labels are the
 * message codes themselves, because the local formatString returns its argument unchanged.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkPopupMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ViewDataGroupsTreeContextMenu extends JPopupMenu implements FrameworkPopupMenu {

	/**
	 * Generated for Serial Version UID
	 * 
	 */
	private static final long serialVersionUID = -3477248819515160621L;


	public ViewDataGroupsTreeContextMenu(final FrameworkNode currentNode) {

		if (currentNode.isSecondLevelNode()) {
		
			JMenuItem showDataMenuItem = getShowDataMenuItem();
			this.add(showDataMenuItem);
	
			this.addSeparator();
		}
		
		JMenuItem exportMenuItem = getExportMenuItem();
		// same handler as the show data item; it tells the items apart by their names
		this.add(exportMenuItem);
		
		this.setBorder(ApplicationConstants.RAISED_BORDER);
		
	}

	private JMenuItem getShowDataMenuItem() {
		
		final String showDataMsgCode = "GLE0017X";
		JMenuItem menuItem = new JMenuItem(formatString(showDataMsgCode));
		// Each item gets a distinct component name; with no listener attached here, that name and
		// the label are what set the items apart.
		menuItem.setName("NM00219X");
		return menuItem;
		
	}

	private JMenuItem getExportMenuItem() {

		final String exportMsgCode = "GLM0012X";
		JMenuItem menuItem = new JMenuItem(formatString(exportMsgCode));
		menuItem.setName("NM00012X");
		return menuItem;
	}

	private String formatString(String object) {
		return object;
	}

}
