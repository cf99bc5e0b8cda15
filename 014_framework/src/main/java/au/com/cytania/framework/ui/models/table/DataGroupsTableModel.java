package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.services.data.UserDataService;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.table.TableModel;

/***
 * Table model for handling the management of data groups
 * 
 *
 */

public class DataGroupsTableModel extends CommonTableModel implements TableModel {

	/**
	 * The group bean is kept in a column of its own, so that a selected row maps back to it.
	 */
	public final int NAME_COLUMN = 0;
	public final int DESCRIPTION_COLUMN = 1;
	public final int OBJECT_COLUMN = 2;
	
	private UserDataService userDataService;
	private static final long serialVersionUID = 6749358048228688490L;
	
	public DataGroupsTableModel() {
		ResourceBundle rb = ResourceBundle.getBundle("properties/data_groups_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}
	
	public void loadModel(List<DataGroupBean> dataGroupList) {
		int row = 0;
		
		setRowCount(dataGroupList.size());
		
		for (DataGroupBean dataGroupBean: dataGroupList) {
			setValueAt(dataGroupBean.getName(), row, NAME_COLUMN);
			setValueAt(dataGroupBean.getDescription(), row, DESCRIPTION_COLUMN);
			setValueAt(dataGroupBean, row, OBJECT_COLUMN);
			row++;
		}
		
		fireTableDataChanged();
	}
	
	/**
	 * Rows follow the key iteration order of the map that is passed in.
	 */
	public void loadModel(Map<String, DataGroupBean> dataGroups) {
		setRowCount(dataGroups.size());
		
		Set<String> names = dataGroups.keySet();
		
		int row = 0;
		
		for (String name: names) {
			DataGroupBean dataGroupBean = dataGroups.get(name);
			setValueAt(dataGroupBean.getName(), row, NAME_COLUMN);
			setValueAt(dataGroupBean.getDescription(), row, DESCRIPTION_COLUMN);
			setValueAt(dataGroupBean, row, OBJECT_COLUMN);
			row++;
		}
		
		fireTableDataChanged();
	}
	
	/***
	 * Return true if the specified data group exists among the logged on user's
	 * script data, in which case it can be edited by that user
	 * 
	 * @param dataGroupBean - the data group to be checked
	 * @return a boolean, true if the data group belongs to the user
	 */
	
	public boolean isUserOwnThisDataGroup(DataGroupBean dataGroupBean) {
		return userDataService.isUserScriptDataBeanExist(dataGroupBean);
	}
	
	public void setUserDataService(UserDataService userDataService) {
		this.userDataService = userDataService;
	}
}
