/*
 * Collects what a view needs about one action request: an optional execution action, an optional
 * execution data group and an optional filter action, plus action names and data groups keyed by
 * sequence. Callers fill it through the setters and put methods. They then read the is-Show and
 * isFilterData flags, which only test for null or emptiness, and the comma-joined action names.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.filter.FilterActionBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ActionDataViewBean {

	private ExecutionActionBean executionActionBean;
	private ExecutionDataGroupBean executionDataGroupBean;
	/**
	 * A TreeMap keeps keys sorted, so names come out in ascending sequence order whatever order
	 * they were put in. Putting the same sequence twice keeps only the last bean.
	 */
	private Map<Integer,ActionNameBean> actionNamesMap = new TreeMap<Integer,ActionNameBean>();
	private Map<Integer,DataGroupBean> dataGroupsMap = new TreeMap<Integer,DataGroupBean>();
	private FilterActionBean filterActionBean;
	
	public void putActionName(int sequence, ActionNameBean actionNameBean) {
		actionNamesMap.put(sequence, actionNameBean);
	}

	/**
	 * Joins each stored name with commas in sequence order. For example, sequence 2 "Save" and
	 * sequence 1 "Open" give "Open,Save". Every stored bean must be non-null, since getName is
	 * called on each.
	 */
	public String getActionNames() {
		StringBuilder sb = new StringBuilder();
		Set<Integer> set = actionNamesMap.keySet();
		for (Integer sequence: set) {
			sb.append(actionNamesMap.get(sequence).getName()).append(",");
		}
		// With no names the builder is empty, and deleteCharAt(-1) would throw, so an empty string
		// is returned first.
		if (sb.length() == 0) {
			return "";
		}
		// drop the trailing separator
		return sb.deleteCharAt(sb.length()-1).toString();
	}

	public ExecutionActionBean getExecutionActionBean() {
		return executionActionBean;
	}

	public void setExecutionActionBean(ExecutionActionBean executionActionBean) {
		this.executionActionBean = executionActionBean;
	}

	public boolean isShowExecutionAction() {
		if (executionActionBean!=null) {
			return true;
		} else {
			return false;
		}
	}
	
	public ExecutionDataGroupBean getExecutionDataGroupBean() {
		return executionDataGroupBean;
	}

	public void setExecutionDataGroupBean(ExecutionDataGroupBean executionDataGroupBean) {
		this.executionDataGroupBean = executionDataGroupBean;
	}
	
	public boolean isShowExecutionDataGroup() {
		if (executionDataGroupBean!=null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the live map, so changes the caller makes alter this bean and what isShowDataGroups
	 * reports.
	 */
	public Map<Integer,DataGroupBean> getDataGroupsMap() {
		return dataGroupsMap;
	}

	public boolean isShowDataGroups() {
		return !dataGroupsMap.isEmpty();
	}

	public void putDataGroup(int sequence, DataGroupBean dataGroupBean) {
		dataGroupsMap.put(sequence, dataGroupBean);
	}

	public FilterActionBean getFilterActionBean() {
		return filterActionBean;
	}

	public void setFilterActionBean(FilterActionBean filterActionBean) {
		this.filterActionBean = filterActionBean;
	}
	
	public boolean isFilterData() {
		if (filterActionBean!=null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Prints the execution action, then the execution data group, then each action bean's own text
	 * on its own line in sequence order; absent parts get fixed messages. The filter action and
	 * the data groups are not printed.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ActionDataViewBean");
		sb.append("\n");
		if (executionActionBean==null) {
			sb.append("Is not an execution action request");
		} else {
			sb.append(executionActionBean.toString());
		}
		sb.append("\n");
		if (executionDataGroupBean==null) {
			sb.append("Is not an execution datagroup request");
		} else {
			sb.append(executionDataGroupBean.toString());
		}
		if (!actionNamesMap.isEmpty()) {
			Set<Integer> actionsSet = actionNamesMap.keySet();
			for (Integer sequence: actionsSet) {
				sb.append("\n").append(actionNamesMap.get(sequence));
			}
		} else {
			sb.append("\n").append("No action names");
		}
		return sb.toString();
	}
}
