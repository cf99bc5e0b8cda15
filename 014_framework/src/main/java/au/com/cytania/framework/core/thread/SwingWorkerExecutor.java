/*
 * A thread pool of 5 core threads and at most 10, fed from the caller's queue.
 */
package au.com.cytania.framework.core.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SwingWorkerExecutor extends ThreadPoolExecutor {

	public SwingWorkerExecutor(BlockingQueue<Runnable> runnableQueue, ThreadFactory threadFactory) {
		// Threads beyond the 5 core threads start only when the given queue refuses a task, and
		// they end after 10 seconds idle.
		super(5, 10, 10000L, TimeUnit.MILLISECONDS, runnableQueue, threadFactory);
	}

}
