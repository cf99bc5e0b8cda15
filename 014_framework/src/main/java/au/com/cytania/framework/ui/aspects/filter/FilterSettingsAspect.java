/*
 * Keeps a Swing tree of filter suites in step with the stored filters, using AspectJ advice on the
 * tree listener, its context menu, a dialog and scenario rebuilds. The tree is filled lazily:
 * before the listener populates a node, rebuildNodes picks a create method by the node's depth,
 * fetches that level's beans from filtersFacade and inserts them into filterSuitesTreeModel in
 * list order. Protected methods for subclasses refresh a suite, add scenario filters or delete a
 * node after the facade deletes its stored filter. The expand helpers then rebuild each level and
 * ask the listener to refresh it. The listener, model, facade and frame are shared fields injected
 * through setters and used without null checks, so they must be set before any advice fires.
 */
package au.com.cytania.framework.ui.aspects.filter;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.filter.FilterDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterKeywordBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterValueBean;
import au.com.cytania.framework.core.beans.work.FilterSelectedBean;
import au.com.cytania.framework.core.facades.FiltersFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.dialogs.RenameFilterSuiteDialog;
import au.com.cytania.framework.ui.frames.FiltersFrame;
import au.com.cytania.framework.ui.listeners.tree.FilterSuitesTreeListener;
import au.com.cytania.framework.ui.models.tree.FilterSuitesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionTestSuiteNode;
import au.com.cytania.framework.ui.nodes.filter.ExecutionFilterNode;
import au.com.cytania.framework.ui.nodes.filter.FilterActionNode;
import au.com.cytania.framework.ui.nodes.filter.FilterDataGroupNode;
import au.com.cytania.framework.ui.nodes.filter.FilterKeywordNode;
import au.com.cytania.framework.ui.nodes.filter.FilterScenarioNode;
import au.com.cytania.framework.ui.nodes.filter.FilterSuiteNode;
import au.com.cytania.framework.ui.nodes.filter.FilterTestCaseNode;
import au.com.cytania.framework.ui.nodes.filter.FilterValueNode;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Aspect class to perform advice to rebuild the filter suite tree.
 * 
 */
@SuppressWarnings({ "serial", "unchecked" })
@Aspect
abstract public class FilterSettingsAspect extends FrameworkFormAspect {
	// Node recorded by the last mouse click in the tree. It is read only by refresh(), and it may
	// be null if the click left no selection.
	protected FrameworkNode filterNode;
	protected FilterSuitesTreeListener filterSuitesTreeListener;
	protected FilterSuitesTreeModel filterSuitesTreeModel;
	// Only deleteSuiteFilter uses this field, to reach the toolbar.
	protected FiltersFrame filtersFrame; // required to set enable/disable of buttons
	protected FiltersFacade filtersFacade;

	// Runs after every mouseClicked in a FilterSuitesTreeListener and stores the tree's current
	// selection, whatever that click selected.
	@After(value = "(execution(void *.mouseClicked(java.awt.event.MouseEvent)) && (this(au.com.cytania.framework.ui.listeners.tree.FilterSuitesTreeListener) && args(event)))", argNames = "event")
	public void onTreeMouseClicked(MouseEvent event) {
		// Assumes that the event source is the JTree; any other source throws ClassCastException.
		final JTree tree = (JTree) event.getSource();
		if (tree != null) {
			filterNode = (FrameworkNode) tree
					.getLastSelectedPathComponent();
		}
	}

	// Fills the listener's current node before populateNode runs, so the listener finds the
	// children already in the model.
	@Before(value = "(execution(void au.com.cytania.framework.ui.listeners.tree.FilterSuitesTreeListener.populateNode()) && target(treeListener))", argNames = "treeListener")
	public void beforePopulateNode(FilterSuitesTreeListener treeListener) {
		rebuildNodes(treeListener.getNode());
	}

