/*
 * Groups script action names under the root: one node per application, each holding its action
 * name nodes, with a single node for the action's script under each action name. Only the root is
 * expanded, since createDescendentNodes ignores other nodes, and setScriptFacade must be called
 * first because all data comes from the script facade.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.facades.ScriptFacade;
import au.com.cytania.framework.ui.beans.ApplicationNodeBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.application.ActionNameNode;
import au.com.cytania.framework.ui.nodes.application.ActionScriptNode;
import au.com.cytania.framework.ui.nodes.application.ApplicationNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeNode;

public class ScriptActionNamesTreeModel extends AbstractTreeModel implements FrameworkTreeModel {
	private static final long serialVersionUID = -4535682647261065965L;
	/**
	 * Source of the action names; it is null until setScriptFacade is called.
	 */
	private ScriptFacade scriptFacade;

	public ScriptActionNamesTreeModel(TreeNode root) {
		super(root);
	}

	@Override
	public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
		if (node.isRoot()) {
			createApplicationNodes(node);
		}
	}

	private void createApplicationNodes(FrameworkNode node) throws ExecutionException {
		List<ActionNameBean> list = scriptFacade.retrieveScriptActionNames();
		Set<String> set= new HashSet<String>();  // To check application names
		int applicationIndex = 0;
		for (ActionNameBean actionNameBean: list) {
			String application = actionNameBean.getApplication();
			
			// Application nodes are created at increasing indexes from 0, in the order their names
			// first appear, and the set stops a second node for the same application.
			if (!set.contains(application)){ // first time
				ApplicationNodeBean applicationNodeBean = new ApplicationNodeBean();
				applicationNodeBean.setApplication(application);
				insertNodeInto(new ApplicationNode(applicationNodeBean), node, applicationIndex++);
				set.add(application);
			}
			// The group is found by name because the action may belong to an application created
			// earlier. Example: X-A1, Y-B1, X-A2 puts X at 0 and Y at 1, with A2 appended under X
			// after A1.
			FrameworkNode applicationNode = this.findApplicationNode(node, application);
			int insertAt = applicationNode.getChildCount();
			insertNodeInto(new ActionNameNode(actionNameBean), applicationNode, insertAt);
			// Insert Action Script underneath ActionName
			FrameworkNode actionNameNode = (FrameworkNode) applicationNode.getChildAt(insertAt);
			insertNodeInto(new ActionScriptNode(actionNameBean.getScriptBean()), actionNameNode, 0);
		}
	}

	/**
	 * Linear search that stops at the first child whose name equals application; if none matches
	 * it returns the last child checked, and null when the node has no children.
	 */
	private FrameworkNode findApplicationNode(FrameworkNode node, String application) {
		FrameworkNode applicationNode = null;
		boolean found = false;
		for (int i=0; i< node.getChildCount() && !found; i++){
			applicationNode = (FrameworkNode) node.getChildAt(i);
			found = applicationNode.getName().equals(application);
		}
		return applicationNode;
	}

	public void setScriptFacade(ScriptFacade scriptFacade) {
		this.scriptFacade = scriptFacade;
	}
}
