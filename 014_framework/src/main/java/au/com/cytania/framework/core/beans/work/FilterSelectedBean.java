/*
 * Gathers the parts of one filter selection: an execution test case, action and data group, a data
 * name and a user data value. It is plain storage filled through setters. Nothing here links the
 * parts or checks that they belong together, and only toString reads them all at once.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;

public class FilterSelectedBean {

	private ExecutionTestCaseBean executionTestCaseBean;
	private ExecutionActionBean executionActionBean;
	private ExecutionDataGroupBean executionDataGroupBean;
	private DataNameBean dataNameBean;
	/**
	 * UserDataValueBean lives in this same package, so it needs no import.
	 */
	private UserDataValueBean userDataValueBean;
	
	public ExecutionTestCaseBean getExecutionTestCaseBean() {
		return executionTestCaseBean;
	}
	public void setExecutionTestCaseBean(ExecutionTestCaseBean executionTestCaseBean) {
		this.executionTestCaseBean = executionTestCaseBean;
	}
	public ExecutionActionBean getExecutionActionBean() {
		return executionActionBean;
	}
	public void setExecutionActionBean(ExecutionActionBean executionActionBean) {
		this.executionActionBean = executionActionBean;
	}
	public ExecutionDataGroupBean getExecutionDataGroupBean() {
		return executionDataGroupBean;
	}
	public void setExecutionDataGroupBean(
			ExecutionDataGroupBean executionDataGroupBean) {
		this.executionDataGroupBean = executionDataGroupBean;
	}
	public DataNameBean getDataNameBean() {
		return dataNameBean;
	}
	public void setDataNameBean(DataNameBean dataNameBean) {
		this.dataNameBean = dataNameBean;
	}
	public UserDataValueBean getUserDataValueBean() {
		return userDataValueBean;
	}
	public void setUserDataValueBean(UserDataValueBean userDataValueBean) {
		this.userDataValueBean = userDataValueBean;
	}
	
	/**
	 * Calls toString on every part directly, so all five must be set before printing or a
	 * NullPointerException is thrown. Each part goes on its own labelled line.
	 */
	public String toString() {
        StringBuilder sb = new StringBuilder("FilterSelected:");
        sb.append("\n").append("ExecutionTestCaseBean=").append(executionTestCaseBean.toString());
        sb.append("\n").append("ExecutionActionBean=").append(executionActionBean.toString());
        sb.append("\n").append("ExecutionDataGroupBean=").append(executionDataGroupBean.toString());
        sb.append("\n").append("DataNameBean=").append(dataNameBean.toString());
        sb.append("\n").append("UserDataValueBean=").append(userDataValueBean.toString());
        return sb.toString();
	}
}
