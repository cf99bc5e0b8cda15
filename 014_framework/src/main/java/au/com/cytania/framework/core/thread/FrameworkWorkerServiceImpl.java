package au.com.cytania.framework.core.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

/**
 * Runs each worker on the supplied executor and waits for its result on the calling thread.
 */
public class FrameworkWorkerServiceImpl implements FrameworkWorkerService {

	private ExecutorService executorService;

	public FrameworkWorkerServiceImpl(ExecutorService executorService) {
		this.executorService = executorService;
	}

	/**
	 * An interrupt while waiting also comes back as an ExecutionException.
	 */
	@Override
	public Object submit(Callable<Object> worker) throws ExecutionException {
		try {
			// get blocks the calling thread until the worker ends. An exception thrown by the
			// worker arrives wrapped in ExecutionException.
			return executorService.submit(worker).get();
		} catch (InterruptedException iex) {
			// Catching the interrupt cleared the flag; setting it again lets code further up still
			// see it.
			Thread.currentThread().interrupt();
			throw new ExecutionException(iex);
		}
	}

	@Override
	public void shutdownService() {
		executorService.shutdown();
	}

}
