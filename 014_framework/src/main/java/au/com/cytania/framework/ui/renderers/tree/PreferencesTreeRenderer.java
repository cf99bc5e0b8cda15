package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the preferences tree: a preferences root, category nodes on level one and item nodes on
 * level two.
 */
public class PreferencesTreeRenderer extends CommonTreeRenderer {
    private static final long serialVersionUID = -7431004837342033444L;

    private Icon preferencesIcon = createIcon("preference_gif");
    private Icon categoryIcon = createIcon("pref_category_gif");
    private Icon itemIcon = createIcon("pref_item_gif");

    /**
     * Creates a new instance of PreferencesTreeRenderer
     */
    public PreferencesTreeRenderer() {
    }

    /**
     * When rendering the tree this method allocates the correct icons to each level of the tree
     *
     * @param tree     the tree item
     * @param value    the value of the tree row, any type possible, reflects the type and hierarchy position in descendent classes
     * @param sel      whether or not the row is currently selected
     * @param expanded whether or not the row is currently expanded
     * @param leaf     whether or not the row is currently a leaf
     * @param row      the row
     * @param hasFocus whether or not the row currently has focus
     * @return the component to renderer from the current state.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // This call must come first, because it resets the reused component's state before the
        // icon is overridden.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        FrameworkNode node = (FrameworkNode) value;

        if (node.isRoot()) {
            setIcon(preferencesIcon);
        } else if (node.isFirstLevelNode()) {
            setIcon(categoryIcon);
        } else if (node.isSecondLevelNode()) {
            setIcon(itemIcon);
        }
        // Rows deeper than level two keep the superclass icon.
        return this;
    }
}
