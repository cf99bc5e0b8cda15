package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Adds to TreeModel the lazy filling of children and a root path lookup for framework nodes.
 */
public interface FrameworkTreeModel extends TreeModel {

	/**
	 * Populate the descendants of the given node.
	 * 
	 * @param node
	 * @throws ExecutionException
	 */
	public void createDescendentNodes(FrameworkNode node) throws ExecutionException;

	/**
	 * Return the path from the root node to the given FrameworkNode node.
	 * 
	 * @param node
	 * @return
	 */
	public TreePath getPathToRoot(FrameworkNode node);
}
