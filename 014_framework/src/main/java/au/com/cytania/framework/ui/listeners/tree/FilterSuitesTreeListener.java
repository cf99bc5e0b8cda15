/*
 * Handles mouse clicks and menu actions for the filter-suites tree, then refreshes the affected
 * tree paths. A left click expands the path of the selected node, and a right click shows the
 * filter-suites context menu. Menu actions come back through propertyChange, which handles
 * deleting all filter suites itself and passes every other property to the superclass. The tree
 * and node fields are set by mouseClicked and read by the later calls, so those calls act on the
 * last-clicked tree and its selection. The model must be given through setFilterSuitesTreeModel
 * before it is used.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.FilterSuitesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public class FilterSuitesTreeListener extends AbstractTreeListener {
    /**
     * Set only through the setter. Left clicks, refreshImportedFilters and the delete-all action
     * all depend on it.
     */
    private FilterSuitesTreeModel filterSuitesTreeModel;

    @Override
    public void mouseClicked(MouseEvent e) {
        // The tree and selected node are kept in inherited fields so that populateNode,
        // createDataFilters and propertyChange can act on this selection later.
        tree = (JTree) e.getSource();
        if (tree != null) {
            node = (FrameworkNode) tree.getLastSelectedPathComponent();
            if (node != null) {
                // Button 1 is the left mouse button and button 3 is the right one; other buttons
                // are ignored.
                if (e.getButton() == 1) {
                    checkExpandPath(filterSuitesTreeModel.getPathToRoot(node));
                } else if (e.getButton() == 3) {
                    FrameworkContextMenu contextMenu = guiObjectFactory.getFilterSuitesTreeContextMenu();
                    // Registering this listener makes each menu choice arrive in propertyChange as
                    // a property name.
                    contextMenu.addPropertyChangeListener(this);
                    contextMenu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        }
    }

    @Override
    protected void populateNode() {
        refreshPath(node);
    }

    public String newFilterSuite(FilterSuiteBean filterSuiteBean) throws ExecutionException {
        // The model is taken from the tree, not from the field, so a click must have set tree
        // before this is called.
        FrameworkNode node = ((FilterSuitesTreeModel) tree.getModel()).newFilterSuite(filterSuiteBean);
        refreshPath(node);
        return formatString("GMM0002I", new Object[] {filterSuiteBean.getName()});
    }

    public void createDataFilters(Object object) {
        refreshPath(node);
        // Only one level deep: after the selected node, each direct child is refreshed, but
        // grandchildren are not refreshed separately.
        for (Enumeration e = node.children(); e.hasMoreElements(); ) {
            FrameworkNode filterNode = (FrameworkNode) e.nextElement();
            refreshPath(filterNode);
        }
    }

    public void refreshImportedFilters(ExecutionTestSuiteBean executionTestSuiteBean) {
        refresh(filterSuitesTreeModel.findTestSuiteNode(executionTestSuiteBean));
    }

    public String removeSuiteFilters(FrameworkNode node, ExecutionTestSuiteBean executionTestSuiteBean) {
        refreshPath(node);
        return formatString("GMF0019W", new Object[] {executionTestSuiteBean.getName()});
    }

    public String removeScenarioFilters(FrameworkNode node, ExecutionTestSuiteBean executionTestSuiteBean) {
        boolean found = false;
        // The loop stops at the first child whose name matches the suite name. If nothing matches,
        // nothing is refreshed, but the warning message is still returned.
        for (Enumeration e = node.children(); e.hasMoreElements() && !found; ) {
            FrameworkNode executionSuiteNode = (FrameworkNode) e.nextElement();
            found = executionSuiteNode.getName().equals(executionTestSuiteBean.getName());
            if (found) {
                refreshPath(executionSuiteNode);
            }
        }
        return formatString("GMF0020W", new Object[] {executionTestSuiteBean.getName()});
    }

    public String removeDataGroupFilters(FrameworkNode node, ExecutionDataGroupBean executionDataGroupBean) {
        ExecutionScenarioBean executionScenarioBean = executionDataGroupBean.getExecutionActionBean()
                .getExecutionTestCaseBean().getExecutionScenarioBean();
        ExecutionTestSuiteBean executionTestSuiteBean = executionScenarioBean.getExecutionTestSuiteBean();
        boolean found = false;
        boolean scenarioFound = false;
        // Walks three levels: a suite node matched by name, then its scenario grouping nodes, then
        // scenario nodes matched by scenario name. Once one scenario node is refreshed,
        // scenarioFound stops the inner loop under every remaining grouping node.
        for (Enumeration e = node.children(); e.hasMoreElements() && !found; ) {
            FrameworkNode executionSuiteNode = (FrameworkNode) e.nextElement();
            found = executionSuiteNode.getName().equals(executionTestSuiteBean.getName());
            if (found) {
                for (Enumeration e1 = executionSuiteNode.children(); e1.hasMoreElements(); ) {
                    FrameworkNode executionScenarioNameNode = (FrameworkNode) e1.nextElement();
                    for (Enumeration e2 = executionScenarioNameNode.children(); e2.hasMoreElements() &&
                            !scenarioFound; ) {
                        FrameworkNode executionScenarioNode = (FrameworkNode) e2.nextElement();
                        scenarioFound = executionScenarioNode.getName().equals(executionScenarioBean.getName());
                        if (scenarioFound) {
                            refreshPath(executionScenarioNode);
                        }
                    }
                }
            }
        }
        return formatString("GMF0021W", new Object[] {executionTestSuiteBean.getName()});
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String propertyName = e.getPropertyName();
        try {
            // Only this property is handled here. The model's result message is sent on as a
            // "success" property.
            if (propertyName.equals("filter_delete_all_filter_suites")) {
                String result = filterSuitesTreeModel.removeAllFilterSuites(node);
                super.propertyChange("success", result);
            } else {
                super.propertyChange(e);
            }
        } catch (ExecutionException ex) {
            // Failures reported by the model as ExecutionException are passed to checkCause.
            checkCause(ex);
        }
    }

    public void refreshFilterSuites() throws ExecutionException {
        this.filterSuitesTreeModel.refreshFilterSuites();
    }

    public FilterSuitesTreeModel getFilterSuitesTreeModel() {
        return filterSuitesTreeModel;
    }

    public void setFilterSuitesTreeModel(FilterSuitesTreeModel filterSuitesTreeModel) {
        this.filterSuitesTreeModel = filterSuitesTreeModel;
    }
}