	/**
	 * Method that deletes the filter test case nodes of the matching filter scenarios which causes the
	 * scenarios to show as folders. When a folder is opened the methods to retrieve all nodes are activated.
	 */
	@Around(value = "(execution(au.com.cytania.framework.ui.nodes.FrameworkNode au.com.cytania.framework.ui.models.tree.FilterSuitesTreeModel.findTestSuiteNode(au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean)) && args(executionScenarioBean))", argNames = "executionScenarioBean,aroundClosure")
	public FrameworkNode aroundFindTestSuiteNode(ExecutionScenarioBean executionScenarioBean,
			ProceedingJoinPoint aroundClosure) {
		try {
			// Proceeds with the same argument to get the suite node, then scans its filter suites.
			// For every scenario child whose name equals the scenario's name, it strips all test
			// case children so that the node becomes an unexpanded folder again. If proceed
			// returns null, getChildCount throws NullPointerException, which is rethrown.
			FrameworkNode testSuiteNode = (FrameworkNode) aroundClosure.proceed(new Object[] { executionScenarioBean });

			String scenarioName = executionScenarioBean.getName();
			int childCount = testSuiteNode.getChildCount();
			FrameworkNode filterScenarioNode;
			FrameworkNode filterSuiteNode;
			FrameworkNode filterTestCaseNode;
			for (int i = 0; i < childCount; i++) {
				filterSuiteNode = (FrameworkNode) testSuiteNode.getChildAt(i);
				int filterScenarioCount = filterSuiteNode.getChildCount();
				for (int j = 0; j < filterScenarioCount; j++) {
					filterScenarioNode = (FrameworkNode) filterSuiteNode.getChildAt(j);
					if (filterScenarioNode.getName().equals(scenarioName)) {
						int filterTestCaseCount = filterScenarioNode.getChildCount();
						// Removes from the last index down, because each removal shifts later
						// siblings left. With three children, going forward and removing index 0
						// moves the old index 1 to 0, so index 1 would skip a child and index 2
						// would be out of range.
						for (int k = filterTestCaseCount - 1; k >= 0; k--) {
							filterTestCaseNode = (FrameworkNode) filterScenarioNode.getChildAt(k);
							filterSuitesTreeModel.removeNodeFromParent(filterTestCaseNode);
						}
					}
				}
			}
			return testSuiteNode;
		} catch (Throwable throwable) {
			// A plain return is not possible here, so throw rethrow hands any checked or unchecked
			// throwable to the caller unwrapped.
			throw rethrow(throwable);
		}
	}

