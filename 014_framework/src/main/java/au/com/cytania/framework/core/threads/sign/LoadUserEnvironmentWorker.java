/*
 * Loads a user's environment without checking a password. The environment name and username come
 * from the sign bean under key "signBean". The bean the environment service holds after the load
 * is returned.
 */
package au.com.cytania.framework.core.threads.sign;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import lombok.Setter;

public class LoadUserEnvironmentWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	@Setter
	private EnvironmentService environmentService;
	
	@Override
	public Object call() throws Exception {
		SignEnvironmentBean signEnvironmentBean = (SignEnvironmentBean)getWorkObject("signBean");
		
		environmentService.retrieveUserEnvironment(signEnvironmentBean.getEnvironment(), signEnvironmentBean.getUsername());
		
		// Read after the retrieve call, so it reflects the environment just requested.
		return environmentService.getUserEnvironmentBean();
	}

}
