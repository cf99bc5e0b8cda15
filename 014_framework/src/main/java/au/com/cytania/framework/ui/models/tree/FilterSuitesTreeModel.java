package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.facades.FiltersFacade;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.filter.ExecutionFilterNode;
import au.com.cytania.framework.ui.nodes.filter.FilterScenarioNode;
import au.com.cytania.framework.ui.nodes.filter.FilterSuiteNode;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * The model class for the filter suites tree.
 */
public class FilterSuitesTreeModel extends AbstractTreeModel implements TreeModel {
	/**
	 * FilterSuitesTreeModel keeps the root's children as one node per test suite, ordered by name,
	 * each holding its filter suite nodes, which in turn hold filter scenario nodes.
	 */
	private static final long serialVersionUID = 6971665583137177949L;
	private static final boolean INSERT_COMPLETE = true;

	private FrameworkNode filterScenarioNode;

	private FiltersFacade filtersFacade;

	public FilterSuitesTreeModel(TreeNode root) {
		super(root);
	}

	/**
	 * Create the Execution Filter nodes to the tree for ExecutionTestSuiteBean objects.
	 * 
	 * @param node
	 * @throws ExecutionException
	 */
	private void createExecutionFilterNodes(FrameworkNode node) throws ExecutionException {
		// The facade's order is kept as is: nodes go in at positions 0, 1, 2... without sorting,
		// so later name-ordered inserts rely on this list already being in name order.
		List list = filtersFacade.retrieveFilteredExecutionSuites();
		int seq = 0;
		for (ExecutionTestSuiteBean executionTestSuiteBean : (List<ExecutionTestSuiteBean>) list) {
			insertNodeInto(new ExecutionFilterNode(executionTestSuiteBean), node, seq++);
		}
	}

	/**
	 * Add the ScenarioFilter nodes to the tree for FilterScenarioBean objects.
	 * 
	 * @param suiteNode
	 * @param filterMap
	 * @throws ExecutionException
	 */
	public void addScenarioFilters(FrameworkNode suiteNode, Map<String, FilterScenarioBean> filterMap) throws ExecutionException {

		Set set = filterMap.keySet();
		for (String name : (Set<String>) set) {
			FilterScenarioBean filterScenarioBean = filterMap.get(name);
			// Each scenario is placed by name against the children already present, so the suite's
			// scenario nodes stay in ascending name order whatever order the map's keys come in.
			int insertAt = findScenarioInsertPoint(suiteNode, filterScenarioBean.getName());
			insertNodeInto(new FilterScenarioNode(filterScenarioBean), suiteNode, insertAt);
		}
	}

	/**
	 * Find the place in the tree where the new ScenarioFilter node is to be inserted given the name of the Scenario.
	 * 
	 * @param suiteNode
	 * @param name
	 * @return
	 */
	private int findScenarioInsertPoint(FrameworkNode suiteNode, String name) {
		int insertAt = 0;
		int childCount = suiteNode.getChildCount();
		boolean isInsert = false;
		// Scanning stops at the first child whose name sorts after the new one; that child's index
		// becomes the insert point. For children "A", "C", "E" and the name "D", the result is 2.
		for (int seq = 0; seq < childCount && isInsert != INSERT_COMPLETE; seq++) {
			FrameworkNode node = (FrameworkNode) suiteNode.getChildAt(seq);
			FilterScenarioBean filterScenarioBean = (FilterScenarioBean) node.getUserObject();

			// A child with an equal name does not count as a stop, so a duplicate name is placed
			// after the existing ones.
			isInsert = filterScenarioBean.getName().compareTo(name) > 0;
			if (isInsert == INSERT_COMPLETE) {
				insertAt = seq;
			}
		}
		// No child sorts after the name, including when there are no children, so the node goes at
		// the end.
		if (isInsert == !INSERT_COMPLETE) {
			insertAt = childCount;
		}
		return insertAt;
	}

	/**
	 * Add the new FilterSuiteNode to the tree for the FilterSuiteBean and re-display the tree.
	 * 
	 * @param filterSuiteBean
	 * @return
	 * @throws ExecutionException
	 */
	public FrameworkNode newFilterSuite(FilterSuiteBean filterSuiteBean) throws ExecutionException {
		// Start at the top of the tree
		FrameworkNode rootNode = (FrameworkNode) getRoot();

		// An empty root is filled from the facade first, so a new filter suite lands among the
		// existing test suite nodes instead of alone.
		if (rootNode.getChildCount() == 0) {
			createExecutionFilterNodes(rootNode);
		}

		// Search the tree for the exact position where the new node can be inserted. Test progressively:
		// - the TestSuite (its unique node), then
		FrameworkNode executionFilterNode = findExecutionFilterNode(rootNode, filterSuiteBean);
		// - the FilterSuiteBean whose name is unique within the TestSuite name.
		findFilterSuiteInsertPoint(executionFilterNode, filterSuiteBean);

		// The test suite node is returned, not the new filter suite node.
		return executionFilterNode;
	}

