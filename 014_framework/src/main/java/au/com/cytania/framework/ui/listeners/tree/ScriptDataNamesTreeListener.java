/*
 * Handles clicks on the script data names tree. A left click expands the selected node's path, and
 * with Ctrl held it trims the selection so that only fifth-level nodes remain. A right click on a
 * fifth-level node shows the context menu. The model is not taken from the tree, so
 * setScriptDataNamesTreeModel must be called before a left click.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.ui.models.tree.ScriptDataNamesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class ScriptDataNamesTreeListener extends AbstractTreeListener {
	private ScriptDataNamesTreeModel scriptDataNamesTreeModel;

	public void mouseClicked(MouseEvent event) {
		tree = (JTree) event.getSource();
		if (tree != null) {
			node = (FrameworkNode) tree.getLastSelectedPathComponent();
			if (node != null) {
				if (event.getButton() == MouseEvent.BUTTON1) {
					checkExpandPath(scriptDataNamesTreeModel
							.getPathToRoot(node));
					if (event.isControlDown()) {
						checkSelection();
					}
				} else if (event.getButton() == MouseEvent.BUTTON3) {
					if (node.isFifthLevelNode()) {
						guiObjectFactory.getScriptDataNamesTreeContextMenu()
								.show(event.getComponent(), event.getX(), event
										.getY());
					}
				}
			}
		}
	}

	private void checkSelection() {
		TreePath[] paths = tree.getSelectionModel().getSelectionPaths();
		// The paths array is fetched before any removal, so removing paths does not disturb the
		// loop. After a Ctrl-click adds a third-level node to two fifth-level ones, only the two
		// stay selected.
		for (int j = 0; j < paths.length; j++) {
			TreePath path = paths[j];
			FrameworkNode selectedNode = (FrameworkNode) path
					.getLastPathComponent();
			if (!selectedNode.isFifthLevelNode()) {
				tree.removeSelectionPath(path);
			}
		}
	}

	protected void populateNode() {
		refreshPath(node);
	}

	public TreePath[] getSelectionPaths() {
		return tree.getSelectionModel().getSelectionPaths();
	}

	public void setScriptDataNamesTreeModel(
			ScriptDataNamesTreeModel scriptDataNamesTreeModel) {
		this.scriptDataNamesTreeModel = scriptDataNamesTreeModel;
	}
}
