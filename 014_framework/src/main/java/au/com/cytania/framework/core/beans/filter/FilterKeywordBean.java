/*
 * Holds one keyword node of a filter tree, under a FilterDataGroupBean and over a set of
 * FilterValueBean children. Its name is the data name of a linked DataNameBean, not a name stored
 * here. As in the other nodes, each link is held both as an Integer ref and as an object.
 * addFilterValue wires the child back to this keyword and needs filterValuesSet to be set
 * beforehand.
 */
package au.com.cytania.framework.core.beans.filter;

import au.com.cytania.framework.core.beans.IdentifierBean;
import au.com.cytania.framework.core.beans.NodeBean;
import au.com.cytania.framework.core.beans.gen.DataNameBean;

import java.util.Set;

public class FilterKeywordBean extends IdentifierBean implements NodeBean {
	
	private static final long serialVersionUID = 890227742101833707L;

	private Integer dataNameRef;
	private Integer filterDataGroupRef;
	private FilterDataGroupBean filterDataGroupBean;
	private DataNameBean dataNameBean;
	private FilterValueBean filterValueBean;
	private Set<FilterValueBean> filterValuesSet;
	
	public Integer getDataNameRef() {
		return dataNameRef;
	}
	public void setDataNameRef(Integer dataNameRef) {
		this.dataNameRef = dataNameRef;
	}
	public Integer getFilterDataGroupRef() {
		return filterDataGroupRef;
	}
	public void setFilterDataGroupRef(Integer filterDataGroupRef) {
		this.filterDataGroupRef = filterDataGroupRef;
	}
	/**
	 * Reads getDataName from the linked bean, so a missing dataNameBean causes
	 * NullPointerException.
	 */
	@Override
	public String getName() {
		return this.dataNameBean.getDataName();
	}
	public FilterDataGroupBean getFilterDataGroupBean() {
		return filterDataGroupBean;
	}
	public void setFilterDataGroupBean(FilterDataGroupBean filterDataGroupBean) {
		this.filterDataGroupBean = filterDataGroupBean;
	}
	public DataNameBean getDataNameBean() {
		return dataNameBean;
	}
	public void setDataNameBean(DataNameBean dataNameBean) {
		this.dataNameBean = dataNameBean;
	}
	public FilterValueBean getFilterValueBean() {
		return filterValueBean;
	}
	public void setFilterValueBean(FilterValueBean filterValueBean) {
		this.filterValueBean = filterValueBean;
	}
	public Set<FilterValueBean> getFilterValuesSet() {
		return filterValuesSet;
	}
	public void setFilterValuesSet(Set<FilterValueBean> filterValuesSet) {
		this.filterValuesSet = filterValuesSet;
	}
	/**
	 * Sets the value's parent to this keyword before inserting it. The set must be non-null, and
	 * the value's Integer filterKeywordRef is left as it was.
	 */
	public void addFilterValue(FilterValueBean filterValue) {
		filterValue.setFilterKeywordBean(this);
		this.filterValuesSet.add(filterValue);
	}
	
	/**
	 * Shows only dataNameRef and filterDataGroupRef on top of the parent text, so it does not walk
	 * into child or parent objects.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(", dataNameRef=").append(this.dataNameRef);
		sb.append(", filterDataGroupRef=").append(this.filterDataGroupRef);
		return sb.toString();
	}
}
