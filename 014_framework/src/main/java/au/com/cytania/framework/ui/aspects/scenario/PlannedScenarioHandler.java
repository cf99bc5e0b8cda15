/*
 * Contract for adding scenarios picked in a scenarios dialog under a planning tree node, after
 * setAttributes supplies that tree and node.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public interface PlannedScenarioHandler {
	String createPlannedScenarios(ListScenariosDialog dialog) throws ExecutionException;

	void setAttributes(JTree planningTree, FrameworkNode planningNode);

}
