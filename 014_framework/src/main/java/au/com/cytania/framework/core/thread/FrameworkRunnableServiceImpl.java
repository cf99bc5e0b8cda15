package au.com.cytania.framework.core.thread;

import java.util.concurrent.ExecutorService;

/**
 * Hands each Runnable to the supplied executor and returns at once.
 */
public class FrameworkRunnableServiceImpl implements FrameworkRunnableService {

	private ExecutorService executorService;

	public FrameworkRunnableServiceImpl(ExecutorService executorService) {
		this.executorService = executorService;
	}

	@Override
	public void execute(Runnable runnable) {
		// A failure inside the Runnable reaches the executor, not the caller. After
		// shutdownService the executor rejects new work with RejectedExecutionException.
		executorService.execute(runnable);
	}

	@Override
	public void shutdownService() {
		// Queued tasks still run, but this call does not wait for them.
		executorService.shutdown();
	}

}
