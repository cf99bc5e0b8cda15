/*
 * Sets a user's enabled flag for one environment. The environment, the user and a boolean are read
 * from the work objects "environmentBean", "userBean" and "enabled" and passed straight to
 * EnvironmentService.enableUserEnvironment.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class EnableUserEnvironmentWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private EnvironmentService environmentService;
	
	@Override
	public Object call() throws Exception {
		// get objects from the args list
		EnvironmentBean environmentBean = (EnvironmentBean) getWorkObject("environmentBean");
		FrameworkUserBean frameworkUserBean = (FrameworkUserBean) getWorkObject("userBean");
		// The Boolean is unboxed into a primitive, so a null "enabled" value throws
		// NullPointerException here, before the service is called.
		boolean enabled = (Boolean) getWorkObject("enabled");
		
		// do the work
		environmentService.enableUserEnvironment(frameworkUserBean, environmentBean, enabled);
		
		return null;
	}
	
	// setters
	public void setEnvironmentService(EnvironmentService environmentService) {
		this.environmentService = environmentService;
	}

}
