package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import javax.swing.JMenuItem;

public class MaintainJobsTableContextMenu extends PropertyChangeContextMenu {

	private static final long serialVersionUID = 5338421189896604635L;

	public MaintainJobsTableContextMenu() {
    		
    	add(getChangeStatusMenuItem());

    	// Set the border
    	setBorder(ApplicationConstants.RAISED_BORDER);
	}
    
    /** 
     * Menu Item for changing the status of jobs; the MaintainJobsHandler
     * aspect disables it and attaches its action listener.
     */
    private JMenuItem getChangeStatusMenuItem() {
    	// The label comes from a message key. Unlike the batch-jobs menu items, no font, border or
    	// mnemonic is set here.
    	JMenuItem menuItem = new JMenuItem(formatString("GLM0121X"));
    	return menuItem;
	}
}
