/*
 * Records the tree and its selected node on each click. On a right-click over a first-level node,
 * it shows the build-suites context menu. Removal of the node recorded by the latest click is
 * delegated to the build-suites model.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.BuildSuitesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;

import javax.swing.JTree;

public class BuildSuitesTreeListener extends AbstractTreeListener {

	private BuildSuitesTreeModel buildSuitesTreeModel;
	
	@Override
	public void mouseClicked(MouseEvent me) {
		tree = (JTree)me.getSource();
		if (tree != null) {
			node = (FrameworkNode)tree.getLastSelectedPathComponent();
			if (node == null) {
				return;
			}
			if (me.getButton() == MouseEvent.BUTTON3) { // right click
				if (node.isFirstLevelNode()) {
					FrameworkContextMenu popup = guiObjectFactory.getBuildSuitesTreeContextMenu();
					popup.show(me.getComponent(), me.getX(), me.getY());
				}
			}
		}
	}

	/**
	 * Acts on whichever node the last click recorded, and needs setBuildSuitesTreeModel to have
	 * been called first.
	 */
	public String removeBuildSuite() {
		return buildSuitesTreeModel.removeBuildSuite(node);
	}

	public void setBuildSuitesTreeModel(BuildSuitesTreeModel buildSuitesTreeModel) {
		this.buildSuitesTreeModel = buildSuitesTreeModel;
	}

}
