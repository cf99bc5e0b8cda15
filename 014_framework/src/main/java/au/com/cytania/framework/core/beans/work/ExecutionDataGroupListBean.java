/*
 * Ordered holder for data group path beans, kept in the order they were added and read back
 * through getList.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.dynamic.ExecutionDataGroupPathBean;

import java.util.ArrayList;
import java.util.List;

public class ExecutionDataGroupListBean {

	private List<ExecutionDataGroupPathBean> list = new ArrayList<ExecutionDataGroupPathBean>();

	public void addDataGroupPath(ExecutionDataGroupPathBean executionDataGroupPathBean) {
		list.add(executionDataGroupPathBean);
	}

	/**
	 * Returns the live list, so callers can add or remove entries directly.
	 */
	public List<ExecutionDataGroupPathBean> getList() {
		return list;
	}
}
