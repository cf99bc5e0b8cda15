/*
 * Holds one action node of a filter tree. It sits under a FilterTestCaseBean, owns a set of
 * FilterDataGroupBean children, and is linked to an ExecutionActionBean that supplies its name.
 * Each link to the parent or execution bean is kept twice, as an Integer ref and as an object
 * reference, and the two are set separately. Children are wired through addFilterDataGroup, so the
 * children set has to be assigned before the first add.
 */
package au.com.cytania.framework.core.beans.filter;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;

import java.util.Set;

public class FilterActionBean extends IdentifierBean implements NodeBean {

	private static final long serialVersionUID = -2622429711185552300L;
	
	/**
	 * The Integer refs are plain values: setting the matching object field does not update them,
	 * so code that builds nodes by hand must set both.
	 */
	private Integer executionActionRef;
	private Integer filterTestCaseRef;
	private FilterTestCaseBean filterTestCaseBean;
	private ExecutionActionBean executionActionBean;
	private FilterDataGroupBean filterDataGroupBean;
	/**
	 * The setter stores the caller's set itself, so changes made through the getter or by add show
	 * up in that same instance.
	 */
	private Set<FilterDataGroupBean> filterDataGroupsSet;
	
	public Integer getExecutionActionRef() {
		return executionActionRef;
	}
	public void setExecutionActionRef(Integer executionActionRef) {
		this.executionActionRef = executionActionRef;
	}
	public Integer getFilterTestCaseRef() {
		return filterTestCaseRef;
	}
	public void setFilterTestCaseRef(Integer filterTestCaseRef) {
		this.filterTestCaseRef = filterTestCaseRef;
	}
	public FilterTestCaseBean getFilterTestCaseBean() {
		return filterTestCaseBean;
	}
	public void setFilterTestCaseBean(FilterTestCaseBean filterTestCaseBean) {
		this.filterTestCaseBean = filterTestCaseBean;
	}
	public ExecutionActionBean getExecutionActionBean() {
		return executionActionBean;
	}
	public void setExecutionActionBean(ExecutionActionBean executionActionBean) {
		this.executionActionBean = executionActionBean;
	}
	public FilterDataGroupBean getFilterDataGroupBean() {
		return filterDataGroupBean;
	}
	public void setFilterDataGroupBean(FilterDataGroupBean filterDataGroupBean) {
		this.filterDataGroupBean = filterDataGroupBean;
	}
	public Set<FilterDataGroupBean> getFilterDataGroupsSet() {
		return filterDataGroupsSet;
	}
	public void setFilterDataGroupsSet(Set<FilterDataGroupBean> filterDataGroupsSet) {
		this.filterDataGroupsSet = filterDataGroupsSet;
	}
	/**
	 * Points the child back at this action, then adds it to the set. This throws
	 * NullPointerException if filterDataGroupsSet was never set, and it leaves the child's Integer
	 * filterActionRef untouched.
	 */
	public void addFilterDataGroup(FilterDataGroupBean filterDataGroup) {
		filterDataGroup.setFilterActionBean(this);
		this.filterDataGroupsSet.add(filterDataGroup);
	}
	/**
	 * The name comes from the linked execution action, so calling this before
	 * setExecutionActionBean throws NullPointerException.
	 */
	@Override
	public String getName() {
		return this.executionActionBean.getName();
	}
	
	/**
	 * Appends only the two Integer refs, not the linked beans, which point both ways once add has
	 * been used.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", executionActionRef=").append(this.executionActionRef);
		sb.append(", filterTestCaseRef=").append(this.filterTestCaseRef);
		return sb.toString();
	}
}
