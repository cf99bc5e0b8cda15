/*
 * A task that returns its result through Callable and also carries named work objects.
 */
package au.com.cytania.framework.core.threads;

import au.com.cytania.framework.core.thread.FrameworkThread;

import java.util.concurrent.Callable;

public interface FrameworkWorker extends FrameworkThread, Callable<Object> {

}
