/*
 * Holds the data groups in use and those available, with setters that take plain objects and cast
 * them to lists.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;

import java.util.List;

public class ViewDataGroupsBean {
	private List<ExecutionDataGroupBean> inUseList;
	private List<DataGroupBean> availableList;
	
	public List<ExecutionDataGroupBean> getInUseList() {
		return inUseList;
	}
	
	/**
	 * The cast checks only that the argument is a List; the element types are not checked until
	 * the elements are read as the declared type.
	 */
	public void setInUseList(Object inUseList) {
		this.inUseList = (List<ExecutionDataGroupBean>)inUseList;
	}
	
	public List<DataGroupBean> getAvailableList() {
		return availableList;
	}
	
	public void setAvailableList(Object availableList) {
		this.availableList = (List<DataGroupBean>)availableList;
	}

}
