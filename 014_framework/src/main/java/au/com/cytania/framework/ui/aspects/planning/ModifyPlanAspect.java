package au.com.cytania.framework.ui.aspects.planning;

import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.facades.PlanningFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.dialogs.RenameScenarioDialog;
import au.com.cytania.framework.ui.dialogs.RenameTestCaseDialog;
import au.com.cytania.framework.ui.listeners.tree.ScenarioPlanningTreeListener;
import au.com.cytania.framework.ui.models.tree.ScenarioPlanningTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.ActionEvent;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 *
 * Aspect to assist with the modification of an existing plan.
 * <p>
 * Used to perform some meta data processing on the NodeBeans associated to the
 * nodes in the hierarchy.
 *
 */
@SuppressWarnings("serial")
@Aspect
public class ModifyPlanAspect extends FrameworkFormAspect {
	
	/**
	 * Set by captureNode each time a context menu is built for a node, so every menu action works
	 * on the node of the most recently built menu.
	 */
	private FrameworkNode node;

	/**
	 * Only assigned by removePlannedAction; it stays null until a planned action has been deleted.
	 */
	private FrameworkNode plannedScenarioNode;

	private ScenarioPlanningTreeModel planningModel;

	private PlanningFacade planningFacade;

	private ScenarioPlanningTreeListener scenarioPlanningTreeListener;

	private static final String USEROBJECT_IS_NULL = "PlannedScenario is null.";

	@After(value = "(execution(public au.com.cytania.framework.ui.menus.tree.ScenarioPlanningTreeContextMenu.new(au.com.cytania.framework.ui.nodes.FrameworkNode)) && args(node))", 
			argNames = "node")
	public void captureNode(FrameworkNode node) {
		// A single aspect instance is shared, so a later menu construction overwrites the node
		// used by earlier menus.
		this.node = node;
	}

