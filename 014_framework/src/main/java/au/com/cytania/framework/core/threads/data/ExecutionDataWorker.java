/*
 * Base for Callable workers on execution test suite data; it holds the concrete service
 * implementation, set through a setter, that subclasses use in call.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.services.data.ExecutionTestSuiteDataServiceImpl;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public abstract class ExecutionDataWorker extends FrameworkWorkerAdapter {
	
	protected ExecutionTestSuiteDataServiceImpl executionDataService;
	
	/**
	 * @param executionDataService the executionDataService to set
	 */
	public void setExecutionDataService(ExecutionTestSuiteDataServiceImpl executionDataService) {
		this.executionDataService = executionDataService;
	}

}
