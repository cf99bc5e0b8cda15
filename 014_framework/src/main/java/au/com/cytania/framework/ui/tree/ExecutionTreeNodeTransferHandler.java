/*
 * Drag-and-drop rules and tree updates for the suite execution tree. A drop is first checked by
 * verifyTransferRelationship, which accepts only three pairings of user-object types and consults
 * the execution facade for scenario name clashes. The add, insert and delete hooks then pass the
 * matching beans to the SuiteExecutionTreeModel and return its message text, or null for any other
 * pairing. refreshPathAfterDelete rebuilds and refreshes the moved scenario's subtree before
 * refreshing its parent.
 */
package au.com.cytania.framework.ui.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

@SuppressWarnings("rawtypes")
public class ExecutionTreeNodeTransferHandler extends TreeNodeTransferHandler {

	private static final long serialVersionUID = 4834234823067968905L;

	private ExecutionFacade executionFacade;

	/**
	 * Accepts a data group under an action when the facade confirms it; a scenario under a test
	 * suite by the copy and move rules below; and a scenario onto a scenario only on MOVE. Every
	 * other pairing or action returns false.
	 */
	protected boolean verifyTransferRelationship(FrameworkNode parentNode, FrameworkNode childNode, int action)
			throws ExecutionException {
		Object parentObject = parentNode.getUserObject();
		Object childObject = childNode.getUserObject();
		boolean relationshipValid = false;

		// ExecutionAction <--> Execution DataGroup
		if (isExecutionActionBean(parentObject) && isExecutionDataGroupBean(childObject)) {
			relationshipValid = executionFacade.verifyActionDataGroup((ExecutionActionBean) parentObject,
					(ExecutionDataGroupBean) childObject);
		} else if (isExecutionTestSuiteBean(parentObject) && isExecutionScenarioBean(childObject)) {
			ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) parentObject;
			ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) childObject;

