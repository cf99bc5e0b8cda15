/*
 * Holds two lists of scenario variables: the data names still available and the beans already in
 * use. adjust removes from the available list each name that an in-use bean refers to, so a name
 * held by an in-use bean drops out of the available choices.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioVariablesBean;

import java.util.List;

public class ScenarioVariablesWorkBean {
	private List<String> availableList;
	private List<ExecutionScenarioVariablesBean> inUseList;
	
	public List<String> getAvailableList() {
		return availableList;
	}
	
	public void setAvailableList(List<String> availableList) {
		this.availableList = availableList;
	}
	
	public List<ExecutionScenarioVariablesBean> getInUseList() {
		return inUseList;
	}
	
	public void setInUseList(List<ExecutionScenarioVariablesBean> inUseList) {
		this.inUseList = inUseList;
	}

	/**
	 * Both lists must be set first, and availableList must support removal. Each in-use name
	 * removes only one occurrence: for an in-use name x and an available list [x, y, x], the
	 * result is [y, x].
	 */
	public void adjust() {
		String dataName;
		for (ExecutionScenarioVariablesBean executionScenarioVariablesBean : this.inUseList) {
			dataName = executionScenarioVariablesBean.getDataNameBean().getDataName();
			if (this.availableList.contains(dataName)) {
				this.availableList.remove(dataName);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ScenarioVariablesWorkBean");
		sb.append("\n").append("Available variables");
		for (String dataName : this.availableList) {
			sb.append("\n").append(dataName);
		}
		sb.append("\n").append("In Use variables");
		for (ExecutionScenarioVariablesBean executionScenarioVariablesBean : inUseList) {
			sb.append("\n").append(executionScenarioVariablesBean.getDataNameBean().getDataName());
		}
		return sb.toString();
	}

}
