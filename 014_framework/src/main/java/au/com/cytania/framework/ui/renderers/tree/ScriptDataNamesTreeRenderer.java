/*
 * Picks a node's icon from its depth in a script data tree: the root, then five levels showing
 * test case, action, data, keyword and value icons. Three icons are loaded once in the
 * constructor; the others are inherited from CommonTreeRenderer.
 */
package au.com.cytania.framework.ui.renderers.tree;

import au.com.cytania.framework.ui.nodes.FrameworkNode;
import au.com.cytania.framework.ui.renderers.CommonTreeRenderer;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public class ScriptDataNamesTreeRenderer extends CommonTreeRenderer {
	
	private static final long serialVersionUID = -2205286387254364961L;
	
	private Icon scriptRootIcon;
	private Icon keywordIcon;
	private Icon valueIcon;
	
	public ScriptDataNamesTreeRenderer () {
		scriptRootIcon = createIcon ("script_root_gif");
		keywordIcon = createIcon ("keyword_gif");
		valueIcon = createIcon ("value_gif");
	}

	@Override
	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel,
		boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Called first so the icon set below overrides the one it chose; nodes below the fifth
		// level keep that inherited icon.
		super.getTreeCellRendererComponent (tree, value, sel,
			expanded, leaf, row, hasFocus);
		FrameworkNode node = (FrameworkNode) value;
		if (node.isRoot ()) {
			setIcon (scriptRootIcon);
		}
		else if (node.isFirstLevelNode ()) {
			setIcon (testCaseIcon);
		}
		else if (node.isSecondLevelNode ()) {
			setIcon (actionIcon);
		}
		else if (node.isThirdLevelNode ()) {
			setIcon (dataIcon);
		}
		else if (node.isFourthLevelNode ()) {
			setIcon (keywordIcon);
		}
		else if (node.isFifthLevelNode ()) {
			setIcon (valueIcon);
		}
		return this;
	}
}
