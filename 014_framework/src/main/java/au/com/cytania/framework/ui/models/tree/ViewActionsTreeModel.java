/*
 * Rebuilds a four-level tree under the root from a flat list of execution actions: action name,
 * then test case, then scenario, then test suite. loadModel clears the root and passes each action
 * down through addTestCase, addScenario and addTestSuite. At each level the code reuses a child
 * whose name equals the bean's name, or appends a new node at the end. Beans that share leading
 * names therefore share one branch.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.view.ActionNameNode;
import au.com.cytania.framework.ui.nodes.view.ScenarioNode;
import au.com.cytania.framework.ui.nodes.view.SuiteNode;
import au.com.cytania.framework.ui.nodes.view.TestCaseNode;

import java.util.List;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public class ViewActionsTreeModel extends AbstractTreeModel implements TreeModel {

	private static final long serialVersionUID = 2075731435425852462L;

	public ViewActionsTreeModel(TreeNode root) {
		super(root);
	}

	/**
	 * The argument is cast without a check, and its elements are cast to ExecutionActionBean as
	 * the loop reads them, so a list of anything else fails with ClassCastException.
	 */
	public void loadModel(Object listObject) {
		List<ExecutionActionBean> list = (List<ExecutionActionBean>) listObject;
		FrameworkNode rootNode = (FrameworkNode) this.getRoot();
		removeChildNodes(rootNode);
		for (ExecutionActionBean executionActionBean : list) {
			// The count is read before the search, so when no action matches it is also the index
			// that appends the new node after all existing ones.
			int childCount = rootNode.getChildCount();
			boolean match = false;
			// The search stops at the first child with the same name. Example: actions Login/TC1
			// and Login/TC2 give one Login node with two test case children.
			for (int seq = 0; seq < childCount && !match; seq++) {
				FrameworkNode actionNode = (FrameworkNode) rootNode.getChildAt(seq);
				match = actionNode.getName().equals(executionActionBean.getName());
				if (match) {
					addTestCase(executionActionBean.getExecutionTestCaseBean(), actionNode);
				}
			}
			if (!match) {
				FrameworkNode actionNode = new ActionNameNode(executionActionBean, 1);
				this.insertNodeInto(actionNode, rootNode, childCount);
				addTestCase(executionActionBean.getExecutionTestCaseBean(), actionNode);
			}
		}
		this.reload();
	}

	private void addTestCase(ExecutionTestCaseBean executionTestCaseBean, FrameworkNode actionNode) {
		int childCount = actionNode.getChildCount();
		boolean match = false;
		for (int seq = 0; seq < childCount && !match; seq++) {
			FrameworkNode testCaseNode = (FrameworkNode) actionNode.getChildAt(seq);
			match = testCaseNode.getName().equals(executionTestCaseBean.getName());
			if (match) {
				addScenario(executionTestCaseBean.getExecutionScenarioBean(), testCaseNode);
			}
		}
		if (!match) {
			FrameworkNode testCaseNode = new TestCaseNode(executionTestCaseBean, 2);
			this.insertNodeInto(testCaseNode, actionNode, childCount);
			addScenario(executionTestCaseBean.getExecutionScenarioBean(), testCaseNode);
		}
	}

	private void addScenario(ExecutionScenarioBean executionScenarioBean, FrameworkNode testCaseNode) {
		int childCount = testCaseNode.getChildCount();
		boolean match = false;
		for (int seq = 0; seq < childCount && !match; seq++) {
			FrameworkNode scenarioNode = (FrameworkNode) testCaseNode.getChildAt(seq);
			match = scenarioNode.getName().equals(executionScenarioBean.getName());
			if (match) {
				addTestSuite(executionScenarioBean.getExecutionTestSuiteBean(), scenarioNode);
			}
		}
		if (!match) {
			FrameworkNode scenarioNode = new ScenarioNode(executionScenarioBean, 3);
			this.insertNodeInto(scenarioNode, testCaseNode, childCount);
			addTestSuite(executionScenarioBean.getExecutionTestSuiteBean(), scenarioNode);
		}
	}

	/**
	 * At the leaf level a matching name means the suite is already present, so nothing is added
	 * and the duplicate is dropped.
	 */
	private void addTestSuite(ExecutionTestSuiteBean executionTestSuiteBean, FrameworkNode scenarioNode) {
		int childCount = scenarioNode.getChildCount();
		boolean match = false;
		for (int seq = 0; seq < childCount && !match; seq++) {
			FrameworkNode testSuiteNode = (FrameworkNode) scenarioNode.getChildAt(seq);
			match = testSuiteNode.getName().equals(executionTestSuiteBean.getName());
		}
		if (!match) {
			FrameworkNode newSuiteNode = new SuiteNode(executionTestSuiteBean, 4);
			this.insertNodeInto(newSuiteNode, scenarioNode, childCount);
		}
	}

}