	// Runs after any ActionListener inside FilterSuitesTreeContextMenu. It tells menu items apart
	// only by their displayed text matched against formatted message keys, so a label change must
	// keep those keys. One key reloads every filter suite through the listener and the other opens
	// the rename dialog; any other item does nothing here.
	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.tree.FilterSuitesTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
	public void afterSuiteMenuAction(ActionEvent event) {
		Object object = event.getSource();
		if (object instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem) object;
			String label = menuItem.getText();
			if (label.equals(formatString("GLP0020X"))) {
				try {
					refreshFilterSuites();
				} catch (ExecutionException e) {
					checkCause(e);
				}
			} else {
				if (label.equals(formatString("GLP0019X"))) {
					RenameFilterSuiteDialog renameFilterSuiteDialog = guiObjectFactory
							.getRenameFilterSuiteDialog();
					renameFilterSuiteDialog.setVisible(true);
				}
			}
		}
	}

	// After the dialog's refreshFilterSuites runs, the suites tree is reloaded as well; failures
	// go to checkCause instead of propagating.
	@After(value = "execution(protected void au.com.cytania.framework.ui.dialogs.NameReasonDialog.refreshFilterSuites())", argNames = "")
	public void afterRefreshFilterSuites() {
		try {
			refreshFilterSuites();
		} catch (ExecutionException e) {
			checkCause(e);
		}
	}

	/**
	 * Method to dynamically populate the child nodes of the node provided.
	 * 
	 * @param node
	 *            FrameworkNode - node to be populated, never null.
	 */
	private void rebuildNodes(FrameworkNode node) {
		try {
			// Depth picks the bean type: root gets execution suites, then filter suites,
			// scenarios, test cases, actions, data groups, keywords and, below keywords, values.
			// Deeper nodes get nothing. Each create method casts the node's user object to the
			// parent bean type. Children are inserted from index 0 without removing existing ones,
			// so callers check for an empty node or clear it first.
			if (node.isRoot())
				createExecutionFilterNodes(node);
			else if (node.isFirstLevelNode())
				createFilterSuiteNodes(node);
			else if (node.isSecondLevelNode())
				createFilterScenarioNodes(node);
			else if (node.isThirdLevelNode())
				createFilterTestCaseNodes(node);
			else if (node.isFourthLevelNode())
				createFilterActionNodes(node);
			else if (node.isFifthLevelNode())
				createFilterDataGroupNodes(node);
			else if (node.isSixthLevelNode())
				createFilterKeywordNodes(node);
			else if (node.isSeventhLevelNode())
				createFilterValueNodes(node);
		} catch (ExecutionException eex) {
			// Children inserted before a failure stay in the tree.
			checkCause(eex);
		}
	}

	private void createExecutionFilterNodes(FrameworkNode node) throws ExecutionException {
		// Sequence numbers 0, 1, 2 and so on make tree order equal to the facade's list order; an
		// empty list leaves the root childless.
		List<ExecutionTestSuiteBean> list = filtersFacade.retrieveFilteredExecutionSuites();
		ExecutionFilterNode executionFilterNode;
		int seq = 0;
		for (ExecutionTestSuiteBean executionTestSuiteBean : list) {
			executionFilterNode = new ExecutionFilterNode(executionTestSuiteBean);
			filterSuitesTreeModel.insertNodeInto(executionFilterNode, node, seq++);
		}
	}

	private void createFilterSuiteNodes(FrameworkNode node) throws ExecutionException {
		// The first-level node's user object must be an ExecutionTestSuiteBean.
		List<FilterSuiteBean> list = (List<FilterSuiteBean>) filtersFacade.retrieveFilterSuites((ExecutionTestSuiteBean) node
				.getUserObject());
		FilterSuiteNode filterSuiteNode;
		int seq = 0;
		for (FilterSuiteBean filterSuiteBean : list) {
			filterSuiteNode = new FilterSuiteNode(filterSuiteBean);
			filterSuitesTreeModel.insertNodeInto(filterSuiteNode, node, seq++);
		}
	}

	private void createFilterScenarioNodes(FrameworkNode node) throws ExecutionException {
		// Second-level nodes hold a FilterSuiteBean.
		List<FilterScenarioBean> list = (List<FilterScenarioBean>) filtersFacade.retrieveFilterScenarios((FilterSuiteBean) node
				.getUserObject());
		FilterScenarioNode filterScenarioNode;
		int seq = 0;
		for (FilterScenarioBean filterScenarioBean : list) {
			filterScenarioNode = new FilterScenarioNode(filterScenarioBean);
			filterSuitesTreeModel.insertNodeInto(filterScenarioNode, node, seq++);
		}
	}

	private void createFilterTestCaseNodes(FrameworkNode node) throws ExecutionException {
		// Third-level nodes hold a FilterScenarioBean.
		FilterScenarioBean filterScenarioBean = (FilterScenarioBean) node.getUserObject();
		final List<FilterTestCaseBean> list = (List<FilterTestCaseBean>) filtersFacade.retrieveFilterTestCases(filterScenarioBean);

		FilterTestCaseNode filterTestCaseNode;
		int seq = 0;
		for (FilterTestCaseBean filterTestCaseBean : list) {
			filterTestCaseNode = new FilterTestCaseNode(filterTestCaseBean);
			filterSuitesTreeModel.insertNodeInto(filterTestCaseNode, node, seq++);
		}
	}

	private void createFilterActionNodes(FrameworkNode node) throws ExecutionException {
		// Fourth-level nodes hold a FilterTestCaseBean.
		FilterTestCaseBean filterTestCaseBean = (FilterTestCaseBean) node.getUserObject();
		List<FilterActionBean> list = (List<FilterActionBean>) filtersFacade.retrieveFilterActions(filterTestCaseBean);

		FilterActionNode filterActionNode;
		int seq = 0;
		for (FilterActionBean filterActionBean : list) {
			filterActionNode = new FilterActionNode(filterActionBean);
			filterSuitesTreeModel.insertNodeInto(filterActionNode, node, seq++);
		}
	}

	private void createFilterDataGroupNodes(FrameworkNode node) throws ExecutionException {
		// Fifth-level nodes hold a FilterActionBean.
		FilterActionBean filterActionBean = (FilterActionBean) node.getUserObject();
		final List<FilterDataGroupBean> list = (List<FilterDataGroupBean>) filtersFacade.retrieveFilterDataGroups(filterActionBean);

		FilterDataGroupNode filterDataGroupNode;
		int seq = 0;
		for (FilterDataGroupBean filterDataGroupBean : list) {
			filterDataGroupNode = new FilterDataGroupNode(filterDataGroupBean);
			filterSuitesTreeModel.insertNodeInto(filterDataGroupNode, node, seq++);
		}
	}

	private void createFilterKeywordNodes(FrameworkNode node) throws ExecutionException {
		// Sixth-level nodes hold a FilterDataGroupBean.
		FilterDataGroupBean filterDataGroupBean = (FilterDataGroupBean) node.getUserObject();
		final List<FilterKeywordBean> list = (List<FilterKeywordBean>) filtersFacade.retrieveFilterKeywords(filterDataGroupBean);
		FilterKeywordNode filterKeywordNode;
		int seq = 0;
		for (FilterKeywordBean filterKeywordBean : list) {
			filterKeywordNode = new FilterKeywordNode(filterKeywordBean);
			filterSuitesTreeModel.insertNodeInto(filterKeywordNode, node, seq++);
		}
	}

	private void createFilterValueNodes(FrameworkNode node) throws ExecutionException {
		// Seventh-level nodes hold a FilterKeywordBean.
		List<FilterValueBean> list = (List<FilterValueBean>) filtersFacade.retrieveFilterValues((FilterKeywordBean) node
				.getUserObject());
		FilterValueNode filterValueNode;
		int seq = 0;
		for (FilterValueBean filterValueBean : list) {
			// An empty value is shown as {BLANK}. The bean itself is changed, so anything else
			// holding that bean also sees the placeholder; a null data value throws
			// NullPointerException here.
			if (filterValueBean.getDataValue().equals("")) {
				filterValueBean.setDataValue("{BLANK}");
			}
			filterValueNode = new FilterValueNode(filterValueBean);
			filterSuitesTreeModel.insertNodeInto(filterValueNode, node, seq++);
		}
	}

	/**
	 * Method to refresh the node of the suite. Note that the modifier is protected so that this method is
	 * only available to the class and to any derived class.
	 * 
	 * @param executionTestSuiteBean
	 *            ExecutionTestSuiteBean
	 */
	protected void refreshFilterSuite(ExecutionTestSuiteBean executionTestSuiteBean) {
		// An empty root is populated first so that the ordered search below has siblings to
		// compare against.
		FrameworkNode rootNode = (FrameworkNode) filterSuitesTreeModel.getRoot();
		if (rootNode.getChildCount() == 0)
			rebuildNodes(rootNode);

		FrameworkNode newExecutionTestSuiteNode = new ExecutionTestSuiteNode(executionTestSuiteBean);
		FrameworkNode executionTestSuiteNode;
		String nodeName;
		String objectName = executionTestSuiteBean.getName();
		int childCount = rootNode.getChildCount();
		boolean match = false;
		// Root children are kept in ascending name order by String.compareTo, which is case
		// sensitive. The loop stops at the first child whose name is equal to or greater than the
		// new one: an equal child is replaced in place and a greater one gets the new node
		// inserted before it. For example, with "Alpha" and "Gamma", the name "Beta" passes index
		// 0 and is inserted at index 1.
		for (int seq = 0; seq < childCount && !match; seq++) {
			executionTestSuiteNode = (FrameworkNode) rootNode.getChildAt(seq);
			nodeName = executionTestSuiteNode.getName();
			match = nodeName.compareTo(objectName) == 0;
			if (match) {
				filterSuitesTreeModel.removeNodeFromParent(executionTestSuiteNode);
				filterSuitesTreeModel.insertNodeInto(newExecutionTestSuiteNode, rootNode, seq);
				expandSuite(newExecutionTestSuiteNode);
			} else {
				match = nodeName.compareTo(objectName) > 0;
				if (match) {
					filterSuitesTreeModel.insertNodeInto(newExecutionTestSuiteNode, rootNode, seq);
					expandSuite(newExecutionTestSuiteNode);
				}
			}
		}
		// No child sorted after the new name, so it goes last; childCount was read before any
		// insertion.
		if (!match) {
			filterSuitesTreeModel.insertNodeInto(newExecutionTestSuiteNode, rootNode, childCount);
			expandSuite(newExecutionTestSuiteNode);
		}
	}

	// Builds the whole subtree eagerly: filter suites, scenarios, test cases, actions, data groups
	// and keywords, with value nodes created by each keyword's rebuild. Every node is refreshed
	// through the listener right after its children are created. Each count is read after its own
	// rebuild, and each node costs one facade query.
	private void expandSuite(FrameworkNode newExecutionTestSuiteNode) {
		rebuildNodes(newExecutionTestSuiteNode);
		filterSuitesTreeListener.refresh(newExecutionTestSuiteNode);
		int suitesCount = newExecutionTestSuiteNode.getChildCount();
		for (int i = 0; i < suitesCount; i++) {
			FrameworkNode filterSuiteNode = (FrameworkNode) newExecutionTestSuiteNode.getChildAt(i);
			rebuildNodes(filterSuiteNode);
			filterSuitesTreeListener.refresh(filterSuiteNode);
			int scenarioCount = filterSuiteNode.getChildCount();
			for (int j = 0; j < scenarioCount; j++) {
				FrameworkNode filterScenarioNode = (FrameworkNode) filterSuiteNode.getChildAt(j);
				rebuildNodes(filterScenarioNode);
				filterSuitesTreeListener.refresh(filterScenarioNode);
				int testCaseCount = filterScenarioNode.getChildCount();
				for (int k = 0; k < testCaseCount; k++) {
					FrameworkNode filterTestCaseNode = (FrameworkNode) filterScenarioNode.getChildAt(k);
					rebuildNodes(filterTestCaseNode);
					filterSuitesTreeListener.refresh(filterTestCaseNode);
					int actionCount = filterTestCaseNode.getChildCount();
					for (int m = 0; m < actionCount; m++) {
						FrameworkNode filterActionNode = (FrameworkNode) filterTestCaseNode.getChildAt(m);
						rebuildNodes(filterActionNode);
						filterSuitesTreeListener.refresh(filterActionNode);
						int dataGroupCount = filterActionNode.getChildCount();
						for (int n = 0; n < dataGroupCount; n++) {
							FrameworkNode filterDataGroupNode = (FrameworkNode) filterActionNode.getChildAt(n);
							rebuildNodes(filterDataGroupNode);
							filterSuitesTreeListener.refresh(filterDataGroupNode);
							int keywordCount = filterDataGroupNode.getChildCount();
							for (int p = 0; p < keywordCount; p++) {
								FrameworkNode filterKeywordNode = (FrameworkNode) filterDataGroupNode
										.getChildAt(p);
								rebuildNodes(filterKeywordNode);
								filterSuitesTreeListener.refresh(filterKeywordNode);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Method to create filters from those in the database and from the selected data items.
	 * 
	 * @param selectionsSet
	 *            Set<FilterSelectedBean> - set of items to be filtered.
	 */
	protected void createScenarioFilters(Set<FilterSelectedBean> selectionsSet) {
		// The listener's current node must be a filter scenario node, since its user object is
		// cast to FilterScenarioBean.
		final FrameworkNode filterScenarioNode = filterSuitesTreeListener.getNode();
		try {
			Map<Integer, FilterTestCaseBean> map = filtersFacade.createDataFilters(
					(FilterScenarioBean) filterScenarioNode.getUserObject(), selectionsSet);
			// The tree changes are queued on the Swing event thread, so the info message below is
			// shown before the new nodes appear. The map is captured by the anonymous Runnable.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					createTestCaseFilters(filterScenarioNode, map);
				}
			});
			showInfo("Filters built");
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	private void createTestCaseFilters(FrameworkNode filterScenarioNode,
			Map<Integer, FilterTestCaseBean> map) {
		FilterTestCaseBean filterTestCaseBean;
		String testCaseName;
		FrameworkNode newFilterTestCaseNode;
		FrameworkNode filterTestCaseNode;
		FilterTestCaseBean checkFilterTestCaseBean;
		int nameMatch;
		int checkSequence;
		// Each entry is placed on its own by the sort rule, so final positions do not depend on
		// the map's key order.
		Set<Integer> set = map.keySet();
		for (final Integer sequence : set) {
			filterTestCaseBean = map.get(sequence);
			testCaseName = filterTestCaseBean.getName();
			newFilterTestCaseNode = new FilterTestCaseNode(filterTestCaseBean);
			int childCount = filterScenarioNode.getChildCount();
			// Insert in ascending order of name, then of sequence for equal names.
			boolean match = false;
			// Example: the children are ("Login",1) and ("Login",3), and the new entry is
			// ("Login",2). At index 0 the names are equal and 1 is less than 2, so the loop goes
			// on; at index 1, 3 is greater than 2, so the node is inserted at 1. An equal name and
			// sequence replaces the old node instead.
			for (int seq = 0; seq < childCount && !match; seq++) {
				filterTestCaseNode = (FrameworkNode) filterScenarioNode.getChildAt(seq);
				checkFilterTestCaseBean = (FilterTestCaseBean) filterTestCaseNode.getUserObject();
				nameMatch = checkFilterTestCaseBean.getName().compareTo(testCaseName);
				checkSequence = checkFilterTestCaseBean.getSequence();
				if (nameMatch == 0) {
					// The Integer key is unboxed for the comparison, so a null key throws
					// NullPointerException.
					if (checkSequence == sequence) {
						filterSuitesTreeModel.removeNodeFromParent(filterTestCaseNode);
						filterSuitesTreeModel.insertNodeInto(newFilterTestCaseNode, filterScenarioNode, seq);
						// expandFilter always returns true, which ends the search loop once the
						// node is placed.
						match = expandFilter(newFilterTestCaseNode);
					} else if (checkSequence > sequence) {
						filterSuitesTreeModel.insertNodeInto(newFilterTestCaseNode, filterScenarioNode, seq);
						match = expandFilter(newFilterTestCaseNode);
					}
				} else if (nameMatch > 0) {
					filterSuitesTreeModel.insertNodeInto(newFilterTestCaseNode, filterScenarioNode, seq);
					match = expandFilter(newFilterTestCaseNode);
				}
			}
			if (!match) {
				// childCount was read before this entry's insertion, so this appends after every
				// existing test case.
				filterSuitesTreeModel.insertNodeInto(newFilterTestCaseNode, filterScenarioNode, childCount);
				match = expandFilter(newFilterTestCaseNode);
			}
		}
	}

	// Fills actions, data groups, keywords and their values below the new test case, refreshing
	// each built node. The loop bounds re-read getChildCount, which a child's rebuild does not
	// change.
	private boolean expandFilter(FrameworkNode newFilterTestCaseNode) {
		rebuildNodes(newFilterTestCaseNode);
		filterSuitesTreeListener.refresh(newFilterTestCaseNode);
		FrameworkNode filterActionNode;
		FrameworkNode filterDataGroupNode;
		FrameworkNode filterKeywordNode;
		for (int i = 0; i < newFilterTestCaseNode.getChildCount(); i++) {
			filterActionNode = (FrameworkNode) newFilterTestCaseNode.getChildAt(i);
			rebuildNodes(filterActionNode);
			filterSuitesTreeListener.refresh(filterActionNode);
			for (int j = 0; j < filterActionNode.getChildCount(); j++) {
				filterDataGroupNode = (FrameworkNode) filterActionNode.getChildAt(j);
				rebuildNodes(filterDataGroupNode);
				filterSuitesTreeListener.refresh(filterDataGroupNode);
				for (int k = 0; k < filterDataGroupNode.getChildCount(); k++) {
					filterKeywordNode = (FrameworkNode) filterDataGroupNode.getChildAt(k);
					rebuildNodes(filterKeywordNode);
					filterSuitesTreeListener.refresh(filterKeywordNode);
				}
			}
		}
		return true;
	}

	/**
	 * Method to delete a filter suite.
	 * 
	 * @param filterSuiteBean
	 *            FilterSuiteBean
	 */
	protected void deleteSuiteFilter(FilterSuiteBean filterSuiteBean) {
		try {
			// The stored filter is deleted first, and the tree node is removed only on success.
			// The node removed is the listener's current one, so callers must ensure it shows this
			// suite. The toolbar buttons are then disabled.
			String result = filtersFacade.deleteSuiteFilter(filterSuiteBean);
			filterSuitesTreeModel.removeNodeFromParent(filterSuitesTreeListener.getNode());
			filtersFrame.getFiltersToolBar().disableButtons();
			showInfo(result);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * Method to delete a filter scenario.
	 * 
	 * @param filterScenarioBean
	 *            FilterScenarioBean
	 */
	protected void deleteScenarioFilter(FilterScenarioBean filterScenarioBean) {
		try {
			// As with suites, the listener's current node is removed and is assumed to be this
			// scenario's node.
			String result = filtersFacade.deleteScenarioFilter(filterScenarioBean);
			filterSuitesTreeModel.removeNodeFromParent(filterSuitesTreeListener.getNode());
			showInfo(result);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * Method to delete a test case filter.
	 * 
	 * @param node
	 *            FrameworkNode - node containing the test case that is to be deleted.
	 */
	protected void deleteTestCaseFilter(FrameworkNode node) {
		// Here the bean comes from the node that is removed, so tree and storage cannot refer to
		// different filters.
		FilterTestCaseBean filterTestCaseBean = (FilterTestCaseBean) node.getUserObject();
		try {
			String result = filtersFacade.deleteTestCaseFilter(filterTestCaseBean);
			filterSuitesTreeModel.removeNodeFromParent(node);
			showInfo(result);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * Method to delete an action filter.
	 * 
	 * @param node
	 *            FrameworkNode - node containing the action that is to be deleted.
	 */
	protected void deleteActionFilter(FrameworkNode node) {
		FilterActionBean filterActionBean = (FilterActionBean) node.getUserObject();
		try {
			String result = filtersFacade.deleteActionFilter(filterActionBean);
			filterSuitesTreeModel.removeNodeFromParent(node);
			showInfo(result);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * Method to delete a data group filter.
	 * 
	 * @param node
	 *            FrameworkNode - node containing the data group that is to be deleted.
	 */
	protected void deleteDataGroupFilter(FrameworkNode node) {
		FilterDataGroupBean filterDataGroupBean = (FilterDataGroupBean) node.getUserObject();
		try {
			String result = filtersFacade.deleteDataGroupFilter(filterDataGroupBean);
			filterSuitesTreeModel.removeNodeFromParent(node);
			showInfo(result);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * Method to delete a keyword filter.
	 * 
	 * @param node
	 *            FrameworkNode - node containing the keyword filter that is to be deleted.
	 */
	protected void deleteKeywordFilter(FrameworkNode node) {
		FilterKeywordBean filterKeywordBean = (FilterKeywordBean) node.getUserObject();
		try {
			// The facade's result is cast to String for the message.
			String result = (String) filtersFacade.deleteKeywordFilter(filterKeywordBean);
			filterSuitesTreeModel.removeNodeFromParent(node);
			showInfo(result);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * Method to delete a value filter.
	 * 
	 * @param node
	 *            FrameworkNode - node containing the value filter that is to be deleted.
	 */
	protected void deleteValueFilter(FrameworkNode node) {
		FilterValueBean filterValueBean = (FilterValueBean) node.getUserObject();
		try {
			String result = (String) filtersFacade.deleteValueFilter(filterValueBean);
			filterSuitesTreeModel.removeNodeFromParent(node);
			showInfo(result);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * Method to refresh a tree node.
	 */
	protected void refresh() {
		// Uses the node from the last click, not the listener's current node.
		filterSuitesTreeListener.refresh(filterNode);
	}

	// Kept separate so that each caller catches ExecutionException itself and passes it to
	// checkCause.
	private void refreshFilterSuites() throws ExecutionException {
		filterSuitesTreeListener.refreshFilterSuites();
	}

	/**
	 * Advice to update the filter nodes when rebuild scenario performed.
	 * 
	 * @param executionScenarioBean
	 *            ExecutionScenarioBean - scenario bean used to obtain the filter nodes and refresh them.
	 */
	@After(value = "(call(void *.rebuildScenario(au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean)) && args(executionScenarioBean))", argNames = "executionScenarioBean")
	public void afterRebuildScenario(ExecutionScenarioBean executionScenarioBean) {
		FrameworkNode rootNode = (FrameworkNode) filterSuitesTreeModel.getRoot();
		if (rootNode.getChildCount() == 0)
			rebuildNodes(rootNode);
		FrameworkNode executionSuiteNode;
		FrameworkNode filterSuiteNode;
		FrameworkNode filterScenarioNode;
		int childCount = rootNode.getChildCount();
		for (int i = 0; i < childCount; i++) {
			executionSuiteNode = (FrameworkNode) rootNode.getChildAt(i);
			if (executionSuiteNode.getChildCount() == 0) {
				rebuildNodes(executionSuiteNode);
			}
			int suiteCount = executionSuiteNode.getChildCount();
			for (int j = 0; j < suiteCount; j++) {
				filterSuiteNode = (FrameworkNode) executionSuiteNode.getChildAt(j);
				if (filterSuiteNode.getChildCount() == 0) {
					rebuildNodes(filterSuiteNode);
				}
				int filtersCount = filterSuiteNode.getChildCount();
				for (int k = 0; k < filtersCount; k++) {
					filterScenarioNode = (FrameworkNode) filterSuiteNode.getChildAt(k);
					if (filterScenarioNode.getName().equals(executionScenarioBean.getName())) {
						expandScenarioFilter(filterScenarioNode);
					}
				}
			}
		}
	}

	private void expandScenarioFilter(FrameworkNode filterScenarioNode) {
		FrameworkNode filterTestCaseNode;
		FrameworkNode filterActionNode;
		FrameworkNode filterDataGroupNode;
		FrameworkNode filterKeywordNode;
		FrameworkNode filterValueNode;
		// A scenario that already has children is cleared and re-fetched, so it shows the filters
		// stored now. Deeper levels are built only where they are still empty, and only value
		// nodes are refreshed through the listener.
		if (filterScenarioNode.getChildCount() == 0) {
			rebuildNodes(filterScenarioNode);
		} else {
			removeExistingFilters(filterScenarioNode);
			rebuildNodes(filterScenarioNode);
		}
		int testCaseCount = filterScenarioNode.getChildCount();
		for (int i = 0; i < testCaseCount; i++) {
			filterTestCaseNode = (FrameworkNode) filterScenarioNode.getChildAt(i);
			if (filterTestCaseNode.getChildCount() == 0) {
				rebuildNodes(filterTestCaseNode);
			}
			int actionCount = filterTestCaseNode.getChildCount();
			for (int j = 0; j < actionCount; j++) {
				filterActionNode = (FrameworkNode) filterTestCaseNode.getChildAt(j);
				if (filterActionNode.getChildCount() == 0) {
					rebuildNodes(filterActionNode);
				}
				int dataGroupCount = filterActionNode.getChildCount();
				for (int k = 0; k < dataGroupCount; k++) {
					filterDataGroupNode = (FrameworkNode) filterActionNode.getChildAt(k);
					if (filterDataGroupNode.getChildCount() == 0) {
						rebuildNodes(filterDataGroupNode);
					}
					int filterKeywordCount = filterDataGroupNode.getChildCount();
					for (int m = 0; m < filterKeywordCount; m++) {
						filterKeywordNode = (FrameworkNode) filterDataGroupNode.getChildAt(m);
						if (filterKeywordNode.getChildCount() == 0) {
							rebuildNodes(filterKeywordNode);
						}
						int filterValueCount = filterKeywordNode.getChildCount();
						for (int n = 0; n < filterValueCount; n++) {
							filterValueNode = (FrameworkNode) filterKeywordNode.getChildAt(n);
							filterSuitesTreeListener.refresh(filterValueNode);
						}
					}
				}
			}
		}
	}

	private void removeExistingFilters(FrameworkNode filterScenarioNode) {
		FrameworkNode filterTestCaseNode;
		int testCaseCount = filterScenarioNode.getChildCount();
		// Walks backwards so that the removals do not shift the indexes still to be visited.
		for (int i = testCaseCount - 1; i >= 0; i--) {
			filterTestCaseNode = (FrameworkNode) filterScenarioNode.getChildAt(i);
			filterSuitesTreeModel.removeNodeFromParent(filterTestCaseNode);
		}
		// The listener redraws the emptied scenario node.
		filterSuitesTreeListener.refresh(filterScenarioNode);
	}

	// The injected listener supplies the current node and the refresh calls; it is used unchecked.
	public void setFilterSuitesTreeListener(FilterSuitesTreeListener filterSuitesTreeListener) {
		this.filterSuitesTreeListener = filterSuitesTreeListener;
	}

	public void setFilterSuitesTreeModel(FilterSuitesTreeModel filterSuitesTreeModel) {
		this.filterSuitesTreeModel = filterSuitesTreeModel;
	}

	public void setFiltersFacade(FiltersFacade filtersFacade) {
		this.filtersFacade = filtersFacade;
	}

	public void setFiltersFrame(FiltersFrame filtersFrame) {
		this.filtersFrame = filtersFrame;
	}

	// Rethrows any throwable unchanged without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// At the call site, T is inferred as RuntimeException and the unchecked cast is erased at
		// runtime, so a checked throwable passes through without a declaration. The return type
		// exists only so that callers can write throw rethrow(...).
		throw (T) thrown;
	}
}
