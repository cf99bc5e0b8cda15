/*
 * Returns licence information from the injected AboutService as the worker's untyped Object
 * result.
 */
package au.com.cytania.framework.core.threads.help;

import au.com.cytania.framework.core.services.AboutService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class AboutLicencesWorker extends FrameworkWorkerAdapter  {

	private AboutService aboutService;

	@Override
	public Object call() throws Exception {
		return aboutService.retrieveLicences();
	}

	/**
	 * Must run before call, or call dereferences a null service.
	 */
	public void setAboutService(AboutService aboutService) {
		this.aboutService = aboutService;
	}

}
