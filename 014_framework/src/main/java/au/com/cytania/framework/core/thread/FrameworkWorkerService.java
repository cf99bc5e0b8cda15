package au.com.cytania.framework.core.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Executor for Callable work whose value is returned to the caller.
 */
public interface FrameworkWorkerService {

	/**
	 * Failures inside the worker come back wrapped in ExecutionException.
	 */
	public Object submit(Callable<Object> worker) throws ExecutionException;

	public void shutdownService();
	
}
