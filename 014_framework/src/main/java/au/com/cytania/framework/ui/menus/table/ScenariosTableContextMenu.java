/*
 * Builds a popup menu with one named item whose label comes from formatString, and gives it the
 * shared raised border from ApplicationConstants. A static helper can build another such item from
 * a given menu, and a second helper formats a message through a given menu's formatString.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import javax.swing.JMenuItem;


@SuppressWarnings("unused")
public class ScenariosTableContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

    private static final long serialVersionUID = 3985931476254936148L;

    public ScenariosTableContextMenu() {
        add(getAddScenarioMenuItem());
        setBorder(ApplicationConstants.RAISED_BORDER);
    }
    
    @SuppressWarnings("deprecation")
	private JMenuItem getAddScenarioMenuItem() {
    	JMenuItem menuItem = new JMenuItem(formatString("GLM0050X"));
        menuItem.setName("NM00202X");
        return menuItem;
    }
	@SuppressWarnings("deprecation")
	private static final JMenuItem getAddScenarioMenuItemTarget(ScenariosTableContextMenu aspectInstance, ScenariosTableContextMenu target) {
    	return target.getAddScenarioMenuItem();
    }
    
    
	@SuppressWarnings("deprecation")
	private static final String formatAddScenarioText(ScenariosTableContextMenu aspectJRef$this, ScenariosTableContextMenu target, String msg) {
        String message = msg;
        return target.formatString(message);
	}
    
}
