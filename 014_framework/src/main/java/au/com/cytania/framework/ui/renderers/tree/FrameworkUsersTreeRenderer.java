package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the framework users tree: the root gets a plain font, users are bold or italic by
 * enabled state, and environments sit on level two.
 */
public class FrameworkUsersTreeRenderer extends CommonTreeRenderer {
    /**
     * Same value as in EnvironmentsTreeRenderer. Serialized forms of the two classes are still
     * told apart by class name.
     */
    private static final long serialVersionUID = -8303428137455257951L;

    private static final Font plainFont = new Font("Microsoft Sans Serif", Font.PLAIN, 12);
    private static final Font italicFont = new Font("Microsoft Sans Serif", Font.ITALIC, 12);
    private static final Font boldFont = new Font("Microsoft Sans Serif", Font.BOLD, 12);

    private Icon environmentIcon = createIcon("environment_gif");
    private Icon userIcon = createIcon("user_gif");

    /**
     * Creates a new instance of FrameworkUsersTreeRenderer
     */
    public FrameworkUsersTreeRenderer() {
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
        FrameworkNode node = (FrameworkNode) value;

        // The root sets only a font, so it keeps the icon chosen by the superclass call.
        if (node.isRoot()) {
            setFont(plainFont);
        } else if (node.isFirstLevelNode()) {
            FrameworkUserBean frameworkUserBean = (FrameworkUserBean) node.getUserObject();

            if (frameworkUserBean.isEnabled()) {
                setFont(boldFont);
            } else {
                setFont(italicFont);
            }
            // The user icon is set whether the user is enabled or disabled; only the font tells
            // them apart.
            setIcon(userIcon);
        } else if (node.isSecondLevelNode()) {
            setIcon(environmentIcon);
            setFont(plainFont);
        }
        return this;
    }
}
