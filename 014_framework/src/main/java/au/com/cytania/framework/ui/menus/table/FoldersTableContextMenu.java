/*
 * Builds a one-item popup for a folders table whose item reports "script_convert_project" through
 * the inherited propertyChange. Unlike the other menus here, it does not implement
 * FrameworkContextMenu, so it cannot be passed where that type is required.
 */
package au.com.cytania.framework.ui.menus.table;

import au.com.cytania.framework.ui.menus.PropertyChangeContextMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.border.BevelBorder;

public class FoldersTableContextMenu extends PropertyChangeContextMenu {
	private static final long serialVersionUID = -592834876054743052L;

	public FoldersTableContextMenu() {
		// message ids are resolved to display text by MessagesAspect
		String messageId = "GLM0047X";
		JMenuItem mniRun = new JMenuItem(formatString(messageId));
		mniRun.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				propertyChange("script_convert_project");
			}
		});
		add(mniRun);
		setBorder(new BevelBorder(BevelBorder.RAISED));
	}
}
