/*
 * Removes a user from an environment by reading the EnvironmentBean under "environmentBean" and
 * the FrameworkUserBean under "userBean" and passing both to
 * EnvironmentService.removeFrameworkUser.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class RemoveFrameworkUserWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private EnvironmentService environmentService;

	@Override
	public Object call() throws Exception {
		// get the list of args
		EnvironmentBean environmentBean = (EnvironmentBean) getWorkObject("environmentBean");
		// removeFrameworkUser takes the environment first and the user second, the reverse of
		// enableUserEnvironment's user-then-environment order.
		FrameworkUserBean frameworkUserBean = (FrameworkUserBean) getWorkObject("userBean");
		
		// do the work
		environmentService.removeFrameworkUser(environmentBean, frameworkUserBean);
		
		// Success is signalled only by call() finishing without an exception.
		return null;
	}
	
	public void setEnvironmentService(EnvironmentService environmentService) {
		this.environmentService = environmentService;
	}
	
}
