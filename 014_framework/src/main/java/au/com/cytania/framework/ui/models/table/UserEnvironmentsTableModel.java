/*
 * Lists by name the environments the facade returns for a given user, one per row in column 0.
 * setEnvironmentFacade must be called before loadModel. Only names are stored and no bean column
 * is kept, so this model cannot map a row back to its environment bean.
 */
package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.facades.EnvironmentFacade;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.table.TableModel;

public class UserEnvironmentsTableModel extends                              
        CommonTableModel implements TableModel
{
	private static final long serialVersionUID = -9077396843569447573L;
	private EnvironmentFacade environmentFacade;
	
	public UserEnvironmentsTableModel() 
	{
		ResourceBundle rb = ResourceBundle.getBundle("properties/user_environments");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}
    
	@SuppressWarnings("unchecked")
	public void loadModel(FrameworkUserBean aUser) throws ExecutionException
	{
		// The facade result is cast unchecked to a list of environment beans, and an
		// ExecutionException from it propagates before any row is changed.
		List<EnvironmentBean> beans = (List<EnvironmentBean>)
        environmentFacade.retrieveUserEnvironments(aUser);
		setRowCount(beans.size());
		int count = 0; 
		for(EnvironmentBean bean: beans)
		{
			setValueAt(bean.getName(), count, 0);
			count++;
		}			
		fireTableDataChanged();
	}
	
	public void setEnvironmentFacade(EnvironmentFacade environmentFacade)
	{
		this.environmentFacade = environmentFacade;
	}
}
