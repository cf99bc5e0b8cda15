/*
 * Saves the path settings held in the user environment inside the sign bean given at construction.
 * On success it returns a formatted information message.
 */
package au.com.cytania.framework.core.threads.sign;

import au.com.cytania.framework.core.beans.sign.SignEnvironmentBean;
import au.com.cytania.framework.core.services.EnvironmentService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import lombok.Setter;

public class UpdatePathSettingsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	private SignEnvironmentBean signEnvironmentBean;
	
	@Setter
	private EnvironmentService environmentService;
	
	public UpdatePathSettingsWorker(SignEnvironmentBean signEnvironmentBean) {
		this.signEnvironmentBean = signEnvironmentBean;
	}
	
	@Override
	public Object call() throws Exception {
		// Any exception from the update propagates, so the message below is produced only after a
		// save that did not throw.
		environmentService.updatePathSettings(this.signEnvironmentBean.getUserEnvironmentBean());
		
	    final String e = "CMU0006I"; 
		
		// the message id is turned into its text by MessagesAspect
		return formatString(e);
	}

}
