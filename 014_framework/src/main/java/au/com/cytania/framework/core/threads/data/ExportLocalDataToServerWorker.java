/*
 * Exports local data to the server, using the DataTransferBean work object. It reports wait to the
 * listener, then success with the service's result string or a warning or error, and resume last.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

public class ExportLocalDataToServerWorker extends DataWorker {

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		try {
			propertyChange("wait", null);
			DataTransferBean bean = (DataTransferBean) getWorkObject("dataTransferBean");
			String result = dataService.exportLocalToServer(bean);
			propertyChange("success", result);
		} catch(FrameworkWarningException fwex) {
			// A warning sends only its message, while an error sends the exception itself; both
			// then fall through to resume.
			propertyChange("warning", fwex.getMessage());
			return;
		} catch(FrameworkErrorException fex) {
			propertyChange("error", fex);
			return;
		} finally {
			propertyChange("resume", null);
		}
	}
}
