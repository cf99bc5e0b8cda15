/*
 * Records one suite within a batch request: its position, how many and which rows to run, whether
 * to stop on failure, and links to the execution test suite, the filter suite and the owning
 * request. Each link is held twice, as an integer reference and as the resolved bean; the setters
 * store them separately, so code that changes one must update the other itself.
 * BatchRequestBean.addBatchSuite sets the request back-reference.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.AbstractDefinitionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;

public class BatchSuiteBean extends AbstractDefinitionBean {

	private static final long serialVersionUID = 1574663893590801667L;

	/**
	 * The boxed fields may be null until set; a new batch suite stops on no failure (a run request
	 * sets no flag of its own).
	 */
	private Integer sequence;
	/**
	 * Boxed, so null until set; ExecutionCountersBean keeps its own limit as an int.
	 */
	private Integer maximumRowsToExecute;
	/**
	 * Stored as free text; nothing here parses or checks it.
	 */
	private String specifyRowsToRun;
	private Boolean stopOnFailure = false;
	private Integer executionTestSuiteRef;
	private Integer filterSuiteRef;
	/**
	 * Id of the owning request; addBatchSuite sets the bean link but not this id.
	 */
	private Integer batchRequestRef;
	private BatchRequestBean batchRequestBean;
	private FilterSuiteBean filterSuiteBean;
	private ExecutionTestSuiteBean executionTestSuiteBean;

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getMaximumRowsToExecute() {
		return maximumRowsToExecute;
	}

	public void setMaximumRowsToExecute(Integer maximumRowsToExecute) {
		this.maximumRowsToExecute = maximumRowsToExecute;
	}

	public String getSpecifyRowsToRun() {
		return specifyRowsToRun;
	}

	public void setSpecifyRowsToRun(String specifyRowsToRun) {
		this.specifyRowsToRun = specifyRowsToRun;
	}

	/**
	 * Returns the boxed flag, which is false unless setStopOnFailure changed it.
	 */
	public Boolean isStopOnFailure() {
		return stopOnFailure;
	}

	public void setStopOnFailure(Boolean stopOnFailure) {
		this.stopOnFailure = stopOnFailure;
	}

	public Integer getBatchRequestRef() {
		return batchRequestRef;
	}

	public void setBatchRequestRef(Integer batchRequestRef) {
		this.batchRequestRef = batchRequestRef;
	}

	public Integer getExecutionTestSuiteRef() {
		return executionTestSuiteRef;
	}

	public void setExecutionTestSuiteRef(Integer executionTestSuiteRef) {
		this.executionTestSuiteRef = executionTestSuiteRef;
	}

	public Integer getFilterSuiteRef() {
		return filterSuiteRef;
	}

	public void setFilterSuiteRef(Integer filterSuiteRef) {
		this.filterSuiteRef = filterSuiteRef;
	}

	public BatchRequestBean getBatchRequestBean() {
		return batchRequestBean;
	}

	public void setBatchRequestBean(BatchRequestBean batchRequestBean) {
		this.batchRequestBean = batchRequestBean;
	}

	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}

	public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}

	public FilterSuiteBean getFilterSuiteBean() {
		return filterSuiteBean;
	}

	public void setFilterSuiteBean(FilterSuiteBean filterSuiteBean) {
		this.filterSuiteBean = filterSuiteBean;
	}

	@Override
	public String toString() {
		
		// Starts from the AbstractDefinitionBean summary and adds the row settings and the three
		// references by id; the linked beans themselves are not printed.
		StringBuilder sb=new StringBuilder(super.toString());
		
		sb.append(", sequence=").append(sequence);
		sb.append(", maximumRowsToExecute=").append(maximumRowsToExecute);
		sb.append(", specifyRowsToRun=").append(specifyRowsToRun);
		sb.append(", stopOnFailure=").append(stopOnFailure?"true":"false");
		sb.append(", batchRequestRef=").append(batchRequestRef);
		sb.append(", executionTestSuiteRef=").append(executionTestSuiteRef);
		sb.append(", filterSuiteRef=").append(filterSuiteRef);
		
		return sb.toString();
	}
}
