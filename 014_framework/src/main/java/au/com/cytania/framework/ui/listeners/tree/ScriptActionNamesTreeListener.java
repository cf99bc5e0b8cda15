/*
 * Handles clicks on the script action names tree. A left click expands the path to the selected
 * node through checkExpandPath. A right click on a second-level node gathers the ActionNameBean of
 * every selected node into a map and shows the context menu, with this listener registered to hear
 * it. propertyChange then swaps the "plan_add_actions" event for one that carries that map, so the
 * superclass receives the beans from the latest right click.
 */
package au.com.cytania.framework.ui.listeners.tree;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.tree.ScriptActionNamesTreeModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

import javax.swing.JTree;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ScriptActionNamesTreeListener extends AbstractTreeListener {
	private Map<Integer, ActionNameBean> map;
	protected ScriptActionNamesTreeModel scriptActionNamesTreeModel;

	public void mouseClicked(MouseEvent event) {
		tree = (JTree) event.getSource();
		if (tree != null) {
			node = (FrameworkNode) tree.getLastSelectedPathComponent();
			if (node != null) {
				// The model is read from the clicked tree on each click, and populateNode uses
				// this field.
				scriptActionNamesTreeModel = (ScriptActionNamesTreeModel) tree
						.getModel();
				if (event.getButton() == MouseEvent.BUTTON1) {
					checkExpandPath(scriptActionNamesTreeModel
							.getPathToRoot(node));
				} else if (event.getButton() == MouseEvent.BUTTON3) {
					if (node.isSecondLevelNode()) {
						if (tree.getSelectionCount() > 0) {
							// A new map is built on each right click. Keys count up from zero in
							// selection-path order, so three selected paths put their beans under
							// keys 0, 1 and 2.
							map = new TreeMap<Integer, ActionNameBean>();
							TreeSelectionModel model = tree.getSelectionModel();
							TreePath[] paths = model.getSelectionPaths();
							int seq = 0;
							for (int i = 0; i < paths.length; i++) {
								TreePath path = paths[i];
								FrameworkNode selectedNode = (FrameworkNode) path
										.getLastPathComponent();
								map.put(seq++, (ActionNameBean) selectedNode
										.getUserObject());
							}
							FrameworkContextMenu popup = guiObjectFactory
									.getScriptActionNamesTreeContextMenu();
							popup.addPropertyChangeListener(this);
							popup.show(tree, event.getX(), event.getY());
						}
					}
				}
			}
		}
	}

	protected void populateNode() {
		try {
			// If createDescendentNodes throws, refreshPath is skipped and the exception goes to
			// checkCause.
			scriptActionNamesTreeModel.createDescendentNodes(node);
			refreshPath(node);
		} catch (ExecutionException eex) {
			checkCause(eex);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if (propertyName.equals("plan_add_actions")) {
			// The re-issued event has this listener as its source, a null old value and the map as
			// its new value.
			super.propertyChange(new PropertyChangeEvent(this, propertyName,
					null, map));
		} else {
			super.propertyChange(event);
		}
	}
}
