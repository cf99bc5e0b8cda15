package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

/**
 * Renders the filter suites tree across eight depth levels, mixing icons from the superclass with
 * the filter, keyword and value icons declared here.
 */
public class FilterSuitesTreeRenderer extends CommonTreeRenderer {
    private static final long serialVersionUID = -4157352640195143227L;

    private Icon filterRootIcon = createIcon("filter_root_gif");
    private Icon filterIcon = createIcon("filter_gif");
    /**
     * These are protected rather than private, so subclasses can reuse the keyword and value
     * icons.
     */
    protected Icon keywordIcon = createIcon("keyword_gif");
    protected Icon valueIcon = createIcon("value_gif");

    /**
     * Creates a new instance of FilterSuitesTreeRenderer
     */
    public FilterSuitesTreeRenderer() {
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
        // The font is set before the depth checks so that every row, at any level, gets the same
        // plain font.
        this.setFont(ApplicationConstants.serifPlainFont);

        if (node.isRoot()) {
            setIcon(filterRootIcon);
        } else if (node.isFirstLevelNode()) {
            // First level user objects must be ExecutionTestSuiteBean instances, otherwise this
            // cast throws.
            ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject();
            if (executionTestSuiteBean.isPublicSuite()) {
                setIcon(suitePublicIcon);
            } else {
                setIcon(suitePrivateIcon);
            }
        } else if (node.isSecondLevelNode()) {
            setIcon(filterIcon);
        } else if (node.isThirdLevelNode()) {
            FilterScenarioBean filterScenarioBean = (FilterScenarioBean) node.getUserObject();
            ExecutionScenarioBean executionScenarioBean = filterScenarioBean.getExecutionScenarioBean();
            // The icon depends on the scenario's iterating flag, read through the filter scenario
            // bean, so iterating scenarios are marked in the tree.
            setIcon(executionScenarioBean.getIterating() ? scenarioIterateIcon : scenarioIcon);
        } else if (node.isFourthLevelNode()) {
            setIcon(testCaseIcon);
        } else if (node.isFifthLevelNode()) {
            setIcon(actionIcon);
        } else if (node.isSixthLevelNode()) {
            setIcon(dataIcon);
        } else if (node.isSeventhLevelNode()) {
            setIcon(keywordIcon);
        } else if (node.isEighthLevelNode()) {
            setIcon(valueIcon);
        }
        return this;
    }
}
