/*
 * Returns the framework users that FrameworkUserService.retrieveUsersNotInEnvironment yields for
 * the EnvironmentBean stored under "environmentBean". Despite the class name, the result depends
 * on that environment rather than covering all users; ListAllUsersWorker gives the unfiltered
 * list.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.FrameworkUserService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListUsersWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private FrameworkUserService frameworkUserService;
	
	@Override
	public List<FrameworkUserBean> call() throws Exception {
		
		// get the object from the worker
		EnvironmentBean environmentBean = (EnvironmentBean) getWorkObject("environmentBean");
		
		// retrieve the FrameworkUserBean list
		List<FrameworkUserBean> frameworkUserBeanList = frameworkUserService.retrieveUsersNotInEnvironment(environmentBean);
		
		// return users
		return frameworkUserBeanList;
	}

	// setters
	public void setFrameworkUserService(FrameworkUserService frameworkUserService) {
		this.frameworkUserService = frameworkUserService;
	}

}
