/*
 * Lists the environments of one user. The FrameworkUserBean stored under "userBean" goes to
 * EnvironmentService.retrieveUserEnvironments, and the list of EnvironmentBeans is returned
 * unchanged.
 */
package au.com.cytania.framework.core.threads.user;

import au.com.cytania.framework.core.beans.env.EnvironmentBean;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListUserEnvironmentsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	private EnvironmentService environmentService;
	
	@Override
	public List<EnvironmentBean> call() throws Exception {
		// get the user to list the environments for
		FrameworkUserBean frameworkUserBean = (FrameworkUserBean) getWorkObject("userBean");
		
		// get the list of environments from the environment service
		List<EnvironmentBean> environmentBeanList = environmentService.retrieveUserEnvironments(frameworkUserBean);
		
		// The list is returned exactly as the service produced it; this worker adds no sorting,
		// filtering or copying of its own.
		return environmentBeanList;
	}
	
	// setters
	public void setEnvironmentService(EnvironmentService environmentService) {
		this.environmentService = environmentService;
	}

}
