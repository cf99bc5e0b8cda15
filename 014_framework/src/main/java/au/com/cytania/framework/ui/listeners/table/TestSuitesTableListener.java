/*
 * Shows the test-suites context menu on a right-click over a table that has a selection, with this
 * listener attached to the menu. Only the table is stored at click time. The selection is read
 * when the menu fires "exec_add_test_suite", and that event is re-fired with the bean from the
 * selected row as the new value.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;
import au.com.cytania.framework.ui.models.table.TestSuitesTableModel;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TestSuitesTableListener extends PropertyChangeAdapter {

	/**
	 * Overwritten on every click, including clicks that return early. getSelection reads it later.
	 */
	private JTable testSuitesTable;

	@Override
	public void mouseClicked(MouseEvent me) {
		testSuitesTable = (JTable)me.getSource();
		if (testSuitesTable == null || me.getButton() != MouseEvent.BUTTON3 || testSuitesTable.getSelectedRowCount() <= 0) {
			return;
		}
		FrameworkContextMenu popup = guiObjectFactory.getTestSuitesTableContextMenu();
		popup.addPropertyChangeListener(this);
		popup.show(testSuitesTable, me.getX(), me.getY());
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();
		if (propertyName.equals("exec_add_test_suite")) {
			super.propertyChange(new PropertyChangeEvent(this, propertyName, null, getSelection()));
		} else {
			super.propertyChange(propertyChangeEvent);
		}
	}

	/**
	 * getSelectedRow gives only the lowest selected index, so with several rows selected only that
	 * row's bean is returned.
	 */
	private ExecutionTestSuiteBean getSelection() {
		TableModel testSuiteTableModel = testSuitesTable.getModel();
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)testSuiteTableModel.getValueAt(testSuitesTable.getSelectedRow(), TestSuitesTableModel.OBJECT_COLUMN);
		return executionTestSuiteBean;
	}

	
}
