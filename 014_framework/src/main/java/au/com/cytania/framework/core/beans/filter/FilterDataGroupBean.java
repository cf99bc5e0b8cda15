/*
 * Holds one data-group node of a filter tree, placed between a parent FilterActionBean and its
 * FilterKeywordBean children. It takes its name from a linked ExecutionDataGroupBean. Parent and
 * execution links are each held as an Integer ref and as an object, and nothing here keeps the
 * pair consistent. addFilterKeyword sets the child's back-pointer before inserting it, so the
 * keywords set must be assigned first.
 */
package au.com.cytania.framework.core.beans.filter;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;

import java.util.Set;

public class FilterDataGroupBean extends IdentifierBean implements NodeBean {

	private static final long serialVersionUID = 2044386743029823591L;
	
	private Integer executionDataGroupRef;
	private Integer filterActionRef;
	private FilterActionBean filterActionBean;
	private ExecutionDataGroupBean executionDataGroupBean;
	private FilterKeywordBean filterKeywordBean;
	/**
	 * Whether a repeated keyword is dropped depends on the Set implementation supplied and on the
	 * element's equality.
	 */
	private Set<FilterKeywordBean> filterKeywordsSet;
	
	public Integer getExecutionDataGroupRef() {
		return executionDataGroupRef;
	}
	public void setExecutionDataGroupRef(Integer executionDataGroupRef) {
		this.executionDataGroupRef = executionDataGroupRef;
	}
	public Integer getFilterActionRef() {
		return filterActionRef;
	}
	public void setFilterActionRef(Integer filterActionRef) {
		this.filterActionRef = filterActionRef;
	}
	public FilterActionBean getFilterActionBean() {
		return filterActionBean;
	}
	public void setFilterActionBean(FilterActionBean filterActionBean) {
		this.filterActionBean = filterActionBean;
	}
	public ExecutionDataGroupBean getExecutionDataGroupBean() {
		return executionDataGroupBean;
	}
	public void setExecutionDataGroupBean(ExecutionDataGroupBean executionDataGroupBean) {
		this.executionDataGroupBean = executionDataGroupBean;
	}
	public FilterKeywordBean getFilterKeywordBean() {
		return filterKeywordBean;
	}
	public void setFilterKeywordBean(FilterKeywordBean filterKeywordBean) {
		this.filterKeywordBean = filterKeywordBean;
	}
	public Set<FilterKeywordBean> getFilterKeywordsSet() {
		return filterKeywordsSet;
	}
	public void setFilterKeywordsSet(Set<FilterKeywordBean> filterKeywordsSet) {
		this.filterKeywordsSet = filterKeywordsSet;
	}
	/**
	 * Sets the keyword's parent to this group, then adds it. A null filterKeywordsSet causes
	 * NullPointerException after the back-pointer is already set, and the keyword's
	 * filterDataGroupRef is not changed.
	 */
	public void addFilterKeyword(FilterKeywordBean filterKeyword) {
		filterKeyword.setFilterDataGroupBean(this);
		this.filterKeywordsSet.add(filterKeyword);
	}
	/**
	 * Delegates to the execution data group, so this throws NullPointerException until
	 * setExecutionDataGroupBean has been called.
	 */
	@Override
	public String getName() {
		return this.executionDataGroupBean.getName();
	}
	
	/**
	 * Adds only the Integer refs to the parent text and does not follow object links.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", executionDataGroupRef=").append(this.executionDataGroupRef);
		sb.append(", filterActionRef=").append(this.filterActionRef);
		return sb.toString();
	}
}
