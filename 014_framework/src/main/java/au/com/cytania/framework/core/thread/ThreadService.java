/*
 * A thread pool of 5 core threads and at most 10, queuing on a LinkedTransferQueue.
 */
package au.com.cytania.framework.core.thread;

import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadService extends ThreadPoolExecutor {

	public ThreadService(ThreadFactory threadFactory) {
		// The unbounded queue accepts every task, so the pool does not grow past its 5 core
		// threads.
		super(5, 10, 10000L, TimeUnit.MILLISECONDS, new LinkedTransferQueue<Runnable>(), threadFactory);
	}

}
