package au.com.cytania.framework.support.facades;

import au.com.cytania.framework.support.beans.RequestDetailsBean;
import au.com.cytania.framework.support.services.SupportService;
import au.com.cytania.framework.support.thread.SendEmailWorker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

/**
 * Sends the request with a SendEmailWorker on the executor service and waits for its result.
 */
public class SupportFacadeImpl implements SupportFacade {

	private SupportService supportService;
	private ExecutorService executorService;

	@Override
	public String sendForm(RequestDetailsBean requestDetailsBean) throws ExecutionException, InterruptedException {
		// A new worker is made for each request. Both services must be set before the first send.
		SendEmailWorker worker = new SendEmailWorker(requestDetailsBean);
		worker.setSupportService(supportService);
		// get() blocks the caller until the send ends. An exception inside the worker comes back
		// wrapped in ExecutionException.
		return (String) executorService.submit(worker).get();
	}

	public void setSupportService(SupportService supportService) {
		this.supportService = supportService;
	}

	public void setExecutorService(ExecutorService executorService) {
		this.executorService = executorService;
	}
}
