/*
 * Tree model for data groups that only passes its root and the allows-children flag to the base
 * model.
 */
package au.com.cytania.framework.ui.models.tree;

import javax.swing.tree.TreeNode;

public class DataGroupsTreeModel extends AbstractTreeModel {

	private static final long serialVersionUID = 2007041144798049943L;

	public DataGroupsTreeModel(TreeNode root) {
		super(root);
	}

	public DataGroupsTreeModel(TreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
	}
}
