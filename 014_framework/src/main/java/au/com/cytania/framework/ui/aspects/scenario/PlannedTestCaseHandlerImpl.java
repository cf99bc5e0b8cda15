/*
 * Adds the test cases chosen in a ListTestCasesDialog under the inherited planningNode and returns
 * a formatted status message, using the tree and node that the inherited setAttributes holds.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.models.tree.ScenarioPlanningTreeModel;

import java.util.concurrent.ExecutionException;

public class PlannedTestCaseHandlerImpl extends AbstractScenarioHandler implements PlannedTestCaseHandler {
    @Override
    public String createPlannedTestCases(ListTestCasesDialog dialog) throws ExecutionException {
        ScenarioPlanningTreeModel treeModel = (ScenarioPlanningTreeModel) planningTree.getModel();

        // The tree model itself builds and inserts the child nodes from the selections.
        treeModel.addPlannedTestCases(planningNode, getSelections(dialog));
        refresh(planningTree, planningNode);

        String messageId = "GMP0003I";
        return formatString(messageId);
    }
}
