package au.com.cytania.framework.ui.models.table;

import au.com.cytania.framework.core.beans.licence.LicenceBean;
import au.com.cytania.framework.core.facades.AboutFacade;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutionException;

import javax.swing.table.TableModel;

/***
 * Model for the allocation of licences and presenting the list of third party
 * licences
 * 
 *
 */

public class AboutLicensesTableModel extends CommonTableModel implements TableModel {
	
	private static final long serialVersionUID = 1789423639248176074L;
	private AboutFacade aboutFacade;
	
	public AboutLicensesTableModel() {
		rb = ResourceBundle.getBundle("properties/about_dialog");
		setColumnIdentifiers(rb.getString("column_names").split(","));
	}
	
	/***
	 * Load the model with the list of third party licences
	 * 
	 * @throws ExecutionException - if the licences cannot be retrieved
	 * 
	 * @return a string containing the application licence file path, if present
	 * in the list, null otherwise
	 */
	
	public String loadModel() throws ExecutionException {
		List<LicenceBean> licenceList = (List)aboutFacade.retrieveLicences();
		String licencePath = null;
		
		int row = 0;
		
		setRowCount(licenceList.size());
		
		for (LicenceBean licenceBean: licenceList) {
			String name = licenceBean.getName();
			
			// The entry named "TestPro" is not shown. Its file path is returned instead.
			if (name.equals("TestPro")) {
				licencePath = licenceBean.getLicenceFile();
				continue;
			}
			
			setValueAt(name, row, 0);
			setValueAt(licenceBean.getVersion(), row, 1);
			setValueAt(licenceBean.getSource(), row, 2);
			setValueAt(licenceBean.getLicenceType(), row, 3);
			setValueAt(licenceBean, row, 4);
			
			row++;
		}
		setRowCount(row);
		
		fireTableDataChanged();
		
		return licencePath;
	}
	
	
	
	public void setAboutFacade(AboutFacade aboutFacade) {
		this.aboutFacade = aboutFacade;
	}
}
