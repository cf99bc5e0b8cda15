/*
 * Builds a menu bar holding one drop-down sort menu with two items, all labeled through
 * formatString keys and given a raised border. createMenuBar must run before the builder methods,
 * because it stores the plain font and down-arrow icon in fields that initSortMenu and both item
 * builders read. Called earlier, those builders would apply a null font and icon. No action
 * listeners are added here.
 */
package au.com.cytania.framework.ui.menus;

import au.com.cytania.framework.ui.constants.ApplicationConstants;

import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class BatchJobsTreeMenuBar extends AbstractMenuBar {

	private static final long serialVersionUID = 7632617258828001289L;
	
	private Font plainFont;
	private Icon downArrowIcon;

	public void createMenuBar() {
		plainFont = getPlainFont();
		// The icon's resource name also comes from formatString, and getResource looks it up
		// relative to this class.
		downArrowIcon = createIcon(formatString("GVM0009X"));
		add(initSortMenu());
	}
	private ImageIcon createIcon(String name) {
		return new ImageIcon(getClass().getResource(name));
	}
	
	private JMenuItem initSortMenu(){
		JMenu menu = new JMenu(formatString("GLC0019X"));
		menu.setFont(plainFont);
		menu.setIcon(downArrowIcon);
		menu.setBorder(ApplicationConstants.RAISED_BORDER);
    	// Alt+S opens this menu. Once it is open, S picks the sequence item and T picks the status
    	// item, so the two items need different letters.
    	menu.setMnemonic(KeyEvent.VK_S);
		menu.add(initViewBySequenceMenuItem());
		menu.add(initViewByStatusMenuItem());
		return menu;
	}
	
	/**
     * Creates the "view by sequence" menu item; its action listener is
     * attached by the BatchJobOptionsHandler aspect.
     */
    private JMenuItem initViewBySequenceMenuItem() {
    	JMenuItem menuItem = new JMenuItem(formatString("GLE0077X"));
    	menuItem.setFont(plainFont);
    	menuItem.setBorder(ApplicationConstants.RAISED_BORDER);
    	menuItem.setMnemonic(KeyEvent.VK_S);
		return menuItem;
	}
    
    /**
     * Creates the "view by status" menu item; its action listener is
     * attached by the BatchJobOptionsHandler aspect.
     */
    private JMenuItem initViewByStatusMenuItem() {
    	JMenuItem menuItem = new JMenuItem(formatString("GLE0078X"));
    	menuItem.setFont(plainFont);
    	menuItem.setBorder(ApplicationConstants.RAISED_BORDER);
    	menuItem.setMnemonic(KeyEvent.VK_T);
		return menuItem;
	}
   
}
