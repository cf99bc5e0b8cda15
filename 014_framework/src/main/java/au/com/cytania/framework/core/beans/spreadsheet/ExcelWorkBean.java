/*
 * Holds the state for one spreadsheet export: a row count, a map from data names to sequence
 * numbers, and an export type string that is compared against LOCAL and SHARE.
 */
package au.com.cytania.framework.core.beans.spreadsheet;

import java.util.HashMap;
import java.util.Map;

public class ExcelWorkBean {
	private int rows = 0;
	private Map<String, Integer> dataNamesMap; 

	private String exportType;
	
	public ExcelWorkBean(String exportType) {
		this.exportType = exportType;
		dataNamesMap = new HashMap<String, Integer>();
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
	
	/**
	 * exportType must be non-null because equals is called on it, and the comparison is
	 * case-sensitive.
	 */
	public boolean isLocalExport() {
		return exportType.equals("LOCAL");
	}
	
	public boolean isShareExport() {
		return exportType.equals("SHARE");
	}
	
	public Map<String, Integer> getDataNamesMap() {
		return dataNamesMap;
	}
	
	public void putDataName(String dataName, Integer sequence) {
		dataNamesMap.put(dataName, sequence);
	}
}
