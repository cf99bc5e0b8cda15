/*
 * Fetches the spreadsheet header data of an execution test suite on a worker thread.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedSpreadsheetHeaderBean;

public class CreateExecutionDataTemplateWorker extends ExecutionDataWorker {

	/* (non-Javadoc)
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public ConcatenatedSpreadsheetHeaderBean call() throws Exception {
		// The covariant return type lets users of this class get the header bean without a cast,
		// while executors still see a Callable of Object.
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean");
		ConcatenatedSpreadsheetHeaderBean cHeaderBean = executionDataService.retrieveExecutionTestSuiteHeaderData(executionTestSuiteBean);
		return cHeaderBean;
	}

}
