package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.exceptions.NodeNotFoundException;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionTestSuiteNode;
import au.com.cytania.framework.ui.nodes.filter.FilterSuiteNode;

import java.util.List;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The model of the suites and filters tree: the root holds one node per execution test suite,
 * each holding the filter suites of that suite.
 */
public class SuitesAndFiltersTreeModel extends AbstractTreeModel {

	/**
	 * Fixed so the serialized form does not change when the class is recompiled.
	 */
	private static final long serialVersionUID = -4012546331845210744L;

	/**
	 * The root must be a FrameworkNode, because loadModel and findNode cast it to one.
	 */
	public SuitesAndFiltersTreeModel(TreeNode root) {
		super(root);
	}

	/**
	 * Rebuilds the tree from the suites in list order.
	 *
	 * @param listObject the list of ExecutionTestSuiteBean
	 * @return the path of the root
	 */
	public TreePath loadModel(Object listObject) {
		// A root that is not a FrameworkNode fails here with a ClassCastException.
		FrameworkNode root = (FrameworkNode) getRoot();
		// The old children are cleared first, so each call replaces the tree rather than adding to
		// it.
		root.removeAllChildren();
		// The element type is unchecked: a null argument fails in the loop with a
		// NullPointerException, and a list holding other types fails in the loop with a
		// ClassCastException.
		@SuppressWarnings("unchecked")
		List<ExecutionTestSuiteBean> list = (List<ExecutionTestSuiteBean>) listObject;
		for (ExecutionTestSuiteBean executionTestSuiteBean : list) {
			ExecutionTestSuiteNode suiteNode = new ExecutionTestSuiteNode(executionTestSuiteBean);
			// A suite with a null or empty filter set still gets a node; it just has no children.
			if (executionTestSuiteBean.getFilterSuitesSet() != null) {
				// Filter nodes follow the iteration order of the set, not any sort order.
				for (FilterSuiteBean filterSuiteBean : executionTestSuiteBean.getFilterSuitesSet()) {
					suiteNode.add(new FilterSuiteNode(filterSuiteBean));
				}
			}
			// Inserting at the child count appends, so suites keep the order of the list.
			root.insert(suiteNode, root.getChildCount());
		}
		// The children were added without events, so the whole tree is reloaded.
		reload();
		// Only the root path is returned, whatever was loaded; an empty list leaves the root with
		// no children.
		return new TreePath(root);
	}

	/**
	 * Finds the suite node of the given name.
	 *
	 * @param suiteName the name of the execution test suite
	 * @return the path of the suite node
	 * @throws NodeNotFoundException when no suite has that name
	 */
	public TreePath findNode(String suiteName) throws NodeNotFoundException {
		// Only the direct children of the root are searched, so a filter suite name never matches.
		FrameworkNode root = (FrameworkNode) getRoot();
		// The search is linear and the first match wins, so with duplicate suite names the later
		// ones are never found.
		for (int i = 0; i < root.getChildCount(); i++) {
			FrameworkNode node = (FrameworkNode) root.getChildAt(i);
			// Every child's user object must be an ExecutionTestSuiteBean, as loadModel makes it.
			// A suite with a null name throws a NullPointerException here. A null suiteName
			// matches nothing and ends in the exception below.
			if (((ExecutionTestSuiteBean) node.getUserObject()).getName().equals(suiteName)) {
				return getPathToRoot(node);
			}
		}
		throw new NodeNotFoundException(suiteName);
	}
}
