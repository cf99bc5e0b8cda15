/*
 * Adds scenarios picked in a scenarios dialog to an execution test suite, first through the
 * execution facade and then as nodes in the execution tree. The clicked node that setAttributes
 * stored picks the mode. A first-level suite node has the scenarios appended after its children. A
 * second-level scenario node has them inserted at that scenario's sequence. The facade returns a
 * map from position to scenario bean, and that map drives the tree changes.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionScenarioNode;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public class ExecutionScenarioHandlerImpl extends AbstractScenarioHandler implements ExecutionScenarioHandler {
	private JTree executionTree;
	private FrameworkNode executionNode;
	private ExecutionFacade executionFacade;

	/**
	 * Stores into this class's own fields rather than the inherited planningTree and planningNode.
	 */
	public void setAttributes(JTree tree, FrameworkNode node) {
		this.executionTree = tree;
		this.executionNode = node;
	}

	public FrameworkNode getTestSuiteNode() {
		return executionNode.isFirstLevelNode() ? executionNode : (FrameworkNode) executionNode.getParent();
	}

	@Override
	public String createExecutionScenarios(ListScenariosDialog dialog) throws ExecutionException {
		String message = "";
		Map selectionsMap = getSelections(dialog);
		// A node at any other level yields an empty message and changes nothing.
		if (executionNode.isFirstLevelNode()) {
			message = addExecutionScenarios(selectionsMap);
		} else if (executionNode.isSecondLevelNode()) {
			message = insertExecutionScenarios(selectionsMap);
		}
		return message;
	}

	private String addExecutionScenarios(Map<Integer, Object> selectionsMap) throws ExecutionException {
		SuiteExecutionTreeModel suiteExecutionTreeModel = (SuiteExecutionTreeModel) executionTree.getModel();
		// The current child count is passed as the starting position so the new scenarios follow
		// the existing ones. Each returned key then serves as the child index for insertNodeInto.
		Map scenariosMap = executionFacade.addExecutionScenarios(
				(ExecutionTestSuiteBean) executionNode.getUserObject(), executionNode.getChildCount(), selectionsMap);
		Set set = scenariosMap.keySet();
		for (Object key : set) {
			ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) scenariosMap.get(key);
			suiteExecutionTreeModel.insertNodeInto(new ExecutionScenarioNode(executionScenarioBean), executionNode,
					(Integer) key);
		}
		refresh(executionTree, executionNode);
		// message id, resolved to its text by MessagesAspect
		return formatString("GME0006I");
	}

	private String insertExecutionScenarios(Map<Integer, Object> selectionsMap) throws ExecutionException {
		FrameworkNode executionSuiteNode = (FrameworkNode) executionNode.getParent();
		ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) executionNode.getUserObject();
		// Example: the clicked scenario has sequence 3 and two rows are picked, so nextSequence is
		// 3 and updateSequence is 5.
		int nextSequence = executionScenarioBean.getSequence();
		int updateSequence = nextSequence + selectionsMap.size();
		Map scenariosMap = executionFacade.insertExecutionScenarios(
				(ExecutionTestSuiteBean) executionSuiteNode.getUserObject(), nextSequence, selectionsMap);
		return insertExecutionScenarios(executionSuiteNode, nextSequence, updateSequence, scenariosMap);
	}

	private String insertExecutionScenarios(FrameworkNode executionSuiteNode, int nextSequence, int updateSequence,
			Map<Integer, ExecutionScenarioBean> scenariosMap) {
		SuiteExecutionTreeModel suiteExecutionTreeModel = (SuiteExecutionTreeModel) executionTree.getModel();
		Set set = scenariosMap.keySet();
		for (Object key : set) {
			ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) scenariosMap.get(key);
			// In the example, keys 3 and 4 become new child nodes at those indices. Keys from 5 up
			// name existing children, whose user objects are replaced with the beans the facade
			// returned.
			if ((Integer) key < updateSequence) {
				suiteExecutionTreeModel.insertNodeInto(new ExecutionScenarioNode(executionScenarioBean),
						executionSuiteNode, (Integer) key);
			} else {
				FrameworkNode executionScenarioNode = (FrameworkNode) executionSuiteNode.getChildAt((Integer) key);
				executionScenarioNode.setUserObject(executionScenarioBean);
				// The stored node moves to the child at updateSequence, so the handler's later
				// calls, such as getTestSuiteNode, start from that child.
				if ((Integer) key == updateSequence) {
					this.executionNode = executionScenarioNode;
				}
			}
		}
		// message id, resolved to its text by MessagesAspect
		return formatString("GME0014I");
	}

	public void setExecutionFacade(ExecutionFacade executionFacade) {
		this.executionFacade = executionFacade;
	}

}
