/*
 * Gives Callable workers the map-backed work objects and result slot; subclasses supply call.
 */
package au.com.cytania.framework.core.threads;

import au.com.cytania.framework.core.thread.FrameworkThreadAdapter;

public abstract class FrameworkWorkerAdapter extends FrameworkThreadAdapter implements FrameworkWorker {

}
