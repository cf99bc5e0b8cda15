/*
 * Returns the action names that belong to one data group. The group is taken from the
 * "dataGroupBean" work object, the lookup goes through the data-groups service, and any service
 * exception propagates out of call().
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListDataGroupActionsWorker extends FrameworkWorkerAdapter {

	private DataGroupsService dataGroupsService;
	@Override
	public List<ActionNameBean> call() throws Exception {
		return dataGroupsService.retrieveDataGroupActions((DataGroupBean)getWorkObject("dataGroupBean"));
	}

	/**
	 * Injected dependency that call() dereferences without a null check.
	 */
	public void setDataGroupsService(DataGroupsService dataGroupsService) {
		this.dataGroupsService = dataGroupsService;
	}

}
