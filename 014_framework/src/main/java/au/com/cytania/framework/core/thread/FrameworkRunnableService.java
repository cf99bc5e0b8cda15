/*
 * Declares a service that executes Runnables and can be shut down.
 */
package au.com.cytania.framework.core.thread;

public interface FrameworkRunnableService {

	public void execute(Runnable runnable);

	public void shutdownService();
}
