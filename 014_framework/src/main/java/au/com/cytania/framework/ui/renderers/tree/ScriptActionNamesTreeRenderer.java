package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the script action names tree: a script root, applications on level one, actions on level
 * two and scripts on level three.
 */
public class ScriptActionNamesTreeRenderer extends CommonTreeRenderer {
    private static final long serialVersionUID = -2205286387254364961L;

    private Icon scriptRootIcon = createIcon("script_root_gif");
    private Icon applicationIcon = createIcon("application_gif");
    private Icon scriptIcon = createIcon("script_gif");

    /**
     * Creates a new instance of ScriptActionNamesTreeRenderer
     */
    public ScriptActionNamesTreeRenderer() {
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
        // The superclass call must run first, since it resets the reused label before the icon
        // below overrides it.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        // Every value must be a FrameworkNode, or this cast fails while the tree is painting.
        FrameworkNode node = (FrameworkNode) value;

        if (node.isRoot()) {
            setIcon(scriptRootIcon);
        } else if (node.isFirstLevelNode()) {
            setIcon(applicationIcon);
        } else if (node.isSecondLevelNode()) {
            setIcon(actionIcon);
        } else if (node.isThirdLevelNode()) {
            setIcon(scriptIcon);
        }
        // Nodes deeper than level three keep the icon chosen by the superclass.
        return this;
    }
}
