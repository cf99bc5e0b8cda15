package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.pref.PreferenceCategoryBean;
import au.com.cytania.framework.core.beans.pref.PreferenceSubCategoryBean;
import au.com.cytania.framework.ui.models.tree.PreferencesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

/*
 * Concrete Tree Listener for Preferences selections.
 * 
 * @see AbstractTreeListener
 */
public class PreferencesTreeListener extends AbstractTreeListener {

	/*
	 * Tree Model for Preferences
	 */
	private PreferencesTreeModel treeModel;

	/*
	 * When mouse clicked on a node so gather up some data. If the main button was
	 * pressed then show the preferences of the selected node in a panel.
	 * 
	 * @param MouseEvent me
	 */
	@Override
	public void mouseClicked(MouseEvent me) {

		// grab the tree and the selected node
		tree = (JTree) me.getSource();
		// getSource is cast straight to JTree, so this listener must only be registered on a
		// JTree; any other source throws ClassCastException.
		if (tree != null) {
			this.node = (FrameworkNode) tree.getLastSelectedPathComponent();

			// Nothing is selected when the click lands on empty tree space, so the null check
			// stops the handler there.
			if (this.node != null) {
				// The model is read from the tree on every click rather than injected, so the tree
				// must hold a PreferencesTreeModel or the cast fails.
				this.treeModel = (PreferencesTreeModel) tree.getModel();

				// if the mouse button we activate is the main button then
				// load the preference detail
				if (me.getButton() == MouseEvent.BUTTON1) {
					// The path is expanded before the detail is loaded, so the node's children are
					// present when the detail panel appears.
					this.checkExpandPath(treeModel.getPathToRoot(this.node));
					this.loadPreferenceDetail();
				}
			}
		}
	}

	/*
	 * Expands the given node's path to include all preferences
	 * 
	 * @param FrameworkNode node
	 */
	public void expandPreferences(FrameworkNode node) {
		this.refreshPath(node);
	}

	/**
	 * Children are created first and the path refreshed after, so the tree redraws with the new
	 * descendants in place.
	 */
	@Override
	protected void populateNode() {
		try {
			this.treeModel.createDescendentNodes(this.node);
			this.refreshPath(this.node);
		} catch (ExecutionException eex) {
			this.checkCause(eex);
		}
	}

	/*
	 * Work method that actually loads preference detail according to the type of
	 * node that was clicked on
	 */
	private void loadPreferenceDetail() {

		// Preference Categories
		if (this.node.isFirstLevelNode()) {
			PreferenceCategoryBean preferenceCategoryBean = (PreferenceCategoryBean) this.node.getUserObject();
			String preferenceCategoryName = preferenceCategoryBean.getName();

			// Category names are compared with formatted message text, so a name matching none of
			// these keys shows no panel and gives no error.
			if (preferenceCategoryName.equals(this.formatString("GLM0201X"))) {
				this.propertyChange("general", preferenceCategoryName);
			} else if (preferenceCategoryName.equals(this.formatString("GLM0202X"))) {
				this.propertyChange("build_path", preferenceCategoryName);
			} else if (preferenceCategoryName.equals(this.formatString("GLM0203X"))) {
				this.propertyChange("paths", preferenceCategoryName);
			} else if (preferenceCategoryName.equals(this.formatString("GLM0204X"))) {
				this.propertyChange("command_generate", preferenceCategoryName);
			} else if (preferenceCategoryName.equals(this.formatString("GLM0211X"))) {
				this.propertyChange("java_settings", preferenceCategoryName);
			} else if (preferenceCategoryName.equals(this.formatString("GLM0216X"))) {
				this.propertyChange("email_attachments", preferenceCategoryName);
			} else if (preferenceCategoryName.equals(this.formatString("GLM0218X"))) {
				this.propertyChange("execution_toolbar", preferenceCategoryName);
			}

			// Preference Sub Categories
		} else if (this.node.isSecondLevelNode()) {
			// Only the first two levels map to panels; deeper nodes are ignored on click.
			PreferenceSubCategoryBean subCategoryBean = (PreferenceSubCategoryBean) this.node.getUserObject();
			String subCategory = subCategoryBean.getName();

			if (subCategory.equals(this.formatString("GLM0207X"))) {
				this.propertyChange("command_paths", subCategory);
			} else if (subCategory.equals(this.formatString("GLM0208X"))) {
				this.propertyChange("command_options", subCategory);
			}
		}
	}
}
