/*
 * Copies data from the server into local storage on a worker thread. It signals "wait" before the
 * service call, then "success" with the service's result or "error" with the exception, and
 * "resume" last.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;

public class ImportLocalDataFromServerWorker extends DataWorker {

	@Override
	public void run() {
		String result = null;
		try {
			propertyChange("wait", null);
			result = dataService.importToLocalFromServer((DataTransferBean)getWorkObject("dataTransferBean"));
			propertyChange("success", result);
		}catch(FrameworkErrorException fex) {
			propertyChange("error", fex);
		}
		finally {
			// Sent from finally so listeners leave the waiting state after success, after the
			// caught error, or after an unchecked exception.
			propertyChange("resume", null);
		}
	}

}
