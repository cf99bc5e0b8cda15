/*
 * call() returns the data-groups service's server data-group list. It reads no work objects, and
 * service exceptions propagate to the caller.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.services.data.DataGroupsService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListServerDataGroupsWorker extends FrameworkWorkerAdapter {

	private DataGroupsService dataGroupsService;
	@Override
	public List<DataGroupBean> call() throws Exception {

		return dataGroupsService.retrieveServerDataGroups();
	}

	/**
	 * Must be set before call() runs, because there is no fallback service.
	 */
	public void setDataGroupsService(DataGroupsService dataGroupsService) {
		this.dataGroupsService = dataGroupsService;
	}

}
