/*
 * Contract for the scenario and test-case dialogs, covering loading their tables, binding the tree
 * and node for a function code, and creating items from the selections.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public interface ScenarioActionHandler {
    void loadTableModel(ListScenariosDialog dialog) throws ExecutionException;

    void setAttributes(String function, JTree tree, FrameworkNode planningNode);

    String createScenarios(ListScenariosDialog dialog) throws ExecutionException;

    String createTestCases(ListTestCasesDialog dialog) throws ExecutionException;
}
