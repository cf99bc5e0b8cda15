/*
 * A Callable worker that holds a DataTransferService set through a setter; its call returns null
 * as the task result. Its work-object store and result slot come from the thread adapter.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.services.aspectj.DataTransferService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ExportLocalDataToSpreadSheetWorker extends FrameworkWorkerAdapter {

	private DataTransferService dataTransferService;

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public Object call() throws Exception {
		
		
		
		return null;
	}

	/**
	 * @param dataTransferService the dataTransferService to set
	 */
	public void setDataTransferService(DataTransferService dataTransferService) {
		this.dataTransferService = dataTransferService;
	}

}
