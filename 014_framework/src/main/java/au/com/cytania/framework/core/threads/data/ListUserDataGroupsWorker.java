/*
 * Returns the data groups for the ScriptBean stored under the "scriptBean" work object, using the
 * ScriptBean overload of the service's retrieveDataGroups.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListUserDataGroupsWorker extends FrameworkWorkerAdapter {
	
	private DataGroupsService dataGroupsService;

	@Override
	public List<DataGroupBean> call() throws Exception {
		// The stored object must be a ScriptBean, otherwise the cast throws ClassCastException out
		// of call().
		ScriptBean scriptBean = (ScriptBean)getWorkObject("scriptBean");
		return dataGroupsService.retrieveDataGroups(scriptBean);
	}

	public void setDataGroupsService(DataGroupsService dataGroupsService) {
		this.dataGroupsService = dataGroupsService;
	}

}
