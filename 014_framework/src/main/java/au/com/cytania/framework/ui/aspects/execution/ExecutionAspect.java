/*
 * Keeps the suite-execution tree in step with the data layer. It loads each tree level through the
 * execution facade, rebuilds a scenario subtree from a bean that is already loaded, and replaces
 * or inserts a suite under the root by name. Advice stores the node a context menu was built for
 * in the shared node field, which rebuildScenario and subclasses then act on. Other advice hooks
 * the refresh menu item and the dialog's suite refresh to the tree listener. The listener, model,
 * facade and frame come in through setters and must be set before any advice or rebuild runs.
 */
package au.com.cytania.framework.ui.aspects.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.facades.ExecutionFacade;
import au.com.cytania.framework.ui.aspects.FrameworkFormAspect;
import au.com.cytania.framework.ui.frames.ExecutionFrame;
import au.com.cytania.framework.ui.listeners.tree.SuiteExecutionTreeListener;
import au.com.cytania.framework.ui.models.tree.SuiteExecutionTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionActionNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionDataGroupNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionScenarioNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionTestCaseNode;
import au.com.cytania.framework.ui.nodes.execution.ExecutionTestSuiteNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.JMenuItem;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
abstract public class ExecutionAspect extends FrameworkFormAspect {
	/**
	 * Node last captured from a context menu's constructor or, in subclasses, from a tree click;
	 * rebuildScenario works on it, so it must hold a scenario node before that call.
	 */
	protected FrameworkNode node;
	protected SuiteExecutionTreeListener executionTreeListener;
	protected SuiteExecutionTreeModel executionTreeModel;
	protected ExecutionFacade executionFacade;
	/**
	 * Private, so only removeExecutionTestSuite here uses it, to reach the toolbar.
	 */
	private ExecutionFrame executionFrame;

	/**
	 * Runs after each SuiteExecutionTreeContextMenu constructor and keeps its node argument, so
	 * later menu actions know which node they apply to.
	 */
	@After("(execution(public au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu.new(..)) && args(node))")
	public void afterContextMenuCreated(FrameworkNode node) {
		this.node = node;
	}

