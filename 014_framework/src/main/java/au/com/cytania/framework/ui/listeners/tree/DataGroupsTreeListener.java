/*
 * On a left-click it records the tree and selected node, then runs the shared expansion check
 * using the data-groups model's path to the root. A leaf is "populated" just by expanding and
 * scrolling to it; no children are loaded here.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.ui.models.tree.DataGroupsTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;

import javax.swing.JTree;

public class DataGroupsTreeListener extends AbstractTreeListener {

	private DataGroupsTreeModel dataGroupsTreeModel;
	
	@Override
	public void mouseClicked(MouseEvent me) {
		
		tree = (JTree)me.getSource();
		if (tree != null) {
			node = (FrameworkNode)tree.getLastSelectedPathComponent();
			if (node == null) {
				return;
			}
			if (me.getButton() == MouseEvent.BUTTON1) { // left click
				// Requires setDataGroupsTreeModel to have been called; otherwise this throws
				// NullPointerException.
				checkExpandPath(dataGroupsTreeModel.getPathToRoot(node));
			}
		}
	}

	@Override
	protected void populateNode() {
		refreshPath(node);
	}

	public void setDataGroupsTreeModel(DataGroupsTreeModel dataGroupsTreeModel) {
		this.dataGroupsTreeModel = dataGroupsTreeModel;
	}
	

}
