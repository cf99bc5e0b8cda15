/*
 * On a right-click with rows selected, it collects the user bean from each selected row, in
 * selection order, then shows the users context menu with this listener attached. An "add_user"
 * event from the menu is turned into a "create_user_environment" event carrying that list, and
 * other events pass through.
 */
package au.com.cytania.framework.ui.listeners.table;

import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.ui.listeners.PropertyChangeAdapter;
import au.com.cytania.framework.ui.menus.FrameworkContextMenu;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class UsersTableListener extends PropertyChangeAdapter {

	/**
	 * Replaced only on qualifying right-clicks. Clicks that return early leave the last list in
	 * place.
	 */
	private List<FrameworkUserBean> list;

	@Override
	public void mouseClicked(MouseEvent me) {
		JTable usersTable = (JTable)me.getSource();
		if (usersTable == null || me.getButton() != MouseEvent.BUTTON3 || usersTable.getSelectedRowCount() <= 0) {
			return;
		}
		TableModel userTableModel = usersTable.getModel();
		list = new ArrayList<FrameworkUserBean>();
		int[] selectedRows = usersTable.getSelectedRows();
		for (int row : selectedRows) {
			// Column index 2 must hold a FrameworkUserBean, or the cast throws ClassCastException.
			list.add((FrameworkUserBean)userTableModel.getValueAt(row, 2));
		}
		FrameworkContextMenu popup = guiObjectFactory.getUsersTableContextMenu();
		popup.addPropertyChangeListener(this);
		popup.show(usersTable, me.getX(), me.getY());
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		String propertyName = propertyChangeEvent.getPropertyName();
		if (propertyName.equals("add_user")) {
			super.propertyChange("create_user_environment", list);
		} else {
			super.propertyChange(propertyChangeEvent);
		}
	}
}
