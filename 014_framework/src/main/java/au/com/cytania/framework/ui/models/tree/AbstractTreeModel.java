/*
 * Base tree model that adds path building, clearing and child removal to DefaultTreeModel for
 * trees whose nodes are FrameworkNode.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.ui.nodes.FrameworkNode;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class AbstractTreeModel extends DefaultTreeModel implements TreeModel {

	private static final long serialVersionUID = 969604374588215110L;

	protected AbstractTreeModel(TreeNode root) {
        super(root);
    }
	
    protected AbstractTreeModel(TreeNode root, boolean asksAllowsChildren) {
    	super(root, asksAllowsChildren);
    }
    
	public TreePath getPathToRoot(FrameworkNode myNode) {
		// The node array from DefaultTreeModel is wrapped in a TreePath so that callers can select
		// or expand that path.
		return new TreePath(super.getPathToRoot(myNode));
	}

	public void clear() {
		((FrameworkNode)getRoot()).removeAllChildren();
		// removeAllChildren fires no model events, so reload tells the tree that the whole
		// structure changed.
		reload();
	}
	
	public void removeChildNodes(FrameworkNode node) {
		int childCount = node.getChildCount();
		// Children are removed from the last index down, so the lower indexes stay valid. With
		// three children, the removal order is 2, 1, 0.
		for (int i = childCount - 1; i >= 0 ; i--) {
			FrameworkNode childNode = (FrameworkNode) node.getChildAt(i);
			removeNodeFromParent(childNode);
		}
	}
	
	public String formatString(String labelId) {
		return labelId;
	}

	/**
	 * The label id is returned unchanged and the objects are ignored.
	 */
	public String formatString(String labelId, Object[] objects) {
		return labelId;
	}
	
}
