/*
 * Handles clicks on the user environments tree. A left click expands the path to the selected
 * node, and a right click on a third-level node shows the context menu.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.ui.models.tree.UserEnvironmentsTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public class UserEnvironmentsTreeListener extends AbstractTreeListener {
	private UserEnvironmentsTreeModel treeModel;

	public void mouseClicked(MouseEvent event) {
		tree = (JTree) event.getSource();
		if (tree != null) {
			node = (FrameworkNode) tree.getLastSelectedPathComponent();
			if (node != null) {
				// treeModel is set only by a click that finds a selected node. populateNode
				// depends on it to build the node's descendants and refresh its path.
				treeModel = (UserEnvironmentsTreeModel) tree.getModel();
				if (event.getButton() == MouseEvent.BUTTON1) {
					checkExpandPath(treeModel.getPathToRoot(node));
				} else if (event.getButton() == MouseEvent.BUTTON3) {
					if (node.isThirdLevelNode()) {
						guiObjectFactory.getUserEnvironmentsTreeContextMenu()
								.show(event.getComponent(), event.getX(), event
										.getY());
					}
				}
			}
		}
	}

	protected void populateNode() {
		try {
			treeModel.createDescendentNodes(node);
			refreshPath(node);
		} catch (ExecutionException eex) {
			// If building fails, the path is not refreshed and the exception goes to checkCause.
			checkCause(eex);
		}
	}
}