	/**
	 * Search the tree for the exact position where the new node can be inserted.
	 * 
	 * @param rootNode
	 * @param filterSuiteBean
	 * @return
	 */
	private FrameworkNode findExecutionFilterNode(FrameworkNode rootNode, FilterSuiteBean filterSuiteBean) {

		FrameworkNode executionFilterNode = null;

		int childCount = rootNode.getChildCount();
		ExecutionTestSuiteBean executionTestSuiteBean = filterSuiteBean.getExecutionTestSuiteBean();
		String newFilterName = executionTestSuiteBean.getName();
		boolean done = false;
		// Finds the test suite node with the same name, or inserts a new one in front of the first
		// node whose name sorts after it, keeping the root's children in name order.
		for (int seq = 0; seq < childCount && done == false; seq++) {
			executionFilterNode = (FrameworkNode) rootNode.getChildAt(seq);
			String executionFilterName = executionFilterNode.getName();
			if (newFilterName.equals(executionFilterName)) {
				done = true;
			} else if (newFilterName.compareTo(executionFilterName) < 0) {
				executionFilterNode = new ExecutionFilterNode(executionTestSuiteBean);
				insertNodeInto(executionFilterNode, rootNode, seq);
				done = true;
			}
		}
		// The name sorts after every child, or the root is empty, so the new node is appended.
		if (!done) {
			executionFilterNode = new ExecutionFilterNode(executionTestSuiteBean);
			insertNodeInto(executionFilterNode, rootNode, childCount);
		}

		return executionFilterNode;
	}

	/**
	 * Search the tree for the exact position where the new FilterSuiteBean node can be inserted.
	 * 
	 * @param executionFilterNode
	 * @param newFilterSuiteBean
	 */
	private void findFilterSuiteInsertPoint(FrameworkNode executionFilterNode, FilterSuiteBean newFilterSuiteBean) {

		int childCount = executionFilterNode.getChildCount();
		if (childCount == 0) {
			insertNodeInto(new FilterSuiteNode(newFilterSuiteBean), executionFilterNode, 0);
		} else {
			boolean done = false;
			String newFilterSuiteName = newFilterSuiteBean.getName();
			for (int seq = 0; seq < childCount && done == false; seq++) {
				FrameworkNode filterSuiteNode = (FrameworkNode) executionFilterNode.getChildAt(seq);
				String filterSuiteName = ((FilterSuiteBean) filterSuiteNode.getUserObject()).getName();
				// A filter suite with the same name already under this test suite is not added
				// again; the call does nothing.
				if (newFilterSuiteName.equals(filterSuiteName)) {
					done = true;
				} else {
					if (newFilterSuiteName.compareTo(filterSuiteName) < 0) {
						insertNodeInto(new FilterSuiteNode(newFilterSuiteBean), executionFilterNode, seq);
						done = true;
					}
				}
			}
			// The name sorts last, so it is appended.
			if (!done) {
				insertNodeInto(new FilterSuiteNode(newFilterSuiteBean), executionFilterNode, childCount);
			}
		}
	}

	/**
	 * Delete all the Filter Suites for this TestSuite and remove the node from the tree.
	 * 
	 * @param node
	 * @return
	 * @throws ExecutionException
	 */
	public String removeAllFilterSuites(FrameworkNode node) throws ExecutionException {

		// The node is only removed from the tree after the facade call returns; if it throws, the
		// tree stays unchanged.
		String result = filtersFacade.deleteAllFilterSuites(node.getUserObject());
		removeNodeFromParent(node);
		return result;
	}

	/**
	 * Delete the Filter Suite and remove the node from the tree
	 * 
	 * @param node
	 * @return
	 * @throws ExecutionException
	 */
	public String removeFilterSuite(FrameworkNode node) throws ExecutionException {

		String result = filtersFacade.deleteSuiteFilter(node.getUserObject());
		removeNodeFromParent(node);
		return result;
	}

	/**
	 * Remove filter suite nodes for the ExecutionTestSuiteBean.
	 * 
	 * @param executionTestSuiteObject
	 */
	public void removeFilterFromTestSuite(Object executionTestSuiteObject) {

		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) executionTestSuiteObject;

