/*
 * Retrieves the concatenated execution data to show for the test suite stored as the
 * "executionTestSuiteBean" work object and returns the service's list unchanged. The service field
 * is inherited from ExecutionDataWorker.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.execution.ShowConcatenatedExecutionDataBean;

import java.util.List;

public class ShowExecutionDataWorker extends ExecutionDataWorker {
	@Override
	public List<ShowConcatenatedExecutionDataBean> call() throws Exception {
		ExecutionTestSuiteBean executionTestSuiteBean = (ExecutionTestSuiteBean)getWorkObject("executionTestSuiteBean");
		List<ShowConcatenatedExecutionDataBean> list = executionDataService.retrieveShowExecutionData(executionTestSuiteBean);
		return list;
	}
}
