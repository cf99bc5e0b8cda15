package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the generate tasks tree: execution icon on the root, suite visibility icons on level
 * one, filter icon on level two.
 */
public class GenerateTasksTreeRenderer extends CommonTreeRenderer {
    private static final long serialVersionUID = 2083868251226960681L;

    private Icon executionIcon = createIcon("execution_gif");
    private Icon filterIcon = createIcon("filter_gif");

    /**
     * Creates a new instance of GenerateTasksTreeRenderer
     */
    public GenerateTasksTreeRenderer() {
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

        // Every value must be a FrameworkNode, and first level user objects must be
        // ExecutionTestSuiteBean instances, or these casts fail.
        FrameworkNode node = (FrameworkNode) value;

        if (node.isRoot()) {
            setIcon(executionIcon);
        } else if (node.isFirstLevelNode()) {
            ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject();
            if (executionTestSuiteBean.isPublicSuite()) {
                setIcon(suitePublicIcon);
            } else {
                setIcon(suitePrivateIcon);
            }
        } else if (node.isSecondLevelNode()) {
            setIcon(filterIcon);
        }
        // Nodes below level two keep the icon the superclass call assigned.
        return this;
    }
}
