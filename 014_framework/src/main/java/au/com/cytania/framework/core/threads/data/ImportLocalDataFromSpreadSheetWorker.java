/*
 * Passes the "dataTransferBean" work object to the data-transfer service's spreadsheet import.
 * call() returns null, so the caller learns only of success or of an exception thrown out of
 * call().
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.services.aspectj.DataTransferService;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ImportLocalDataFromSpreadSheetWorker extends FrameworkWorkerAdapter {

	private DataTransferService dataTransferService;
	@Override
	public Object call() throws Exception {
		dataTransferService.importFromSpreadSheet((DataTransferBean)getWorkObject("dataTransferBean"));
		return null;
	}

	/**
	 * Must be set before call() runs, because the field has no default.
	 */
	public void setDataTransferService(DataTransferService dataTransferService) {
		this.dataTransferService = dataTransferService;
	}

}
