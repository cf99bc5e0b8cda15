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

/**
 * Tree levels: root holds environments, first level holds users, second level holds authorities.
 * setUserFacade must be called before any load or user action, since every data call goes through
 * userFacade.
 */
public class EnvironmentsTreeModel extends AbstractTreeModel implements FrameworkTreeModel {

	private static final long serialVersionUID = 9149616901235887412L;
	private UserFacade userFacade;

	public EnvironmentsTreeModel(TreeNode root) {
		super(root);
	}

	public void loadModel() throws ExecutionException {
		createEnvironmentNodes((FrameworkNode) getRoot());
		// The environments are inserted without events, so a tree that shows an earlier load is
		// told its structure changed.
		reload();
	}

	/**
	 * Builds the children of one node according to its depth; nodes at deeper levels get nothing.
	 */
	public void createDescendentNodes(FrameworkNode parentNode)
			throws ExecutionException {

		if (parentNode.isRoot()) {
			createEnvironmentNodes(parentNode);
		} else if (parentNode.isFirstLevelNode()) {
			createUserNodes(parentNode);
		} else if (parentNode.isSecondLevelNode()) {
			createRoleNodes(parentNode);
		}
	}	

	/*
	 * Get the environments
	 * 
	 * Load the environment nodes into the parent node, filtering out the Default environment
	 * 
	 */
	
	private void createEnvironmentNodes(FrameworkNode parentNode) throws ExecutionException {
		// Rebuilding starts from an empty node, so environments are not added twice.
		parentNode.removeAllChildren();
		// Children are numbered in the map's key order, and the "Default" environment is skipped
		// without using a slot, so indexes stay contiguous.
		Map<String,EnvironmentBean> environments = userFacade.listEnvironments();
		Set<String> reportNames = environments.keySet(); 
		int seq = 0;
		for (String name: reportNames) {
			if (!name.equals("Default"))
				parentNode.insert(new EnvironmentNode(environments.get(name)), seq++);
		}
	}
	
	private void createUserNodes(FrameworkNode parentNode) throws ExecutionException  {
		EnvironmentBean env = (EnvironmentBean) parentNode.getUserObject();
		List<FrameworkUserBean> users = userFacade.retrieveEnvironmentUsers(env);
		loadModel(parentNode, users);
	}
	
	private void createRoleNodes(FrameworkNode parentNode) throws ExecutionException  {		
		FrameworkUserBean user = (FrameworkUserBean) parentNode.getUserObject();
		List<FrameworkAuthorityBean> authorities = userFacade.retrieveUserAuthorities(user);	
		int seq = 0;
		for (FrameworkAuthorityBean authority: authorities) {
			// Uses insertNodeInto, so each authority added fires a node-inserted event.
			insertNodeInto(new FrameworkAuthorityNode(authority), parentNode, seq++);
		}
	}
	
	/*
	 * Add users
	 * 
	 * Add the users to the environment
	 * 
	 */
	
	public String addFrameworkUsers(FrameworkNode environmentNode, List<FrameworkUserBean> frameworkUsers) throws ExecutionException {
		// The users are saved through the facade first, then each is placed in the tree in name
		// order.
		EnvironmentBean environment = (EnvironmentBean) environmentNode.getUserObject();
		String description = userFacade.addFrameworkUsers(environment, frameworkUsers);
		for (FrameworkUserBean frameworkUser: frameworkUsers)
			nodeAdded(environmentNode, frameworkUser);
		return description;
	}
	
	private void loadModel(FrameworkNode userParentNode, List<FrameworkUserBean> users) {
		int seq = 0; 
		// A user name seen earlier in the list is skipped, so only its first bean becomes a node.
		Set<String> namesSet = new HashSet<String>();
		for (FrameworkUserBean user: users) {
			if (namesSet.add(user.getName())) {
				insertNodeInto(new FrameworkUserNode(user), userParentNode, seq++);
			}
		}
	}

