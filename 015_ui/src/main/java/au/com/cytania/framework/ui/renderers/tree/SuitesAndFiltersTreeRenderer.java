/*
 * Renders a tree of execution suites and their filters. The root gets the execution icon,
 * first-level suite nodes get the public or private suite icon from their ExecutionTestSuiteBean,
 * and second-level nodes get the filter icon. Deeper nodes keep whatever icon the superclass set,
 * and the method returns the component that the superclass produced.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class SuitesAndFiltersTreeRenderer extends CommonTreeRenderer {

	private static final long serialVersionUID = 2083868251226960681L;
	
	private Icon executionIcon = createIcon("execution_gif");
	private Icon filterIcon = createIcon("filter_gif");

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		FrameworkNode node = (FrameworkNode) value;
		if (node.isRoot()) {
			setIcon(executionIcon);
		} else if (node.isFirstLevelNode()) {
			// A first-level user object that is not an ExecutionTestSuiteBean fails this cast.
			ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject();
			boolean suiteSelected = executionTestSuiteBean.isPublicSuite();
			if (suiteSelected) {
				setIcon(suitePublicIcon);
			} else {
				setIcon(suitePrivateIcon);
			}
		} else if (node.isSecondLevelNode()) {
			setIcon(filterIcon);
		}
		return component;
	}

}
