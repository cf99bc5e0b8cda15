/*
 * Ties an execution data group to its data group definition and user script data, and keeps the
 * data rows prepared for it keyed by row number. ActionRunBean stores these keyed by the execution
 * data group's sequence.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.data.user.UserScriptDataBean;
import au.com.cytania.framework.core.beans.execution.ExecutionDataGroupBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;

import java.util.Map;
import java.util.Set;

public class DataGroupRunBean {

	private ExecutionDataGroupBean executionDataGroupBean; // From Execution Data Group
	private DataGroupBean dataGroupBean;
	private UserScriptDataBean userScriptDataBean;
	/**
	 * Starts null; setDataGroupRunDataMap must be called before getData, putData or toString.
	 */
	private Map<Integer, DataGroupRunDataBean> dataGroupRunDataMap;

	public ExecutionDataGroupBean getExecutionDataGroupBean() {
		return executionDataGroupBean;
	}

	public void setExecutionDataGroupBean(ExecutionDataGroupBean executionDataGroupBean) {
		this.executionDataGroupBean = executionDataGroupBean;
	}

	public DataGroupBean getDataGroupBean() {
		return dataGroupBean;
	}

	public void setDataGroupBean(DataGroupBean dataGroupBean) {
		this.dataGroupBean = dataGroupBean;
	}

	public UserScriptDataBean getUserScriptDataBean() {
		return userScriptDataBean;
	}

	public void setUserScriptDataBean(UserScriptDataBean userScriptDataBean) {
		this.userScriptDataBean = userScriptDataBean;
	}

	public Map<Integer, DataGroupRunDataBean> getDataGroupRunDataMap() {
		return dataGroupRunDataMap;
	}

	public void setDataGroupRunDataMap(Map<Integer, DataGroupRunDataBean> dataGroupRunDataMap) {
		this.dataGroupRunDataMap = dataGroupRunDataMap;
	}

	/**
	 * Returns null when no row is stored under that number; putData with a number already present
	 * replaces the row.
	 */
	public DataGroupRunDataBean getData(int redirectedRow) {
		return dataGroupRunDataMap.get(redirectedRow);
	}

	public void putData(int redirectedRow, DataGroupRunDataBean dataGroupRunDataBean) {
		dataGroupRunDataMap.put(redirectedRow, dataGroupRunDataBean);
	}

	@Override
	public String toString() {
		// After a fixed header, prints one line per stored row, in the key order of whichever map
		// was set.
		StringBuilder sb = new StringBuilder("DataGroupRunData");
		Set<Integer> set = dataGroupRunDataMap.keySet();
		for (Integer row : set) {
			DataGroupRunDataBean dataGroupRunDataBean = dataGroupRunDataMap.get(row);
			sb.append("\n").append(dataGroupRunDataBean.toString());
		}
		return sb.toString();
	}

}
