/*
 * Handles the scenario planning tree. A click stores the tree, the selected node and the model. A
 * left click checks the expansion of the node, and a right click opens a context menu with this
 * listener attached. That menu's events come back through propertyChange to plan a new test case
 * or to delete a scenario or a test case. The public add and new methods put the given beans or
 * map objects under the stored node and refresh its path, so each one relies on a prior click
 * having set node and scenarioPlanningTreeModel.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.beans.work.TestCaseWorkBean;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.ScenarioPlanningTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.nodes.planned.PlannedScenarioNode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public class ScenarioPlanningTreeListener extends AbstractTreeListener {

    private ScenarioPlanningTreeModel scenarioPlanningTreeModel;

    // ScenarioAdviceHandler advice runs after this method, also when it throws.
    @Override
    public void mouseClicked(MouseEvent evt) {

        tree = (JTree) evt.getSource();
        if (tree != null) {

            node = (FrameworkNode) tree.getLastSelectedPathComponent();
            if (node != null) {

                scenarioPlanningTreeModel = (ScenarioPlanningTreeModel) tree.getModel();
                if (evt.getButton() == MouseEvent.BUTTON1) {
                    checkExpandPath(scenarioPlanningTreeModel.getPathToRoot(node));
                } else if (evt.getButton() == MouseEvent.BUTTON3) {
                    // Each right click attaches this listener to the menu that the factory
                    // returns.
                    FrameworkContextMenu contextMenu = guiObjectFactory.getScenarioPlanningTreeContextMenu();
                    contextMenu.addPropertyChangeListener(this);
                    contextMenu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
        }
    }

    @Override
    public void populateNode() {
        try {
            scenarioPlanningTreeModel.createDescendentNodes(node);
            // The descendants are created before the refresh so that it shows them.
            refreshPathToLast(node);
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    public void refreshPlannedScenarioNodes() throws ExecutionException {
        scenarioPlanningTreeModel.refreshAllPlannedScenarioNodes();
        // The refresh starts at the root because every planned scenario node was rebuilt.
        refreshPathToLast((FrameworkNode) scenarioPlanningTreeModel.getRoot());
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {

        String propertyName = event.getPropertyName();
        try {
            if (propertyName.equals("plan_new_testcase")) {
                // The value passed on is a new work bean built from the selected scenario node.
                super.propertyChange(propertyName, getTestCaseWorkBean());
            } else if (propertyName.equals("delete_scenario")) {
                String result = scenarioPlanningTreeModel.removePlannedScenario(node);
                // The message text returned by the model is sent on as the value of "success".
                propertyChange("success", result);
            } else if (propertyName.equals("delete_test_case")) {
                // The parent is read before removal so that the scenario is still at hand to
                // refresh after the test case is gone. It must be a PlannedScenarioNode.
                PlannedScenarioNode plannedScenarioNode = (PlannedScenarioNode) node.getParent();
                String result = scenarioPlanningTreeModel.removePlannedTestCase(node);
                scenarioPlanningTreeModel.refreshPlannedScenario(plannedScenarioNode);
                propertyChange("success", result);
            } else {
                super.propertyChange(event);
            }
        } catch (ExecutionException eex) {
            checkCause(eex);
        }
    }

    private Object getTestCaseWorkBean() {
        TestCaseWorkBean testCaseWorkBean = new TestCaseWorkBean();
        // The selected node's user object must be a PlannedScenarioBean.
        testCaseWorkBean.setPlannedScenarioBean((PlannedScenarioBean) node.getUserObject());
        // The sequence is the current child count. For example, a scenario with three test cases
        // gives 3.
        testCaseWorkBean.setSequence(node.getChildCount());
        return testCaseWorkBean;
    }

    public void newPlannedScenario(PlannedScenarioBean plannedScenarioBean) {
        scenarioPlanningTreeModel.newPlannedScenario(node, plannedScenarioBean);
        refreshPath(node);
    }

    public void addPlannedScenarios(final Object mapObject) throws ExecutionException {
        // mapObject is passed to the model without being inspected here, and the scenarios are
        // added under the stored node.
        scenarioPlanningTreeModel.addPlannedScenarios(node, mapObject);
        refreshPath(node);
    }

    public void newPlannedTestCase(PlannedTestCaseBean plannedTestCaseBean) {
        scenarioPlanningTreeModel.newPlannedTestCase(node, plannedTestCaseBean);
        refreshPathToLast(node);
    }

    public void addPlannedTestCases(final Object mapObject) throws ExecutionException {
        scenarioPlanningTreeModel.addPlannedTestCases(node, mapObject);
        refreshPathToLast(node);
    }

    public void addPlannedActions(final Object mapObject) throws ExecutionException {
        // Like the test case methods, this refreshes with refreshPathToLast instead of
        // refreshPath.
        scenarioPlanningTreeModel.addPlannedActions(node, mapObject);
        refreshPathToLast(node);
    }
}
