/*
 * Builds a three-level tree under the root from a single facade call: an application node per
 * distinct application, a script node under it per script name, and an action-name leaf under its
 * script. Nodes are built only when the root is expanded. Applications appear in the order they
 * first occur in the facade's list, and scripts and actions are appended in list order. Both
 * finders set the shared found field, so the caller must read it right after the finder whose
 * result it describes.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.facades.ScriptFacade;
import au.com.cytania.framework.ui.beans.ApplicationNodeBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.application.ApplicationNode;
import au.com.cytania.framework.ui.nodes.script.ActionNameNode;
import au.com.cytania.framework.ui.nodes.script.ScriptNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeNode;

public class ScriptNamesTreeModel extends AbstractTreeModel implements FrameworkTreeModel {

	private static final long serialVersionUID = 348376799773541955L;

	/**
	 * Set by each finder to whether the last child it examined matched by name; when false, the
	 * node the finder returned is the last child examined, or null, and is not a match.
	 */
	private boolean found;
	private ScriptFacade scriptFacade;

	public ScriptNamesTreeModel(TreeNode root) {
		super(root);
	}

	public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
		if (node.isRoot()) {
			createApplicationNodes(node);
		}
	}

	private void createApplicationNodes(FrameworkNode node) throws ExecutionException {
		List<ActionNameBean> list = scriptFacade.retrieveScriptActionNames();
		Set<String> set = new HashSet<String>();
		int applicationIndex = 0;
		for(ActionNameBean actionNameBean : list) {
			String application = actionNameBean.getApplication();
			// The set keeps one application node per distinct application, with nodes inserted at
			// 0, 1, 2... in order of first appearance.
			if (!set.contains(application)) {
				ApplicationNodeBean applicationNodeBean = new ApplicationNodeBean();
				applicationNodeBean.setApplication(application);
				insertNodeInto(new ApplicationNode(applicationNodeBean), node, applicationIndex++);
				set.add(application);
			}
			FrameworkNode applicationNode = findApplicationNode(node, application);
			int insertAt = applicationNode.getChildCount();
			ScriptBean scriptBean = actionNameBean.getScriptBean();
			FrameworkNode scriptNode = findScriptNode(applicationNode, scriptBean.getName());
			// found now reflects findScriptNode, which reset it, so findApplicationNode's value no
			// longer counts. A new script node goes in at insertAt, the child count read before
			// insertion, and is fetched back from that same index.
			if (!found) {
				insertNodeInto(new ScriptNode(scriptBean), applicationNode, insertAt);
				scriptNode = (FrameworkNode) applicationNode.getChildAt(insertAt);
			}
			insertNodeInto(new ActionNameNode(actionNameBean), scriptNode, scriptNode.getChildCount());
		}
	}

	private FrameworkNode findApplicationNode(FrameworkNode node, String application) {
		FrameworkNode applicationNode = null;
		found = false;
		for (int index=0; index < node.getChildCount() && !found; ++index) {
			applicationNode = (FrameworkNode) node.getChildAt(index);
			found = applicationNode.getName().equals(application);
		}
		return applicationNode;
	}

	private FrameworkNode findScriptNode(FrameworkNode applicationNode, String packageAndScriptName) {
		FrameworkNode scriptNode = null;
		found = false;
		for (int index=0; index < applicationNode.getChildCount() && !found; ++index) {
			scriptNode = (FrameworkNode) applicationNode.getChildAt(index);
			found = scriptNode.getName().equals(packageAndScriptName);
		}
		return scriptNode;
	}

	public void setScriptFacade(ScriptFacade scriptFacade) {
		this.scriptFacade = scriptFacade;
	}
}
