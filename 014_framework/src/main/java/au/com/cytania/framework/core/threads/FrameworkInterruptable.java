/*
 * A framework runnable that can also be asked to stop its execution.
 */
package au.com.cytania.framework.core.threads;

public interface FrameworkInterruptable extends FrameworkRunnable {

	public void stopExecution();

}
