/*
 * Describes one suite transfer: the execution suite bean being moved, the name and description to
 * use, and two switches for whether its data and its filters come along. The class has only plain
 * getters and setters, with toString giving a one-line summary followed by the suite bean's own
 * text.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;

public class SuiteTransferBean {
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private String suiteName;
	private String suiteDescription;
	private boolean importData;
	private boolean importFilters;

	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}

	public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}

	public String getSuiteName() {
		return suiteName;
	}

	public void setSuiteName(String suiteName) {
		this.suiteName = suiteName;
	}

	public String getSuiteDescription() {
		return suiteDescription;
	}

	public void setSuiteDescription(String suiteDescription) {
		this.suiteDescription = suiteDescription;
	}

	public boolean isImportData() {
		return importData;
	}

	public void setImportData(boolean importData) {
		this.importData = importData;
	}

	public boolean isImportFilters() {
		return importFilters;
	}

	public void setImportFilters(boolean importFilters) {
		this.importFilters = importFilters;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SuiteTransferBean");
		sb.append(": Name=").append(this.suiteName);
		sb.append(", Description=").append(this.suiteDescription);
		// Each flag is printed as the literal text true or false.
		sb.append(", ImportData=").append((this.importData ? "true" : "false"));
		sb.append(", ImportFilters= ").append((this.importFilters ? "true" : "false"));
		// The suite bean goes on its own line, and a null one prints as "null" through
		// StringBuilder.append(Object).
		sb.append("\n").append(this.executionTestSuiteBean);
		return sb.toString();
	}
}
