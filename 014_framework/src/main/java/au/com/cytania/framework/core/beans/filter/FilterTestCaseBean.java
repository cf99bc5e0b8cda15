/*
 * Holds one test-case node of a filter tree, between a parent FilterScenarioBean and a set of
 * FilterActionBean children. Both its name and its sequence come from a linked
 * ExecutionTestCaseBean, so that link must be set before either is read. Parent and execution
 * links are each held as an Integer ref and as an object, and are set independently.
 * addFilterAction sets the child's back-pointer and needs filterActionsSet assigned first.
 */
package au.com.cytania.framework.core.beans.filter;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;

import java.util.Set;

public class FilterTestCaseBean extends IdentifierBean implements NodeBean {

	private static final long serialVersionUID = 1803384607381121907L;
	
	private Integer executionTestCaseRef;
	private Integer filterScenarioRef;
	private FilterScenarioBean filterScenarioBean;
	private ExecutionTestCaseBean executionTestCaseBean;
	private FilterActionBean filterActionBean;
	/**
	 * The caller supplies this set through the setter. Its Set type decides ordering and whether
	 * duplicates are kept.
	 */
	private Set<FilterActionBean> filterActionsSet;
	
	public Integer getExecutionTestCaseRef() {
		return executionTestCaseRef;
	}
	public void setExecutionTestCaseRef(Integer executionTestCaseRef) {
		this.executionTestCaseRef = executionTestCaseRef;
	}
	public Integer getFilterScenarioRef() {
		return filterScenarioRef;
	}
	public void setFilterScenarioRef(Integer filterScenarioRef) {
		this.filterScenarioRef = filterScenarioRef;
	}
	public FilterScenarioBean getFilterScenarioBean() {
		return filterScenarioBean;
	}
	public void setFilterScenarioBean(FilterScenarioBean filterScenarioBean) {
		this.filterScenarioBean = filterScenarioBean;
	}
	public ExecutionTestCaseBean getExecutionTestCaseBean() {
		return executionTestCaseBean;
	}
	public void setExecutionTestCaseBean(ExecutionTestCaseBean executionTestCaseBean) {
		this.executionTestCaseBean = executionTestCaseBean;
	}
	public FilterActionBean getFilterActionBean() {
		return filterActionBean;
	}
	public void setFilterActionBean(FilterActionBean filterActionBean) {
		this.filterActionBean = filterActionBean;
	}
	public Set<FilterActionBean> getFilterActionsSet() {
		return filterActionsSet;
	}
	public void setFilterActionsSet(Set<FilterActionBean> filterActionsSet) {
		this.filterActionsSet = filterActionsSet;
	}
	/**
	 * Sets the action's test-case back-pointer, then adds it to the set. This throws
	 * NullPointerException if the set is null, and it leaves the action's filterTestCaseRef
	 * unchanged.
	 */
	public void addFilterAction(FilterActionBean filterAction) {
		filterAction.setFilterTestCaseBean(this);
		this.filterActionsSet.add(filterAction);
	}
	/**
	 * Reads the name from the execution test case; NullPointerException if that bean is unset.
	 */
	@Override
	public String getName() {
		return this.executionTestCaseBean.getName();
	}
	
	/**
	 * Has no stored sequence of its own: it returns the execution test case's value, so a sort on
	 * sequence follows that bean.
	 */
	public Integer getSequence() {
		return this.executionTestCaseBean.getSequence();
	}
	
	/**
	 * Appends only the two Integer refs and does not follow object links.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", executionTestCaseRef=").append(this.executionTestCaseRef);
		sb.append(", filterScenarioRef=").append(filterScenarioRef);
		return sb.toString();
	}
}
