/*
 * Holds what one action needs at run time: its execution record, action name, script, a default
 * data group, data groups keyed by sequence, and data rows keyed by run row. Both maps start null,
 * so their setters must run before the put methods or getNextDataRow. getNextDataRow serves stored
 * rows directly and, once the requested row passes them, replays them from the start using the
 * nextRow cursor kept on this object.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.gen.ScriptBean;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;

import java.util.Map;

public class ActionRunBean {

	private ExecutionActionBean executionActionBean; // from Execution Action
	private ActionNameBean actionNameBean;
	private ScriptBean scriptBean;
	private DataGroupRunBean defaultDataGroupRunBean;
	private Map<Integer, DataGroupRunBean> dataGroupRunMap; // from Execution Data Group
	private Map<Integer, DataGroupRunDataBean> dataGroupExecutionMap;
	/**
	 * Cursor for the replay branch only; it starts at 0, ignores the row argument and carries over
	 * between calls.
	 */
	private int nextRow;
	
	public ExecutionActionBean getExecutionActionBean() {
		return executionActionBean;
	}

	public void setExecutionActionBean(ExecutionActionBean executionActionBean) {
		this.executionActionBean = executionActionBean;
	}

	public ActionNameBean getActionNameBean() {
		return actionNameBean;
	}

	public void setActionNameBean(ActionNameBean actionNameBean) {
		this.actionNameBean = actionNameBean;
	}

	public ScriptBean getScriptBean() {
		return scriptBean;
	}

	public void setScriptBean(ScriptBean scriptBean) {
		this.scriptBean = scriptBean;
	}

	public DataGroupRunBean getDefaultDataGroupRunBean() {
		return defaultDataGroupRunBean;
	}

	public void setDefaultDataGroupRunBean(DataGroupRunBean defaultDataGroupRunBean) {
		this.defaultDataGroupRunBean = defaultDataGroupRunBean;
	}

	public Map<Integer, DataGroupRunBean> getDataGroupRunMap() {
		return dataGroupRunMap;
	}

	public void setDataGroupRunMap(Map<Integer, DataGroupRunBean> dataGroupRunMap) {
		this.dataGroupRunMap = dataGroupRunMap;
	}

	/**
	 * Keys by the execution data group's sequence, so a second group with the same sequence
	 * replaces the first.
	 */
	public void putDataGroupToRun(DataGroupRunBean dataGroupRunBean) {
		this.dataGroupRunMap.put(dataGroupRunBean.getExecutionDataGroupBean().getSequence(), dataGroupRunBean);
	}
	
	public void setDataGroupExecutionMap(Map<Integer, DataGroupRunDataBean> dataGroupExecutionMap) {
		this.dataGroupExecutionMap = dataGroupExecutionMap;
	}

	public Map<Integer, DataGroupRunDataBean> getDataGroupExecutionMap() {
		return dataGroupExecutionMap;
	}

	public void putDataGroupExecutionData(int runRow, DataGroupRunDataBean dataGroupRunDataBean) {
		dataGroupExecutionMap.put(runRow, dataGroupRunDataBean);
	}
	
	public DataGroupRunDataBean getNextDataRow(int row) throws DataNotFoundException {
		DataGroupRunDataBean dataGroupRunDataBean = null;
		// The direct branch assumes keys run from 0 to size-1; a missing key in that range yields
		// null, not an exception. Example with rows 0, 1 and 2: row 1 returns row 1, rows 3, 4 and
		// 5 return 0, 1 and 2, and row 6 wraps back to 0. An empty map throws
		// DataNotFoundException for any non-negative row.
		if (row < dataGroupExecutionMap.size()) {
			dataGroupRunDataBean = dataGroupExecutionMap.get(row);
		} else {
			// past the available rows: cycle through the data from the start
			if (nextRow >= dataGroupExecutionMap.size()) {
				nextRow = 0;
			}
			if (!dataGroupExecutionMap.containsKey(nextRow)) {
				throw new DataNotFoundException();
			}
			dataGroupRunDataBean = dataGroupExecutionMap.get(nextRow);
			nextRow++;
		}
		return dataGroupRunDataBean;
	}
}
