/*
 * Keeps a three-level Swing tree in step with the planning facade: planned scenarios, then their
 * planned test cases, then those test cases' planned actions. createDescendentNodes fills a node's
 * children from the facade according to the node's level. Every add, insert, drop or remove calls
 * the facade first and then mirrors the result with node inserts, removals or user-object swaps,
 * so setPlanningFacade must be called before any of them. Scenarios are kept in name order, while
 * test cases and actions sit at their sequence numbers, which double as child indexes. The two
 * drop methods record in nodeInserted whether they put a node into the tree.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.facades.PlanningFacade;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.planned.PlannedActionNode;
import au.com.cytania.framework.ui.nodes.planned.PlannedScenarioNode;
import au.com.cytania.framework.ui.nodes.planned.PlannedTestCaseNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeNode;


public class ScenarioPlanningTreeModel extends AbstractTreeModel implements FrameworkTreeModel {
	private static final long serialVersionUID = -3403927304626770263L;

	/**
	 * Source of all planned data and target of every change; it is null until setPlanningFacade is
	 * called, and each method that loads or changes planned data dereferences it.
	 */
	private PlanningFacade planningFacade;
	/**
	 * Outcome of the most recent drop call: true after a node was inserted, false after a drop
	 * onto the same place; read through isNodeInserted.
	 */
	private boolean nodeInserted = false;

	/**
	 * The root is handed to AbstractTreeModel and no children are built here;
	 * createDescendentNodes supplies them one level at a time.
	 */
	public ScenarioPlanningTreeModel(TreeNode root) {
		super(root);
	}

	/**
	 * The root gets scenarios, first-level nodes get their test cases and second-level nodes get
	 * their actions; a node at any other level gets nothing.
	 */
	@Override
	public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
		if (node.isRoot()) {
			createPlannedScenarioNodes(node);
		} else if (node.isFirstLevelNode()) {
			createPlannedTestCaseNodes(node);
		} else if (node.isSecondLevelNode()) {
			createPlannedActionNodes(node);
		}
	}

	private void createPlannedScenarioNodes(FrameworkNode node) throws ExecutionException {
		// Each scenario is placed by name rather than appended, so the children come out sorted
		// whatever order the facade returns them in.
		List<? extends NodeBean> list = planningFacade.retrievePlannedScenarios();
		for (NodeBean plannedScenarioBean : list) {
			int insertAt = findScenarioInsertPoint(node, plannedScenarioBean.getName());
			insertNodeInto(new PlannedScenarioNode(plannedScenarioBean), node, insertAt);
		}
	}

	/**
	 * Adds a node for the given scenario at its alphabetical position without calling the facade.
	 */
	public void newPlannedScenario(FrameworkNode node, PlannedScenarioBean plannedScenarioBean) {
		int insertAt = findScenarioInsertPoint(node, plannedScenarioBean.getName());
		insertNodeInto(new PlannedScenarioNode(plannedScenarioBean), node, insertAt);
	}

	/**
	 * mapObject is cast to a raw Map and passed to the facade, which returns the created scenarios
	 * keyed by Integer; the keys play no part in placement, and each new node goes to its
	 * alphabetical slot instead.
	 */
	public void addPlannedScenarios(FrameworkNode node, Object mapObject) throws ExecutionException {
		@SuppressWarnings("rawtypes")
		Map map = (Map) mapObject;
		Map<Integer, PlannedScenarioBean> plannedMap = planningFacade.addPlannedScenarios(map);
		Set<Integer> set = plannedMap.keySet();
		for (Integer index : set) {
			PlannedScenarioBean plannedScenarioBean = plannedMap.get(index);
			int insertAt = findScenarioInsertPoint(node, plannedScenarioBean.getName());
			insertNodeInto(new PlannedScenarioNode(plannedScenarioBean), node, insertAt);
		}
	}

	/**
	 * Returns the index of the first child whose name sorts after newName, or childCount when none
	 * does. Example: with children "Alpha" and "Gamma", the name "Beta" gives 1; "Alpha" also
	 * gives 1, so duplicates land after existing equal names; a node with no children gives 0.
	 * Every child's user object must be a PlannedScenarioBean or the cast fails.
	 */
	private int findScenarioInsertPoint(FrameworkNode node, String newName) {
		int insertAt = 0;
		int childCount = node.getChildCount();
		boolean isInsert = false;
		for (int seq = 0; seq < childCount && !isInsert; seq++) { // All children
			FrameworkNode childNode = (FrameworkNode) node.getChildAt(seq);
			PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) childNode.getUserObject();
			// String.compareTo compares char values, so it is case-sensitive and uppercase letters
			// sort before lowercase ones.
			isInsert = plannedScenarioBean.getName().compareTo(newName) > 0; // Find alphabetically
			if (isInsert)
				insertAt = seq;
		}
		if (!isInsert)
			insertAt = childCount;
		return insertAt;
	}

	/**
	 * The facade delete runs first, so if it throws, the node stays in the tree; the text the
	 * facade returns goes back to the caller.
	 */
	public String removePlannedScenario(FrameworkNode node) throws ExecutionException {
		String result = "";
		result = planningFacade.deletePlannedScenario((PlannedScenarioBean) node.getUserObject());
		removeNodeFromParent(node);
		return result;
	}

	public void newPlannedTestCase(FrameworkNode node, PlannedTestCaseBean plannedTestCaseBean) {
		// The bean's sequence is used directly as the child index, so it must lie between 0 and
		// the current child count.
		insertNodeInto(new PlannedTestCaseNode(plannedTestCaseBean), node, plannedTestCaseBean.getSequence()); // Append
	}

	/**
	 * Appends nodes in the order the facade lists them for this scenario's id, so each child index
	 * equals its list position.
	 */
	private void createPlannedTestCaseNodes(FrameworkNode node) throws ExecutionException {
		List<PlannedTestCaseBean> list = planningFacade.retrievePlannedTestCases(node.getId());
		int seq = 0;
		for (PlannedTestCaseBean plannedTestCaseBean : list) {
			insertNodeInto(new PlannedTestCaseNode(plannedTestCaseBean), node, seq++); // Append at end
		}
	}

	/**
	 * Add a single new Planned TestCase to a PlannedTestCase
	 * 
	 * @param node
	 * @param testCaseBean
	 * @throws ExecutionException
	 */
	public String addPlannedTestCase(FrameworkNode node, TestCaseBean testCaseBean) throws ExecutionException {
		// Wraps the single case in a one-entry map keyed 0 so it goes through the same path as a
		// batch.
		Map<Integer, TestCaseBean> map = new HashMap<Integer, TestCaseBean>();
		map.put(0, testCaseBean);
		return addPlannedTestCases(node, map);
	}

	/**
	 * May add many new Planned TestCases to the Tree
	 * 
	 * @param node
	 * @param mapObject
	 * @throws ExecutionException
	 */
	public String addPlannedTestCases(FrameworkNode node, Object mapObject) throws ExecutionException {
		@SuppressWarnings("unchecked")
		Map<Integer, TestCaseBean> map = (Map<Integer, TestCaseBean>) mapObject;

		// Loading the stored test cases when the scenario has no child nodes makes childCount
		// match its existing cases, and childCount sets where the new cases start.
		if (node.isFirstLevelNode()) { // Add new TestCase to a Planned Scenario
			if (node.getChildCount() == 0) {
				createPlannedTestCaseNodes(node);
			}
			int childCount = node.getChildCount(); // Insert at the end of children
			// The returned map's keys are used as child indexes, so each must be a valid insert
			// position at the moment it is reached.
			Map<Integer, ? extends NodeBean> plannedMap = planningFacade.addPlannedTestCases((PlannedScenarioBean) node.getUserObject(), childCount, map);

			Set<Integer> set = plannedMap.keySet();
			for (Integer index : set) {
				insertNodeInto(new PlannedTestCaseNode(plannedMap.get(index)), node, index);
			}
			return "";
		} else if (node.isSecondLevelNode()) { // Add new TestCases to a Planned TestCase as Parent
			insertPlannedTestCases(node, map); // Insert before the selected Planned TestCase, then they do down
		}
		return "";
	}

	/**
	 * Insert a single Planned TestCase into a Planned Scenario
	 * 
	 * @param node
	 * @param testCaseBean
	 * @throws ExecutionException
	 */
	public String insertPlannedTestCase(FrameworkNode node, TestCaseBean testCaseBean) throws ExecutionException {
		Map<Integer, TestCaseBean> map = new HashMap<Integer, TestCaseBean>();
		map.put(0, testCaseBean);
		return insertPlannedTestCases(node, map);
	}

	/**
	 * Insert one or more Planned TestCases into a Planned Scenario
	 * 
	 * @param node
	 * @param map
	 * @throws ExecutionException
	 */
	private String insertPlannedTestCases(FrameworkNode node, Map<Integer, TestCaseBean> map)
			throws ExecutionException {
		// The selected node's parent is the scenario that receives the cases, and its user object
		// is what the facade updates.
		FrameworkNode parentNode = (FrameworkNode) node.getParent(); // Parent of Planned Test Case Node
		PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) node.getUserObject(); // Planned Test Case Node
																								// =
																								// current Planned Test
																								// Case
		int nextSequence = plannedTestCaseBean.getSequence(); // The next Test Case after the Currently Selected
		// Keys below updateSequence are the newly inserted cases, and keys at or above it are
		// existing cases whose sequence moved. Example: selected sequence 2 and three new cases
		// give updateSequence 5, so keys 2 to 4 become new nodes and keys from 5 onward update old
		// ones.
		int updateSequence = nextSequence + map.size();

		Map<Integer, PlannedTestCaseBean> plannedMap = planningFacade.insertPlannedTestCases(parentNode.getUserObject(), nextSequence, map);

		Set<Integer> set = plannedMap.keySet();
		for (Integer index : set) {
			PlannedTestCaseBean insertedPlannedTestCaseBean = plannedMap.get(index);
			if (index < updateSequence)
				insertNodeInto(new PlannedTestCaseNode(insertedPlannedTestCaseBean), parentNode, index);
			else { // We need to replace the node with the new sequence
				// This relies on the lower keys having been inserted already: the old case that
				// was at index 2 now sits at 5, and only its bean is swapped for the renumbered
				// one.
				FrameworkNode plannedTestCaseNode = (FrameworkNode) parentNode.getChildAt(index);
				plannedTestCaseNode.setUserObject(insertedPlannedTestCaseBean);
			}
		}
		return "";
	}

	// DragNDrop Stuff

	/**
	 * Drag and Drop from a PlannedTestCaseNode to a PlannedScenarioNode
	 * 
	 * @param plannedScenarioNode
	 * @param plannedTestCaseNode
	 * @return
	 * @throws FrameworkErrorException
	 */
	public String dropPlannedTestCaseToScenario(FrameworkNode plannedScenarioNode, FrameworkNode plannedTestCaseNode)
			throws FrameworkErrorException {
		// The target scenario, the dragged case and its source scenario are all read before
		// anything changes; the two scenarios are compared by id to choose the drop index.
		PlannedScenarioBean dropPlannedScenarioBean = (PlannedScenarioBean) plannedScenarioNode.getUserObject();
		PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) plannedTestCaseNode.getUserObject();

		FrameworkNode sourceParentNode = (FrameworkNode) plannedTestCaseNode.getParent();
		PlannedScenarioBean sourcePlannedScenarioBean = (PlannedScenarioBean) sourceParentNode.getUserObject();
		boolean isWithin = isParentNodeTheSame(dropPlannedScenarioBean, sourcePlannedScenarioBean);

		// Within the same scenario the index is the last existing position, so four children give
		// 3; from another scenario the target is reloaded from the facade and the index is its
		// child count, one past the end.
		int dropIndex;
		if (isWithin)
			dropIndex = sourceParentNode.getChildCount() - 1;
		else {
			if (plannedScenarioNode != null) {
				try {
					// plannedScenarioNode refresh required below here
					refreshPlannedScenario(plannedScenarioNode);
				} catch (ExecutionException eex) {
					throw new FrameworkErrorException(eex.getMessage());
				}
			}
			dropIndex = plannedScenarioNode.getChildCount();
		}

		planningFacade.dropPlannedTestCaseToScenario(dropPlannedScenarioBean, sourcePlannedScenarioBean,
				plannedTestCaseBean, dropIndex);
		// In both cases a new node for the dragged bean is appended to the target scenario's
		// children.
		insertNodeInto(new PlannedTestCaseNode(plannedTestCaseBean), plannedScenarioNode,
				plannedScenarioNode.getChildCount());
		nodeInserted = true;
		return "Planned TestCase is successfully added to the end of PlannedScenario.";
	}

	/**
	 * Drag and Drop from a PlannedTestCaseNode to a PlannedTestCaseNode
	 * 
	 * @param dropPlannedTestCaseNode   The Node being Mouse Dropped on
	 * @param sourcePlannedTestCaseNode The Node being Dragged
	 * @return A message to be displayed to the User
	 * @throws FrameworkErrorException
	 */
	public String dropPlannedTestCaseToTestCase(FrameworkNode dropPlannedTestCaseNode,
			FrameworkNode sourcePlannedTestCaseNode) throws FrameworkErrorException {
		// Both scenarios come from the parents of the two case nodes, and index is the drop
		// target's position among its siblings.
		PlannedScenarioBean dropPlannedScenarioBean = (PlannedScenarioBean) ((FrameworkNode) dropPlannedTestCaseNode
				.getParent()).getUserObject();
		PlannedScenarioBean sourcePlannedScenarioBean = (PlannedScenarioBean) ((FrameworkNode) sourcePlannedTestCaseNode
				.getParent()).getUserObject();
		PlannedTestCaseBean sourcePlannedTestCaseBean = (PlannedTestCaseBean) sourcePlannedTestCaseNode.getUserObject();

		FrameworkNode parentNode = (FrameworkNode) dropPlannedTestCaseNode.getParent();
		int index = parentNode.getIndex(dropPlannedTestCaseNode);

		if (this.isParentNodeTheSame(dropPlannedScenarioBean, sourcePlannedScenarioBean)) {
			// A drop onto its own position in the same scenario changes nothing and clears
			// nodeInserted. Example: dragging the case with sequence 3 onto the node at index 3.
			if (this.isSameLocation(sourcePlannedTestCaseBean, index)) {
				nodeInserted = false;
				return "Source and Destination is the same, no action was taken";
			}
		}
		planningFacade.dropPlannedTestCaseToTestCase(sourcePlannedTestCaseBean, sourcePlannedScenarioBean,
				dropPlannedScenarioBean, index);
		// The moved bean goes in at the target's index, ahead of the node it was dropped on.
		insertNodeInto(new PlannedTestCaseNode(sourcePlannedTestCaseBean), parentNode, index);
		nodeInserted = true;
		return "Drag PlannedTestCaseNode to PlannedTestCaseNode Successful";
	}

	// End of DragNDrop stuff

	public void refreshPlannedScenario(FrameworkNode node) throws ExecutionException {
		removeChildNodes(node);
		reload();
		createPlannedTestCaseNodes(node);
	}

	/**
	 * Same steps for a test case node, rebuilding its action nodes.
	 */
	public void refreshPlannedTestCase(FrameworkNode node) throws ExecutionException {
		removeChildNodes(node);
		reload();
		createPlannedActionNodes(node);
	}

	public void refreshAllPlannedScenarioNodes() throws ExecutionException {
		// The root is read before clear is called, and the scenarios are rebuilt under that node.
		FrameworkNode topNode = (FrameworkNode) this.getRoot();
		this.clear();
		reload();
		createPlannedScenarioNodes(topNode);
	}

	private boolean isParentNodeTheSame(PlannedScenarioBean anchor, PlannedScenarioBean source) {
		// Compares int values rather than the Integer objects, because == on two Integer
		// references tests identity and can be false for equal ids.
		if (anchor.getId().intValue() == source.getId().intValue())
			return true;
		else
			return false;
	}

	/**
	 * Uses the node's parent scenario as the container to delete from.
	 */
	public String removePlannedTestCase(FrameworkNode node) throws ExecutionException {
		return removePlannedTestCase((FrameworkNode) node.getParent(), node);
	}

	public String removePlannedTestCase(FrameworkNode node, FrameworkNode childNode) throws ExecutionException {
		PlannedTestCaseBean plannedTestCaseBean = null;
		plannedTestCaseBean = (PlannedTestCaseBean) childNode.getUserObject();

		// The facade deletes the case and returns beans whose keys are later used as child indexes
		// after the node is removed.
		Map<Integer, PlannedTestCaseBean> plannedMap = planningFacade.deletePlannedTestCase(node.getUserObject(),
				plannedTestCaseBean);

		int deletedSequence = plannedTestCaseBean.getSequence();
		boolean deleteComplete = false;
		int childCount = node.getChildCount();
		// Only the first child whose sequence matches the deleted one is removed; the loop then
		// stops, so a later child with the same sequence stays.
		for (int seq = 0; seq < childCount && !deleteComplete; seq++) { // All children
			FrameworkNode plannedTestCaseNode = (FrameworkNode) node.getChildAt(seq);
			PlannedTestCaseBean childBean = (PlannedTestCaseBean) plannedTestCaseNode.getUserObject();
			deleteComplete = childBean.getSequence().intValue() == deletedSequence;
			if (deleteComplete)
				removeNodeFromParent(plannedTestCaseNode);
		}
		Set<Integer> set = plannedMap.keySet();
		// Children past the removed slot have shifted down by one, and each returned bean replaces
		// the user object of the node now at its key. Example: deleting sequence 1 of four cases
		// moves the old 2 and 3 to indexes 1 and 2, which receive the renumbered beans.
		for (Integer index : set) {
			PlannedTestCaseBean updatedBean = plannedMap.get(index);
			FrameworkNode plannedTestCaseNode = (FrameworkNode) node.getChildAt(index);
			plannedTestCaseNode.setUserObject(updatedBean);
		}
		Object[] messageArgs = { plannedTestCaseBean.getTestCaseBean().getName() };
		// The message id and the case's name go to formatString, which builds the text returned to
		// the caller.
		String messageId = "GMP0008I";
		return formatString(messageId, messageArgs);
	}

	/**
	 * Appends the test case's actions in facade order, looked up by the node's id.
	 */
	private void createPlannedActionNodes(FrameworkNode node) throws ExecutionException {
		List<PlannedActionBean> list = planningFacade.retrievePlannedActions(node.getId());
		int seq = 0;

		for (PlannedActionBean plannedActionBean : list) {
			insertNodeInto(new PlannedActionNode(plannedActionBean), node, seq++); // Append at end
		}
	}

	/**
	 * Add a single Action to a PlannedTestCase
	 * 
	 * @param node The PlannedTestCaseNode to add to
	 * @param actionNameBean The Action to add
	 * @throws ExecutionException
	 */
	public String addPlannedAction(FrameworkNode node, ActionNameBean actionNameBean) throws ExecutionException {
		// Wraps the single action in a one-entry map keyed 0 so it shares the batch path.
		Map<Integer, ActionNameBean> map = new HashMap<Integer, ActionNameBean>();
		map.put(0, actionNameBean);
		return addPlannedActions(node, map);
	}

	/**
	 * Add multiple new Actions to a PlannedTestCase
	 * 
	 * @param node The PlannedTestCaseNode to add to
	 * @param mapObject The Actions to add
	 * @throws ExecutionException
	 */
	public String addPlannedActions(FrameworkNode node, Object mapObject) throws ExecutionException {
		String result = "";
		@SuppressWarnings("unchecked")
		Map<Integer, ActionNameBean> map = (Map<Integer, ActionNameBean>) mapObject;

		// A test case node always has its actions reloaded from the facade first, so childCount
		// reflects the stored actions and the new ones are appended at the indexes the facade
		// returns.
		if (node.isSecondLevelNode()) {
			if (node != null) {
				refreshPlannedTestCase(node);
			}
			int childCount = node.getChildCount(); // Insert at the end of children

			Map<Integer, ? extends NodeBean> plannedMap = planningFacade.addPlannedActions((PlannedTestCaseBean) node.getUserObject(), childCount, map);

			Set<Integer> set = plannedMap.keySet();
			for (Integer index : set) {
				insertNodeInto(new PlannedActionNode(plannedMap.get(index)), node, index);
			}
		} else if (node.isThirdLevelNode()) {
			result = insertPlannedActions(node, map);
		}
		return result;
	}

	/** Insert a single Action into a PlannedTestCase
	 * 
	 * @param node The PlannedActionNode to insert before the currently selected one
	 * @param actionNameBean The Action to insert
	 * @throws ExecutionException
	 */
	public String insertPlannedAction(FrameworkNode node, ActionNameBean actionNameBean) throws ExecutionException {
		// Wraps the single action in a one-entry map keyed 0.
		Map<Integer, ActionNameBean> map = new HashMap<Integer, ActionNameBean>();
		map.put(0, actionNameBean);
		return insertPlannedActions(node, map);
	}

	/** Insert a Multiple Action into a PlannedTestCase
	 * 
	 * @param node
	 * @param map
	 * @throws ExecutionException
	 */
	public String insertPlannedActions(FrameworkNode node, Map<Integer, ActionNameBean> map) throws ExecutionException {
		// Follows the same scheme as insertPlannedTestCases. Example: selected sequence 0 and two
		// actions give updateSequence 2, so keys 0 and 1 are inserted and keys from 2 onward
		// update the former first action and those after it.
		FrameworkNode parentNode = (FrameworkNode) node.getParent(); // Parent of Planned Action Node
		PlannedActionBean plannedActionBean = (PlannedActionBean) node.getUserObject(); // Planned Action Node =
																						// current Planned Action
		int nextSequence = plannedActionBean.getSequence(); // The next Action after the Currently Selected
		int updateSequence = nextSequence + map.size();

		Map<Integer, PlannedActionBean> plannedMap = planningFacade.insertPlannedActions(parentNode.getUserObject(), nextSequence, map);

		Set<Integer> set = plannedMap.keySet();
		for (Integer index : set) {
			PlannedActionBean insertedPlannedActionBean = plannedMap.get(index);
			if (index < updateSequence)
				insertNodeInto(new PlannedActionNode(insertedPlannedActionBean), parentNode, index);
			else { // We need to replace the node with the new sequence
				FrameworkNode plannedActionNode = (FrameworkNode) parentNode.getChildAt(index);
				plannedActionNode.setUserObject(insertedPlannedActionBean);
			}
		}
		return "";
	}

	/**
	 * Uses the action's parent test case as the container to delete from.
	 */
	public String removePlannedAction(FrameworkNode node) throws ExecutionException {
		return removePlannedAction((FrameworkNode) node.getParent(), node);
	}

	/**
	 * Mirrors removePlannedTestCase: the facade delete runs first, the first child with the
	 * deleted sequence is removed, then the returned beans are placed on the nodes at their keys.
	 */
	public String removePlannedAction(FrameworkNode node, FrameworkNode childNode) throws ExecutionException {
		PlannedActionBean plannedActionBean = (PlannedActionBean) childNode.getUserObject();

		Map<Integer, PlannedActionBean> plannedMap = planningFacade.deletePlannedAction((PlannedTestCaseBean) node.getUserObject(), plannedActionBean);

		int deletedSequence = plannedActionBean.getSequence();
		boolean deleteComplete = false;
		int childCount = node.getChildCount();
		for (int seq = 0; seq < childCount && !deleteComplete; seq++) { // All children
			FrameworkNode plannedActionNode = (FrameworkNode) node.getChildAt(seq);
			PlannedActionBean childBean = (PlannedActionBean) plannedActionNode.getUserObject();
			deleteComplete = childBean.getSequence().intValue() == deletedSequence;
			if (deleteComplete)
				removeNodeFromParent(plannedActionNode);
		}
		Set<Integer> set = plannedMap.keySet();
		for (Integer index : set) {
			FrameworkNode plannedActionNode = (FrameworkNode) node.getChildAt(index);
			plannedActionNode.setUserObject(plannedMap.get(index));
		}
		// The message uses the action's name and its own message id.
		Object[] messageArgs = { plannedActionBean.getActionNameBean().getName() };
		String messageId = "GMP0009I";
		return formatString(messageId, messageArgs);
	}

	/**
	 * True when the case's stored sequence equals the given child index, which assumes sequences
	 * match positions in the scenario.
	 */
	private boolean isSameLocation(PlannedTestCaseBean plannedTestCaseBean, int index) {
		if (plannedTestCaseBean.getSequence().intValue() == index)
			return true;
		else
			return false;
	}

	/**
	 * Only the two drop methods set this flag, so it is false until a drop has run.
	 */
	public boolean isNodeInserted() {
		return nodeInserted;
	}

	/**
	 * Must be called before any method that loads or edits planned data.
	 */
	public void setPlanningFacade(PlanningFacade planningFacade) {
		this.planningFacade = planningFacade;
	}

	private static final String formatMessage(ScenarioPlanningTreeModel owner, ScenarioPlanningTreeModel target,
			String message, Object[] args) {
		return target.formatString(message, args);
	}


	private static final String formatActionMessage(ScenarioPlanningTreeModel owner,
			ScenarioPlanningTreeModel target, String message, Object[] args) {
		return target.formatString(message, args);
	}

}