	/**
	 * Lets the menu's own getRefreshMenuItem build the item, then adds a listener that refreshes
	 * the whole tree; each intercepted call adds one more listener to the item it returns.
	 */
	@Around("(call(* *.getRefreshMenuItem()) && this(au.com.cytania.framework.ui.menus.tree.SuiteExecutionTreeContextMenu))")
	public JMenuItem aroundGetRefreshMenuItem(ProceedingJoinPoint pjp) throws Throwable {
		JMenuItem menuItem = (JMenuItem)pjp.proceed();
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				executionTreeListener.refresh();
			}
		});
		return menuItem;
	}

	/**
	 * Removes the suite through the model and, when the removed suite has an empty filter-suite
	 * set, shows an info message carrying its name; the toolbar buttons are then disabled. On an
	 * ExecutionException the buttons are left as they were and the exception goes to checkCause.
	 */
	protected void removeExecutionTestSuite(FrameworkNode node) {
		try {
			ExecutionTestSuiteBean executionTestSuiteBean = executionTreeModel.removeExecutionTestSuite(node);
			if (executionTestSuiteBean.getFilterSuitesSet().isEmpty()) {
				Object[] messageArgs = {executionTestSuiteBean.getName()};
				showInfo(formatString("GME0022I", messageArgs));
			}
			executionFrame.getExecutionToolBar().disableButtons();
		} catch(ExecutionException eex) {
			checkCause(eex);
		}
	}

	/**
	 * Runs after NameReasonDialog.refreshExecutionSuites returns, so the tree reloads its suites
	 * once the dialog's own work is done.
	 */
	@After("execution(protected void au.com.cytania.framework.ui.dialogs.NameReasonDialog.refreshExecutionSuites())")
	public void afterRefreshExecutionSuites() {
		executionTreeListener.refreshExecutionSuites();
	}

	/**
	 * Swaps the captured scenario node's bean and rebuilds its whole subtree from the bean's
	 * nested sets rather than asking the facade again.
	 */
	protected void rebuildScenario(ExecutionScenarioBean executionScenarioBean) {
		this.node.setUserObject(executionScenarioBean);
		int childCount = this.node.getChildCount();
		// Children are removed from the last index down, because removing from the front shifts
		// the later indices and would skip every second node.
		for (int i = childCount-1; i >= 0; i--) {
			FrameworkNode childNode = (FrameworkNode)this.node.getChildAt(i);
			executionTreeModel.removeNodeFromParent(childNode);
		}
		Set testCaseSet = executionScenarioBean.getExecutionTestCaseSet();
		for(ExecutionTestCaseBean executionTestCaseBean: (Set<ExecutionTestCaseBean>)testCaseSet) {
			FrameworkNode executionTestCaseNode = new ExecutionTestCaseNode(executionTestCaseBean);
			// A node's position comes from its bean's sequence, not from the set's iteration
			// order; the same holds for actions and data groups below.
			executionTreeModel.insertNodeInto(executionTestCaseNode, this.node, executionTestCaseBean.getSequence());
			Set actionSet = executionTestCaseBean.getExecutionActionSet();
			for(ExecutionActionBean executionActionBean: (Set<ExecutionActionBean>)actionSet) {
				FrameworkNode executionActionNode = new ExecutionActionNode(executionActionBean);
				executionTreeModel.insertNodeInto(executionActionNode, executionTestCaseNode, executionActionBean.getSequence());
				Set dataGroupSet = executionActionBean.getExecutionDataGroupSet();
				for(ExecutionDataGroupBean executionDataGroupBean: (Set<ExecutionDataGroupBean>)dataGroupSet) {
					FrameworkNode executionDataGroupNode = new ExecutionDataGroupNode(executionDataGroupBean);
					executionTreeModel.insertNodeInto(executionDataGroupNode, executionActionNode, executionDataGroupBean.getSequence());
				}
			}
		}
		// All levels are inserted before any refresh, so each node is refreshed once with its
		// final children.
		refreshScenario();
	}

	/**
	 * Walks the captured scenario and three levels below it, test cases, actions and data groups,
	 * refreshing each parent before its children.
	 */
	private void refreshScenario() {
		executionTreeListener.refresh(this.node);
		int scenarioCount = this.node.getChildCount();
		for (int i = 0; i < scenarioCount; i++) {
			FrameworkNode testCaseNode = (FrameworkNode) this.node.getChildAt(i);
			executionTreeListener.refresh(testCaseNode);
			int testCaseCount = testCaseNode.getChildCount();
			for (int j = 0; j < testCaseCount; j++) {
				FrameworkNode actionNode = (FrameworkNode) testCaseNode.getChildAt(j);
				executionTreeListener.refresh(actionNode);
				int actionCount = actionNode.getChildCount();
				for (int k = 0; k < actionCount; k++) {
					FrameworkNode dataGroupNode = (FrameworkNode) actionNode.getChildAt(k);
					executionTreeListener.refresh(dataGroupNode);
				}
			}
		}
	}

	/**
	 * Loads the children of one node by its depth: the root gets suites, first level scenarios,
	 * second test cases, third actions, fourth data groups. A node at any other depth loads
	 * nothing but is still refreshed.
	 */
	public void rebuildNodes(FrameworkNode node) throws ExecutionException {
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
		executionTreeListener.refresh(node);
	}

	private void createExecutionTestSuiteNodes(FrameworkNode node) throws ExecutionException {
		// Suites are placed in list order with a running index from 0, not by any sequence on the
		// bean.
		List list = executionFacade.retrieveUserTestSuites();
		int seq = 0;
		for (ExecutionTestSuiteBean executionTestSuiteBean : (List<ExecutionTestSuiteBean>)list) {
			executionTreeModel.insertNodeInto(new ExecutionTestSuiteNode(executionTestSuiteBean), node, seq++);
		}
	}

	private void createExecutionScenarioNodes(FrameworkNode node) throws ExecutionException {
		// Scenarios are looked up by the suite node's user object and, like suites, placed in list
		// order.
		List list = executionFacade.retrieveExecutionScenarios(node.getUserObject());
		int seq = 0;
		for (ExecutionScenarioBean executionScenarioBean : (List<ExecutionScenarioBean>)list) {
			executionTreeModel.insertNodeInto(new ExecutionScenarioNode(executionScenarioBean), node, seq++);
		}
	}

	private void createExecutionTestCaseNodes(FrameworkNode node) throws ExecutionException {
		// Test cases are looked up by the parent node's id and placed at each bean's own sequence;
		// actions below work the same way.
		List list = executionFacade.retrieveExecutionTestCases(node.getId());
		for (ExecutionTestCaseBean executionTestCaseBean : (List<ExecutionTestCaseBean>)list) {
			executionTreeModel.insertNodeInto(new ExecutionTestCaseNode(executionTestCaseBean), node, executionTestCaseBean.getSequence());
		}
	}

	private void createExecutionActionNodes(FrameworkNode node) throws ExecutionException {
		List list = executionFacade.retrieveExecutionActions(node.getId());
		for (ExecutionActionBean executionActionBean : (List<ExecutionActionBean>)list) {
			executionTreeModel.insertNodeInto(new ExecutionActionNode(executionActionBean), node, executionActionBean.getSequence());
		}
	}

	private void createExecutionDataGroupNodes(FrameworkNode node) throws ExecutionException {
		// Data groups are looked up by the action node's user object rather than its id.
		List list = executionFacade.retrieveExecutionDataGroups(node.getUserObject());
		for (ExecutionDataGroupBean executionDataGroupBean : (List<ExecutionDataGroupBean>)list) {
			executionTreeModel.insertNodeInto(new ExecutionDataGroupNode(executionDataGroupBean), node, executionDataGroupBean.getSequence());
		}
	}

	/**
	 * Puts a freshly loaded suite under the root, in name order, and then loads everything beneath
	 * it.
	 */
	protected void refreshSuite(ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException {
		FrameworkNode rootNode = (FrameworkNode)executionTreeModel.getRoot();
		// An empty root is filled from the facade first, so the scan below compares against the
		// real suite list; if that list already has the suite, it is replaced by name.
		if (rootNode.getChildCount() == 0) {
			rebuildNodes(rootNode);
		}
		FrameworkNode newExecutionTestSuiteNode = new ExecutionTestSuiteNode(executionTestSuiteBean);
		String objectName = executionTestSuiteBean.getName();
		int childCount = rootNode.getChildCount();
		boolean match = false;
		// Replace the suite of the same name, or insert it in name order
		for (int seq = 0; seq < childCount && !match; seq++) {
			FrameworkNode executionTestSuiteNode = (FrameworkNode)rootNode.getChildAt(seq);
			String nodeName = executionTestSuiteNode.getName();
			// With children A, C, E: name C equals index 1 and replaces it; name B stops at index
			// 1, since C sorts after it, and goes in before C; name F matches nothing and is
			// appended below. compareTo is case-sensitive, so "b" sorts after "C".
			match = (nodeName.compareTo(objectName) == 0);
			if (match) {
				// The old node leaves before the new one goes in at the same index, so the root
				// holds each name once.
				executionTreeModel.removeNodeFromParent(executionTestSuiteNode);
				executionTreeModel.insertNodeInto(newExecutionTestSuiteNode, rootNode, seq);
				expandSuite(newExecutionTestSuiteNode);
			} else {
				match = (nodeName.compareTo(objectName) > 0);
				if (match) {
					executionTreeModel.insertNodeInto(newExecutionTestSuiteNode, rootNode, seq);
					expandSuite(newExecutionTestSuiteNode);
				}
			}
		}
		// No child sorted at or after the name, so the suite goes at the end.
		if (!match) {
			executionTreeModel.insertNodeInto(newExecutionTestSuiteNode, rootNode, childCount);
			expandSuite(newExecutionTestSuiteNode);
		}
	}

	/**
	 * Calls rebuildNodes on the suite, its scenarios, their test cases and their actions, so data
	 * groups load from the action nodes. Each child count is read after that node's rebuild, so
	 * the loops walk the nodes just loaded.
	 */
	private void expandSuite(FrameworkNode newExecutionTestSuiteNode) throws ExecutionException {
		rebuildNodes(newExecutionTestSuiteNode);
		executionTreeListener.refresh(newExecutionTestSuiteNode);
		int scenarioCount = newExecutionTestSuiteNode.getChildCount();
		for (int i = 0; i < scenarioCount; i++) {
			FrameworkNode scenarioNode = (FrameworkNode) newExecutionTestSuiteNode.getChildAt(i);
			rebuildNodes(scenarioNode);
			executionTreeListener.refresh(scenarioNode);
			int testCaseCount = scenarioNode.getChildCount();
			for (int j = 0; j < testCaseCount; j++) {
				FrameworkNode testCaseNode = (FrameworkNode) scenarioNode.getChildAt(j);
				rebuildNodes(testCaseNode);
				executionTreeListener.refresh(testCaseNode);
				int actionCount = testCaseNode.getChildCount();
				for (int k = 0; k < actionCount; k++) {
					FrameworkNode actionNode = (FrameworkNode) testCaseNode.getChildAt(k);
					rebuildNodes(actionNode);
					executionTreeListener.refresh(actionNode);
				}
			}
		}
	}

	/**
	 * These setters supply the shared collaborators; the advice and rebuild methods use the fields
	 * directly, so all must be set first.
	 */
	public void setExecutionTreeListener(SuiteExecutionTreeListener executionTreeListener) {
		this.executionTreeListener = executionTreeListener;
	}

	public void setExecutionTreeModel(SuiteExecutionTreeModel executionTreeModel) {
		this.executionTreeModel = executionTreeModel;
	}

	public void setExecutionFacade(ExecutionFacade executionFacade) {
		this.executionFacade = executionFacade;
	}

	public void setExecutionFrame(ExecutionFrame executionFrame) {
		this.executionFrame = executionFrame;
	}
}
