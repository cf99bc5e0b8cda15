/*
 * Shows data groups under a fixed set of classification nodes, and each group expands into
 * actions, test cases, scenarios and test suites. The no-argument loadModel creates the
 * classifications once. The other load methods find a classification by name, add available groups
 * to it as plain nodes, and merge in in-use groups by name, hanging each group's action chain
 * beneath it. Every level of the chain reuses an existing child with the same name or appends a
 * new one, so repeated names collapse into one branch. resetModel empties the root so the
 * classifications can be built again.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.work.ViewDataGroupsBean;
import au.com.cytania.framework.ui.exceptions.NodeNotFoundException;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.view.ActionNameNode;
import au.com.cytania.framework.ui.nodes.view.DataClassificationNode;
import au.com.cytania.framework.ui.nodes.view.DataGroupNode;
import au.com.cytania.framework.ui.nodes.view.ScenarioNode;
import au.com.cytania.framework.ui.nodes.view.SuiteNode;
import au.com.cytania.framework.ui.nodes.view.TestCaseNode;

import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

public class ViewDataGroupsTreeModel extends AbstractTreeModel implements TreeModel {

	private static final long serialVersionUID = 9161469984158048726L;

	public ViewDataGroupsTreeModel(TreeNode root) {
		super(root);
	}

	public void loadModel() {
		FrameworkNode rootNode = (FrameworkNode) this.getRoot();
		// Classifications are created only while the root is empty, so repeated calls leave the
		// tree unchanged until resetModel clears it.
		if (rootNode.getChildCount() == 0) {
			// The message id is resolved to its text by MessagesAspect
			String messageId = "GLM0400X";
			// The resolved text is a comma-separated list, and each piece becomes one
			// classification node in the order written.
			String[] classifications = formatString(messageId).split(",");
			int seq = 0;
			for (String classification : classifications) {
				insertNodeInto(new DataClassificationNode(classification), rootNode, seq++);
			}
			reload();
		}
	}

	/**
	 * Available groups are added before in-use groups, so an in-use group whose name matches an
	 * available one is attached to that node instead of getting a second node. Example: available
	 * A and B, plus in-use B with action X, gives A, then B with child X.
	 */
	public void loadModel(String name, Object object) throws NodeNotFoundException {
		FrameworkNode classificationNode = getClassification(name, (FrameworkNode) this.getRoot());
		ViewDataGroupsBean viewDataGroupsBean = (ViewDataGroupsBean) object;
		availableDataGroups(viewDataGroupsBean.getAvailableList(), classificationNode);
		inUseDataGroups(viewDataGroupsBean.getInUseList(), classificationNode);
	}

	public void loadAvailableModel(String name, Object listObject) throws NodeNotFoundException {
		List<DataGroupBean> list = (List<DataGroupBean>) listObject;
		FrameworkNode classificationNode = getClassification(name, (FrameworkNode) this.getRoot());
		availableDataGroups(list, classificationNode);
	}

	/**
	 * Insertion starts at index 0, so these nodes go in front of any children the classification
	 * already has, in list order. Names are not compared here, so each bean always gets a new
	 * node.
	 */
	private void availableDataGroups(List<DataGroupBean> list, FrameworkNode classificationNode) {
		int seq = 0;
		for (DataGroupBean dataGroupBean : list) {
			FrameworkNode dataGroupNode = new DataGroupNode(dataGroupBean);
			insertNodeInto(dataGroupNode, classificationNode, seq++);
		}
	}

	public void loadInUseModel(String name, Object listObject) throws NodeNotFoundException {
		List<ExecutionDataGroupBean> list = (List<ExecutionDataGroupBean>) listObject;
		FrameworkNode classificationNode = getClassification(name, (FrameworkNode) this.getRoot());
		inUseDataGroups(list, classificationNode);
	}

	private void inUseDataGroups(List<ExecutionDataGroupBean> list, FrameworkNode classificationNode) {
		for (ExecutionDataGroupBean executionDataGroupBean : list) {
			boolean match = false;
			Enumeration nodes = classificationNode.children();
			// Children are searched again for every in-use bean, so two in-use beans with the same
			// group name end up under one node.
			while (nodes.hasMoreElements() && !match) {
				FrameworkNode dataGroupNode = (FrameworkNode) nodes.nextElement();
				match = dataGroupNode.getName().equals(executionDataGroupBean.getName());
				if (match) {
					addAction(executionDataGroupBean.getExecutionActionBean(), dataGroupNode);
				}
			}
			if (!match) {
				FrameworkNode dataGroupNode = new DataGroupNode(executionDataGroupBean);
				// An in-use group with no matching node is appended after the existing children.
				insertNodeInto(dataGroupNode, classificationNode, classificationNode.getChildCount());
				addAction(executionDataGroupBean.getExecutionActionBean(), dataGroupNode);
			}
		}
	}

	/**
	 * Returns the first root child whose name equals the argument; the loop stops on that match
	 * and leaves it in classificationNode. If the root has no children (for example before
	 * loadModel() has run) or none matches, a NodeNotFoundException is thrown with the name as the
	 * message argument.
	 */
	private FrameworkNode getClassification(String name, FrameworkNode rootNode) throws NodeNotFoundException {
		FrameworkNode classificationNode = null;
		boolean match = false;
		Enumeration nodes = rootNode.children();
		while (nodes.hasMoreElements() && !match) {
			classificationNode = (FrameworkNode) nodes.nextElement();
			match = classificationNode.getName().equals(name);
		}
		if (!match) {
			Object[] messageArgs = { name };
			String messageId = "GMD0043W";
			throw new NodeNotFoundException(formatString(messageId, messageArgs));
		}
		return classificationNode;
	}

	/**
	 * Each add method follows the same pattern: search the node's children by name and descend
	 * into the match, or append a new node at the end and descend into that.
	 */
	private void addAction(ExecutionActionBean executionActionBean, FrameworkNode dataGroupNode) {
		boolean match = false;
		Enumeration nodes = dataGroupNode.children();
		while (nodes.hasMoreElements() && !match) {
			FrameworkNode actionNode = (FrameworkNode) nodes.nextElement();
			match = actionNode.getName().equals(executionActionBean.getName());
			if (match) {
				addTestCase(executionActionBean.getExecutionTestCaseBean(), actionNode);
			}
		}
		if (!match) {
			FrameworkNode actionNode = new ActionNameNode(executionActionBean);
			insertNodeInto(actionNode, dataGroupNode, dataGroupNode.getChildCount());
			addTestCase(executionActionBean.getExecutionTestCaseBean(), actionNode);
		}
	}

	private void addTestCase(ExecutionTestCaseBean executionTestCaseBean, FrameworkNode actionNode) {
		boolean match = false;
		Enumeration nodes = actionNode.children();
		while (nodes.hasMoreElements() && !match) {
			FrameworkNode testCaseNode = (FrameworkNode) nodes.nextElement();
			match = testCaseNode.getName().equals(executionTestCaseBean.getName());
			if (match) {
				addScenario(executionTestCaseBean.getExecutionScenarioBean(), testCaseNode);
			}
		}
		if (!match) {
			FrameworkNode testCaseNode = new TestCaseNode(executionTestCaseBean);
			insertNodeInto(testCaseNode, actionNode, actionNode.getChildCount());
			addScenario(executionTestCaseBean.getExecutionScenarioBean(), testCaseNode);
		}
	}

	private void addScenario(ExecutionScenarioBean executionScenarioBean, FrameworkNode testCaseNode) {
		boolean match = false;
		Enumeration nodes = testCaseNode.children();
		while (nodes.hasMoreElements() && !match) {
			FrameworkNode scenarioNode = (FrameworkNode) nodes.nextElement();
			match = scenarioNode.getName().equals(executionScenarioBean.getName());
			if (match) {
				addTestSuite(executionScenarioBean.getExecutionTestSuiteBean(), scenarioNode);
			}
		}
		if (!match) {
			FrameworkNode scenarioNode = new ScenarioNode(executionScenarioBean);
			insertNodeInto(scenarioNode, testCaseNode, testCaseNode.getChildCount());
			addTestSuite(executionScenarioBean.getExecutionTestSuiteBean(), scenarioNode);
		}
	}

	private void addTestSuite(ExecutionTestSuiteBean executionTestSuiteBean, FrameworkNode scenarioNode) {
		boolean match = false;
		Enumeration nodes = scenarioNode.children();
		// No deeper level exists, so a matching suite name simply means nothing is inserted.
		while (nodes.hasMoreElements() && !match) {
			FrameworkNode testSuiteNode = (FrameworkNode) nodes.nextElement();
			match = testSuiteNode.getName().equals(executionTestSuiteBean.getName());
		}
		if (!match) {
			FrameworkNode testSuiteNode = new SuiteNode(executionTestSuiteBean);
			insertNodeInto(testSuiteNode, scenarioNode, scenarioNode.getChildCount());
		}
	}

	/**
	 * Afterwards the root has no children, which lets the next loadModel() call build the
	 * classifications again.
	 */
	public void resetModel() {
		((FrameworkNode) this.getRoot()).removeAllChildren();
		this.reload();
	}

}
