/*
 * Looks up the data groups attached to an execution action. call() reads the "executionActionBean"
 * work object and returns the data-groups service's list for it unchanged.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListActionDataGroupsWorker extends FrameworkWorkerAdapter {

	private DataGroupsService dataGroupsService;
	@Override
	public List<DataGroupBean> call() throws Exception {
		// The stored object must be an ExecutionActionBean, otherwise the cast throws
		// ClassCastException out of call().
		ExecutionActionBean executionActionBean = (ExecutionActionBean)getWorkObject("executionActionBean");
		return dataGroupsService.retrieveDataGroups(executionActionBean);
	}
	public void setDataGroupsService(DataGroupsService dataGroupsService) {
		this.dataGroupsService = dataGroupsService;
	}

}
