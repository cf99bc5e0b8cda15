/*
 * Holds one scenario node of a filter tree, hanging from a FilterSuiteBean and owning a set of
 * FilterTestCaseBean children. Its name is taken from a linked ExecutionScenarioBean. Each upward
 * or execution link exists as an Integer ref and as an object reference, and setting one does not
 * touch the other. Test cases join through addFilterTestCase, which needs filterTestCasesSet
 * assigned first and sets each child's scenario back-pointer.
 */
package au.com.cytania.framework.core.beans.filter;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;

import java.util.Set;

public class FilterScenarioBean extends IdentifierBean implements NodeBean {

	private static final long serialVersionUID = 3421256288786388476L;
	
	private Integer executionScenarioRef;
	private Integer filterSuiteRef;
	private FilterSuiteBean filterSuiteBean;
	private ExecutionScenarioBean executionScenarioBean;
	private FilterTestCaseBean filterTestCaseBean;
	/**
	 * The setter keeps the given set itself, with no copy, so later adds are visible to whoever
	 * supplied it.
	 */
	private Set<FilterTestCaseBean> filterTestCasesSet;
	
	public Integer getExecutionScenarioRef() {
		return executionScenarioRef;
	}
	public void setExecutionScenarioRef(Integer executionScenarioRef) {
		this.executionScenarioRef = executionScenarioRef;
	}
	public Integer getFilterSuiteRef() {
		return filterSuiteRef;
	}
	public void setFilterSuiteRef(Integer filterSuiteRef) {
		this.filterSuiteRef = filterSuiteRef;
	}
	/**
	 * Delegates to the linked execution scenario. It throws NullPointerException if
	 * setExecutionScenarioBean has not been called.
	 */
	@Override
	public String getName() {
		return this.executionScenarioBean.getName();
	}
	public FilterSuiteBean getFilterSuiteBean() {
		return filterSuiteBean;
	}
	public void setFilterSuiteBean(FilterSuiteBean filterSuiteBean) {
		this.filterSuiteBean = filterSuiteBean;
	}
	public ExecutionScenarioBean getExecutionScenarioBean() {
		return executionScenarioBean;
	}
	public void setExecutionScenarioBean(ExecutionScenarioBean executionScenarioBean) {
		this.executionScenarioBean = executionScenarioBean;
	}
	public FilterTestCaseBean getFilterTestCaseBean() {
		return filterTestCaseBean;
	}
	public void setFilterTestCaseBean(FilterTestCaseBean filterTestCaseBean) {
		this.filterTestCaseBean = filterTestCaseBean;
	}
	public Set<FilterTestCaseBean> getFilterTestCasesSet() {
		return filterTestCasesSet;
	}
	public void setFilterTestCasesSet(Set<FilterTestCaseBean> filterTestCasesSet) {
		this.filterTestCasesSet = filterTestCasesSet;
	}
	/**
	 * Sets the child's back-pointer before the add, so a null set throws NullPointerException with
	 * the child already pointing here. The child's filterScenarioRef is not set.
	 */
	public void addFilterTestCase(FilterTestCaseBean filterTestCase) {
		filterTestCase.setFilterScenarioBean(this);
		this.filterTestCasesSet.add(filterTestCase);
	}
	
	/**
	 * Appends only the two Integer refs, leaving out the parent and children, which refer back to
	 * this node.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", executionScenarioRef=").append(this.executionScenarioRef);
		sb.append(", filterSuiteRef=").append(this.filterSuiteRef);
		return sb.toString();
	}
}
