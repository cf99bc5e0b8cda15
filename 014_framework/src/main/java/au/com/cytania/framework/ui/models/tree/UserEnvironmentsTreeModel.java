/*
 * Fills a tree one level at a time: given a node, createDescendentNodes asks the user facade for
 * the children that belong at the next depth and inserts one node per returned bean. The root gets
 * environment nodes, an environment node gets its users, and a user node gets that user's
 * execution suites. The suites are looked up with the environment taken from the user's parent.
 * The facade must be set through setUserFacade before any node is expanded, because every branch
 * calls it.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.facades.UserFacade;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.env.EnvironmentNode;
import au.com.cytania.framework.ui.nodes.env.FrameworkUserNode;
import au.com.cytania.framework.ui.nodes.execution.UserExecutionSuiteNode;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeNode;

public class UserEnvironmentsTreeModel extends AbstractTreeModel implements FrameworkTreeModel {

	private static final long serialVersionUID = -9178378841261626501L;

	private UserFacade userFacade;

	public UserEnvironmentsTreeModel(TreeNode root) {
		super(root);
	}

	@Override
	public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
		if (node.isRoot()) {
			createEnvironmentNodes(node);
		} else if (node.isFirstLevelNode()) {
			createUserEnvironmentNodes(node);
		} else if (node.isSecondLevelNode()) {
			createExecutionSuiteNodes(node);
		}
	}

	private void createEnvironmentNodes(FrameworkNode node) throws ExecutionException {
		Map<String, EnvironmentBean> map = userFacade.listEnvironments();
		int seq = 0;
		Set<String> set = map.keySet();
		// Environments are inserted in the iteration order of the facade map's key set, at
		// positions 0, 1, 2 and so on.
		for (String name : set) {
			this.insertNodeInto(new EnvironmentNode(map.get(name)), node, seq++);
		}
	}

	private void createUserEnvironmentNodes(FrameworkNode node) throws ExecutionException {
		EnvironmentBean environmentBean = (EnvironmentBean) node.getUserObject();
		List<FrameworkUserBean> list = userFacade.retrieveEnvironmentUsers(environmentBean);
		int seq = 0;
		for (FrameworkUserBean frameworkUserBean : list) {
			this.insertNodeInto(new FrameworkUserNode(frameworkUserBean), node, seq++);
		}
	}

	private void createExecutionSuiteNodes(FrameworkNode node) throws ExecutionException {
		// A user node's parent is its environment node, so the two beans sent to the facade come
		// from adjacent levels.
		FrameworkNode parentNode = (FrameworkNode) node.getParent();
		EnvironmentBean environmentBean = (EnvironmentBean) parentNode.getUserObject();
		FrameworkUserBean userBean = (FrameworkUserBean) node.getUserObject();
		List<ExecutionTestSuiteBean> list = userFacade.retrieveUserExecutionSuites(environmentBean, userBean);
		int seq = 0;
		for (ExecutionTestSuiteBean executionTestSuiteBean : list) {
			this.insertNodeInto(new UserExecutionSuiteNode(executionTestSuiteBean), node, seq++);
		}
	}

	public void setUserFacade(UserFacade userFacade) {
		this.userFacade = userFacade;
	}

}