	/*
	 * Methods to locate the correct place to insert the new bean
	 */
	
	public void nodeAdded(FrameworkNode environmentsNode, EnvironmentBean newEnvironment) {
		// Keeps the environments sorted by name, ignoring case: the new one goes before the first
		// existing name that sorts after it, else at the end. For existing A, C and new b, the
		// insert lands at index 1.
		int envCount = environmentsNode.getChildCount();
		if (envCount == 0) { // Empty add to beginning
			insertNodeInto(new EnvironmentNode(newEnvironment), environmentsNode, 0);
			return;
		}
		// Place the new environment at the correct location
		int x = 0;
		boolean insert = false;
		String newEnvironmentName = newEnvironment.getName();
		do {
			DefaultMutableTreeNode environment = ((DefaultMutableTreeNode)environmentsNode.getChildAt(x));
			insert = newEnvironmentName.compareToIgnoreCase(((EnvironmentBean)(environment).getUserObject()).getName()) < 0;
			// The new name sorts before the one found, add it at the index found
			if (insert) {
				// After an insert the loop ends because insert is true, so the increment of x has
				// no further use.
				insertNodeInto(new EnvironmentNode(newEnvironment), environmentsNode, x++);
			}
		} while (++x < envCount && !insert);
		
		// not added so add to the end
		if (!insert) {
			// envCount was taken before any insert, and this runs only when nothing was inserted,
			// so it is still the end index.
			insertNodeInto(new EnvironmentNode(newEnvironment), environmentsNode, envCount);
		}
	}
	
	/**
	 * Same case-insensitive ordering as for environments; an equal name is placed after the
	 * existing ones.
	 */
	public void nodeAdded(FrameworkNode userParentNode, FrameworkUserBean newUser) {
		int x = 0;
		
		int usersCount = userParentNode.getChildCount();
		
		if (usersCount == 0) // Empty add to beginning
			insertNodeInto(new FrameworkUserNode(newUser), userParentNode, x);
		else {
			boolean insert = false;
			String newUserName = newUser.getName();
			do {
				DefaultMutableTreeNode user = ((DefaultMutableTreeNode)userParentNode.getChildAt(x));
				insert = newUserName.compareToIgnoreCase(((FrameworkUserBean)(user).getUserObject()).getName()) < 0;
				// The new name sorts before the one found, add it at the index found
				if (insert) {
					insertNodeInto(new FrameworkUserNode(newUser), userParentNode, x);
				}
			} while (++x < usersCount && !insert);
			
			// not added so add to the end
			if (!insert) {
				insertNodeInto(new FrameworkUserNode(newUser), userParentNode, usersCount);
			}
		}
	}
	
	/*
	 * Enable User
	 * 
	 */
	
	public FrameworkUserBean enableUser(SignEnvironmentBean signEnvironment, String name) throws ExecutionException {
		return userFacade.enableUser(signEnvironment, name);
	}

	/*
	 * Disable User
	 * 
	 */
	
	public FrameworkUserBean disableUser(SignEnvironmentBean signEnvironment, String name) throws ExecutionException {
		return userFacade.disableUser(signEnvironment, name);	
	}

	/*
	 * Remove users from environment
	 * 
	 */
	
	public String removeUserFromEnvironment(FrameworkNode userNode, FrameworkUserBean user) throws ExecutionException {
		// The user node's parent must be an environment node, whose bean is passed to the facade
		// and whose name is returned.
		FrameworkNode environmentNode = (FrameworkNode) userNode.getParent();
		userFacade.removeUserFromEnvironment((EnvironmentBean)environmentNode.getUserObject(), user);	
		return ((EnvironmentBean)environmentNode.getUserObject()).getName();
	}
	
	/*
	 * Delete Framework User
	 * 
	 */

	public void deleteUser(String name) throws ExecutionException {
		userFacade.deleteUser(name);	
	}
	
	public void setUserFacade(UserFacade userFacade) {
		this.userFacade = userFacade;
	}
}
