/*
 * Builds a tree of environments, their users and each user's authorities, with every level fetched
 * from a UserFacade. The facade must be injected through setUserFacade before any load.
 * createDescendentNodes picks what to fetch by the node's depth. New environments and users are
 * placed in case-insensitive name order among the existing children. The enable, disable, remove
 * and delete methods only call the facade and leave the tree nodes as they are.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkAuthorityBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.facades.UserFacade;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.env.EnvironmentNode;
import au.com.cytania.framework.ui.nodes.env.FrameworkAuthorityNode;
import au.com.cytania.framework.ui.nodes.env.FrameworkUserNode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class EnvironmentsTreeModel extends AbstractTreeModel implements FrameworkTreeModel {
	private static final long serialVersionUID = 9149616901235887412L;
	private UserFacade userFacade;
	
	public EnvironmentsTreeModel(TreeNode root) {
		super(root);
	}
	
	public void loadModel() throws ExecutionException {
		createEnvironmentNodes((FrameworkNode) getRoot());
	}
	
	/**
	 * The root gets environments, first-level environment nodes get users, and second-level user
	 * nodes get authorities. Deeper nodes get nothing.
	 */
	@Override
	public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
		if (node.isRoot()) {
			createEnvironmentNodes(node);
		} else if(node.isFirstLevelNode()) {
			createUserNodes(node);
		} else if(node.isSecondLevelNode()) {
			createRoleNodes(node);
		}
	}

	/**
	 * Nodes are added with node.insert rather than insertNodeInto, so no insert events go through
	 * the model. Their order follows the map's key iteration order.
	 */
	private void createEnvironmentNodes(FrameworkNode node) throws ExecutionException {
		node.removeAllChildren();
		Map<String, EnvironmentBean> map = userFacade.listEnvironments();
		Set<String> set = map.keySet();
		int seq = 0;
		for(String name : set) {
			// Only an environment named exactly "Default", matched case-sensitively, is left out.
			if(!name.equals("Default")) {
				node.insert(new EnvironmentNode(map.get(name)), seq++);
			}
		}
	}

	private void createUserNodes(FrameworkNode node) throws ExecutionException {
		EnvironmentBean environmentBean = (EnvironmentBean) node.getUserObject();
		List<FrameworkUserBean> list = userFacade.retrieveEnvironmentUsers(environmentBean);
		loadModel(node, list);
	}

	/**
	 * Authorities are inserted in the order the facade returns them, from index 0.
	 */
	private void createRoleNodes(FrameworkNode node) throws ExecutionException {
		FrameworkUserBean frameworkUserBean = (FrameworkUserBean) node.getUserObject();
		List<FrameworkAuthorityBean> list = userFacade.retrieveUserAuthorities(frameworkUserBean);
		int seq = 0;
		for(FrameworkAuthorityBean frameworkAuthorityBean : list) {
			insertNodeInto(new FrameworkAuthorityNode(frameworkAuthorityBean), node, seq++);
		}
	}

	/**
	 * The facade call comes first, so if it throws, no nodes are added. Each user is then placed
	 * in name order, and the facade's result string is returned.
	 */
	public String addFrameworkUsers(FrameworkNode node, List<FrameworkUserBean> list) throws ExecutionException {
		EnvironmentBean environmentBean = (EnvironmentBean) node.getUserObject();
		String result = userFacade.addFrameworkUsers(environmentBean, list);
		for(FrameworkUserBean frameworkUserBean : list){
			nodeAdded(node, frameworkUserBean);
		}
		return result;
	}

	/**
	 * Users are de-duplicated by name and the first bean with a name wins. For example, users
	 * named a, b, a give two nodes.
	 */
	private void loadModel(FrameworkNode node, List<FrameworkUserBean> list) {
		int seq = 0;
		Set<String> namesSet = new HashSet<String>();
		for(FrameworkUserBean frameworkUserBean : list) {
			String username = frameworkUserBean.getName();
			if(!namesSet.contains(username)) {
				insertNodeInto(new FrameworkUserNode(frameworkUserBean), node, seq++);
				namesSet.add(username);
			}
		}
	}
	
	/**
	 * Scans children in order and inserts before the first child whose name sorts after the new
	 * one, ignoring case. For example, with children Alpha and Gamma, "beta" compares greater than
	 * Alpha and less than Gamma, so it lands at index 1.
	 */
	public void nodeAdded(FrameworkNode node, EnvironmentBean environmentBean) {
		int childCount = node.getChildCount();
		int seq =0;
		boolean insert = false;
		String newEnvironmentName = environmentBean.getName();
		// an empty node has no children to compare against
		while (childCount != 0) {
			DefaultMutableTreeNode environmentNode = (DefaultMutableTreeNode) node.getChildAt(seq);
			insert = newEnvironmentName.compareToIgnoreCase(((EnvironmentBean) environmentNode.getUserObject()).getName()) < 0;
			if(insert) {
				insertNodeInto(new EnvironmentNode(environmentBean), node, seq++);
			}
			seq++;
			if(seq >= childCount || insert) {
				break;
			}
		}
		// No child sorts after the new name, or there were no children. The node is appended at
		// the count taken before any insert.
		if(!insert) {
			insertNodeInto(new EnvironmentNode(environmentBean), node, childCount);
		}
	}

	/**
	 * Same ordering as for environments; an empty node gets the user at index 0. A name equal to
	 * an existing one, ignoring case, goes after it, because only a negative comparison triggers
	 * an insert.
	 */
	public void nodeAdded(FrameworkNode node, FrameworkUserBean frameworkUserBean) {
		int seq =0;
		int childCount = node.getChildCount();
		if(childCount != 0) {
			boolean insert = false;
			String newUserName = frameworkUserBean.getName();
			while (true) {
				DefaultMutableTreeNode frameworkUserNode = (DefaultMutableTreeNode) node.getChildAt(seq);
				insert = newUserName.compareToIgnoreCase(((FrameworkUserBean) frameworkUserNode.getUserObject()).getName()) < 0;
				if(insert) {
					insertNodeInto(new FrameworkUserNode(frameworkUserBean), node, seq);
				}
				seq++;
				if(seq >= childCount || insert) {
					break;
				}
			}
			if(!insert) {
				insertNodeInto(new FrameworkUserNode(frameworkUserBean), node, childCount);
			}
		} else {
			insertNodeInto(new FrameworkUserNode(frameworkUserBean), node, seq);
		}
	}

	/**
	 * Returns the user bean the facade sends back after the change.
	 */
	public FrameworkUserBean enableUser(SignEnvironmentBean signEnvironmentBean, String username) throws ExecutionException {
		return userFacade.enableUser(signEnvironmentBean, username);
	}

	public FrameworkUserBean disableUser(SignEnvironmentBean signEnvironmentBean, String username) throws ExecutionException {
		return userFacade.disableUser(signEnvironmentBean, username);
	}

	/**
	 * The environment is taken from the user node's parent, and its name is returned.
	 */
	public String removeUserFromEnvironment(FrameworkNode node, FrameworkUserBean frameworkUserBean) throws ExecutionException {
		FrameworkNode parentNode = (FrameworkNode) node.getParent();
		userFacade.removeUserFromEnvironment((EnvironmentBean) parentNode.getUserObject(), frameworkUserBean);
		return ((EnvironmentBean) parentNode.getUserObject()).getName();
	}

	/**
	 * Deletes the user by name through the facade.
	 */
	public void deleteUser(String username) throws ExecutionException {
		userFacade.deleteUser(username);
	}

	public void setUserFacade(UserFacade userFacade) {
		this.userFacade = userFacade;
	}
}
