package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.execution.ShowConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedSpreadsheetHeaderBean;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.List;

/**
 * This service manages data for a given execution test suite
 */
public interface ExecutionTestSuiteDataService {
	
	/**
	 * Retrieve header for execution data spreadsheet.
	 */
	ConcatenatedSpreadsheetHeaderBean retrieveExecutionTestSuiteHeaderData(ExecutionTestSuiteBean executionTestSuite);

	/**
	 * Retrieve raw execution data for given execution.
	 */
	ConcatenatedExecutionDataBean retrieveExecutionTestSuiteData(ExecutionTestSuiteBean executionTestSuite);
	
	/**
	 * Validate and import spreadsheet data.
	 */
	Object validateAndImportSpreadsheetData(ConcatenatedExecutionDataBean concatenatedExecutionData) throws FrameworkWarningException;

	/**
	 * Retrieve data for execution test suite for display.
	 */
	List<ShowConcatenatedExecutionDataBean> retrieveShowExecutionData(ExecutionTestSuiteBean executionTestSuite) throws DataNotFoundException;

}
