/*
 * Shows the suite execution dialog context menu on a right click at any selected node other than
 * the root. It registers this listener on the menu so the menu's property changes reach the
 * inherited handling. Left clicks do nothing here.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;

import javax.swing.JTree;

public class SuiteExecutionDialogListener extends AbstractTreeListener {
	public void mouseClicked(MouseEvent event) {
		tree = (JTree) event.getSource();
		if (tree != null) {
			node = (FrameworkNode) tree.getLastSelectedPathComponent();
			if (node != null) {
				if (event.getButton() == MouseEvent.BUTTON3) {
					if (!node.isRoot()) {
						FrameworkContextMenu popup = guiObjectFactory
								.getSuiteExecutionDialogContextMenu();
						popup.addPropertyChangeListener(this);
						popup
								.show(event.getComponent(), event.getX(), event
										.getY());
					}
				}
			}
		}
	}
}
