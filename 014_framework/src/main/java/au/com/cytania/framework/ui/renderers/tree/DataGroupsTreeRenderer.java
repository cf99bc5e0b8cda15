package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the data groups tree by depth. Any node that is not on levels one to three, including
 * the root, falls through to the script root icon.
 */
public class DataGroupsTreeRenderer extends CommonTreeRenderer {
    private static final long serialVersionUID = 4012383031278275799L;
    private Icon scriptRootIcon = createIcon("script_root_gif");
    private Icon scriptIcon = createIcon("script_gif");

    /**
     * Creates a new instance of DataGroupsTreeRenderer
     */
    public DataGroupsTreeRenderer() {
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
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        // Every tree value must be a FrameworkNode; any other type fails this cast while the tree
        // is painting.
        FrameworkNode node = (FrameworkNode) value;

        if (node.isFirstLevelNode()) {
            setIcon(dataIcon);
        } else if (node.isSecondLevelNode()) {
            setIcon(actionIcon);
        } else if (node.isThirdLevelNode()) {
            setIcon(scriptIcon);
        } else {
            // Unlike the other renderers this else branch has no level test, so nodes deeper than
            // level three also get the script root icon.
            setIcon(scriptRootIcon);
        }
        return this;
    }
}
