/*
 * Turns left clicks on the preferences tree into requests to show a preference page. A click
 * stores the clicked tree and selected node in the inherited tree and node fields, and the tree's
 * model in treeModel. It then passes the node's path to checkExpandPath and maps the node's
 * category or subcategory name to a fixed property name, fired through propertyChange with that
 * name. populateNode builds the children of the stored node, so it relies on an earlier click
 * having set node and treeModel.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.pref.PreferenceCategoryBean;
import au.com.cytania.framework.core.beans.pref.PreferenceSubCategoryBean;
import au.com.cytania.framework.ui.models.tree.PreferencesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public class PreferencesTreeListener extends AbstractTreeListener {

    /**
     * Null until the first click that has a selection, and replaced on every such click.
     */
    private PreferencesTreeModel treeModel;

    // PreferencesAspect advice runs after this method, also when it throws.
    @Override
    public void mouseClicked(MouseEvent mouseEvent) {

        tree = (JTree) mouseEvent.getSource();
        if (tree != null) {

            node = (FrameworkNode) tree.getLastSelectedPathComponent();
            if (node != null) {
                treeModel = (PreferencesTreeModel) tree.getModel();
                // Other buttons still update tree, node and treeModel but trigger nothing else.
                if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
                    checkExpandPath(treeModel.getPathToRoot(node));
                    loadPreferenceDetail();
                }
            }
        }
    }

    /**
     * Refreshes only the given node's path and leaves the stored node unchanged.
     */
    public void expandPreferences(FrameworkNode node) {
        refreshPath(node);
    }

    @Override
    protected void populateNode() {
        try {
            // Children are created before the refresh so that refreshPath sees them; a failure
            // skips the refresh and goes to checkCause.
            treeModel.createDescendentNodes(node);
            refreshPath(node);
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    // The message ids passed to formatString are replaced by their message text through MessagesAspect.
    private void loadPreferenceDetail() {

        // Names are compared with the current message text, not with fixed strings. A name that
        // matches none of them, or a node on any other level, fires nothing, and a null name
        // throws NullPointerException.
        if (node.isFirstLevelNode()) {
            PreferenceCategoryBean preferenceCategoryBean = (PreferenceCategoryBean) node.getUserObject();
            String name = preferenceCategoryBean.getName();
            // For example, a category whose name equals the text for GLM0201X fires "general" with
            // that same name as the value.
            if (name.equals(formatString("GLM0201X"))) {
                propertyChange("general", name);
            } else if (name.equals(formatString("GLM0202X"))) {
                propertyChange("build_path", name);
            } else if (name.equals(formatString("GLM0203X"))) {
                propertyChange("paths", name);
            } else if (name.equals(formatString("GLM0204X"))) {
                propertyChange("command_generate", name);
            } else if (name.equals(formatString("GLM0211X"))) {
                propertyChange("java_settings", name);
            } else if (name.equals(formatString("GLM0216X"))) {
                propertyChange("email_attachments", name);
            } else if (name.equals(formatString("GLM0218X"))) {
                propertyChange("execution_toolbar", name);
            }
        } else if (node.isSecondLevelNode()) {
            // The user object of a second-level node must be a PreferenceSubCategoryBean, or the
            // cast throws ClassCastException.
            PreferenceSubCategoryBean preferenceSubCategoryBean = (PreferenceSubCategoryBean) node.getUserObject();
            String name = preferenceSubCategoryBean.getName();
            if (name.equals(formatString("GLM0206X"))) {
                propertyChange("command_name", name);
            } else if (name.equals(formatString("GLM0207X"))) {
                propertyChange("command_paths", name);
            } else if (name.equals(formatString("GLM0208X"))) {
                propertyChange("command_options", name);
            }
        }

    }

}
