/*
 * Serves as the generate tasks tree model, passing its root, and optionally asksAllowsChildren, to
 * AbstractTreeModel.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeNode;

/**
 * The model class for the generate tasks tree.
 */
public class GenerateTasksTreeModel extends AbstractTreeModel implements FrameworkTreeModel {
	private static final long serialVersionUID = 5964341673916321105L;

	public GenerateTasksTreeModel(TreeNode root) {
		super(root);
	}

	public GenerateTasksTreeModel(TreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
	}

	/**
	 * Adds nothing, so asking for a node's descendants leaves the tree unchanged.
	 */
	@Override
	public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
	}

}
