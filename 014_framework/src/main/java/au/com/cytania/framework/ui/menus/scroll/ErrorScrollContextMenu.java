package au.com.cytania.framework.ui.menus.scroll;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

/**
 * The context menu used for Error Scroll.
 * 
 * 
 */
public class ErrorScrollContextMenu extends PropertyChangeContextMenu implements FrameworkContextMenu {

	private static final long serialVersionUID = 4120816151016400189L;
	
	/**
	 * Posts "copy" with no value; the receiver must know what text to copy, and the listener must
	 * already be registered when the item is used.
	 */
	public ErrorScrollContextMenu() {
		// The message identifier is translated by MessagesAspect
		JMenuItem copyMenuItem = new JMenuItem(formatString("GLM0054X"));
		copyMenuItem.addActionListener(new ActionListener() {
			/**
			 * Perform the control's action.
			 * @param event The event that captured the action.
			 */
			@Override
			public void actionPerformed(final ActionEvent event) {
				// No selection is passed, so whatever is copied comes from the receiver's own
				// state.
				propertyChange("copy");
			}
		});
		add(copyMenuItem);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}

}
