/*
 * Drives the environments tree; propagateChange treats the root's children as environments and
 * their children as users. Each click with a selected node records the tree, the node and the
 * tree's model. A left-click expands or loads the node and announces either "clear" or
 * "user_environments". A right-click shows the environments context menu with this listener
 * attached. Menu commands are re-fired carrying the selected node's bean, and the public methods
 * apply the results to the model and tree relative to the recorded node.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.EnvironmentsTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public class EnvironmentsTreeListener extends AbstractTreeListener {

	/**
	 * Taken from the tree on each click rather than injected, so the tree's model must be an
	 * EnvironmentsTreeModel.
	 */
	private EnvironmentsTreeModel treeModel;
	
	@Override
	public void mouseClicked(MouseEvent me) {
		tree = (JTree)me.getSource();
		
		if (tree != null) {

			node = (FrameworkNode)tree.getLastSelectedPathComponent();

			if (node != null) {
				treeModel = (EnvironmentsTreeModel)tree.getModel();
				if (me.getButton() == MouseEvent.BUTTON1) { // 1 = left click
					// Expansion runs before the announcement, so a leaf's children are created
					// before listeners hear about the node.
					checkExpandPath(treeModel.getPathToRoot(node));
					loadUserEnvironments();
					
				} else if (me.getButton() == MouseEvent.BUTTON3) { // 3 = right click

					FrameworkContextMenu contextMenu = guiObjectFactory.getEnvironmentsTreeContextMenu();
					contextMenu.addPropertyChangeListener(this);
					contextMenu.show(me.getComponent(), me.getX(), me.getY());
				}
			}
		}
	}

	@Override
	protected void populateNode() {
		try {
			// The model builds the children first, then the path is expanded. If creation fails,
			// the cause is reported as a warning or error and nothing is expanded.
			treeModel.createDescendentNodes(node);
			refreshPath(node);
		} catch (ExecutionException eex) {
			checkCause(eex);
			return;
		}
	}

	private void loadUserEnvironments() {
		// A first-level node clears the user view and a second-level node sends its bean. A node
		// at any other level sends nothing.
		if (node.isFirstLevelNode()) {
			propertyChange("clear", null);
		} else if (node.isSecondLevelNode()) {
			propertyChange("user_environments", node.getUserObject());
		}
	}

	/**
	 * The list is cast unchecked to List. If the model throws, the node is not refreshed;
	 * otherwise the node is re-expanded and the model's result string is returned.
	 */
	public String addFrameworkUsers(Object listObject) throws ExecutionException {

		String result = null;

		result = treeModel.addFrameworkUsers(node, (List)listObject);
		refreshPath(node);
		return result;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();
		if (propertyName.equals("add_user") || propertyName.equals("reset_user") 
				|| propertyName.equals("enable_user") || propertyName.equals("disable_user")
				|| propertyName.equals("remove_user") || propertyName.equals("delete_user")
				|| propertyName.equals("change_env_name_or_descriptioin")) {
			// Each listed menu command is re-fired with the selected node's bean instead of the
			// menu's own value, so handlers receive the environment or user that the click
			// selected.
			super.propertyChange(propertyName, node.getUserObject());
		} else {
			super.propertyChange(propertyChangeEvent);
		}
	}

	/**
	 * The model adds a child under the selected node, then the node is expanded so the new child
	 * is visible.
	 */
	public void nodeAdded(EnvironmentBean environmentBean) {
		treeModel.nodeAdded(node, environmentBean);
		refreshPath(node);
	}

	public void nodeAdded(FrameworkUserBean frameworkUserBean) {
		treeModel.nodeAdded(node, frameworkUserBean);
		refreshPath(node);
	}

/*
 * Updates the selected node and every other node of the same user.
 */
	public void nodeChanged(FrameworkUserBean frameworkUserBean) {
		
		node.setUserObject(frameworkUserBean);
		treeModel.nodeChanged(node);
		propagateChange(frameworkUserBean);
	}


	public void nodeChanged(EnvironmentBean envBean) {
		node.setUserObject(envBean);
		treeModel.nodeChanged(node);
	}

	
	/**
	 * Walks two levels below the root and swaps in the new bean on every user node whose name
	 * matches. For example, user "x" listed under three environments gets all three nodes updated
	 * and repainted, including the selected node a second time.
	 */
	private void propagateChange(FrameworkUserBean frameworkUserBean) {

		String username = frameworkUserBean.getName();

		FrameworkNode rootNode = (FrameworkNode)treeModel.getRoot();
		int childCount = rootNode.getChildCount();
		for (int i=0; i<childCount; i++) {
			FrameworkNode environmentNode = (FrameworkNode)rootNode.getChildAt(i);
			int userCount = environmentNode.getChildCount();
			for (int j=0; j<userCount; j++) {
				FrameworkNode userNode = (FrameworkNode)environmentNode.getChildAt(j);
				FrameworkUserBean userBean = (FrameworkUserBean)userNode.getUserObject();
				if (userBean.getName().equals(username)) {
					userNode.setUserObject(frameworkUserBean);
					treeModel.nodeChanged(userNode);
				}
			}
		}
	}
	
	
	/**
	 * Removes only the selected node; its parent and siblings stay.
	 */
	public void nodeRemoved() {
		treeModel.removeNodeFromParent(node);
	}

	/**
	 * The model returns the updated user bean, which then replaces the bean on every node for that
	 * user through nodeChanged.
	 */
	public void enableUser(SignEnvironmentBean signEnvironmentBean, String username) throws ExecutionException {
		FrameworkUserBean frameworkUserBean = treeModel.enableUser(signEnvironmentBean, username);
		nodeChanged(frameworkUserBean);
	}

	public void disableUser(SignEnvironmentBean signEnvironmentBean, String username) throws ExecutionException {
		FrameworkUserBean frameworkUserBean = treeModel.disableUser(signEnvironmentBean, username);
		nodeChanged(frameworkUserBean);
	}

	/**
	 * The model removal runs first, so if it throws, the node stays in the tree.
	 */
	public String removeUser(FrameworkUserBean frameworkUserBean) throws ExecutionException {
		String environmentName = treeModel.removeUserFromEnvironment(node, frameworkUserBean);
		nodeRemoved();
		return environmentName; 
	}
	
	/**
	 * Deletes the user by name through the model, but this method removes only the selected node
	 * from the tree.
	 */
	public void deleteUser(String username) throws ExecutionException {
		treeModel.deleteUser(username);
		nodeRemoved();
	}
}
