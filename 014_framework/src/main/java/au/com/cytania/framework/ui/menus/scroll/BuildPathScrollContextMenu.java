package au.com.cytania.framework.ui.menus.scroll;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

/**
 * The context menu used for the build path scroll.
 * 
 * 
 */
public class BuildPathScrollContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

	private static final long serialVersionUID = -3206076682155852990L;
	
	/**
	 * Posts "add_build_jar" to the single registered listener, which must be set before the item
	 * is clicked or a NullPointerException follows.
	 */
	public BuildPathScrollContextMenu() {
		// The message identifier is translated by MessagesAspect
		JMenuItem bpMenuItem = new JMenuItem(formatString("GLM0045X"));
		bpMenuItem.addActionListener(new ActionListener() {
			
			/**
			 * Perform the control's action.
			 * @param event The event that captured the action.
			 */
			@Override
			public void actionPerformed(final ActionEvent event) {
				// No payload is sent; the receiver has to find the selected path on its own.
				propertyChange("add_build_jar");
			}
			
		});
		add(bpMenuItem);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}
}
