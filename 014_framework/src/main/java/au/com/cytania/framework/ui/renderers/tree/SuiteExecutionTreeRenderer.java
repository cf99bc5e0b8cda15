/*
 * Renders a suite execution tree, giving every node a serif plain font and an icon chosen by
 * depth. Suite and scenario levels read the node's user object: a suite shows a public or private
 * icon and a scenario an iterating or plain one, so those nodes must carry ExecutionTestSuiteBean
 * and ExecutionScenarioBean objects respectively.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.constants.ApplicationConstants;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class SuiteExecutionTreeRenderer extends CommonTreeRenderer {
	
	private static final long serialVersionUID = 2083868251226960681L;
	
	private Icon executionIcon;
	
	public SuiteExecutionTreeRenderer () {
		executionIcon = createIcon ("execution_gif");
	}

	@Override
	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus) {
    	super.getTreeCellRendererComponent (tree, value, sel,
                expanded, leaf, row, hasFocus);
    	FrameworkNode node = (FrameworkNode) value;
    	// Applied before any level check, so every node, including those deeper than the fifth
    	// level, uses this font.
    	setFont (ApplicationConstants.serifPlainFont);
    	if (node.isRoot ()) {
    		setIcon (executionIcon);
    	}
    	else if (node.isFirstLevelNode ()) {
    		// A user object of any other type at this level throws ClassCastException.
    		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject ();
    		if (executionTestSuiteBean.isPublicSuite ()) {
    			setIcon (suitePublicIcon);
    		}
    		else {
    			setIcon (suitePrivateIcon);
    		}
    	}
    	else if (node.isSecondLevelNode ()) {
    		ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) node.getUserObject ();
    		setIcon (executionScenarioBean.getIterating () ? scenarioIterateIcon : scenarioIcon);
    	}
    	else if (node.isThirdLevelNode ()) {
    		setIcon (testCaseIcon);
    	}
    	else if (node.isFourthLevelNode ()) {
    		setIcon (actionIcon);
    	}
    	else if (node.isFifthLevelNode ()) {
    		setIcon (dataIcon);
    	}
    	return this;
	}
}
