/*
 * Expands the path to a left-clicked, selected node in the script names tree. The model is taken
 * from the clicked tree on each click, so getTreeModel returns the model from the last such click,
 * or null before one.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.ui.models.tree.ScriptNamesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;

import javax.swing.JTree;

public class ScriptNamesTreeListener extends AbstractTreeListener {
	protected ScriptNamesTreeModel scriptNamesTreeModel;

	public void mouseClicked(MouseEvent event) {
		tree = (JTree) event.getSource();
		if (tree != null) {
			node = (FrameworkNode) tree.getLastSelectedPathComponent();
			if (node != null) {
				scriptNamesTreeModel = (ScriptNamesTreeModel) tree.getModel();
				if (event.getButton() == MouseEvent.BUTTON1) {
					checkExpandPath(scriptNamesTreeModel.getPathToRoot(node));
				}
			}
		}
	}

	protected void populateNode() {
		refreshPath(node);
	}

	public ScriptNamesTreeModel getTreeModel() {
		return scriptNamesTreeModel;
	}
}
