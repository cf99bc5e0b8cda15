/*
 * Picks a node's icon from its depth in a script names tree: root, then application, script and
 * action levels. The root, application and script icons are loaded once in the constructor; the
 * action icon is inherited from CommonTreeRenderer.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class ScriptNamesTreeRenderer extends CommonTreeRenderer {
	
	private static final long serialVersionUID = -2205286387254364961L;
	
	private Icon scriptRootIcon;
	private Icon applicationIcon;
	private Icon scriptIcon;
	
	public ScriptNamesTreeRenderer () {
		scriptRootIcon = createIcon ("script_root_gif");
		applicationIcon = createIcon ("application_gif");
		scriptIcon = createIcon ("script_gif");
	}

	@Override
	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Must run before the depth checks so their setIcon call wins; deeper nodes keep the icon
		// it left.
		super.getTreeCellRendererComponent (tree, value, sel,
			expanded, leaf, row, hasFocus);
		FrameworkNode node = (FrameworkNode) value;
		if (node.isRoot ()) {
			setIcon (scriptRootIcon);
		}
		else if (node.isFirstLevelNode ()) {
			setIcon (applicationIcon);
		}
		else if (node.isSecondLevelNode ()) {
			setIcon (scriptIcon);
		}
		else if (node.isThirdLevelNode ()) {
			setIcon (actionIcon);
		}
		return this;
	}
}