	@After(value = "(execution(* *.actionPerformed(java.awt.event.ActionEvent)) && (within(au.com.cytania.framework.ui.menus.tree.ScenarioPlanningTreeContextMenu) && (within(java.awt.event.ActionListener+) && args(event))))",
			argNames = "event")
	public void handleActionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object instanceof JMenuItem) {
			JMenuItem menuItem = (JMenuItem) object;

			// Menu items are matched by their formatted text, so a change in the message text for
			// a key changes which branch runs.
			if (menuItem.getText().equals(
					formatString("GLP0012X"))) {
				try {
					String deleteMessage = removePlannedAction();
					showInfo(deleteMessage);
				} catch (ExecutionException eex) {
					checkCause(eex);
				}
			}

			if (menuItem.getText().equals(
					formatString("GLM0052X"))) {
				try {
					// If the refresh fails, the cause is reported, but the tree listener still
					// refreshes the node afterwards.
					planningModel.refreshPlannedScenario(node);
				} catch (ExecutionException e) {
					checkCause(e);
				}
				scenarioPlanningTreeListener.refresh(node);
			}
			// On a null user object an error is shown and no rename dialog opens.
			if (menuItem.getText().equals(
					formatString("GLP0016X")) && validateNodeObject()) {
				RenameScenarioDialog renameScenarioDiag = guiObjectFactory
						.getRenameScenarioDialog();
				renameScenarioDiag.setVisible(true);
			}
			if (menuItem.getText().equals(
					formatString("GLP0017X")) && validateNodeObject()) {
				RenameTestCaseDialog renameTestCaseDialog = guiObjectFactory
						.getRenameTestCaseDialog();
				renameTestCaseDialog.setVisible(true);
			}
		}
	}

	/**
	 * Passes exceptions handled by the NameReasonDialog on to checkCause.
	 * 
	 * @param e
	 */
	@After(value = "(execution(protected void au.com.cytania.framework.ui.dialogs.NameReasonDialog.exceptionHandling(Exception)) && args(e))", argNames = "e")
	public void handleExceptionHandling(Exception e) {
		checkCause(e);
	}

	/**
	 * Deletes the planned action held by the selected node and updates the
	 * remaining planned action nodes of its test case.
	 * 
	 * @return the message describing the deletion
	 */
	private String removePlannedAction() throws ExecutionException {

		// The selected node must be a planned action whose parent is a test case node and whose
		// grandparent is a scenario node, otherwise these casts fail.
		FrameworkNode plannedTestCaseNode = (FrameworkNode) node
				.getParent();
		plannedScenarioNode = (FrameworkNode) plannedTestCaseNode
				.getParent();

		PlannedActionBean plannedActionBean = (PlannedActionBean) node.getUserObject();

		// Delete and get back all the plannedActions for the
		// plannedTestCase that have had their sequence adjusted.
		Map plannedMap = planningFacade
				.deletePlannedAction((PlannedTestCaseBean) plannedTestCaseNode
						.getUserObject(), plannedActionBean);

		// Get the sequence number for the action being deleted
		int deletedSequence = plannedActionBean.getSequence();

		// Hold the control variables for the loop
		boolean deleteComplete = false;
		// Read before any node is removed; the loop stops as soon as the match is removed, so the
		// stale count is never used past that point.
		int childCount = plannedTestCaseNode.getChildCount();

		// Run through the nodes of the expanded tree from the planned test
		// cases, finding the planned action being deleted.
		for (int seq = 0; seq < childCount && !deleteComplete; seq++) {
			FrameworkNode plannedActionNode = (FrameworkNode) plannedTestCaseNode
					.getChildAt(seq);
			PlannedActionBean plannedActionBeann = (PlannedActionBean) plannedActionNode
					.getUserObject();
			// Matches on the sequence number instead of the child position, so the node is found
			// even if positions and sequences differ.
			deleteComplete = plannedActionBeann.getSequence().intValue() == deletedSequence;
			if (deleteComplete) {
				planningModel.removeNodeFromParent(plannedActionNode);
			}
		}

		// Adjust the sequence in the nodes associated to planned actions after
		// the one being deleted
		Set set = plannedMap.keySet();
		// Keys of the returned map are used as child positions after the removal, so each key must
		// equal the zero-based index of the node to update. For example, deleting the second of
		// four actions leaves three children, and keys 1 and 2 refer to what were the third and
		// fourth nodes.
		for (Integer sequence : (Set<Integer>) set) {
			FrameworkNode plannedActionNode = (FrameworkNode) plannedTestCaseNode
					.getChildAt(sequence);
			// The node keeps its place and only its bean is replaced, so the tree shows the
			// adjusted sequence without any reinsertion.
			plannedActionNode.setUserObject(plannedMap.get(sequence));
		}
		return formatString("GMP0009I",  
				new Object[] {plannedActionBean.getActionNameBean().getName() });
	}
	
	/**
	 * Validates the node has an associated bean.
	 */
	private boolean validateNodeObject() {
		Object userObject = node.getUserObject();
		if (userObject == null) {
			showError(new Exception(USEROBJECT_IS_NULL));
		}
		return userObject != null;
	}
	
	/**
	 * @return the plannedScenarioNode
	 */
	public FrameworkNode getPlannedScenarioNode() {
		return plannedScenarioNode;
	}

	/**
	 * @return the node
	 */
	public FrameworkNode getNode() {
		return node;
	}

	/**
	 * @param planningModel
	 *            the planningModel to set
	 */
	public void setPlanningModel(ScenarioPlanningTreeModel planningModel) {
		this.planningModel = planningModel;
	}

	/**
	 * @param planningFacade
	 *            the planningFacade to set
	 */
	public void setPlanningFacade(PlanningFacade planningFacade) {
		this.planningFacade = planningFacade;
	}

	/**
	 * @param scenarioPlanningTreeListener
	 *            the scenarioPlanningTreeListener to set
	 */
	public void setScenarioPlanningTreeListener(
			ScenarioPlanningTreeListener scenarioPlanningTreeListener) {
		this.scenarioPlanningTreeListener = scenarioPlanningTreeListener;
	}
}
