package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * EnvironmentsTreeRenderer implements the cell renderer for the environments setup tree
 */
@SuppressWarnings("all")
public class EnvironmentsTreeRenderer extends CommonTreeRenderer {
    /**
     * Renderers are one reused component, so every branch below sets its font explicitly;
     * otherwise the font from the previously painted row would carry over.
     */
    private static final long serialVersionUID = -8303428137455257951L;

    private static final Font plainFont = new Font("Microsoft Sans Serif", Font.PLAIN, 12);
    private static final Font italicFont = new Font("Microsoft Sans Serif", Font.ITALIC, 12);
    private static final Font boldFont = new Font("Microsoft Sans Serif", Font.BOLD, 12);

    private Icon userAdministartionIcon = createIcon("user_admin_gif");
    private Icon environmentIcon = createIcon("environment_gif");
    private Icon userIcon = createIcon("user_gif");

    /**
     * Creates a new instance of EnvironmentsTreeRenderer
     */
    public EnvironmentsTreeRenderer() {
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

        // The root, environments, users and third level nodes each set a font. Deeper nodes get
        // neither a font nor an icon from this method.
        if (node.isRoot()) {
            setIcon(userAdministartionIcon);
            setFont(plainFont);
        } else if (node.isFirstLevelNode()) {
            setIcon(environmentIcon);
            setFont(plainFont);
        } else if (node.isSecondLevelNode()) {
            FrameworkUserBean frameworkUserBean = (FrameworkUserBean) node.getUserObject();
            // A second level node's parent holds an EnvironmentBean; the user is rendered in the
            // context of that environment.
            EnvironmentBean envBean = (EnvironmentBean) ((FrameworkNode) node.getParent()).getUserObject();

            // Disabled users are always italic. Enabled users start bold and only turn italic when
            // the name check below fails and the user environment is not enabled.
            if (frameworkUserBean.isEnabled()) {
                setFont(boldFont);
                String name = envBean.getName();
                String messageId = "CVD0011X";
                /*
                 * If the environment name starts with the CVD0011X message it stays bold,
                 * otherwise it is set to italics unless the user environment is enabled
                 */
                if (!name.startsWith(formatString(messageId))) {
                    if (!isUserEnvironmentEnabled(frameworkUserBean, envBean)) {
                        setFont(italicFont);
                    }
                }
            } else {
                setFont(italicFont);
            }
            // The user icon is set whether or not the user is enabled.
            setIcon(userIcon);
        } else if (node.isThirdLevelNode()) {
            setFont(plainFont);
        }
        return this;
    }

    /*
     * Calls are advised by MessagesAspect, which passes in the message text for the given id
     */
    protected String formatString(String messageId) {
        // Without advice this returns the message id itself, so the prefix check compares against
        // the literal id.
        return messageId;
    }

    /*
     * Advised by EnvironmentsSetupHandler, which asks the user facade; this value is kept if that lookup fails
     */
    private boolean isUserEnvironmentEnabled(FrameworkUserBean frameworkUserBean, EnvironmentBean envBean) {
        // Without advice every user environment counts as enabled, so enabled users stay bold.
        return true;
    }
}
