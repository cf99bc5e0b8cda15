package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the scenario planning tree. Planned test cases marked as original are shown bold.
 */
public class ScenarioPlanningTreeRenderer extends CommonTreeRenderer {
    private static final long serialVersionUID = 2083868251226960681L;

    private static final Font plainFont = new Font("Microsoft Sans Serif", Font.PLAIN, 12);
    private static final Font boldFont = new Font("Microsoft Sans Serif", Font.BOLD, 12);

    private Icon planningIcon = createIcon("planning_gif");

    /**
     * Creates a new instance of ScenarioPlanningTreeRenderer
     */
    public ScenarioPlanningTreeRenderer() {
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
        // The plain font is reset on every row, because the reused component would otherwise keep
        // bold from an earlier original test case.
        setFont(plainFont);
        if (node.isRoot()) {
            setIcon(planningIcon);
        } else if (node.isFirstLevelNode()) {
            setIcon(scenarioIcon);
        } else if (node.isSecondLevelNode()) {
            setIcon(testCaseIcon);
            // Second level user objects must be PlannedTestCaseBean instances, or this cast
            // throws.
            PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) node.getUserObject();
            // The else branch repeats the reset above, so non-original test cases are plain either
            // way.
            if (plannedTestCaseBean.isOriginal())
                setFont(boldFont);
            else
                setFont(plainFont);
        } else if (node.isThirdLevelNode()) {
            setIcon(actionIcon);
        }
        return this;
    }
}
