/*
 * Returns the data groups for the script named in the "spreadSheetBean" work object. The package
 * and script names are read from the bean and passed to the data-groups service.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ScriptDataGroupsWorker extends FrameworkWorkerAdapter {

	private DataGroupsService dataGroupsService;
	@Override
	public Object call() throws Exception {
		SpreadsheetBean spreadsheetBean = (SpreadsheetBean)getWorkObject("spreadSheetBean");
		// Only the package and script names are used, so the bean's other content does not affect
		// the lookup.
		return dataGroupsService.retrieveDataGroups(spreadsheetBean.getPackageName(), spreadsheetBean.getScriptName());
	}
	public void setDataGroupsService(DataGroupsService dataGroupsService) {
		this.dataGroupsService = dataGroupsService;
	}

}
