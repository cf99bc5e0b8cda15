/*
 * Renders a user administration tree by depth: the root, environments at the first level, users at
 * the second and test suites at the third. Suite nodes read their ExecutionTestSuiteBean user
 * object to choose between the inherited public and private suite icons; the other three icons are
 * loaded once in the constructor.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class UserEnvironmentsTreeRenderer extends CommonTreeRenderer {
	
	private static final long serialVersionUID = -8303428137455257951L;
	
	private Icon userAdministartionIcon;
	private Icon environmentIcon;
	private Icon userIcon;
	
	public UserEnvironmentsTreeRenderer () {
		userAdministartionIcon = createIcon ("user_admin_gif");
		environmentIcon = createIcon ("environment_gif");
		userIcon = createIcon ("user_gif");
	}

	@Override
	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus) {
    	super.getTreeCellRendererComponent (tree, value, sel,
                expanded, leaf, row, hasFocus);
    	FrameworkNode node = (FrameworkNode) value;
    	if (node.isRoot ()) {
    		setIcon (userAdministartionIcon);
    	}
    	else if (node.isFirstLevelNode ()) {
    		setIcon (environmentIcon);
    	}
    	else if (node.isSecondLevelNode ()) {
    		setIcon (userIcon);
    	}
    	else if (node.isThirdLevelNode ()) {
    		// Third-level nodes must hold an ExecutionTestSuiteBean, otherwise the cast throws
    		// ClassCastException; nodes below this level keep the icon set by the inherited call.
    		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) node.getUserObject ();
    		if (executionTestSuiteBean.isPublicSuite ()) {
    			setIcon (suitePublicIcon);
    		}
    		else {
    			setIcon (suitePrivateIcon);
    		}
    	}
    	return this;
	}
}
