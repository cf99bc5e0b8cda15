/*
 * Builds a single-item popup menu for the attachments list; choosing the item sends a
 * remove_attachment property change to the listener registered on the menu.
 */
package au.com.cytania.framework.ui.menus.list;

import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

/**
 * The context menu used for the attachments list.
 * 
 * 
 */
public class AttachmentsListContextMenu extends PropertyChangeContextMenu {

	private static final long serialVersionUID = -592834876054743052L;
	
	public AttachmentsListContextMenu() {
		// The message identifier is translated by MessagesAspect
		JMenuItem removeAttachmentMenuItem = new JMenuItem(formatString("GLM0046X"));
		removeAttachmentMenuItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent event) {
				// Only the name matters here: the event carries null old and new values and goes
				// to the one listener most recently passed to addPropertyChangeListener.
				propertyChange("remove_attachment");
			}
		});
		add(removeAttachmentMenuItem);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}
}
