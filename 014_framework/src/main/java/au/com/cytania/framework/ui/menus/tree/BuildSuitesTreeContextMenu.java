/*
 * Builds a popup menu holding one message-labelled item and gives it the application's shared
 * raised border. Unlike the sibling menus, its constructor has no explicit super() call, but Java
 * still invokes the no-argument superclass constructor first.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class BuildSuitesTreeContextMenu extends PropertyChangeContextMenu {

	private static final long serialVersionUID = 7383164244259177600L;

	public BuildSuitesTreeContextMenu() {
    		
    	JMenuItem removeSuiteMenuItem = new JMenuItem(formatString("GLM0046X"));
    	
    	removeSuiteMenuItem.addActionListener(new ActionListener() {
    		
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
    	
    	
    	add(removeSuiteMenuItem);

    	// Set the border
    	setBorder(ApplicationConstants.RAISED_BORDER);
	}
    
   

}
