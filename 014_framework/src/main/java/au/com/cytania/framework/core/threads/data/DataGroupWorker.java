/*
 * Base for runnable data-group tasks; it gets a DataGroupsFacade through a setter and inherits the
 * work objects and the single forwarding listener.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.facades.DataGroupsFacade;
import au.com.cytania.framework.core.thread.FrameworkThread;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

public abstract class DataGroupWorker extends FrameworkRunnableAdapter implements FrameworkThread {

	protected DataGroupsFacade dataGroupsFacade;
	
	/**
	 * @param dataGroupsFacade the dataGroupsFacade to set
	 */
	public void setDataGroupsFacade(DataGroupsFacade dataGroupsFacade) {
		this.dataGroupsFacade = dataGroupsFacade;
	}

}
