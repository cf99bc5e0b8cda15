/*
 * Drag-and-drop updates for the scenario planning tree, which offers only MOVE. The add and insert
 * hooks hand a test case or action to the ScenarioPlanningTreeModel under a scenario, test case or
 * sibling node. The delete hook then removes the dragged node from its old place, and each hook
 * returns a message string or null.
 */
package au.com.cytania.framework.ui.tree;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.ui.models.tree.ScenarioPlanningTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.planned.PlannedScenarioNode;

import java.util.concurrent.ExecutionException;

import javax.swing.JComponent;

public class PlannedTreeNodeTransferHandler extends TreeNodeTransferHandler {

	private static final long serialVersionUID = 858867670827561760L;

	@Override
	protected String addNodeObject(FrameworkNode childNode) throws ExecutionException {
		String result = null;
		ScenarioPlanningTreeModel scenarioPlanningTreeModel = (ScenarioPlanningTreeModel) treeModel;
		Object parentObject = parentNode.getUserObject();
		Object childObject = childNode.getUserObject();
		if (isPlannedScenarioBean(parentObject) && isPlannedTestCaseBean(childObject)) {
			try {
				scenarioPlanningTreeModel.dropPlannedTestCaseToScenario(parentNode, childNode);

			} catch (FrameworkErrorException fee) {
				checkCause(fee);
			}
			result = "Drag PlannedTestCaseNode to PlannedScenarioNode Successful";
		} else if (isPlannedTestCaseBean(parentObject) && isPlannedActionBean(childObject)) {
			// Only the action's ActionNameBean is passed, so the model builds the new action from
			// the name.
			ActionNameBean actionNameBean = ((PlannedActionBean) childObject).getActionNameBean();
			result = scenarioPlanningTreeModel.addPlannedAction(parentNode, actionNameBean);
		}

		return result;
	}

	@Override
	protected String insertNodeObject(FrameworkNode childNode, FrameworkNode newChildNode) throws ExecutionException {
		String result = null;
		ScenarioPlanningTreeModel scenarioPlanningTreeModel = (ScenarioPlanningTreeModel) treeModel;
		Object childObject = childNode.getUserObject();
		Object newChildObject = newChildNode.getUserObject();
		if (isPlannedTestCaseBean(childObject) && isPlannedTestCaseBean(newChildObject)) {
			try {
				result = scenarioPlanningTreeModel.dropPlannedTestCaseToTestCase(childNode, newChildNode);
			} catch (FrameworkErrorException e) {
				checkCause(e);
			}
			scenarioPlanningTreeModel.refreshPlannedScenario((PlannedScenarioNode) childNode.getParent());
			scenarioPlanningTreeModel.refreshPlannedScenario((PlannedScenarioNode) newChildNode.getParent());
		} else if (isPlannedActionBean(childObject) && isPlannedActionBean(newChildObject)) {
			result = scenarioPlanningTreeModel.insertPlannedAction(childNode,
					((PlannedActionBean) newChildObject).getActionNameBean());
		}

		return result;
	}

	@Override
	protected String deleteNodeObject(FrameworkNode parentNode, FrameworkNode childNode) throws ExecutionException {
		String result = null;
		ScenarioPlanningTreeModel scenarioPlanningTreeModel = (ScenarioPlanningTreeModel) treeModel;
		Object parentObject = parentNode.getUserObject();
		Object childObject = childNode.getUserObject();
		if (isPlannedScenarioBean(parentObject) && isPlannedTestCaseBean(childObject)) {
			if (scenarioPlanningTreeModel.isNodeInserted()) {
				scenarioPlanningTreeModel.removeNodeFromParent(childNode);
				result = "Drag and Drop Successful";
			} else {
				result = " Invalid movement. Please Refresh the PlannedScenario and perform the drag and drop again.";
			}
		} else if (isPlannedTestCaseBean(parentObject) && isPlannedActionBean(childObject)) {
			result = scenarioPlanningTreeModel.removePlannedAction(parentNode, childNode);
		}
		return result;
	}
	
	@Override
	public int getSourceActions(JComponent component) {
		return MOVE;
	}

	private boolean isPlannedScenarioBean(Object object) {
		return object instanceof PlannedScenarioBean;
	}

	private boolean isPlannedTestCaseBean(Object object) {
		return object instanceof PlannedTestCaseBean;
	}

	private boolean isPlannedActionBean(Object object) {
		return object instanceof PlannedActionBean;
	}

}
