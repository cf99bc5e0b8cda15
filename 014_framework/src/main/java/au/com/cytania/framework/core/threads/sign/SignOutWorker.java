/*
 * Releases the lock held for a sign-in through the environment service. The sign bean is fixed at
 * construction, and the service's reply becomes both the stored result object and the return
 * value.
 */
package au.com.cytania.framework.core.threads.sign;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import lombok.Setter;

public class SignOutWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	@Setter
	private EnvironmentService environmentService;

	private SignEnvironmentBean signEnvironmentBean;
	
	public SignOutWorker(SignEnvironmentBean signEnvironmentBean) {
		this.signEnvironmentBean = signEnvironmentBean;
	}
	
	@Override
	public Object call() throws Exception {
		// Stores the reply so readers of getResultObject see the same value that call returns.
		setResultObject(environmentService.removeLock(this.signEnvironmentBean));
		return getResultObject();
	}

}
