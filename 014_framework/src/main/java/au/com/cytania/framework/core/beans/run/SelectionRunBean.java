/*
 * Holds the settings for one run over selected spreadsheet rows: batch or single-request mode, row
 * limits, stop-on-failure and email flags, a register/run/cancel choice, and the suite, scenario,
 * filter, script and batch request the run applies to. Rows are chosen as a list of start/end
 * ranges. getSelectionLimits reduces those ranges to one overall span, and isRunThisRow tests a
 * single row against them. For both, an empty list means every row. Neither the constructor nor
 * the field declaration creates that list, so setSelectedRowsList must be called before either
 * method and before addAllSelectedRowsBean. Likewise, option stays null until setBatchRun or
 * setRequestRun is called, and isBatchRun and isRequestRun call equals on it.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.AbstractDefinitionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;

import java.util.List;

public class SelectionRunBean extends AbstractDefinitionBean {
	private static final long serialVersionUID = 8003941428353817028L;
	/**
	 * The two values option can hold. Both checks compare with equals on option, so after
	 * setBatchRun isRequestRun is false, and the reverse.
	 */
	private static final String BATCH_RUN = "B";//indicate a batch run
    private static final String REQUEST_RUN = "R";//indicate a single Selection run
    private String option;
	private int maximumRowsToExecute;
	private int spreadsheetRows;
	private boolean stopOnFailure;
	/**
	 * Starts as "Register Script", so isRegisterScript is true by default. The three checks below
	 * match exact literals, so any other string passed to the setter makes all three false.
	 */
	private String registerScriptsIfChanged = "Register Script";
	private boolean emailResults;
	private List<SelectedRowsBean> selectedRowsList;
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private BatchRequestBean batchRequestBean;
	private ExecutionScenarioBean executionScenarioBean;
	private FilterSuiteBean filterSuiteBean;
	private ScriptBean scriptBean;
	
	public SelectionRunBean(){
	}

    public void setBatchRun(){
	    this.option = BATCH_RUN;
    }

	public boolean isBatchRun(){
		return this.option.equals(BATCH_RUN);
	}

	public boolean isRequestRun(){
		return this.option.equals(REQUEST_RUN);
	}

    public void setRequestRun(){
        this.option = REQUEST_RUN;
    }

	public int getMaximumRowsToExecute() {
		return maximumRowsToExecute;
	}

	public void setMaximumRowsToExecute(int maximumRowsToExecute) {
		this.maximumRowsToExecute = maximumRowsToExecute;
	}

	public int getSpreadsheetRows() {
		return spreadsheetRows;
	}

	public void setSpreadsheetRows(int spreadsheetRows) {
		this.spreadsheetRows = spreadsheetRows;
	}

	public boolean isStopOnFailure() {
		return stopOnFailure;
	}

	public void setStopOnFailure(boolean stopOnFailure) {
		this.stopOnFailure = stopOnFailure;
	}

	public BatchRequestBean getBatchRequestBean() {
		return batchRequestBean;
	}

	public void setBatchRequestBean(BatchRequestBean batchRequestBean) {
		this.batchRequestBean = batchRequestBean;
	}

	public String getRegisterScriptsIfChanged() {
		return registerScriptsIfChanged;
	}

	public boolean isRegisterScript(){
		return registerScriptsIfChanged.equals("Register Script");
	}

	public boolean isRunScript(){
		return registerScriptsIfChanged.equals("Run Script");
	}

	public boolean isCancelRun(){
		return registerScriptsIfChanged.equals("Cancel Run");
	}

	public void setRegisterScriptsIfChanged(String registerScriptsIfChanged) {
		this.registerScriptsIfChanged = registerScriptsIfChanged;
	}

	/**
	 * Appends to whatever list setSelectedRowsList supplied, so it changes the caller's list as
	 * well.
	 */
	public void addAllSelectedRowsBean(List<SelectedRowsBean> newRows) {
		selectedRowsList.addAll(newRows);
	}

	public List<SelectedRowsBean> getSelectedRowsList() {
		return selectedRowsList;
	}

	public void setSelectedRowsList(List<SelectedRowsBean> selectedRowsList) {
		this.selectedRowsList = selectedRowsList;
	}
	
	/**
	 * With an empty list the span is 0 to spreadsheetRows. Otherwise it runs from the lowest start
	 * to the highest end, gaps included: ranges (5,9) and (2,6) give (2,9).
	 */
	public SelectedRowsBean getSelectionLimits(){
		// Seeding with Integer.MAX_VALUE and 0 makes the first range's bounds always replace the
		// seeds when the list is non-empty.
		int firstRow = selectedRowsList.isEmpty() ? 0 : Integer.MAX_VALUE;
		int lastRow = selectedRowsList.isEmpty() ? spreadsheetRows : 0;
		for (SelectedRowsBean selectedRowsBean : selectedRowsList){
			int selectedStartRow = selectedRowsBean.getStartRow();
			int selectedEndRow = selectedRowsBean.getEndRow();
			if (selectedStartRow < firstRow) firstRow = selectedStartRow;
			if (selectedEndRow > lastRow) lastRow = selectedEndRow;
		}
		return new SelectedRowsBean(firstRow,lastRow);
	}

	/**
	 * Bounds are inclusive at both ends: with a single range (5,9), rows 5 and 9 run and row 10
	 * does not. The loop stops at the first range that contains the row.
	 */
	public boolean isRunThisRow(int row) {
		boolean runThisRow = false;
		if (selectedRowsList.isEmpty()){
			runThisRow = true;
		} else {
			for (SelectedRowsBean selectedRowsBean : selectedRowsList){
				if (row >= selectedRowsBean.getStartRow() && row <= selectedRowsBean.getEndRow()) {
					runThisRow = true;
					break;
				}
			}
		}
		return runThisRow;
	}

	public boolean isEmailResults() {
		return emailResults;
	}

	public void setEmailResults(boolean emailResults) {
		this.emailResults = emailResults;
	}

	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}

	public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}

	public ExecutionScenarioBean getExecutionScenarioBean() {
		return executionScenarioBean;
	}

	public void setExecutionScenarioBean(ExecutionScenarioBean executionScenarioBean) {
		this.executionScenarioBean = executionScenarioBean;
	}

	public FilterSuiteBean getFilterSuiteBean() {
		return filterSuiteBean;
	}

	public void setFilterSuiteBean(FilterSuiteBean filterSuiteBean) {
		this.filterSuiteBean = filterSuiteBean;
	}
	
	/**
	 * Only the presence of a filter suite decides this; its contents are not examined.
	 */
	public boolean isFiltered() {
		if (filterSuiteBean != null) return true;
		else return false;
	}

	public ScriptBean getScriptBean() {
		return scriptBean;
	}

	public void setScriptBean(ScriptBean scriptBean) {
		this.scriptBean = scriptBean;
	}

	@Override
	public String toString(){
		// Prints the scalar settings, the base class text and the test suite. It writes "No
		// filter" when no filter suite is set.
		StringBuilder sb = new StringBuilder("SelectionRunBean:");
        sb.append(": option=").append(option);
		sb.append(": maximumRowsToExecute=").append(maximumRowsToExecute);
		sb.append(", spreadsheetRows=").append(spreadsheetRows);
		sb.append(", registerScriptsIfChanged=").append(registerScriptsIfChanged);
		sb.append(", stopOnFailure=").append(stopOnFailure);
		sb.append(", emailResults=").append(emailResults);
		// write the base class
		sb.append("\n").append(super.toString());
		sb.append("\n").append(executionTestSuiteBean);
		sb.append("\n");
		if (filterSuiteBean == null)
			sb.append("No filter");
		else
			sb.append(filterSuiteBean.toString());
		return sb.toString();
	}
}
