package au.com.cytania.framework.ui.aspects.planning;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.facades.PlanningFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.dialogs.NameReasonDialog;
import au.com.cytania.framework.ui.listeners.tree.ScenarioPlanningTreeListener;
import au.com.cytania.framework.ui.models.tree.ScenarioPlanningTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.planned.PlannedActionNode;
import au.com.cytania.framework.ui.nodes.planned.PlannedScenarioNode;
import au.com.cytania.framework.ui.nodes.planned.PlannedTestCaseNode;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * 
 * Aspect to keep a plan created from a suite in sync with the suite if and
 * when it is amended. 
 * 
 */
@Aspect
public class PlanningSettingsAspect extends FrameworkFormAspect {

	private PlanningFacade planningFacade;

	private ScenarioPlanningTreeListener planningListener;

	private ScenarioPlanningTreeModel planningModel;

	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.tree.ScenarioPlanningTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))", argNames = "event")
	public void handleActionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem) object;
			// Unlike ModifyPlanAspect, this matches on the component name, so the item text can
			// change without affecting it.
			if (menuItem.getName().equals("NM00110X")) {
				try {
					refreshPlannedScenarios();
				} catch (ExecutionException e) {
					checkCause(e);
				}
			}
		}
	}

	/**
	 * Refreshes the planned scenario nodes of the planning tree.
	 * 
	 * @throws ExecutionException
	 */
	private void refreshPlannedScenarios() throws ExecutionException {
		planningListener.refreshPlannedScenarioNodes();
	}

	/**
	 * Runs after the dialog's own refresh so that the planning tree reflects what the dialog
	 * changed.
	 */
	@After(value = "(execution(void au.com.cytania.framework.ui.dialogs.NameReasonDialog.refreshPlannedScenarios()) && this(nameReasonDialog))", argNames = "nameReasonDialog")
	public void afterDialogRefreshPlannedScenarios(NameReasonDialog nameReasonDialog) {
		try {
			refreshPlannedScenarios();
		} catch (ExecutionException e) {
			checkCause(e);
		}
	}
	/**
	 * Capture calls to refreshSuite() so that the plan
	 * can be updated if and when suite is amended.
	 * 
	 * @param executionTestSuiteBean
	 *            The execution suite being refreshed.
	 */
	@After(value = "(call(* *.refreshSuite(au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean)) && args(executionTestSuiteBean))", argNames = "executionTestSuiteBean")
	public void afterRefreshSuite(ExecutionTestSuiteBean executionTestSuiteBean) {

		try {

			updatePlan(executionTestSuiteBean);

		}
		catch (ExecutionException eex){
			checkCause(eex);
		}
	}

	/**
	 * Rebuilds the planning tree and merges in the planned scenarios of the
	 * suite, keeping the scenario nodes ordered by name.
	 * 
	 * @param executionTestSuiteBean
	 * @throws ExecutionException
	 */
	protected void updatePlan(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
		FrameworkNode rootNode = (FrameworkNode) planningModel.getRoot();
		// Removes children from last to first so that the indexes still to be visited stay valid
		// after each removal.
		for (int seq = rootNode.getChildCount() - 1; seq >= 0; seq--){
			planningModel.removeNodeFromParent((FrameworkNode) rootNode.getChildAt(seq));
		}
		// Reloads every stored planned scenario in name order before the suite's scenarios are
		// merged in below.
		rebuildNodes(rootNode);
		planningListener.refresh(rootNode);

		Set set = executionTestSuiteBean.getExecutionScenarioSet();

		// Set iteration order is not defined, but the placement logic below keeps the children
		// ordered by name whatever order the scenarios arrive in.
		for (ExecutionScenarioBean executionScenarioBean : (Set<ExecutionScenarioBean>)set){
			PlannedScenarioBean plannedScenarioBean = executionScenarioBean.getPlannedScenarioBean();
			FrameworkNode newScenarioNode = new PlannedScenarioNode(plannedScenarioBean);
			String objectName = plannedScenarioBean.getName();
			// Taken before the inner loop; the loop ends on the first insert or replace, so the
			// count is never used after the child list changes.
			int childCount = rootNode.getChildCount();
			boolean match = false;
			// Replace a node of the same name, or insert before the first node
			// with a greater name
			for (int scenarioSequence = 0; scenarioSequence < childCount && !match; scenarioSequence++){
				FrameworkNode scenarioNode = (FrameworkNode) rootNode.getChildAt(scenarioSequence);
				String nodeName = scenarioNode.getName();
				// An equal name replaces the existing node at the same index, so a scenario
				// already loaded from storage is swapped for the suite's version and not
				// duplicated.
				match = nodeName.compareTo(objectName) == 0;
				if (match){
					planningModel.removeNodeFromParent(scenarioNode);
					planningModel.insertNodeInto(newScenarioNode, rootNode, scenarioSequence);
					expandPlan(newScenarioNode);
				}
				else {
					// The first child with a greater name marks the insertion point, which keeps
					// ascending order, for example B goes between A and C at index 1.
					match = nodeName.compareTo(objectName) > 0; 
					if (match){
						planningModel.insertNodeInto(newScenarioNode, rootNode, scenarioSequence);
						expandPlan(newScenarioNode);
					}
				}
			}
			if (! match){
				// No greater or equal name was found, so the new node goes at the end; this also
				// covers an empty root.
				planningModel.insertNodeInto(newScenarioNode, rootNode, childCount);
				expandPlan(newScenarioNode);
			}
		}
	}

	/**
	 * Builds the test case and action nodes below a scenario node.
	 * 
	 * @param newScenarioNode
	 * @throws ExecutionException
	 */
	private void expandPlan(FrameworkNode newScenarioNode) throws ExecutionException{
		// Only two levels are built: test cases, then actions under each test case. The count is
		// read after the rebuild so that the new children are included.
		rebuildNodes(newScenarioNode);
		planningListener.refresh(newScenarioNode);
		int testCaseCount = newScenarioNode.getChildCount();
		for (int i = 0; i < testCaseCount; i++){
			FrameworkNode testCaseNode = (FrameworkNode) newScenarioNode.getChildAt(i);
			rebuildNodes(testCaseNode);
			planningListener.refresh(testCaseNode);
		}
	}

	/**
	 * Creates the child nodes matching the level of the given node.
	 * 
	 * @param node
	 * @throws ExecutionException
	 */
	protected void rebuildNodes(FrameworkNode node) throws ExecutionException{
		// Levels are checked from the top down; a node at any deeper level gets no children.
		if (node.isRoot()){
			createPlannedScenarioNodes(node);
		}
		else if (node.isFirstLevelNode()){
			createPlannedTestCaseNodes(node);
		}
		else if (node.isSecondLevelNode()){
			createPlannedActionNodes(node);
		}
	}
	
	private void createPlannedScenarioNodes(FrameworkNode node) throws ExecutionException{
		List list = planningFacade.retrievePlannedScenarios();
		for (NodeBean plannedScenarioBean : (List<NodeBean>)list){
			// Each insert keeps the children sorted by name, so the storage order of the list does
			// not matter.
			int insertAt = findScenarioInsertPoint(node, plannedScenarioBean.getName());
			planningModel.insertNodeInto(new PlannedScenarioNode(plannedScenarioBean), node, insertAt);
		}
	}
	
	/**
	 * Finds the correct insertion point by walking through the child nodes and comparing the name of the 
	 * proposed insertion node with that of a child node till the insertion point is found where the
	 * inserted node is less than the child node by comparison of names.
	 * @param rootNode
	 * @param scenarioName
	 * @return Insertion position
	 */
	private int findScenarioInsertPoint(FrameworkNode rootNode, String scenarioName){
		int insertAt= 0; // Position to insert new node
		int childCount = rootNode.getChildCount(); // Number of child nodes in scenarios root
		boolean isInsert = false; // Flag to control loop
		for (int seq = 0; seq < childCount && ! isInsert; seq++){
			FrameworkNode node = (FrameworkNode) rootNode.getChildAt(seq);
			PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) node.getUserObject();
			// Strictly greater, so scenarios with equal names are placed after the existing ones,
			// keeping their retrieval order.
			isInsert = plannedScenarioBean.getName().compareTo(scenarioName) > 0;
			if (isInsert){
				insertAt = seq;
			}
		}
		if (! isInsert){
			// No child has a greater name, so the node is appended; for zero children the result
			// is 0.
			insertAt = childCount;
		}
		return insertAt;
		
	}
	
	/**
	 * 
	 * @param node
	 * @throws ExecutionException
	 */
	private void createPlannedTestCaseNodes(FrameworkNode node) throws ExecutionException{
		List list = planningFacade.retrievePlannedTestCases(node.getId());
		int seq = 0;
		for (PlannedTestCaseBean plannedTestCaseBean : (List<PlannedTestCaseBean>)list){
			// Test cases are inserted in the order the facade returns them; no sorting is done
			// here.
			planningModel.insertNodeInto(new PlannedTestCaseNode(plannedTestCaseBean), node, seq++);			
		}
	}
	
	/**
	 * 
	 * @param node
	 * @throws ExecutionException
	 */
	private void createPlannedActionNodes(FrameworkNode node) throws ExecutionException{
		List list = planningFacade.retrievePlannedActions(node.getId());
		int seq = 0;
		for (PlannedActionBean plannedActionBean: (List<PlannedActionBean>)list){
			// The position in the list becomes the child index, which removePlannedAction in
			// ModifyPlanAspect relies on when it maps sequence keys to children.
			planningModel.insertNodeInto(new PlannedActionNode(plannedActionBean), node, seq++);			
		}
	}
	
	/**
	 * @param planningFacade
	 *            the planningFacade to set
	 */
	public void setPlanningFacade(PlanningFacade planningFacade) {
		this.planningFacade = planningFacade;
	}

	/**
	 * 
	 * @param planningListener
	 */
	public void setPlanningListener(ScenarioPlanningTreeListener planningListener) {
		this.planningListener = planningListener;
	}

	/**
	 * 
	 * @param planningModel
	 */
	public void setPlanningModel(ScenarioPlanningTreeModel planningModel) {
		this.planningModel = planningModel;
	}

}
