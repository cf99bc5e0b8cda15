/*
 * Holds a leaf node of a filter tree: a single string value under a FilterKeywordBean. It has no
 * children, and its name is the value itself.
 */
package au.com.cytania.framework.core.beans.filter;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;

public class FilterValueBean extends IdentifierBean implements NodeBean {
	
	private static final long serialVersionUID = -4742941195178844300L;
	
	private String dataValue;
	private Integer filterKeywordRef;
	private FilterKeywordBean filterKeywordBean;
	
	public String getDataValue() {
		return dataValue;
	}
	public void setDataValue(String dataValue) {
		this.dataValue = dataValue;
	}
	/**
	 * Returns dataValue directly, so the name is null until setDataValue has been called.
	 */
	@Override
	public String getName() {
		return this.dataValue;
	}
	public Integer getFilterKeywordRef() {
		return filterKeywordRef;
	}
	public void setFilterKeywordRef(Integer filterKeywordRef) {
		this.filterKeywordRef = filterKeywordRef;
	}
	public FilterKeywordBean getFilterKeywordBean() {
		return filterKeywordBean;
	}
	public void setFilterKeywordBean(FilterKeywordBean filterKeywordBean) {
		this.filterKeywordBean = filterKeywordBean;
	}
	
	/**
	 * Shows dataValue and filterKeywordRef, not the parent object.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", dataValue=").append(this.dataValue);
		sb.append(", filterKeywordRef=").append(this.filterKeywordRef);
		return sb.toString();
	}
}
