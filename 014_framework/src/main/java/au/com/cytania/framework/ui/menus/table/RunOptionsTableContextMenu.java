/*
 * Builds a popup menu holding a single item with a formatted label and a fixed component name,
 * framed by the shared raised border from ApplicationConstants.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import javax.swing.JMenuItem;


public class RunOptionsTableContextMenu extends PropertyChangeContextMenu {

	private static final long serialVersionUID = -8036666853310497912L;
	
	public RunOptionsTableContextMenu() {
		add(getRunMenuItem());
        setBorder(ApplicationConstants.RAISED_BORDER);
	}
	
	@SuppressWarnings("deprecation")
	private JMenuItem getRunMenuItem() {
		JMenuItem jMenuItem = new JMenuItem(formatString("GLM0049X"));
		jMenuItem.setName("NM00301X");
		return jMenuItem;
	}
	
	@SuppressWarnings("deprecation")
	private static final JMenuItem getRunMenuItemTarget(RunOptionsTableContextMenu aspectInstance, RunOptionsTableContextMenu target) {
		return target.getRunMenuItem();
	}

	
	@SuppressWarnings("deprecation")
	private static final String formatRunText(RunOptionsTableContextMenu aspectJRef$this, RunOptionsTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
}
