package au.com.cytania.framework.support.menus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;

/**
 * The context menu of the attachments list. Its one item removes the selected attachments:
 * SupportAspect does that after actionPerformed.
 */
public class AttachmentsListContextMenu extends JPopupMenu implements FrameworkContextMenu {

	private static final long serialVersionUID = 3329146470927155207L;

	public AttachmentsListContextMenu() {
		// The label is a message id, which formatString hands back for the messages aspect to
		// replace.
		JMenuItem removeAttachmentMenuItem = new JMenuItem(formatString("GLM0046X"));
		removeAttachmentMenuItem.addActionListener(new ActionListener() {

			// The body is empty. The removal runs after this method returns.
			@Override
			public void actionPerformed(ActionEvent event) {
			}
		});
		add(removeAttachmentMenuItem);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}

	/**
	 * Returns the message id unchanged; MessagesAspect swaps it for the message text.
	 */
	private String formatString(String id) {
		return id;
	}
}
