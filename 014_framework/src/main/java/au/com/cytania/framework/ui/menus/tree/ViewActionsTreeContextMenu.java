package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkPopupMenu;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup with a single export item whose click goes to a ViewHandler handler.
 */
public class ViewActionsTreeContextMenu extends JPopupMenu implements FrameworkPopupMenu {

	/**
	 * Generated for Serial Version UID
	 * 
	 */
	private static final long serialVersionUID = -3477248819515160621L;


	public ViewActionsTreeContextMenu() {
		
		JMenuItem exportMenuItem = getExportMenuItem();
		// The handler is created from the ViewHandler aspect instance, which keeps the click logic
		this.add(exportMenuItem);
		
		this.setBorder(ApplicationConstants.RAISED_BORDER);
		
	}

	private JMenuItem getExportMenuItem() {

		final String exportMsgCode = "GLM0012X";
		JMenuItem menuItem = new JMenuItem(formatString(exportMsgCode));
			
		
		return menuItem;
		
		
	}

	/**
	 * Returns the text unchanged; kept so that labels pass through the same call as in the other
	 * menus.
	 */
	private String formatString(String object) {
		return object;
	}

}