			if (action == COPY) {
				relationshipValid = isScenarioActionValid(parentNode, executionScenarioBean.getName());
			} else if (action == MOVE) {
				// The child's current parent is the suite it is being dragged from. When that
				// suite has the same name as the target, the move stays inside one suite and
				// cannot clash with itself, so it skips the name check.
				FrameworkNode toParentNode = (FrameworkNode) childNode.getParent();
				if (executionTestSuiteBean.getName().equals(toParentNode.getName())) {
					relationshipValid = true;
				} else {
					relationshipValid = isScenarioActionValid(parentNode, executionScenarioBean.getName());
				}
			}
		} else if (isExecutionScenarioBean(parentObject) && isExecutionScenarioBean(childObject)) {
			relationshipValid = (action == MOVE);
		}

		return relationshipValid;
	}

	/**
	 * Fetches the target's scenarios from the facade and returns true only when none has the
	 * dragged name; the loop stops at the first match. For example, with "Login" and "Search"
	 * present, "Search" gives false and "Checkout" gives true; an empty list gives true.
	 */
	private boolean isScenarioActionValid(FrameworkNode parentNode, String fromScenarioName) throws ExecutionException {
		boolean match = false;
		List list = executionFacade.retrieveExecutionScenarios(parentNode.getUserObject());
		int childCount = list.size();
		String executionScenarioName;
		for (int i = 0; i < childCount && !match; i++) {
			executionScenarioName = ((ExecutionScenarioBean) list.get(i)).getName();
			match = executionScenarioName.equals(fromScenarioName);
		}
		return !match;
	}

	@Override
	protected String addNodeObject(FrameworkNode childNode) throws ExecutionException {
		String result = null;
		SuiteExecutionTreeModel suiteExecutionTreeModel = (SuiteExecutionTreeModel) treeModel;
		Object parentObject = parentNode.getUserObject();
		Object childObject = childNode.getUserObject();

		if (isExecutionTestSuiteBean(parentObject) && isExecutionScenarioBean(childObject)) {
			result = suiteExecutionTreeModel.addExecutionScenario(parentNode, (ExecutionScenarioBean) childObject);
		} else if (isExecutionActionBean(parentObject) && isExecutionDataGroupBean(childObject)) {
			DataGroupBean dataGroupBean = ((ExecutionDataGroupBean) childObject).getDataGroupBean();
			result = suiteExecutionTreeModel.addExecutionDataGroup(parentNode, dataGroupBean);
		}

		return result;
	}

	@Override
	protected String insertNodeObject(FrameworkNode childNode, FrameworkNode newChildNode) throws ExecutionException {
		String result = null;
		SuiteExecutionTreeModel suiteExecutionTreeModel = (SuiteExecutionTreeModel) treeModel;

		Object childObject = childNode.getUserObject();
		Object newChildObject = newChildNode.getUserObject();

		if (isExecutionScenarioBean(childObject) && isExecutionScenarioBean(newChildObject)) {
			result = suiteExecutionTreeModel.insertExecutionScenario(childNode, (ExecutionScenarioBean) newChildObject);
		} else if (isExecutionDataGroupBean(childObject) && isExecutionDataGroupBean(newChildObject)) {
			result = suiteExecutionTreeModel.insertExecutionDataGroup(childNode,
					((ExecutionDataGroupBean) newChildObject).getDataGroupBean());
		}

		return result;
	}

	@Override
	protected String deleteNodeObject(FrameworkNode parentNode, FrameworkNode childNode) throws ExecutionException {
		String result = null;
		SuiteExecutionTreeModel suiteExecutionTreeModel = (SuiteExecutionTreeModel) treeModel;

		Object parentObject = parentNode.getUserObject();
		Object childObject = childNode.getUserObject();

		if (isExecutionTestSuiteBean(parentObject) && isExecutionScenarioBean(childObject)) {
			ExecutionScenarioWorkBean executionScenarioWorkBean = suiteExecutionTreeModel
					.removeExecutionScenario(parentNode, childNode);
			// When the removed scenario had filters, listeners get the scenario bean under
			// "filter_remove_filter_scenario", and the message changes to match.
			if (executionScenarioWorkBean.isHasFilters()) {
				propertyChange("filter_remove_filter_scenario",
						executionScenarioWorkBean.getExecutionScenarioBean());
				// Filter Scenario & Scenario have been removed
				result = formatMessage("GME0030I");
			} else {
				// Scenario has been removed
				result = formatMessage("GME0029I");
			}
		} else if (isExecutionActionBean(parentObject) && isExecutionDataGroupBean(childObject)) {
			doActionPerformed("exec_remove_execution_data_group", childNode);
			// Execution DataGroup has been removed
			result = formatMessage("GME0028I");
		}

		return result;
	}

	// Resolves the message id through the MessagesAspect message factory before formatting it
	private String formatMessage(String messageId) {
		return formatString(messageId);
	}

	private void doActionPerformed(String action, FrameworkNode node) {
	}

	/**
	 * Runs only for a scenario under a test suite. It finds the first child of parentNode whose
	 * scenario name matches the moved one, then walks scenario, test cases and actions. A level
	 * with no children has its nodes created, and each level is refreshed bottom-up. parentNode is
	 * refreshed in every case.
	 */
	protected void refreshPathAfterDelete(JTree tree, FrameworkNode parentNode, FrameworkNode childNode)
			throws ExecutionException {
		Object parentObject = parentNode.getUserObject();
		Object childObject = childNode.getUserObject();

		if (isExecutionTestSuiteBean(parentObject) && isExecutionScenarioBean(childObject)) {
			ExecutionScenarioBean movedExecutionScenarioBean = (ExecutionScenarioBean) childObject;
			SuiteExecutionTreeModel treeModel = (SuiteExecutionTreeModel) tree.getModel();
			int childCount = parentNode.getChildCount();
			boolean match = false;
			ExecutionScenarioBean executionScenarioBean;
			FrameworkNode scenarioNode;
			for (int i = 0; i < childCount && !match; i++) {
				scenarioNode = (FrameworkNode) parentNode.getChildAt(i);
				executionScenarioBean = (ExecutionScenarioBean) scenarioNode.getUserObject();
				match = executionScenarioBean.getName().equals(movedExecutionScenarioBean.getName());
				if (match) {
					// Child nodes are built only for an empty node, so subtrees that already exist
					// are kept; the counts below are read after the build.
					if (scenarioNode.getChildCount() == 0) {
						treeModel.createDescendentNodes(scenarioNode);
					}
					int testCasesCount = scenarioNode.getChildCount();
					for (int j = 0; j < testCasesCount; j++) {
						FrameworkNode testCaseNode = (FrameworkNode) scenarioNode.getChildAt(j);
						if (testCaseNode.getChildCount() == 0) {
							treeModel.createDescendentNodes(testCaseNode);
						}
						int actionsCount = testCaseNode.getChildCount();
						for (int k = 0; k < actionsCount; k++) {
							FrameworkNode actionNode = (FrameworkNode) testCaseNode.getChildAt(k);
							if (actionNode.getChildCount() == 0) {
								treeModel.createDescendentNodes(actionNode);
							}
							// Refresh order is each action, then its test case, then the scenario,
							// so inner paths are current before the outer ones.
							super.refreshPath(tree, actionNode);
						}
						super.refreshPath(tree, testCaseNode);
					}
					super.refreshPath(tree, scenarioNode);
				}
			}
		}
		super.refreshPath(tree, parentNode);
	}

	private boolean isExecutionTestSuiteBean(Object object) {
		return object instanceof ExecutionTestSuiteBean;
	}

	private boolean isExecutionScenarioBean(Object object) {
		return object instanceof ExecutionScenarioBean;
	}

	private boolean isExecutionActionBean(Object object) {
		return object instanceof ExecutionActionBean;
	}

	private boolean isExecutionDataGroupBean(Object object) {
		return object instanceof ExecutionDataGroupBean;
	}

	public void setExecutionFacade(ExecutionFacade executionFacade) {
		this.executionFacade = executionFacade;
	}

}
