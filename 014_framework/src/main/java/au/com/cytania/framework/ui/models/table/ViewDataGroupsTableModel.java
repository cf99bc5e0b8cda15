/*
 * Shows data groups as rows of name, description and bean, loaded from an untyped argument cast to
 * a list of data group beans. The column indices are instance constants, not static, so they are
 * reached through a model instance.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class ViewDataGroupsTableModel extends CommonTableModel implements TableModel
{
	private static final long serialVersionUID = -9088821933500085333L;
	public final int NAME_COLUMN = 0;
	public final int DESCRIPTION_COLUMN = 1;
	public final int OBJECT_COLUMN = 2;

	public ViewDataGroupsTableModel()
	{
		ResourceBundle rb = ResourceBundle.getBundle("properties/data_groups_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}

	@SuppressWarnings("unchecked")
	public void loadModel(Object obj)
	{
		// An unchecked cast: elements of another type fail with ClassCastException only when the
		// loop reaches them.
		List<DataGroupBean> dataGroups = (List<DataGroupBean>) obj;
		setRowCount(dataGroups.size());
		int count = 0;
		for (DataGroupBean bean : dataGroups)
		{
			setValueAt(bean.getName(), count, NAME_COLUMN);
			setValueAt(bean.getDescription(), count, DESCRIPTION_COLUMN);
			setValueAt(bean, count, OBJECT_COLUMN);
			count++;
		}
		fireTableDataChanged();
	}
}
