/*
 * Sets icons and fonts for a tree of environments and their users, chosen by node depth.
 * Second-level user rows are bold when the user is enabled and italic when disabled. An enabled
 * user is also shown in italic when the parent environment's name does not begin with the
 * formatString text and isUserEnvironmentEnabled reports false. The three fonts are static, so
 * every renderer instance shares them.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;

public class EnvironmentsTreeRenderer extends CommonTreeRenderer {

	private static final long serialVersionUID = -8303428137455257951L;
	private static final Font plainFont = new Font("Microsoft Sans Serif", Font.PLAIN, 12);
	private static final Font italicFont = new Font("Microsoft Sans Serif", Font.ITALIC, 12);
	private static final Font boldFont = new Font("Microsoft Sans Serif", Font.BOLD, 12);

	private Icon userAdministartionIcon = createIcon("user_admin_gif");
	private Icon environmentIcon = createIcon("environment_gif");
	private Icon userIcon = createIcon("user_gif");

	public EnvironmentsTreeRenderer() {
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		FrameworkNode node = (FrameworkNode) value;
		if (node.isRoot()) {
			setIcon(userAdministartionIcon);
			setFont(plainFont);
		} else if (node.isFirstLevelNode()) {
			setIcon(environmentIcon);
			setFont(plainFont);
		} else if (node.isSecondLevelNode()) {
			FrameworkUserBean frameworkUserBean = (FrameworkUserBean) node.getUserObject();
			// The parent of a second-level node is cast to a first-level environment node that
			// holds an EnvironmentBean; any other user object fails the cast.
			FrameworkNode environmentNode = (FrameworkNode) node.getParent();
			EnvironmentBean envBean = (EnvironmentBean) environmentNode.getUserObject();
			if (frameworkUserBean.isEnabled()) {
				setFont(boldFont);
				// Because of the formatString override below, this compares the name with the key
				// text itself.
				if (!envBean.getName().startsWith(formatString("CVD0011X"))){
					if (!isUserEnvironmentEnabled(frameworkUserBean, envBean)){
						setFont(italicFont);
					}
				}
			} else {
				setFont(italicFont);
			}
			setIcon(userIcon);
		} else if (node.isThirdLevelNode()) {
			setFont(plainFont);
		}
		return this;
	}

	// The real check is supplied by the EnvironmentsSetupHandler aspect.
	private boolean isUserEnvironmentEnabled(FrameworkUserBean frameworkUserBean, EnvironmentBean envBean) {
		return true;
	}
	
	@Override
	protected String formatString(String messageKey) {
		return messageKey;
	}	

}
