/*
 * Returns the data groups for a script identified by the "packageName" and "scriptName" string
 * work objects, delegating the lookup to the data-groups service. ScriptDataGroupsWorker makes the
 * same service call but takes both names from a SpreadsheetBean.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListScriptDataGroupsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

	private DataGroupsService dataGroupsService;
	@Override
	public List<DataGroupBean> call() throws Exception {
		// Both names are passed through unchanged, with no trimming or empty check.
		String packageName = (String)getWorkObject("packageName");
		String scriptName = (String)getWorkObject("scriptName");
		return dataGroupsService.retrieveDataGroups(packageName, scriptName);
	}

	public void setDataGroupsService(DataGroupsService dataGroupsService) {
		this.dataGroupsService = dataGroupsService;
	}

}