		FrameworkNode rootNode = (FrameworkNode) getRoot();
		int childCount = rootNode.getChildCount();
		// Iterates from the last child down, so removing a child does not shift the indices still
		// to be visited.
		for (int i = childCount - 1; i >= 0; i--) {
			FrameworkNode childNode = (FrameworkNode) rootNode.getChildAt(i);
			ExecutionTestSuiteBean childSuiteBean = (ExecutionTestSuiteBean) childNode.getUserObject();
			if (executionTestSuiteBean.getId().equals(childSuiteBean.getId())) {
				removeNodeFromParent(childNode);
			}
		}
	}

	/**
	 * Remove filter suite nodes for the ExecutionTestSuiteBean.
	 * 
	 * @param removedExecutionTestSuiteBean
	 */
	public void removeSuiteFilters(ExecutionTestSuiteBean removedExecutionTestSuiteBean) {

		FrameworkNode rootNode = (FrameworkNode) getRoot();
		// Matches by name, not id, and removes every root child with that name.
		for (int i = rootNode.getChildCount() - 1; i >= 0; i--) {
			FrameworkNode executionSuiteNode = (FrameworkNode) rootNode.getChildAt(i);
			ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) executionSuiteNode.getUserObject();
			if (removedExecutionTestSuiteBean.getName().equals(executionTestSuiteBean.getName())) {
				removeNodeFromParent(executionSuiteNode);
			}
		}
	}

	/**
	 * Remove filter scenario nodes for the Scenario.
	 * 
	 * @param executionScenarioBean
	 */
	public void removeScenarioFilters(ExecutionScenarioBean executionScenarioBean) {

		ExecutionTestSuiteBean executionTestSuiteBean = executionScenarioBean.getExecutionTestSuiteBean();

		// Start looking at the top of the tree
		FrameworkNode rootNode = (FrameworkNode) getRoot();
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			FrameworkNode executionFilterNode = (FrameworkNode) rootNode.getChildAt(i);
			if (executionFilterNode.getName().equals(executionTestSuiteBean.getName())) {
				for (int j = 0; j < executionFilterNode.getChildCount(); j++) {
					FrameworkNode filterSuiteNode = (FrameworkNode) executionFilterNode.getChildAt(j);
					// Walks backwards because matching scenario nodes are removed while iterating.
					for (int k = filterSuiteNode.getChildCount() - 1; k >= 0; k--) {
						FrameworkNode filterScenarioNode = (FrameworkNode) filterSuiteNode.getChildAt(k);
						if (filterScenarioNode.getName().equals(executionScenarioBean.getName())) {
							removeNodeFromParent(filterScenarioNode);
						}
					}
				}
			}
		}
	}

	/**
	 * Remove the keyword filter nodes that correspond with the datagroup
	 * 
	 * @param executionDataGroupBean
	 */
	public void removeDataGroupFilters(ExecutionDataGroupBean executionDataGroupBean) {

		ExecutionScenarioBean executionScenarioBean = executionDataGroupBean.getExecutionActionBean().getExecutionTestCaseBean()
				.getExecutionScenarioBean();
		ExecutionTestSuiteBean executionTestSuiteBean = executionScenarioBean.getExecutionTestSuiteBean();

		// Start looking at the top of the tree
		FrameworkNode rootNode = (FrameworkNode) getRoot();
		for (int i = 0; i < rootNode.getChildCount(); i++) {
			FrameworkNode executionFilterNode = (FrameworkNode) rootNode.getChildAt(i);
			if (executionFilterNode.getName().equals(executionTestSuiteBean.getName())) {
				for (int j = 0; j < executionFilterNode.getChildCount(); j++) {
					FrameworkNode filterSuiteNode = (FrameworkNode) executionFilterNode.getChildAt(j);
					removeScenarioKeywords(executionScenarioBean, filterSuiteNode);
				}
			}
		}
	}

	/**
	 * Remove the keywords for the datascenario filter
	 * 
	 * @param executionScenarioBean
	 * @param filterSuiteNode
	 */
	private void removeScenarioKeywords(ExecutionScenarioBean executionScenarioBean, FrameworkNode filterSuiteNode) {
		for (int i = 0; i < filterSuiteNode.getChildCount(); i++) {
			FrameworkNode filterScenarioNode = (FrameworkNode) filterSuiteNode.getChildAt(i);
			if (filterScenarioNode.getName().equals(executionScenarioBean.getName())) {
				for (int j = 0; j < filterScenarioNode.getChildCount(); j++) {
					FrameworkNode filterScriptNode = (FrameworkNode) filterScenarioNode.getChildAt(j);
					// Every keyword node under every script of the matching scenario is removed;
					// backwards iteration keeps the indices valid.
					for (int k = filterScriptNode.getChildCount() - 1; k >= 0; k--) {
						FrameworkNode filterKeywordNode = (FrameworkNode) filterScriptNode.getChildAt(k);
						removeNodeFromParent(filterKeywordNode);
					}
				}
			}
		}
	}

	/**
	 * Remove the filter tree nodes for the Scenario.
	 * 
	 * @param executionScenarioObject
	 */
	public void removeFilterFromScenario(Object executionScenarioObject) {

		ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) executionScenarioObject;

		FrameworkNode rootNode = (FrameworkNode) getRoot();
		int childCount = rootNode.getChildCount();
		for (int i = childCount - 1; i >= 0; i--) {
			FrameworkNode filterSuiteNode = (FrameworkNode) rootNode.getChildAt(i);
			ExecutionTestSuiteBean childSuiteBean = (ExecutionTestSuiteBean) filterSuiteNode.getUserObject();
			// The refs are compared with ==, so for object refs this is a reference comparison,
			// not value equality.
			if (childSuiteBean.getId() == executionScenarioBean.getExecutionTestSuiteRef()) {
				removeChildNodes(filterSuiteNode);
			}
		}
	}

	/**
	 * Find the test suite node holding a filter scenario node named after the Scenario. The execution of this method
	 * is wrapped by FilterSettingsAspect, which clears the children of the matching filter scenario nodes.
	 * 
	 * @param executionScenarioBean
	 * @return
	 */
	public FrameworkNode findTestSuiteNode(ExecutionScenarioBean executionScenarioBean) {

		FrameworkNode testSuiteNode = null;
		String scenarioName = executionScenarioBean.getName();
		FrameworkNode rootNode = (FrameworkNode) getRoot();

		boolean match = false;
		int childCount = rootNode.getChildCount();
		// The search stops as soon as a scenario name matches. If none matches, the last test
		// suite node visited is returned, and null if the root has no children.
		for (int i = 0; i < childCount && !match; i++) {
			testSuiteNode = (FrameworkNode) rootNode.getChildAt(i);
			int filterSuiteCount = testSuiteNode.getChildCount();
			for (int j = 0; j < filterSuiteCount && !match; j++) {
				FrameworkNode filterSuiteNode = (FrameworkNode) testSuiteNode.getChildAt(j);
				int filterScenarioCount = filterSuiteNode.getChildCount();
				for (int k = 0; k < filterScenarioCount && !match; k++) {
					FrameworkNode filterScenarioNode = (FrameworkNode) filterSuiteNode.getChildAt(k);
					match = filterScenarioNode.getName().equals(scenarioName);
				}
			}
		}

		return testSuiteNode;
	}

	public FrameworkNode findTestSuiteNode(ExecutionTestSuiteBean executionTestSuiteBean) {

		FrameworkNode testSuiteNode = null;
		FrameworkNode rootNode = (FrameworkNode) getRoot();

		boolean done = false;
		int childCount = rootNode.getChildCount();
		for (int seq = 0; seq < childCount && done != INSERT_COMPLETE; seq++) {
			testSuiteNode = (FrameworkNode) rootNode.getChildAt(seq);
			// A new node is inserted before the first child whose name sorts after the suite's
			// name, matching findExecutionFilterNode's ordering.
			if (testSuiteNode.getName().compareTo(executionTestSuiteBean.getName()) > 0) {
				testSuiteNode = new ExecutionFilterNode(executionTestSuiteBean);
				insertNodeInto(testSuiteNode, rootNode, seq);
				done = INSERT_COMPLETE;
			} else {
				// An existing node with the same name is replaced by a new, empty
				// ExecutionFilterNode at the same position, dropping its filter suite children.
				if (testSuiteNode.getName().equals(executionTestSuiteBean.getName())) {
					removeNodeFromParent(testSuiteNode);

					testSuiteNode = new ExecutionFilterNode(executionTestSuiteBean);
					insertNodeInto(testSuiteNode, rootNode, seq);
					done = INSERT_COMPLETE;
				}
			}
		}
		// Nothing matched, so the node is appended at the end.
		if (done != INSERT_COMPLETE) {
			testSuiteNode = new ExecutionFilterNode(executionTestSuiteBean);
			insertNodeInto(testSuiteNode, rootNode, childCount);
		}

		return testSuiteNode;
	}

	public String removeFilterScenario(FrameworkNode node) throws ExecutionException {

		String result = filtersFacade.deleteScenarioFilter(node.getUserObject());
		removeNodeFromParent(node);
		return result;
	}

	/**
	 * Clear the tree of all nodes and reload the filter suites from the filters facade and re-
	 * insert the nodes below the root node.
	 * 
	 * @throws ExecutionException
	 */
	public void refreshFilterSuites() throws ExecutionException {

		FrameworkNode topNode = (FrameworkNode) getRoot();
		// The tree is cleared and reloaded before rebuilding, so nodes are not duplicated; the
		// root is fetched first and then filled again.
		clear();
		reload();
		createExecutionFilterNodes(topNode);
	}

	public FrameworkNode getFilterScenarioNode() {
		return filterScenarioNode;
	}

	public void setFiltersFacade(FiltersFacade filtersFacade) {
		this.filtersFacade = filtersFacade;
	}
}
