/*
 * Contract for turning scenarios picked in a scenarios dialog into filters under a filter suite
 * node, after setAttributes supplies the tree and that node.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public interface FilterScenarioHandler {
	String createFilterScenarios(ListScenariosDialog dialog) throws ExecutionException;
	void setAttributes(JTree tree, FrameworkNode node);
	FrameworkNode getFilterSuiteNode();
}
