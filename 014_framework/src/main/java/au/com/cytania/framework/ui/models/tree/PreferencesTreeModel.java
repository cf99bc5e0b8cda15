/*
 * Builds a two-level preferences tree from comma-separated message texts. loadModel fills the root
 * with category nodes, and createDescendentNodes adds sub-category nodes under a first-level node
 * only when its category name equals one message text. Both steps skip any node that already has
 * children, so repeated calls add no duplicates.
 */
package au.com.cytania.framework.ui.models.tree;

import au.com.cytania.framework.core.beans.pref.PreferenceCategoryBean;
import au.com.cytania.framework.core.beans.pref.PreferenceSubCategoryBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.preference.PreferenceCategoryNode;
import au.com.cytania.framework.ui.nodes.preference.PreferenceSubCategoryNode;

import java.util.concurrent.ExecutionException;

import javax.swing.tree.TreeNode;

public class PreferencesTreeModel extends AbstractTreeModel implements FrameworkTreeModel {
	private static final long serialVersionUID = -4973627603832787642L;

	public PreferencesTreeModel(TreeNode root) {
		super(root);
	}

	public void loadModel() throws ExecutionException {
		createDescendentNodes((FrameworkNode)getRoot());
	}

	@Override
	public void createDescendentNodes(FrameworkNode node) throws ExecutionException {
		// Nodes below the first level get no children here.
		if (node.isRoot()) {
			createCategoryNodes(node);
		} else {
			if (node.isFirstLevelNode()) {
				createSubCategoryNodes(node);
			}
		}
	}

	private void createCategoryNodes(FrameworkNode node) {
		if (node.getChildCount() == 0) {
			// MessagesAspect replaces the message id passed to formatString with its message text
			String label = formatString("GLM0200X");
			String[] categories = label.split(",");
			for (int seq = 0; seq < categories.length; seq++) {
				// The loop index is both the bean's first constructor argument and the insert
				// position, so three comma-separated entries land at 0, 1 and 2 in text order.
				PreferenceCategoryBean preferenceCategoryBean = new PreferenceCategoryBean(seq, categories[seq]);
				insertNodeInto(new PreferenceCategoryNode(preferenceCategoryBean), node, seq);
			}
		}
	}

	private void createSubCategoryNodes(FrameworkNode node) {
		if (node.getChildCount() == 0) {
			PreferenceCategoryBean preferenceCategoryBean = (PreferenceCategoryBean) node.getUserObject();
			// Every other category stays without children.
			if (preferenceCategoryBean.getName().equals(formatString("GLM0204X"))) {
				String label = formatString("GLM0205X");
				String[] subCategories = label.split(",");
				for (int seq = 0; seq < subCategories.length; seq++) {
					PreferenceSubCategoryBean preferenceSubCategoryBean = new PreferenceSubCategoryBean(seq, subCategories[seq]);
					insertNodeInto(new PreferenceSubCategoryNode(preferenceSubCategoryBean), node, seq);
				}
			}
		}
	}
}
