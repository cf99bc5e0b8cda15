/*
 * Turns a left click in the generate-tasks tree into a "suite_task" property change that carries
 * the selected test suite bean. A first-level node holds the suite itself, so the suite's filter
 * is cleared. A second-level node holds a filter suite under its parent suite, so that filter is
 * set on the parent's bean. The model is read again from the clicked tree on each click. Right
 * clicks are accepted but do nothing.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.ui.models.tree.GenerateTasksTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;

import javax.swing.JTree;

public class GenerateTasksTreeListener extends AbstractTreeListener {
    private GenerateTasksTreeModel treeModel;

    public GenerateTasksTreeListener() {
    }

    public void mouseClicked(MouseEvent e) {
        this.tree = (JTree) e.getSource();
        if (this.tree != null) {
            this.node = (FrameworkNode) this.tree.getLastSelectedPathComponent();
            if (this.node != null) {
                // The model is read at each click, so getTreeModel returns null until the first
                // selected-node click.
                this.treeModel = (GenerateTasksTreeModel) this.tree.getModel();
                if (e.getButton() == 1) {
                    this.checkExpandPath(this.treeModel.getPathToRoot(this.node));
                    if (this.node.isFirstLevelNode()) {
                        this.propertyChange("suite_task", this.selectSuiteOnly());
                    } else if (this.node.isSecondLevelNode()) {
                        this.propertyChange("suite_task", this.selectSuiteAndFilter());
                    }
                } else if (e.getButton() == 3) {
                    ;
                }
            }
        }

    }

    private ExecutionTestSuiteBean selectSuiteOnly() {
        ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)this.node.getUserObject();
        // The bean is changed in place, so a filter set by an earlier second-level click is
        // removed here.
        executionTestSuiteBean.setFilterSuiteBean( (FilterSuiteBean) null);
        return executionTestSuiteBean;
    }

    private ExecutionTestSuiteBean selectSuiteAndFilter() {
        // The parent's user object is cast to ExecutionTestSuiteBean, and the selected node's own
        // object to FilterSuiteBean.
        ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)((FrameworkNode)this.node.getParent()).getUserObject();
        executionTestSuiteBean.setFilterSuiteBean((FilterSuiteBean)this.node.getUserObject());
        return executionTestSuiteBean;
    }

    public GenerateTasksTreeModel getTreeModel() {
        return this.treeModel;
    }

    @Override
    protected void populateNode() {
        this.refreshPath(this.node);
    }
}
