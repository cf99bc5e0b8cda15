/*
 * Fetches the debug environments for a user from the environment service. The start token, under
 * work object key "startToken", supplies the debug path, and the user bean comes under "userBean".
 * The service's answer is returned unchanged.
 */
package au.com.cytania.framework.core.threads.sign;

import au.com.cytania.framework.core.beans.StartToken;
import au.com.cytania.framework.core.beans.user.FrameworkUserBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import lombok.Setter;

public class AuthenticateEnvironmentWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	@Setter
	private EnvironmentService environmentService;
	
	@Override
	public Object call() throws Exception {
		// Both work objects and the service must be set before call runs. If the start token is
		// absent, the getDebugPath call throws a NullPointerException.
		StartToken startToken = (StartToken)getWorkObject("startToken");
		FrameworkUserBean userBean = (FrameworkUserBean)getWorkObject("userBean");
		
		return environmentService.retrieveDebugEnvironments(startToken.getDebugPath(), userBean);
	}
	
}
