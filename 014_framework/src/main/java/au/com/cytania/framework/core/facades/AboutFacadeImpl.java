/*
 * Fetches licence data by taking a licences worker from the inherited object factory and running
 * it through the worker service, returning whatever submit yields.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.thread.FrameworkWorkerService;
import au.com.cytania.framework.core.threads.FrameworkWorker;

import java.util.concurrent.ExecutionException;

public class AboutFacadeImpl extends AbstractFacade implements AboutFacade {

	/**
	 * Injected by setter; it must be set before retrieveLicences, or that call throws
	 * NullPointerException.
	 */
	private FrameworkWorkerService frameworkWorkerService;

	@Override
	public Object retrieveLicences() throws ExecutionException {
		FrameworkWorker worker = objectFactory.getAboutLicencesWorker();
		return frameworkWorkerService.submit(worker);
	}

	public void setFrameworkWorkerService(FrameworkWorkerService frameworkWorkerService) {
		this.frameworkWorkerService = frameworkWorkerService;
	}

}
