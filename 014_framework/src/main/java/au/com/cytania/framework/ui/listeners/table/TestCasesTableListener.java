/*
 * Handles right-clicks on a test-case table. When at least one row is selected, it collects the
 * bean from each selected row's object column into a map, then shows the test-cases context menu
 * with this listener attached. When the menu fires "plan_add_test_cases", the listener re-fires
 * that event from itself with the map as the new value. Every other event passes to the superclass
 * unchanged.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.table.TestCasesTableModel;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TestCasesTableListener extends PropertyChangeAdapter {
        
	/**
	 * Rebuilt on each qualifying right-click. Keys are positions in the selection, not table row
	 * indices, so selected rows 3 and 7 become keys 0 and 1.
	 */
	private Map<Integer, TestCaseBean> map;
	
	@Override
	public void mouseClicked(MouseEvent me) {
		JTable testCasesTable = (JTable)me.getSource();
		// Left or middle clicks, and clicks with nothing selected, return before the map is
		// replaced, so the previous right-click's beans stay in place.
		if (testCasesTable == null || me.getButton() != MouseEvent.BUTTON3 || testCasesTable.getSelectedRowCount() <= 0) {
			return;
		}
		TableModel testCaseTableModel = testCasesTable.getModel();
		map = new TreeMap<Integer, TestCaseBean>();
		int[] selectedRows = testCasesTable.getSelectedRows();
		for (int i=0; i<selectedRows.length; i++) {
			int selectedRow = selectedRows[i];
			TestCaseBean testCaseBean = (TestCaseBean)testCaseTableModel.getValueAt(selectedRow, TestCasesTableModel.OBJECT_COLUMN);
			map.put(i, testCaseBean);
		}

		FrameworkContextMenu popup = guiObjectFactory.getTestCasesTableContextMenu();
		// Each right-click gets a new menu, which keeps this listener as its single property
		// change listener.
		popup.addPropertyChangeListener(this);
		popup.show(testCasesTable, me.getX(), me.getY());
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();
		if (propertyName.equals("plan_add_test_cases")) {
			// Old value is null and new value is the map built when the menu opened, so receivers
			// get the beans selected at that moment.
			super.propertyChange(new PropertyChangeEvent(this, propertyName, null, map));
		} else {
			super.propertyChange(propertyChangeEvent);
		}
	}
	
}
