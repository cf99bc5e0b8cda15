/*
 * Renders a data group tree by depth, six levels below the root: classifications, data, action,
 * test case, scenario and suite. The root and first level get a bold font and their own icons
 * loaded in the constructor; every deeper node gets the plain font and an inherited icon, with
 * scenario and suite icons chosen from flags on the node's user object.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;

public class ViewDataGroupsTreeRenderer extends CommonTreeRenderer {
	
	private static final long serialVersionUID = -3117718895203926937L;
	
	private Icon plusIcon;
	private Icon classificationsIcon;
	
	/**
	 * Shared by all instances; both are 12-point and differ only in weight.
	 */
	private static final Font PLAIN_FONT = new Font ("Microsoft Sans Serif", Font.PLAIN, 12);
	private static final Font BOLD_FONT = new Font ("Microsoft Sans Serif", Font.BOLD, 12);
	
	public ViewDataGroupsTreeRenderer () {
		plusIcon = createIcon ("plus_gif");
		classificationsIcon = createIcon ("preference_gif");
	}

	@Override
	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent (tree, value, sel,
			expanded, leaf, row, hasFocus);
		FrameworkNode node = (FrameworkNode) value;
		if (node.isRoot ()) {
			setIcon (plusIcon);
			setFont (BOLD_FONT);
		}
		else if (node.isFirstLevelNode ()) {
			setIcon (classificationsIcon);
			setFont (BOLD_FONT);
		}
		else {
			// Set before the depth checks so nodes beyond the sixth level still get the plain
			// font, even though their icon stays as the inherited call set it.
			setFont (PLAIN_FONT);
			if (node.isSecondLevelNode ()) {
				setIcon (dataIcon);
			}
			else if (node.isThirdLevelNode ()) {
				setIcon (actionIcon);
			}
			else if (node.isFourthLevelNode ()) {
				setIcon (testCaseIcon);
			}
			else if (node.isFifthLevelNode ()) {
				ExecutionScenarioBean executionScenarioBean = (ExecutionScenarioBean) node.getUserObject ();
				setIcon (executionScenarioBean.getIterating () ? scenarioIterateIcon : scenarioIcon);
			}
			else if (node.isSixthLevelNode ()) {
				ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject ();
				setIcon (executionTestSuiteBean.isPublicSuite () ? suitePublicIcon : suitePrivateIcon);
			}
		}
		return this;
	}
}
