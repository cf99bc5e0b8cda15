/*
 * Base for runnable tasks that call a DataService, which is set through a setter.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.services.data.DataService;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

public abstract class DataWorker extends FrameworkRunnableAdapter {

	protected DataService dataService;
	
	/**
	 * Subscribes this task to the service, whose events then pass through propertyChange to this
	 * task's own listener, so that listener must be added first.
	 */
	public void addPropertyChangeListener() {
		dataService.addPropertyChangeListener(this);
	}

	/**
	 * @param dataService the dataService to set
	 */
	public void setDataService(DataService dataService) {
		this.dataService = dataService;
	}

}
