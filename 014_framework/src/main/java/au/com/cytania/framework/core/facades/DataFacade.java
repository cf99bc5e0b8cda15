/*
 * Contract for spreadsheet data work: parsing files into beans, moving and importing data with a
 * progress status, checking and reading execution suite data, and reading, saving and deleting
 * user action rows.
 */
package au.com.cytania.framework.core.facades;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.execution.ShowConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedExecutionDataBean;
import au.com.cytania.framework.core.beans.spreadsheet.ConcatenatedSpreadsheetHeaderBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.beans.tabulate.TabulatedWorkSheetBean;
import au.com.cytania.framework.core.beans.work.ActionDataViewBean;
import au.com.cytania.framework.core.beans.work.DataTransferBean;
import au.com.cytania.framework.core.ui.dialogs.ProgressStatus;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public interface DataFacade {

	/**
	 * Three parseSpreadSheet overloads: one file yields a SpreadsheetBean, an array yields an
	 * untyped Object, and a transfer bean yields data group beans.
	 */
	SpreadsheetBean parseSpreadSheet(File file) throws ExecutionException;

	Object parseSpreadSheet(File[] files) throws ExecutionException;

	List<DataGroupBean> parseSpreadSheet(DataTransferBean dataTransferBean) throws ExecutionException;

	/**
	 * Returns nothing and declares no checked exception, so callers get neither a result nor an
	 * ExecutionException; like validateAndImportSpreadsheetData, it receives a ProgressStatus.
	 */
	void transferData(ProgressStatus progressStatus, DataTransferBean dataTransferBean);

	List<ShowConcatenatedExecutionDataBean> retrieveShowExecutionData(ExecutionTestSuiteBean testSuite) throws ExecutionException;

	/**
	 * Returns rows as string arrays rather than beans.
	 */
	List<String[]> checkForDatagroupOverwriting(ConcatenatedExecutionDataBean concatenatedExecutionData) throws ExecutionException;

	ConcatenatedSpreadsheetHeaderBean retrieveExecutionTestSuiteHeaderData(
			ExecutionTestSuiteBean executionTestSuiteBean) throws ExecutionException;

	ConcatenatedExecutionDataBean retrieveExecutionTestSuiteData(ExecutionTestSuiteBean execuTestSuiteBean) throws ExecutionException;

	void validateAndImportSpreadsheetData(ConcatenatedExecutionDataBean concatenatedSpreadsheetData,
			ProgressStatus progressStatus) throws ExecutionException;

	void saveUserActionData(Object[] rowData, TabulatedWorkSheetBean workSheetBean) throws ExecutionException;

	/**
	 * These three return maps of worksheet beans keyed by Integer; retrieveLimitedData also takes
	 * a boxed Integer limit.
	 */
	Map<Integer, TabulatedWorkSheetBean> retrieveUserActionDataGroups(ActionDataViewBean actionDataViewBean) throws ExecutionException;

	Map<Integer, TabulatedWorkSheetBean> retrieveFilteredData(ActionDataViewBean actionDataViewBean) throws ExecutionException;

	Map<Integer, TabulatedWorkSheetBean> retrieveLimitedData(Integer limit, ActionDataViewBean actionDataViewBean) throws ExecutionException;

	void deleteUserRowData(TabulatedWorkSheetBean previousWorkSheet, Integer rowId);

	ProgressStatus getProgressStatus();

	/**
	 * Same signature as AbstractFacade's method, so an implementation extending AbstractFacade
	 * satisfies this without extra code.
	 */
	void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);

}
