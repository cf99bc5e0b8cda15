/*
 * Finds data groups that the spreadsheet execution data would overwrite, and returns the service's
 * list of string arrays.
 */
package au.com.cytania.framework.core.threads.data;

import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;

import java.util.List;

public class CheckForDatagroupOverwritingWorker extends ExecutionDataWorker {

	@SuppressWarnings("unchecked")
	@Override
	public Object call() throws Exception {
		
		// This work object must be set under this exact name before call, or the service receives
		// null.
		ConcatenatedExecutionDataBean spreadSheetData = (ConcatenatedExecutionDataBean) getWorkObject("executionTestSuiteSpreadSheetData");
		List<String[]> overwritingDatagroups = executionDataService.checkForDatagroupOverwriting(spreadSheetData);
		return overwritingDatagroups;
	}

}
