package au.com.cytania.framework.ui.menus.scroll;

import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * The context menu used for DataGroups.
 * 
 * 
 */
public class DataGroupsScrollContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

	private static final long serialVersionUID = -3206076682155852990L;
	
	/**
	 * This shares serialVersionUID and label identifier GLM0045X with BuildPathScrollContextMenu.
	 */
	public DataGroupsScrollContextMenu() {
		// The message identifier is translated by MessagesAspect
		JMenuItem bpMenuItem = new JMenuItem(formatString("GLM0045X"));
		bpMenuItem.addActionListener(new ActionListener() {
			
			/**
			 * Perform the control's action.
			 * @param event The event that captured the action.
			 */
			@Override
			public void actionPerformed(final ActionEvent event) {
				// Handled by the after advice in ImportExportDataAspect
			}
			
		});
		add(bpMenuItem);
		// Uses a shared border constant rather than a new BevelBorder instance.
		setBorder( ApplicationConstants.RAISED_BORDER );
	}
}
