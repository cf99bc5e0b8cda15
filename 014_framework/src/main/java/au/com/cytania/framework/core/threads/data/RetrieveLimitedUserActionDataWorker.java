/*
 * Tabulates user action data for the "actionDataViewBean" view with the row count capped by the
 * "limitRows" work object. The service's map from Integer keys to worksheet beans is returned
 * unchanged.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.services.data.UserDataService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class RetrieveLimitedUserActionDataWorker extends FrameworkWorkerAdapter  implements FrameworkWorker {

	private UserDataService userDataService;
	@Override
	public Map<Integer,TabulatedWorkSheetBean> call() throws Exception {
		ActionDataViewBean actionDataViewBean = (ActionDataViewBean)getWorkObject("actionDataViewBean");
		// Kept boxed and passed to the service as is, so a missing limit reaches the service as
		// null rather than failing here.
		Integer limitRows = (Integer)getWorkObject("limitRows");
		return userDataService.tabulateLimitedUserActionData(limitRows, actionDataViewBean);
	}

	/**
	 * Must be set before call() runs.
	 */
	public void setUserDataService(UserDataService userDataService) {
		this.userDataService = userDataService;
	}

}
