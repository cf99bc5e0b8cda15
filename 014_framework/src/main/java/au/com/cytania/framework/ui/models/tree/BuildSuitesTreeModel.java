/*
 * Tree model for build suites in which each suite task is a child of the root. Adding appends a
 * SuiteTaskNode after the existing children, and removing takes a node out of its parent and
 * returns the suite name. Both changes go through DefaultTreeModel, which fires the matching
 * insert and remove events to the tree.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.run.SuiteTaskBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.execution.SuiteTaskNode;

import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeNode;

public class BuildSuitesTreeModel extends AbstractTreeModel implements FrameworkTreeModel {

	private static final long serialVersionUID = -366605254241808067L;

	public BuildSuitesTreeModel(TreeNode root) {
		super(root);
	}

	public BuildSuitesTreeModel(TreeNode root, boolean asksAllowsChildren) {
		super(root, asksAllowsChildren);
	}

	public void createDescendentNodes(FrameworkNode parentNode)
			throws ExecutionException {}

	public FrameworkNode addSuiteTask(SuiteTaskBean suiteTaskBean) {
		FrameworkNode rootNode = (FrameworkNode) getRoot();
		// Passing the current child count as the index appends the node at the end. For example,
		// with two suites it goes in at index 2.
		insertNodeInto(new SuiteTaskNode(suiteTaskBean), rootNode, rootNode.getChildCount());
		// This returns the root that the node was added to, not the new suite node.
		return rootNode;
	}
	
	public String removeBuildSuite(FrameworkNode node) {
		// The user object must be a SuiteTaskBean, otherwise this cast fails.
		SuiteTaskBean suiteTaskBean = (SuiteTaskBean) node.getUserObject();
		// DefaultTreeModel throws IllegalArgumentException here if the node has no parent.
		removeNodeFromParent(node);
		return suiteTaskBean.getName();
	}
}
