/*
 * Gathers the data rows for one scenario, test case and action so that they can be shown one row
 * at a time. Each row number maps to its name/value pairs, and a parallel map holds its data group
 * name. Both are LinkedHashMaps, so rows keep the order in which putData first received them.
 * dataRowShowing is a cursor running from 0 to the row count minus one, moved by the increase,
 * decrease, first and last methods. It counts positions and is never used to look up a key, so it
 * matches row numbers only when those run 0, 1, 2 and so on.
 */
package au.com.cytania.framework.core.beans.execution;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The Class ShowConcatenatedExecutionDataBean.
 */
public class ShowConcatenatedExecutionDataBean {

	private String scenarioName;
	private String testCaseName;
	private String actionName;
	private Map<Integer, Map<String, String>> dataNameAndValuePairsMap = new LinkedHashMap<Integer, Map<String, String>>();
	private Map<Integer, String> rowAndDatagroupMap = new LinkedHashMap<Integer, String>();
	private int dataRowShowing = 0;

	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}

	public void setTestCaseName(String testCaseName) {
		this.testCaseName = testCaseName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	/**
	 * Writes both maps under the same row number so they stay in step; reusing a row number
	 * replaces its pairs and group but keeps the row's original position.
	 */
	public void putData(int rowNum, Map<String, String> nameValuePairs, String datagroup) {
		dataNameAndValuePairsMap.put(rowNum, nameValuePairs);
		rowAndDatagroupMap.put(rowNum, datagroup);
	}

	public String getScenarioName() {
		return this.scenarioName;
	}

	public String getTestCaseName() {
		return this.testCaseName;
	}

	public String getActionName() {
		return this.actionName;
	}

	public String getDatagroupName(int rowNum) {
		return rowAndDatagroupMap.get(rowNum);
	}

	// Map <Row, Map<Name,Value>>
	public Map<Integer, Map<String, String>> getData() {
		return dataNameAndValuePairsMap;
	}

	public void setDataRowShowing(int rowNum) {
		dataRowShowing = rowNum;
	}

	public int getDataRowShowing() {
		return dataRowShowing;
	}

	public int increaseRowShowing() {
		// Caps the cursor at the last index, so with 3 rows it stops at 2. With no rows the limit
		// is -1, and the cursor stays at 0.
		if (dataRowShowing < dataNameAndValuePairsMap.size() - 1) {
			dataRowShowing++;
		}
		return dataRowShowing;
	}

	public int decreaseRowShowing() {
		// Floors at 0, so calling it on the first row returns 0 unchanged.
		if (dataRowShowing != 0) {
			dataRowShowing--;
		}
		return dataRowShowing;
	}

	public boolean isFirstRow() {
		if (dataRowShowing == 0) {
			return true;
		} else {
			return false;
		}
	}

	public int getFirstRow() {
		// Moves the cursor to the first row as well as returning it.
		dataRowShowing = 0;
		return dataRowShowing;
	}

	public int getLastRow() {
		// Also moves the cursor; with an empty map the cursor becomes -1.
		dataRowShowing = dataNameAndValuePairsMap.size() - 1;
		return dataRowShowing;
	}

	public boolean isLastRow() {
		if (dataRowShowing == dataNameAndValuePairsMap.size() - 1) {
			return true;
		} else {
			return false;
		}
	}

	public int getTotalRows() {
		// Returns the last index, not the count: 3 stored rows give 2.
		return dataNameAndValuePairsMap.size() - 1;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ShowConcatenatedExecutionDataBean \n");
		sb.append(" Scenario Name: ").append(scenarioName).append("\n");
		sb.append(" TestCase Name:  ").append(testCaseName).append("\n");
		sb.append(" Action Name: ").append(actionName).append("\n");
		Set<Integer> rowSet = dataNameAndValuePairsMap.keySet();
		for (int row : rowSet) {
			int rowNum = row;
			sb.append(" dataGroupName: ").append(getDatagroupName(rowNum)).append("\n");
			sb.append(" Row ").append(rowNum).append(" : ");
			// A row stored with null pairs makes the inner loop below throw NullPointerException.
			Map<String, String> nameValuePairs = dataNameAndValuePairsMap.get(rowNum);
			Set<String> nameSet = nameValuePairs.keySet();
			for (String name : nameSet) {
				sb.append("   (").append(name).append(" , ").append(nameValuePairs.get(name)).append(" ) \n");
			}
		}
		return sb.toString();
	}

}
