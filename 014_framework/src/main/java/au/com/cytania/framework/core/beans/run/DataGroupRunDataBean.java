/*
 * Holds one row of data for a data group: its row number, the data group definition, and two
 * name-to-value maps, one for precondition data and one for script data. The put methods write
 * into whatever maps were set, replacing a value already stored under the same name.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.gen.DataGroupBean;

import java.util.Map;
import java.util.Set;

public class DataGroupRunDataBean {

	private int row;
	private DataGroupBean dataGroupBean;
	/**
	 * Both maps start null and must be set before the put methods or toString are used.
	 */
	private Map<String, String> preconditionDataMap;
	private Map<String, String> scriptDataMap;

	public int getRow() {
		return this.row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public DataGroupBean getDataGroupBean() {
		return dataGroupBean;
	}

	public void setDataGroupBean(DataGroupBean dataGroupBean) {
		this.dataGroupBean = dataGroupBean;
	}

	public Map<String, String> getPreconditionDataMap() {
		return preconditionDataMap;
	}

	public void setPreconditionDataMap(Map<String, String> preconditionDataMap) {
		this.preconditionDataMap = preconditionDataMap;
	}

	public void putPreconditionData(String dataName, String dataValue) {
		this.preconditionDataMap.put(dataName, dataValue);
	}

	public Map<String, String> getScriptDataMap() {
		return scriptDataMap;
	}

	public void setScriptDataMap(Map<String, String> scriptDataMap) {
		this.scriptDataMap = scriptDataMap;
	}

	public void putScriptData(String dataName, String dataValue) {
		this.scriptDataMap.put(dataName, dataValue);
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder("DataGroupRunData");

		sb.append(": row=").append(row);
		// Requires dataGroupBean to be set. The output is a header line, then a Precondition data
		// section and a Script data section, each with one dataName, dataValue line per entry.
		sb.append(", dataGroup=").append(dataGroupBean.toString());

		sb.append("\n").append("Precondition data");
		Set<String> preconditionSet = preconditionDataMap.keySet();
		for (String dataName : preconditionSet) {
			sb.append("\n").append("dataName=").append(dataName
					).append(", dataValue=").append(preconditionDataMap.get(dataName));
		}

		sb.append("\n").append("Script data");
		Set<String> scriptSet = scriptDataMap.keySet();
		for (String dataName : scriptSet) {
			sb.append("\n").append("dataName=").append(dataName
					).append(", dataValue=").append(scriptDataMap.get(dataName));
		}

		return sb.toString();
	}

}
