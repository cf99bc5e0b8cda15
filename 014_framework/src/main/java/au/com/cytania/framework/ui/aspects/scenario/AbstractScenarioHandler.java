/*
 * Shared helpers for the scenario handlers. They collect the objects a user picked in a scenarios
 * or test cases table dialog, find where a new child node goes by name, and expand and scroll a
 * tree to a node. setAttributes fills a planning tree and node, and subclasses may override it to
 * store these in their own fields.
 */
package au.com.cytania.framework.ui.aspects.scenario;

import au.com.cytania.framework.ui.dialogs.table.ListScenariosDialog;
import au.com.cytania.framework.ui.dialogs.table.ListTestCasesDialog;
import au.com.cytania.framework.ui.models.table.ScenariosTableModel;
import au.com.cytania.framework.ui.models.table.TestCasesTableModel;
import au.com.cytania.framework.ui.nodes.FrameworkNode;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public abstract class AbstractScenarioHandler {
	protected JTree planningTree;
	protected FrameworkNode planningNode;

	/**
	 * A row counts as picked when its checkbox column is true or the row is highlighted. Picked
	 * objects are keyed 0, 1, 2… in row order, so picking rows 1 and 4 gives keys 0 and 1, and an
	 * empty table gives an empty map.
	 */
	protected Map<Integer, Object> getSelections(ListScenariosDialog dialog) {
		Map<Integer, Object> selectionsMap = new HashMap<Integer, Object>();
		JTable table = dialog.getScenariosTable();
		ScenariosTableModel scenariosTableModel = (ScenariosTableModel) table.getModel();
		int rows = table.getRowCount();
		for (int row = 0, seq = 0; row < rows; row++) {
			boolean checked = (boolean) scenariosTableModel.getValueAt(row, ScenariosTableModel.SELECTED_COLUMN);
			if (checked || table.isRowSelected(row)) {
				selectionsMap.put(seq++, scenariosTableModel.getValueAt(row, ScenariosTableModel.OBJECT_COLUMN));
			}
		}
		return selectionsMap;
	}

	/**
	 * Same rule as the scenarios version, applied to the test cases table and its model columns.
	 */
	protected Map<Integer, Object> getSelections(ListTestCasesDialog dialog) {
		Map<Integer, Object> selectionsMap = new HashMap<Integer, Object>();
		JTable table = dialog.obtainTestCasesTable();
		TestCasesTableModel testCasesTableModel = (TestCasesTableModel) table.getModel();
		int rows = table.getRowCount();
		for (int row = 0, seq = 0; row < rows; row++) {
			boolean checked = (boolean) testCasesTableModel.getValueAt(row, TestCasesTableModel.SELECTED_COLUMN);
			if (checked || table.isRowSelected(row)) {
				selectionsMap.put(seq++, testCasesTableModel.getValueAt(row, TestCasesTableModel.OBJECT_COLUMN));
			}
		}
		return selectionsMap;
	}
	
	/**
	 * Returns the index of the first child whose name sorts after the given name by
	 * String.compareTo, or the child count when none does. For children "A", "C", "E", the name
	 * "D" gives 2 and "F" gives 3. An equal name, such as "C", goes after the existing one and
	 * gives 2.
	 */
	protected int findScenarioInsertPoint(FrameworkNode selectedNode, String name) {
		int insertAt = 0;
		int childCount = selectedNode.getChildCount();
		boolean isInsert = false;
		for (int seq = 0; seq < childCount && !isInsert; seq++) {
			FrameworkNode childNode = (FrameworkNode) selectedNode.getChildAt(seq);
			isInsert = childNode.getName().compareTo(name) > 0;
			if (isInsert) {
				insertAt = seq;
			}
		}
		if (!isInsert) {
			insertAt = childCount;
		}
		return insertAt;
	}
	
	protected void refresh(JTree tree, FrameworkNode node) {
		// The tree's model must be a DefaultTreeModel for this cast, and the path runs from the
		// root down to the node.
		TreePath treePath = new TreePath(((DefaultTreeModel)tree.getModel()).getPathToRoot(node));
		tree.expandPath(treePath);
		tree.scrollPathToVisible(treePath);
	}

	public void setAttributes(JTree tree, FrameworkNode node) {
		this.planningTree = tree;
		this.planningNode = node;
	}

	/**
	 * Returns its argument unchanged; callers pass message ids through it.
	 */
	protected String formatString(String string) {
		return string;
	}

}
