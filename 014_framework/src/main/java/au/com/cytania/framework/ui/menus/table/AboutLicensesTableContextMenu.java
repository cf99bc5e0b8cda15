/*
 * Builds a one-item Swing popup for a licences table. Choosing the item calls the inherited
 * propertyChange with the key "show_licence", and whatever receives that key does the actual
 * handling.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class AboutLicensesTableContextMenu extends PropertyChangeContextMenu
		implements FrameworkContextMenu {
	private static final long serialVersionUID = 6850789881390045050L;

	public AboutLicensesTableContextMenu() {
		// message ids are resolved to display text by MessagesAspect
		String messageId = "GLM0041X";
		JMenuItem mniShow = new JMenuItem(formatString(messageId));
		mniShow.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// The literal key is the only thing that tells this action apart from others
				// passed to propertyChange, so it must stay in step with the receiving side.
				propertyChange("show_licence");
			}
		});
		add(mniShow);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}

}
