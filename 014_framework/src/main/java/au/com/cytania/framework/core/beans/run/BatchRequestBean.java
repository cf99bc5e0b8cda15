/*
 * Describes one batch run request: the test plan, where and in what format results go, whether to
 * email them, the machine and user environment to use, and the batch suites it holds. The integer
 * status is compared with BatchConstants to tell whether the request is disabled or ready to run.
 * addBatchSuite links each suite back to this request as it adds it, so the set and the suites'
 * back-references stay paired.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.AbstractDefinitionBean;
import au.com.cytania.framework.core.beans.env.UserEnvironmentBean;
import au.com.cytania.framework.core.constants.BatchConstants;

import java.util.Set;

public class BatchRequestBean extends AbstractDefinitionBean {

	private static final long serialVersionUID = -1555511864315855049L;

	private String testPlan;
	private String resultsPath;
	private String fileFormat;
	private String resultsCategory;
	private Boolean emailResults;
	private Integer sequence;
	/**
	 * Holds a BatchConstants code; a null status makes both isDisabled and isReadyToRun return
	 * false.
	 */
	private Integer status;
	private String machineName;
	/**
	 * Held beside the resolved UserEnvironmentBean; the setters do not keep the two in step.
	 */
	private Integer userEnvironmentRef;
	private UserEnvironmentBean userEnvironmentBean;
	private BatchSuiteBean batchSuiteBean;
	private Set<BatchSuiteBean> batchSuitesSet;

	public String getTestPlan() {
		return testPlan;
	}

	public void setTestPlan(String testPlan) {
		this.testPlan = testPlan;
	}

	public String getResultsPath() {
		return resultsPath;
	}

	public void setResultsPath(String resultsPath) {
		this.resultsPath = resultsPath;
	}

	public String getFileFormat() {
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}

	public String getResultsCategory() {
		return resultsCategory;
	}

	public void setResultsCategory(String resultsCategory) {
		this.resultsCategory = resultsCategory;
	}

	public Boolean getEmailResults() {
		return emailResults;
	}

	public void setEmailResults(Boolean emailResults) {
		this.emailResults = emailResults;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public boolean isDisabled() {
		// Calling equals on the constant keeps a null status from throwing.
		return BatchConstants.DISABLED.equals(status);
	}

	public boolean isReadyToRun() {
		return BatchConstants.READY_TO_RUN.equals(status);
	}

	public Integer getUserEnvironmentRef() {
		return userEnvironmentRef;
	}

	public void setUserEnvironmentRef(Integer userEnvironmentRef) {
		this.userEnvironmentRef = userEnvironmentRef;
	}

	public UserEnvironmentBean getUserEnvironmentBean() {
		return userEnvironmentBean;
	}

	public void setUserEnvironmentBean(UserEnvironmentBean userEnvironmentBean) {
		this.userEnvironmentBean = userEnvironmentBean;
	}

	public BatchSuiteBean getBatchSuiteBean() {
		return batchSuiteBean;
	}

	public void setBatchSuiteBean(BatchSuiteBean batchSuiteBean) {
		this.batchSuiteBean = batchSuiteBean;
	}

	public Set<BatchSuiteBean> getBatchSuitesSet() {
		return batchSuitesSet;
	}

	public void setBatchSuitesSet(Set<BatchSuiteBean> batchSuitesSet) {
		this.batchSuitesSet = batchSuitesSet;
	}

	/**
	 * batchSuitesSet starts null, so setBatchSuitesSet must supply a set first. The back-reference
	 * is set even when the set already holds an equal suite.
	 */
	public void addBatchSuite(BatchSuiteBean batchSuite) {
		batchSuite.setBatchRequestBean(this);
		batchSuitesSet.add(batchSuite);
	}

	@Override
	public String toString() {
		
		// The summary covers the run settings only; status, sequence, machine name and the linked
		// suites and environment are left out.
		StringBuilder sb=new StringBuilder("TaskReportBean");
		
		sb.append(": testPlan=").append(testPlan);
		sb.append(", resultsPath=").append(resultsPath);
		sb.append(", fileFormat=").append(fileFormat);
		sb.append(", resultsCategory=").append(resultsCategory);
		sb.append(", emailResults=").append(emailResults);
		sb.append(", userEnvironmentRef=").append(userEnvironmentRef);
		
		return sb.toString();
	}

}
