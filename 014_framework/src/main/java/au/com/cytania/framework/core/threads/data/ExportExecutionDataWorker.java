/*
 * Loads the execution data of the suite given as work object "executionTestSuiteBean". The
 * covariant return type spares callers a cast from Object.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;

public class ExportExecutionDataWorker extends ExecutionDataWorker {

	@Override
	public ConcatenatedExecutionDataBean call() throws Exception {
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean");
		ConcatenatedExecutionDataBean executionDataBean = executionDataService.retrieveExecutionTestSuiteData(executionTestSuiteBean);
		return executionDataBean;
	}

}
