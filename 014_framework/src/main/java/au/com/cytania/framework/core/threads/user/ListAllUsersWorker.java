/*
 * Returns the list of framework users exactly as FrameworkUserService.retrieveFrameworkUsers gives
 * it back; no work objects are read and nothing is filtered here.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.FrameworkUserService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListAllUsersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private FrameworkUserService frameworkUserService;
	
	/**
	 * call() is declared to return a typed List<FrameworkUserBean> rather than Object. The service
	 * must have been set through the setter first, or this call throws NullPointerException.
	 */
	@Override
	public List<FrameworkUserBean> call() throws Exception {

		// retrieve the FrameworkUserBean list
		List<FrameworkUserBean> frameworkUserBeanList = frameworkUserService.retrieveFrameworkUsers();
		
		// return users
		return frameworkUserBeanList;
	}

	// setters
	public void setFrameworkUserService(FrameworkUserService frameworkUserService) {
		this.frameworkUserService = frameworkUserService;
	}

}
