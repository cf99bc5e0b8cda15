/*
 * Shared base for tree listeners. Subclasses store the clicked tree and node in the protected
 * fields, then call checkExpandPath to either load a leaf through the populateNode hook or
 * re-expand the node. When registered as a TreeExpansionListener, it records collapses so that a
 * later click does not re-expand a node with children. It also offers helpers that expand and
 * scroll to a node or its last leaf, and that turn an ExecutionException's cause into a "warning"
 * or "error" property change.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class AbstractTreeListener extends PropertyChangeAdapter implements TreeExpansionListener {

	/**
	 * The helpers below read these fields without null checks, so subclasses must set them before
	 * calling any helper.
	 */
	protected JTree tree;
	protected FrameworkNode node;

	/**
	 * Last collapsed path, cleared by any expansion. Only whether it is null is used, not which
	 * path it is.
	 */
	private TreePath path = null;
	
	protected AbstractTreeListener() {
	}
	
	/**
	 * Accepts either a node or a TreePath as the last selected component. Anything else, including
	 * null, yields null.
	 */
	protected FrameworkNode getLastSelectedPathComponent() {
		TreeNode treeNode = null;
		Object selectedPath = tree.getLastSelectedPathComponent();
		if (selectedPath instanceof TreeNode) {
			treeNode = (TreeNode)selectedPath;
		} else if (selectedPath instanceof TreePath) {
			TreePath treePath = (TreePath)selectedPath;
			treeNode = (TreeNode)treePath.getLastPathComponent();
		}
		return (FrameworkNode)treeNode;
	}
	
	/**
	 * Acts only on collapsed nodes that allow children. A node with no children goes to
	 * populateNode. A node that already has children is re-expanded only if no collapse has been
	 * recorded since the last expansion.
	 */
	protected void checkExpandPath(TreePath treePath) {
		if (tree.isExpanded(treePath)) {
			return;
		}
		if (!node.getAllowsChildren()) {
			return;
		}
		if (node.isLeaf()) {
			populateNode();
		} else if (isExpandPath()) {
			refreshPath(node);
		}
	}

	/**
	 * Does nothing here; subclasses override it to fill a leaf node.
	 */
	protected void populateNode() {
	}

	public void setTree(JTree tree) {
		this.tree = tree;
	}

	public FrameworkNode getNode() {
		return node;
	}
	
	public JTree getTree() {
		return tree;
	}
	
	/**
	 * A FrameworkWarningException cause is reported by its message only. Any other cause is sent
	 * whole as the "error" value.
	 */
	protected void checkCause(ExecutionException eex) {
		Throwable cause = eex.getCause();
		if (cause instanceof FrameworkWarningException) {
			propertyChange("warning", cause.getMessage());
		} else {
			propertyChange("error", cause);
		}
	}

	protected void refreshPath(FrameworkNode node) {
		// The cast requires the tree's model to be a DefaultTreeModel.
		TreePath treePath = new TreePath(((DefaultTreeModel)tree.getModel()).getPathToRoot(node));
		tree.expandPath(treePath);
		tree.scrollPathToVisible(treePath);
	}

	protected void refreshPathToLast(FrameworkNode node) {
		// Targets the last leaf in the node's subtree rather than the node itself, so that leaf's
		// whole path is opened and scrolled into view.
		TreePath treePath = new TreePath(((DefaultMutableTreeNode)node).getLastLeaf().getPath());
		tree.expandPath(treePath);
		tree.scrollPathToVisible(treePath);
	}

	public void refresh(FrameworkNode node) {
		refreshPath(node);
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent tee) {
		path = tee.getPath();
	}
	
	@Override
	public void treeExpanded(TreeExpansionEvent tee) {
		path = null;
	}
	
	private boolean isExpandPath() {
		if (path == null) {
			return true;
		}
		return false;
	}
}
