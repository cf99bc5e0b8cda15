/*
 * Routes scenario and test-case dialog actions to a specialised handler, chosen by the dialog's
 * function code: "UNPLAN", "PLAN", "FILTER", "VIEW" or "ADD". setAttributes must run first for a
 * function so that the chosen handler knows its tree and node. createScenarios and loadTableModel
 * then use that handler. After scenarios are created, the rows acted on are removed from the
 * dialog's table.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.facades.ScenarioFacade;
import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.models.table.ScenariosTableModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.JTable;
import javax.swing.JTree;

public class ScenarioActionHandlerImpl implements ScenarioActionHandler {
    private ExecutionScenarioHandler executionScenarioHandler;
    private FilterScenarioHandler filterScenarioHandler;
    private PlannedScenarioHandler plannedScenarioHandler;
    private PlannedTestCaseHandler plannedTestCaseHandler;
    private ScenarioFacade scenarioFacade;

    @Override
    public String createScenarios(ListScenariosDialog dialog) throws ExecutionException {
        // An unrecognised function leaves the message empty, but the table is still refreshed
        // below.
        String message = "";
        String function = dialog.getFunction();

        if (isUnplannedScenarios(function)) {
            message = plannedScenarioHandler.createPlannedScenarios(dialog);
        } else if (isPlannedScenarios(function)) {
            message = executionScenarioHandler.createExecutionScenarios(dialog);
        } else if (isFilterScenarios(function)) {
            message = filterScenarioHandler.createFilterScenarios(dialog);
        }

        // This runs on every call, whichever branch ran, so highlighted or ticked rows are always
        // cleared afterwards.
        refreshTable(dialog);

        return message;
    }

    @Override
    public String createTestCases(ListTestCasesDialog dialog) throws ExecutionException {
        String message = "";
        String function = dialog.getFunction();

        // Only "ADD" creates anything, and any other function returns an empty string.
        if (isAddTestCases(function)) {
            message = plannedTestCaseHandler.createPlannedTestCases(dialog);
        }

        return message;
    }

    /**
     * Removes every row that is ticked in the selected column or highlighted in the table, then
     * closes the dialog when no rows are left.
     */
    private void refreshTable(ListScenariosDialog dialog) {
        ScenariosTableModel scenariosTableModel = dialog.getScenariosTableModel();
        JTable table = dialog.getScenariosTable();

        int rows = table.getRowCount();
        // The loop walks backwards so that removing a row does not shift the rows still to be
        // visited; with four rows, removing row 2 leaves rows 0 and 1 unchanged for the next
        // passes.
        for (int row = rows - 1; row >= 0; row--) {
            // Unboxing the cell means a null value here throws NullPointerException.
            boolean checked = (Boolean) scenariosTableModel.getValueAt(row, ScenariosTableModel.SELECTED_COLUMN);
            if (checked || table.isRowSelected(row)) {
                scenariosTableModel.removeRow(row);
            }
        }

        // When the dialog is disposed, its table is not repainted because the dialog is closing.
        if (scenariosTableModel.getRowCount() == 0) {
            dialog.dispose();
        } else {
            scenariosTableModel.fireTableDataChanged();
        }
    }
    
    @Override
    public void loadTableModel(ListScenariosDialog dialog) throws ExecutionException {
        String function = dialog.getFunction();
        ScenariosTableModel scenariosTableModel = dialog.getScenariosTableModel();
        // "VIEW" and "UNPLAN" both use the one-argument lookup, while "PLAN" and "FILTER" narrow
        // it with the bean held by the node their handler kept from setAttributes.
        if (isViewScenarios(function)) {
            scenariosTableModel.loadScenarioModel(scenarioFacade.retrieveScenarios(function));
        } else if (isPlannedScenarios(function)) {
            FrameworkNode frameworkNode = executionScenarioHandler.getTestSuiteNode();
            // If the node's user object is not an ExecutionTestSuiteBean, this line throws
            // ClassCastException.
            scenariosTableModel.loadPlanningModel(scenarioFacade.retrieveScenarios(function, (ExecutionTestSuiteBean)frameworkNode.getUserObject()));
        } else if (isUnplannedScenarios(function)) {
            scenariosTableModel.loadScenarioModel(scenarioFacade.retrieveScenarios(function));
        } else if (isFilterScenarios(function)) {
            FrameworkNode frameworkNode = filterScenarioHandler.getFilterSuiteNode();
            scenariosTableModel.loadExecutionModel(scenarioFacade.retrieveScenarios(function, (FilterSuiteBean)frameworkNode.getUserObject()));
        }
    }

    @Override
    public void setAttributes(String function, JTree tree, FrameworkNode node) {
        // "UNPLAN" binds the same tree and node to both planned handlers, so planned scenarios and
        // planned test cases share one planning node.
        if (isUnplannedScenarios(function)) {
            plannedScenarioHandler.setAttributes(tree, node);
            plannedTestCaseHandler.setAttributes(tree, node);
        } else if (isPlannedScenarios(function)) {
            executionScenarioHandler.setAttributes(tree, node);
        } else if (isFilterScenarios(function)) {
            filterScenarioHandler.setAttributes(tree, node);
        }
    }

    /**
     * These checks call equals on the argument, so a null function throws NullPointerException,
     * and the match is case-sensitive.
     */
    public boolean isFilterScenarios(String function) {
        return function.equals("FILTER");
    }

    public boolean isPlannedScenarios(String function) {
        return function.equals("PLAN");
    }

    public boolean isUnplannedScenarios(String function) {
        return function.equals("UNPLAN");
    }

    public boolean isViewScenarios(String function) {
        return function.equals("VIEW");
    }

    public boolean isAddTestCases(String function) {
        return function.equals("ADD");
    }

    public void setScenarioFacade(ScenarioFacade scenarioFacade) {
        this.scenarioFacade = scenarioFacade;
    }

    public void setExecutionScenarioHandler(ExecutionScenarioHandler executionScenarioHandler) {
        this.executionScenarioHandler = executionScenarioHandler;
    }

    public void setFilterScenarioHandler(FilterScenarioHandler filterScenarioHandler) {
        this.filterScenarioHandler = filterScenarioHandler;
    }

    public void setPlannedScenarioHandler(PlannedScenarioHandler plannedScenarioHandler) {
        this.plannedScenarioHandler = plannedScenarioHandler;
    }

    public void setPlannedTestCaseHandler(PlannedTestCaseHandler plannedTestCaseHandler) {
        this.plannedTestCaseHandler = plannedTestCaseHandler;
    }
}
