/*
 * Shows users as rows of name, enabled flag and user bean; the flag is written as the literal text
 * Yes or No, and the bean sits in column 2 so it can be read back from a selected row.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.user.FrameworkUserBean;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class UsersTableModel extends 
        CommonTableModel implements TableModel
{
	private static final long serialVersionUID = -3146472103841883804L;

	public UsersTableModel() 
	{
		rb = ResourceBundle.getBundle("properties/user_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}

	public void loadModel(List<FrameworkUserBean> users)
	{
		setRowCount(users.size());
		int count = 0;
		for(FrameworkUserBean bean: users)
		{
			setValueAt(bean.getName(), count, 0);
			// The flag is stored as text rather than Boolean, so column 1 holds strings.
			String yesOrNo;
			if(bean.isEnabled())
			{
				yesOrNo = "Yes";
			}
			else
			{
				yesOrNo = "No";
			}
			setValueAt(yesOrNo, count, 1);
			setValueAt(bean, count, 2);
			count++;
		}
		fireTableDataChanged();
	}	
}
