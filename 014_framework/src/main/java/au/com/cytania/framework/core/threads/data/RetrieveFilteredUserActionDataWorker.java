/*
 * Tabulates all user action data for the view given as the "actionDataViewBean" work object and
 * returns the service's map from Integer keys to worksheet beans unchanged.
 * ListUserActionDataGroupsWorker makes the same service call.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.services.data.UserDataService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class RetrieveFilteredUserActionDataWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

	private UserDataService userDataService;
	@Override
	public Map<Integer,TabulatedWorkSheetBean> call() throws Exception {

		return userDataService.tabulateAllUserActionData((ActionDataViewBean)getWorkObject("actionDataViewBean"));
	}

	/**
	 * Must be set before call() runs.
	 */
	public void setUserDataService(UserDataService userDataService) {
		this.userDataService = userDataService;
	}
}
