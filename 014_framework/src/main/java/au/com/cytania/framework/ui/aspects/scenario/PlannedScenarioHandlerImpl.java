/*
 * Adds the scenarios picked in a ListScenariosDialog to the plan through the planning facade, then
 * shows each added scenario as a new node under the inherited planningNode of planningTree and
 * returns a formatted status message. The planning facade must be injected through
 * setPlanningFacade before createPlannedScenarios runs, or the call on it throws
 * NullPointerException.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.facades.PlanningFacade;
import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.models.tree.ScenarioPlanningTreeModel;
import au.com.cytania.framework.ui.nodes.planned.PlannedScenarioNode;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class PlannedScenarioHandlerImpl extends AbstractScenarioHandler implements PlannedScenarioHandler {
    private PlanningFacade planningFacade;

    @Override
    public String createPlannedScenarios(ListScenariosDialog dialog) throws ExecutionException {
        ScenarioPlanningTreeModel treeModel = (ScenarioPlanningTreeModel) planningTree.getModel();
        // Judging by the casts below, the facade returns a map from Integer sequence numbers to
        // PlannedScenarioBean values.
        Map addedScenariosMap = planningFacade.addPlannedScenarios(getSelections(dialog));
        Set set = addedScenariosMap.keySet();

        for (Object aSet : set) {
            int seq = (Integer) aSet;
            PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) addedScenariosMap.get(seq);
            // The insert point is worked out again for each bean by its name, because every
            // insertion changes the child positions that the next lookup sees.
            int insertAt = findScenarioInsertPoint(planningNode, plannedScenarioBean.getName());
            treeModel.insertNodeInto(new PlannedScenarioNode(plannedScenarioBean), planningNode, insertAt);
        }

        // The tree is refreshed once, after all the nodes have been inserted.
        refresh(planningTree, planningNode);

        String messageId = "GMP0001I";
        return formatString(messageId);
    }

    public void setPlanningFacade(PlanningFacade planningFacade) {
        this.planningFacade = planningFacade;
    }
}
