/*
 * Renders a tree whose levels below the root are, by depth, action, test case, scenario and suite.
 * Scenario and suite icons depend on the node's user object, an iterating flag on
 * ExecutionScenarioBean and a public flag on ExecutionTestSuiteBean. Only the root icon is loaded
 * here; the rest are inherited from CommonTreeRenderer.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class ViewActionsTreeRenderer extends CommonTreeRenderer {
	
	private static final long serialVersionUID = -3117718895203926937L;
	
	private Icon scriptRootIcon;
	
	public ViewActionsTreeRenderer () {
		scriptRootIcon = createIcon ("script_root_gif");
	}

	@Override
	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent (tree, value, sel,
			expanded, leaf, row, hasFocus);
		FrameworkNode node = (FrameworkNode) value;
		if (node.isRoot ()) {
			setIcon (scriptRootIcon);
		}
		else if (node.isFirstLevelNode ()) {
			setIcon (actionIcon);
		}
		else if (node.isSecondLevelNode ()) {
			setIcon (testCaseIcon);
		}
		else if (node.isThirdLevelNode ()) {
			// Relies on each third-level user object being an ExecutionScenarioBean and each
			// fourth-level one an ExecutionTestSuiteBean; any other type throws
			// ClassCastException.
			ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) node.getUserObject ();
			setIcon (executionScenarioBean.getIterating () ? scenarioIterateIcon : scenarioIcon);
		}
		else if (node.isFourthLevelNode ()) {
			ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject ();
			setIcon (executionTestSuiteBean.isPublicSuite () ? suitePublicIcon : suitePrivateIcon);
		}
		return this;
	}
}
