/*
 * Contract for adding scenarios picked in a scenarios dialog to an execution suite in a tree and
 * returning a message; setAttributes supplies the tree and clicked node first.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.concurrent.ExecutionException;

import javax.swing.JTree;

public interface ExecutionScenarioHandler {
	String createExecutionScenarios(ListScenariosDialog dialog) throws ExecutionException;

	void setAttributes(JTree tree, FrameworkNode node);
	FrameworkNode getTestSuiteNode();

}
