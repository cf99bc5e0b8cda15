package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.run.SuiteTaskBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the build suites tree: the root gets the execution icon and first level nodes get the
 * public or private suite icon. Deeper rows keep whatever icon the superclass call chose.
 */
public class BuildSuitesTreeRenderer extends CommonTreeRenderer {
    private static final long serialVersionUID = -1629698047873234554L;

    private Icon executionIcon = createIcon("execution_gif");

    /**
     * Creates a new instance of BuildSuitesTreeRenderer
     */
    public BuildSuitesTreeRenderer() {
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
        // The superclass call must come first, since it resets text, colours and icon for this
        // reused component; the icon set below then overrides its choice.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        FrameworkNode node = (FrameworkNode) value;

        if (node.isRoot()) {
            setIcon(executionIcon);
        } else if (node.isFirstLevelNode()) {
            // First level user objects must be SuiteTaskBean instances, otherwise this cast throws
            // ClassCastException during painting.
            SuiteTaskBean suiteTaskBean = (SuiteTaskBean) node.getUserObject();
            if (suiteTaskBean.getExecutionTestSuiteBean().isPublicSuite()) {
                setIcon(suitePublicIcon);
            } else {
                setIcon(suitePrivateIcon);
            }
        }
        return this;
    }
}
