/*
 * Drives a lazily built tree of test suites, scenarios, test cases, actions and data groups,
 * fetching each level from the execution facade when a node of the level above is expanded. Adds,
 * inserts and deletes go to the facade first and are then mirrored in the tree. Sequence keys the
 * facade returns are used directly as child indexes, both for new nodes and for existing nodes
 * whose beans are replaced after resequencing. The scenariosMap field carries the last scenario
 * add or insert result to the data-group attach step, so those calls must run in that order.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionActionNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionDataGroupNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionScenarioNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionTestCaseNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionTestSuiteNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

public class SuiteExecutionTreeModel extends AbstractTreeModel implements FrameworkTreeModel {

	private static final long serialVersionUID = 1206694854697420085L;

	private ExecutionFacade executionFacade;
	/**
	 * Sequence-to-bean result of the most recent facade scenario add or insert; null until one has
	 * run, and read by attachExecutionDataGroups.
	 */
	private Map<Integer, ExecutionScenarioBean> scenariosMap;

	public SuiteExecutionTreeModel(TreeNode root) {
		super(root);
	}

	/**
	 * Chooses what to load by the depth of the expanded node: the root loads suites, and levels
	 * one to four load scenarios, test cases, actions and data groups; deeper nodes get no
	 * children.
	 */
	public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
		if (node.isRoot()) {
			createExecutionTestSuiteNodes(node);
		} else if (node.isFirstLevelNode()) {
			createExecutionScenarioNodes(node);
		} else if (node.isSecondLevelNode()) {
			createExecutionTestCaseNodes(node);
		} else if (node.isThirdLevelNode()) {
			createExecutionActionNodes(node);
		} else if (node.isFourthLevelNode()) {
			createExecutionDataGroupNodes(node);
		}
	}

	private void createExecutionTestSuiteNodes(FrameworkNode node) throws ExecutionException {
		List list = executionFacade.retrieveUserTestSuites();
		int seq = 0;
		for(ExecutionTestSuiteBean executionTestSuiteBean : (List<ExecutionTestSuiteBean>) list) {
			insertNodeInto(new ExecutionTestSuiteNode(executionTestSuiteBean), node, seq++);
		}
	}

	/**
	 * The model is cleared and reloaded before suites are fetched again, so the new suite nodes
	 * are not added alongside stale ones.
	 */
	public void refreshExecutionSuiteNodes() throws ExecutionException {
		FrameworkNode topNode = (FrameworkNode) getRoot();
		clear();
		reload();
		createExecutionTestSuiteNodes(topNode);
	}

	/**
	 * Discards the suite's scenario children and refetches them so they match the facade's current
	 * list; addExecutionScenarios depends on this before adding by sequence.
	 */
	public void clickOnExecutionSuiteNode(FrameworkNode node) throws ExecutionException {
		removeChildNodes(node);
		reload();
		createExecutionScenarioNodes(node);
	}

	/**
	 * Each suite is placed by name order rather than by its map key, so a sibling list that was
	 * sorted by name stays sorted.
	 */
	public void addExecutionTestSuites(FrameworkNode node, Map<Integer, ExecutionTestSuiteBean> map) {
		Set set = map.keySet();
		for (Integer seq : (Set<Integer>) set) {
			ExecutionTestSuiteBean executionTestSuiteBean = map.get(seq);
			int insertAt = findSuiteInsertPoint(node, executionTestSuiteBean.getName());
			ExecutionTestSuiteNode etsNode = new ExecutionTestSuiteNode(executionTestSuiteBean);
			etsNode.setUserObject(executionTestSuiteBean);
			insertNodeInto(etsNode, node, insertAt);
		}
	}

	/**
	 * Returns the index of the first child whose suite name compares greater than suiteName, or
	 * the child count if none does. With children Alpha and Delta, Beta gives 1 and Zulu gives 2;
	 * an equal name goes after its match.
	 */
	private int findSuiteInsertPoint(FrameworkNode node, String suiteName) {
		int insertAt = 0;
		FrameworkNode suiteNode;

		int childCount = node.getChildCount();
		boolean isInsert = false;
		for (int seq = 0; seq < childCount && !isInsert; ++seq) {
			suiteNode = (FrameworkNode) node.getChildAt(seq);
			isInsert = ((ExecutionTestSuiteBean) suiteNode.getUserObject()).getName().compareTo(suiteName) > 0;
			if (isInsert) {
				insertAt = seq;
			}
		}
		if (!isInsert) {
			insertAt = childCount;
		}
		return insertAt;
	}

	public ExecutionTestSuiteBean removeExecutionTestSuite(FrameworkNode executionTestSuiteNode) throws ExecutionException {
		// This relies on the facade returning a non-null bean; the filter aspect reads its filter
		// set without a check.
		ExecutionTestSuiteBean executionTestSuiteBean = executionFacade.deleteUserTestSuite((ExecutionTestSuiteBean) executionTestSuiteNode.getUserObject());
		// The node is removed only after the facade call returns, so a failed delete leaves the
		// tree unchanged.
		removeNodeFromParent(executionTestSuiteNode);
		return executionTestSuiteBean;
	}

	/**
	 * Fetches scenarios by the suite node's user object and inserts them at 0, 1, 2... in list
	 * order.
	 */
	private void createExecutionScenarioNodes(FrameworkNode node) throws ExecutionException {
		List list = executionFacade.retrieveExecutionScenarios(node.getUserObject());
		int seq = 0;
		for(ExecutionScenarioBean executionScenarioBean : (List<ExecutionScenarioBean>) list) {
			insertNodeInto(new ExecutionScenarioNode(executionScenarioBean), node, seq++);
		}
	}

	/**
	 * Wraps one planned scenario in a single-entry map under key 0 and adds it through
	 * addExecutionScenarios, which refreshes scenariosMap. It then asks the facade to attach data
	 * groups from the given scenario to the first scenario in that map.
	 */
	public String addExecutionScenario(FrameworkNode executionNode, ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
		PlannedScenarioBean plannedScenarioBean = executionScenarioBean.getPlannedScenarioBean();
		Map<Integer, PlannedScenarioBean> map = new HashMap<Integer, PlannedScenarioBean>();
		map.put(0, plannedScenarioBean);
		String result = addExecutionScenarios(executionNode, map);
		attachExecutionDataGroups(executionScenarioBean, scenariosMap);
		return result;
	}

	/**
	 * Uses only the first key the map's iterator yields; an empty map attaches nothing.
	 */
	private void attachExecutionDataGroups(ExecutionScenarioBean executionScenarioBean, Map<Integer, ExecutionScenarioBean> scenariosMap) throws ExecutionException {
		Set set = scenariosMap.keySet();
		Iterator it = set.iterator();
		if (it.hasNext()) {
			Integer seq = (Integer) it.next();
			ExecutionScenarioBean newExecutionScenarioBean = scenariosMap.get(seq);
			executionFacade.attachExecutionDataGroups(executionScenarioBean, newExecutionScenarioBean);
		}
	}

	/**
	 * On a suite node, new scenarios go after the existing ones: the current list size is passed
	 * as the starting point, and the suite's children are refetched first so the child count
	 * matches that size before each returned sequence is used as a child index. On a scenario
	 * node, the selections are inserted at that scenario's position. The GME0006I message is
	 * returned for both levels and for any other node.
	 */
	public String addExecutionScenarios(FrameworkNode executionNode, Object mapObject) throws ExecutionException {

		Map selectionsMap = (Map) mapObject;
		if (executionNode.isFirstLevelNode()) {
			List list = executionFacade.retrieveExecutionScenarios(executionNode.getUserObject());
			clickOnExecutionSuiteNode(executionNode);
			scenariosMap = executionFacade.addExecutionScenarios((ExecutionTestSuiteBean) executionNode.getUserObject(), list.size(), selectionsMap);
			Set set = scenariosMap.keySet();
			for (Integer sequence : (Set<Integer>) set) {
				ExecutionScenarioBean executionScenarioBean = scenariosMap.get(sequence);
				// A bad sequence index or any other runtime failure during insertion is printed
				// and rethrown as a checked ExecutionException.
				try {
					insertNodeInto(new ExecutionScenarioNode(executionScenarioBean), executionNode, sequence);
				} catch (Exception e) {
					e.printStackTrace();
					throw new ExecutionException(e);
				}
			}
		} else if (executionNode.isSecondLevelNode()) {
			insertExecutionScenarios(executionNode, selectionsMap);
		}

		String messageId = "GME0006I";
		return formatString(messageId);
	}

	private String applyScenarioMessage(SuiteExecutionTreeModel model, String text) {

		return model.formatString(text);
	}

	/**
	 * Like addExecutionScenario, but the new scenario goes in at the given scenario's position in
	 * its suite, and the result is the null that insertExecutionScenarios returns.
	 */
	public String insertExecutionScenario(FrameworkNode executionScenarioNode, ExecutionScenarioBean executionScenarioBean) throws ExecutionException {
		PlannedScenarioBean plannedScenarioBean = executionScenarioBean.getPlannedScenarioBean();
		Map<Integer, PlannedScenarioBean> selectionsMap = new HashMap<Integer, PlannedScenarioBean>();
		selectionsMap.put(0, plannedScenarioBean);
		String result = insertExecutionScenarios(executionScenarioNode, selectionsMap);
		attachExecutionDataGroups(executionScenarioBean, scenariosMap);
		return result;
	}

	/**
	 * Keys below nextSequence plus the number of selections are new scenarios and get new nodes;
	 * keys at or above it are existing scenarios the facade shifted, whose nodes take the new
	 * bean. With the selected scenario at sequence 2 and one selection, updateSequence is 3. Key 2
	 * becomes a new node at index 2, and key 3 updates the node now at index 3, which assumes the
	 * new nodes are inserted before the updates.
	 */
	private String insertExecutionScenarios(FrameworkNode executionNode, Map<Integer, PlannedScenarioBean> selectionsMap) throws ExecutionException {

		FrameworkNode executionSuiteNode = (FrameworkNode) executionNode.getParent();
		int nextSequence = ((ExecutionScenarioBean) executionNode.getUserObject()).getSequence();
		int updateSequence = nextSequence + selectionsMap.size();
		scenariosMap = executionFacade.insertExecutionScenarios((ExecutionTestSuiteBean) executionSuiteNode.getUserObject(), nextSequence, selectionsMap);
		Set set = scenariosMap.keySet();
		for(Integer sequence : (Set<Integer>) set) {
			ExecutionScenarioBean executionScenarioBean = scenariosMap.get(sequence);
			if (sequence < updateSequence) {
				insertNodeInto(new ExecutionScenarioNode(executionScenarioBean), executionSuiteNode, sequence);
			} else {
				FrameworkNode executionScenarioNode = (FrameworkNode) executionSuiteNode.getChildAt(sequence);
				executionScenarioNode.setUserObject(executionScenarioBean);
			}
		}
		return null;
	}

	public ExecutionScenarioWorkBean removeExecutionScenario(FrameworkNode executionScenarioNode) throws ExecutionException {

		FrameworkNode executionTestSuiteNode = (FrameworkNode) executionScenarioNode.getParent();
		return removeExecutionScenario(executionTestSuiteNode, executionScenarioNode);
	}

	public ExecutionScenarioWorkBean removeExecutionScenario(FrameworkNode executionTestSuiteNode, FrameworkNode childNode) throws ExecutionException {

		ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) childNode.getUserObject();
		// The facade delete runs first, and its work bean supplies the resequenced scenarios used
		// below.
		ExecutionScenarioWorkBean executionScenarioWorkBean = executionFacade.deleteExecutionScenario((ExecutionTestSuiteBean) executionTestSuiteNode.getUserObject(), executionScenarioBean);
		
		int deletedSequence = executionScenarioBean.getSequence();
		boolean deleteComplete = false;
		int childCount = executionTestSuiteNode.getChildCount();
		// Finds the child whose bean has the deleted sequence, removes it and stops, so at most
		// one node is removed.
		for (int seq = 0; seq < childCount && !deleteComplete; ++seq) {
			FrameworkNode executionScenarioNode = (FrameworkNode) executionTestSuiteNode.getChildAt(seq);
			deleteComplete = ((ExecutionScenarioBean) executionScenarioNode.getUserObject()).getSequence() == deletedSequence;
			if (deleteComplete) {
				removeNodeFromParent(executionScenarioNode);
			}
		}

		Map resequencedScenarioMap = executionScenarioWorkBean.getResequencedScenarioMap();
		Set set = resequencedScenarioMap.keySet();
		// Keys are read as child indexes after the removal, and each node at such an index takes
		// the facade's resequenced bean.
		for (Integer sequence : (Set<Integer>) set) {
			FrameworkNode executionScenarioNode = (FrameworkNode) executionTestSuiteNode.getChildAt(sequence);
			executionScenarioNode.setUserObject(resequencedScenarioMap.get(sequence));
		}

		return executionScenarioWorkBean;
	}

	/**
	 * Test cases, actions and data groups are each inserted at their own sequence, so each
	 * sequence must not exceed the child count at the moment it is inserted. A list with sequences
	 * 0, 1, 2 fills an empty node, while one starting at 1 cannot be inserted into it.
	 */
	private void createExecutionTestCaseNodes(FrameworkNode node) throws ExecutionException {
		List list = executionFacade.retrieveExecutionTestCases(node.getId());
		for (ExecutionTestCaseBean executionTestCaseBean : (List<ExecutionTestCaseBean>) list) {
			insertNodeInto(new ExecutionTestCaseNode(executionTestCaseBean), node, executionTestCaseBean.getSequence());
		}
	}

	private void createExecutionActionNodes(FrameworkNode node) throws ExecutionException {
		List list = executionFacade.retrieveExecutionActions(node.getId());
		for (ExecutionActionBean executionActionBean : (List<ExecutionActionBean>) list) {
			insertNodeInto(new ExecutionActionNode(executionActionBean), node, executionActionBean.getSequence());
		}
	}

	private void createExecutionDataGroupNodes(FrameworkNode node) throws ExecutionException {
		List list = executionFacade.retrieveExecutionDataGroups(node.getUserObject());
		for (ExecutionDataGroupBean executionDataGroupBean : (List<ExecutionDataGroupBean>) list) {
			insertNodeInto(new ExecutionDataGroupNode(executionDataGroupBean), node, executionDataGroupBean.getSequence());
		}
	}

	public String addExecutionDataGroup(FrameworkNode parentNode, DataGroupBean dataGroupBean) throws ExecutionException {
		Map<Integer, DataGroupBean> map = new HashMap<Integer, DataGroupBean>();
		map.put(0, dataGroupBean);
		return addExecutionDataGroups(parentNode, map);
	}

	/**
	 * On an action node, existing data groups are loaded first if none are showing, so the child
	 * count includes them. New groups are then added from that count and GME0005I is returned. On
	 * a data group node, the selections are inserted at that group's position. Any other node gets
	 * an empty string.
	 */
	public String addExecutionDataGroups(FrameworkNode executionNode, Map<Integer, DataGroupBean> selectionsMap) throws ExecutionException {

		String result = "";
		if (executionNode.isFourthLevelNode()) {
			if (executionNode.getChildCount() == 0) {
				createExecutionDataGroupNodes(executionNode);
			}
			int childCount = executionNode.getChildCount();
			Map map = executionFacade.addExecutionDataGroups((ExecutionActionBean) executionNode.getUserObject(), childCount, selectionsMap);
			Set set = map.keySet();
			for (Integer sequence : (Set<Integer>) set) {
				ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean) map.get(sequence);
				insertNodeInto(new ExecutionDataGroupNode(executionDataGroupBean), executionNode, executionDataGroupBean.getSequence());
			}
			String messageId = "GME0005I";
			result = formatString(messageId);
		} else if (executionNode.isFifthLevelNode()) {
			result = insertExecutionDataGroups(executionNode, selectionsMap);
		}

		return result;
	}

	private String applyDataGroupMessage(SuiteExecutionTreeModel model, String text) {

		return model.formatString(text);
	}

	public String insertExecutionDataGroup(FrameworkNode executionNode, DataGroupBean dataGroupBean) throws ExecutionException {
		Map<Integer, DataGroupBean> selectionsMap = new HashMap<Integer, DataGroupBean>();
		selectionsMap.put(0, dataGroupBean);
		return insertExecutionDataGroups(executionNode, selectionsMap);
	}

	/**
	 * Mirrors insertExecutionScenarios one level down: keys below nextSequence plus the selection
	 * count become new nodes under the action, higher keys replace the beans of shifted nodes, and
	 * GME0004I is returned.
	 */
	private String insertExecutionDataGroups(FrameworkNode executionNode, Map<Integer, DataGroupBean> selectionsMap) throws ExecutionException {

		FrameworkNode executionActionNode = (FrameworkNode) executionNode.getParent();
		int nextSequence = ((ExecutionDataGroupBean) executionNode.getUserObject()).getSequence();
		int updateSequence = nextSequence + selectionsMap.size();
		Map insertsMap = executionFacade.insertExecutionDataGroups((ExecutionActionBean) executionActionNode.getUserObject(), nextSequence, selectionsMap);
		Set set = insertsMap.keySet();
		for(Integer sequence : (Set<Integer>) set) {
			ExecutionDataGroupBean executionDataGroupBean = (ExecutionDataGroupBean) insertsMap.get(sequence);
			if (sequence < updateSequence) {
				insertNodeInto(new ExecutionDataGroupNode(executionDataGroupBean), executionActionNode, sequence);
			} else {
				FrameworkNode executionDataGroupNode = (FrameworkNode) executionActionNode.getChildAt(sequence);
				executionDataGroupNode.setUserObject(executionDataGroupBean);
			}
		}
		String messageId = "GME0004I";
		return formatString(messageId);
	}


	/**
	 * Accepts any TreeNode and casts it to MutableTreeNode before delegating, so a node that is
	 * not mutable fails with a ClassCastException.
	 */
	public void removeNodeFromParent(TreeNode node) {
		super.removeNodeFromParent((MutableTreeNode) node);
	}

	/**
	 * Names are matched ignoring case but ordered case-sensitively. Walking the children in order,
	 * an equal name replaces that node at the same index, and an earlier name is inserted before
	 * it; either one ends the walk. If neither happens, or there are no children, the suite is
	 * appended. With children Alpha and Gamma, GAMMA replaces index 1, Beta goes in at 1, and beta
	 * is appended because lowercase letters sort after uppercase.
	 */
	public void addOrUpdateImportedSuite(FrameworkNode node, ExecutionTestSuiteBean executionTestSuiteBean) {

		String suiteName = executionTestSuiteBean.getName();
		boolean insertOrUpdate = false;
		int childCount = node.getChildCount();
		int seq;

		if (childCount > 0) {
			seq = 0;
			do {
				FrameworkNode executionTestSuiteNode = (FrameworkNode) node.getChildAt(seq);
				insertOrUpdate = suiteName.equalsIgnoreCase(executionTestSuiteNode.getName());
				if (insertOrUpdate) {
					removeNodeFromParent(executionTestSuiteNode);
					insertNodeInto(new ExecutionTestSuiteNode(executionTestSuiteBean), node, seq);
				} else { 
					insertOrUpdate = suiteName.compareTo(executionTestSuiteNode.getName()) < 0;
					if (insertOrUpdate) {
						insertNodeInto(new ExecutionTestSuiteNode(executionTestSuiteBean), node, seq);
					}
				}
			} while (++seq < childCount && !insertOrUpdate);
		}

		if (!insertOrUpdate) {
			insertNodeInto(new ExecutionTestSuiteNode(executionTestSuiteBean), node, node.getChildCount());
		}
	}

	/**
	 * Must be called before any method that loads or changes nodes, since each of those calls the
	 * facade.
	 */
	public void setExecutionFacade(ExecutionFacade executionFacade) {
		this.executionFacade = executionFacade;
	}






	private String applyInsertDataGroupMessage(SuiteExecutionTreeModel model, String text) {

		return model.formatString(text);
	}
}
