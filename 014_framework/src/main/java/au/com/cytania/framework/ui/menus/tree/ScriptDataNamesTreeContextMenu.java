package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import javax.swing.JMenuItem;

/**
 * Context menu with one add-keyword item whose click is handled by the filter selections handler.
 */
public class ScriptDataNamesTreeContextMenu extends PropertyChangeContextMenu {

	/**
	 * Generated for Serial Version UID
	 */
	private static final long serialVersionUID = 7383164244259177600L;

	public ScriptDataNamesTreeContextMenu() {
		super();
		JMenuItem menuItem = getAddKeywordMenuItem();
		// The click is handed to a handler built on the filter aspect instance, not handled inline
		this.add(menuItem);
		this.setBorder(ApplicationConstants.RAISED_BORDER);
	}
	
	private JMenuItem getAddKeywordMenuItem() {
		final String keywordAddMsgCode = "GLM0050X";
		JMenuItem addKeywordMenuItem = new JMenuItem(formatString(keywordAddMsgCode));
		// The component name identifies this item to code that looks it up by name, so keep it
		// stable.
		addKeywordMenuItem.setName("NM00101X");
		return addKeywordMenuItem;
	}
	
}
