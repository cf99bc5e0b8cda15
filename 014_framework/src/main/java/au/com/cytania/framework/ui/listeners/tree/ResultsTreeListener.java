/*
 * Drives the results tree, whose nodes run through eight levels. A left click checks the expansion
 * of the selected node and fires a level-specific "get_..._results" property carrying the node's
 * id. A right click opens a fresh context menu with this listener attached. The menu's events
 * return through propertyChange, which can refresh the selected node, tag an export with its id,
 * or move the selection down to a child by id. The clicks set the inherited tree and node fields
 * and resultsTreeModel, which the later calls rely on. prepareResults and updateResults read the
 * model straight from tree.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.result.SuiteRowResultsBean;
import au.com.cytania.framework.core.beans.work.ExportResultsBean;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.ResultsTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class ResultsTreeListener extends AbstractTreeListener {

    /**
     * Set on each click that has a selection; populateNode and the drill-down path use it without
     * reloading it from tree.
     */
    private ResultsTreeModel resultsTreeModel;

    // ExecutionResultsToolBarHandler advice runs before this method.
    @Override
    public void mouseClicked(MouseEvent evt) {

        tree = (JTree) evt.getSource();
        if (tree != null) {

            node = getLastSelectedPathComponent();
            if (node != null) {
                resultsTreeModel = (ResultsTreeModel) tree.getModel();
                if (evt.getButton() == MouseEvent.BUTTON1) {
                    checkExpandPath(resultsTreeModel.getPathToRoot(node));
                    loadTableModel(node);
                } else if (evt.getButton() == MouseEvent.BUTTON3) {
                    // Each right click gets a new menu, which keeps this listener as its single
                    // property change listener.
                    FrameworkContextMenu contextMenu = guiObjectFactory.getResultsTreeContextMenu();
                    contextMenu.addPropertyChangeListener(this);
                    contextMenu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
        }
    }

    @Override
    protected void populateNode() {
        try {
            resultsTreeModel.createDescendentNodes(node);
            refreshPath(node);
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    /**
     * Searches only the direct children of the stored node, comparing ids with equals, so they
     * match by value rather than by reference. Nothing happens if there is no stored node or no
     * child matches.
     */
    private void populateNodeAndLoadTableModel(Integer object) {

        if (node == null) {
            return;
        }
        Enumeration childrenNodes = node.children();
        FrameworkNode selectedNode = null;
        boolean foundNode = false;
        // After a loop with no match, selectedNode still holds the last child, which is why
        // foundNode decides the outcome.
        while (childrenNodes.hasMoreElements()) {
            selectedNode = (FrameworkNode) childrenNodes.nextElement();
            if (selectedNode.getId().equals(object)) {
                foundNode = true;
                break;
            }
        }

        if (foundNode && selectedNode != null && resultsTreeModel != null && tree != null) {
            TreePath tp = new TreePath(resultsTreeModel.getPathToRoot(selectedNode));
            tree.setSelectionPath(tp);
            // Children are created only for a collapsed leaf that allows children, meaning one
            // that is not loaded yet. An expanded node or one that is already populated skips this
            // step.
            if (!tree.isExpanded(tp) && selectedNode.isLeaf() && selectedNode.getAllowsChildren()) {
                try {
                    resultsTreeModel.createDescendentNodes(selectedNode);
                    refreshPath(selectedNode);
                } catch (ExecutionException eex) {
                    checkCause(eex);
                }
            }
            loadTableModel(selectedNode);
            // Moving the stored node to the chosen child lets the next drill-down event search
            // that child's children.
            node = selectedNode;
        }
    }

    public void loadTableModel(FrameworkNode frameworkNode) {

        // Levels are checked from first to eighth. A node at any other level fires nothing. The
        // first level fires "getuser_results", which is not among the names that propertyChange
        // passes to populateNodeAndLoadTableModel.
        if (frameworkNode.isFirstLevelNode()) {
            propertyChange("getuser_results", frameworkNode.getId());
        } else if (frameworkNode.isSecondLevelNode()) {
            propertyChange("get_suite_results", frameworkNode.getId());
        } else if (frameworkNode.isThirdLevelNode()) {
            propertyChange("get_run_results", frameworkNode.getId());
        } else if (frameworkNode.isFourthLevelNode()) {
            propertyChange("get_row_results", frameworkNode.getId());
        } else if (frameworkNode.isFifthLevelNode()) {
            propertyChange("get_scenario_results", frameworkNode.getId());
        } else if (frameworkNode.isSixthLevelNode()) {
            propertyChange("get_testcase_results", frameworkNode.getId());
        } else if (frameworkNode.isSeventhLevelNode()) {
            propertyChange("get_action_results", frameworkNode.getId());
        } else if (frameworkNode.isEighthLevelNode()) {
            propertyChange("get_data_group_results", frameworkNode.getId());
        }
    }

    public void prepareResults(List<ExecutionTestSuiteBean> executionTestSuiteList) throws ExecutionException {
        // Needs tree to be set by an earlier click. The node that the model returns is the one
        // that gets refreshed.
        refreshPath(((ResultsTreeModel) tree.getModel()).prepareResults(executionTestSuiteList));
    }

    public void updateResults(final SuiteRowResultsBean suiteRowResultsBean) throws ExecutionException {
        // The update and refresh are queued on the Swing event thread, so callers on other threads
        // can use this method. It returns before they run, and failures inside go to checkCause
        // instead of the declared throws clause.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    FrameworkNode resultsNode = ((ResultsTreeModel) tree.getModel()).
                            updateResults(suiteRowResultsBean);
                    refreshPath(resultsNode);
                } catch (ExecutionException eex) {
                    checkCause(eex);
                }
            }
        });
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {

        String propertyName = event.getPropertyName();
        if (propertyName.equals("refresh_results") || propertyName.equals("refresh_suite_results")) {
            // The stored node is reloaded first, and then the event name is passed on with a null
            // value.
            refreshResults(node);
            super.propertyChange(propertyName, null);
        } else if (propertyName.equals("result_export_results")) {
            ExportResultsBean exportResultsBean = (ExportResultsBean) event.getNewValue();
            // The export is tied to the selected level by stamping the stored node's id on the
            // bean before it is forwarded.
            exportResultsBean.setLevelRef(node.getId());
            super.propertyChange(propertyName, exportResultsBean);
        } else if (propertyName.equals("get_suite_results") || propertyName.equals("get_run_results") ||
                propertyName.equals("get_row_results") || propertyName.equals("get_scenario_results") ||
                propertyName.equals("get_testcase_results") || propertyName.equals("get_action_results") ||
                propertyName.equals("get_data_group_results")) {
            populateNodeAndLoadTableModel((Integer) event.getNewValue());
        } else if (propertyName.equals("result_show_results") || propertyName.equals("result_export_results")) {
            super.propertyChange(propertyName, event.getNewValue());
        } else {
            // Any other event is passed unchanged to the inherited handler.
            super.propertyChange(event);
        }
    }

    public void refreshResults(FrameworkNode node) {
        try {
            // The model is read again from tree, so this works even before a click has set
            // resultsTreeModel. The parameter hides the node field.
            resultsTreeModel = (ResultsTreeModel) tree.getModel();
            resultsTreeModel.refreshResults(node);
            refreshPath(node);
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }
}
