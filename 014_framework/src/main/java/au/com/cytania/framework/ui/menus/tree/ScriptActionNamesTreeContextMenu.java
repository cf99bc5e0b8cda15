/*
 * Builds a raised-border popup menu with a single item, labelled by passing a message code to the
 * inherited formatString. Clicking the item hands the fixed key "plan_add_actions" to the
 * inherited propertyChange method.
 */
package au.com.cytania.framework.ui.menus.tree;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class ScriptActionNamesTreeContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

	/**
	 * Generated for Serial versionUID
	 */
	private static final long serialVersionUID = 3363742518475403686L;

	public ScriptActionNamesTreeContextMenu() {
		super();

		final String keywordAddMsgCode = "GLM0050X";
		JMenuItem menuItem = new JMenuItem(formatString(keywordAddMsgCode));
			
		
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Runs on the Swing event dispatch thread at click time, not while the menu is
				// being built.
				propertyChange("plan_add_actions");
			}
		});
		
		this.add(menuItem);	

		this.setBorder(new BevelBorder(BevelBorder.RAISED));

	}


}
