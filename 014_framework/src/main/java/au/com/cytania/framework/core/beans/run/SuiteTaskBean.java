package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;

/**
 * One scheduled run of a test suite; the row and stop settings are kept as strings as entered, not
 * parsed here.
 */
public class SuiteTaskBean implements NodeBean{
	
	private ExecutionTestSuiteBean executionTestSuiteBean;
	private String filterName;
	private String runName;
	private String runDescription;
	private String maximumRowsToExecute;
	private String specifyRowsToRun;
	private String stopSuiteOnFailure;
	
	/**
	 * @return the executionTestSuiteBean
	 */
	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}

	/**
	 * @param executionTestSuiteBean the executionTestSuiteBean to set
	 */
	public void setExecutionTestSuiteBean(
			ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}

	/**
	 * @return the filterName
	 */
	public String getFilterName() {
		return filterName;
	}

	/**
	 * @param filterName the filterName to set
	 */
	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	/**
	 * @return the runName
	 */
	public String getRunName() {
		return runName;
	}

	/**
	 * @param runName the runName to set
	 */
	public void setRunName(String runName) {
		this.runName = runName;
	}

	/**
	 * @return the runDescription
	 */
	public String getRunDescription() {
		return runDescription;
	}

	/**
	 * @param runDescription the runDescription to set
	 */
	public void setRunDescription(String runDescription) {
		this.runDescription = runDescription;
	}

	/**
	 * @return the maximumRowsToExecute
	 */
	public String getMaximumRowsToExecute() {
		return maximumRowsToExecute;
	}

	/**
	 * @param maximumRowsToExecute the maximumRowsToExecute to set
	 */
	public void setMaximumRowsToExecute(String maximumRowsToExecute) {
		this.maximumRowsToExecute = maximumRowsToExecute;
	}

	/**
	 * @return the specifyRowsToRun
	 */
	public String getSpecifyRowsToRun() {
		return specifyRowsToRun;
	}

	/**
	 * @param specifyRowsToRun the specifyRowsToRun to set
	 */
	public void setSpecifyRowsToRun(String specifyRowsToRun) {
		this.specifyRowsToRun = specifyRowsToRun;
	}

	/**
	 * @return the stopSuiteOnFailure
	 */
	public String getStopSuiteOnFailure() {
		return stopSuiteOnFailure;
	}

	/**
	 * @param stopSuiteOnFailure the stopSuiteOnFailure to set
	 */
	public void setStopSuiteOnFailure(String stopSuiteOnFailure) {
		this.stopSuiteOnFailure = stopSuiteOnFailure;
	}

	/**
	 * Id and name come from the attached suite, so both throw NullPointerException until
	 * setExecutionTestSuiteBean has been called.
	 */
	@Override
	public Integer getId() {
		return executionTestSuiteBean.getId();
	}

	@Override
	public String getName() {
		// Name is "<suite name>/<runName>"; a null runName appears as "null".
		return new StringBuilder(executionTestSuiteBean.getName()).append("/").append(runName).toString();
	}
	
	@Override
	public String toString(){
	    StringBuilder sb = new StringBuilder("SuiteTaskBean");
	    // Also needs the suite set, or toString throws.
	    sb.append(": suiteName=").append(executionTestSuiteBean.getName());
	    sb.append(", filterName=").append(filterName);
	    sb.append(", runName=").append(runName);
	    sb.append(", runDescription=").append(runDescription);
	    sb.append(", maximumRowsToExecute=").append(maximumRowsToExecute);
	    sb.append(", specifyRowsToRun=").append(specifyRowsToRun);
	    sb.append(", stopSuiteOnFailure=").append(stopSuiteOnFailure);
        return sb.toString();
	}

}
