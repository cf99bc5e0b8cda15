/*
 * Adds data rows, keyed by row number, to the header produced by SpreadsheetHeaderBean and renders
 * each row as a comma-separated line. The inherited format() builds the header and a map from
 * names to columns, then calls the overridden formatData with that map. This class's format()
 * afterwards extends the data-name line with the names held in preconditionVariableNamesMap.
 * Values are placed by column number, so every row lines up with the data-name line.
 */
package au.com.cytania.framework.core.beans.spreadsheet;

import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SpreadsheetBean extends SpreadsheetHeaderBean {
	private Map<Integer, SpreadsheetRowDataBean> spreadsheetRowDataMap;

	public SpreadsheetBean() {
		spreadsheetRowDataMap = new TreeMap<Integer, SpreadsheetRowDataBean>();
	}

	public void addRowDataBean(SpreadsheetRowDataBean spreadsheetRowDataBean) {
		// Rows are keyed by getRow(), so a second bean with the same row replaces the first, and
		// the TreeMap keeps the rows in ascending order.
		spreadsheetRowDataMap.put(Integer.valueOf(spreadsheetRowDataBean.getRow()), spreadsheetRowDataBean);
	}
	
	public Map<Integer, SpreadsheetRowDataBean> getSpreadsheetRowDataMap() {
		return spreadsheetRowDataMap;
	}
	
	private Map<String, Integer> preconditionVariableNamesMap = new TreeMap<String, Integer>();

	@Override
	protected Map<Integer, String> formatData(int seq, Map<String, Integer> namesMap) {
		Map<Integer, String> map = new TreeMap<Integer, String>();
		Set<Integer> rowSet = spreadsheetRowDataMap.keySet();
		int preconditionVariableColumn = 1;
		for(Integer row : rowSet) {
			SpreadsheetRowDataBean spreadsheetRowDataBean = spreadsheetRowDataMap.get(row);
			StringBuilder sb = new StringBuilder();
			String actionName = spreadsheetRowDataBean.getActionName();
			// Only names that contain a comma are wrapped in double quotes, which keeps them in
			// one cell.
			if(actionName.contains(",")) {
				sb.append('"').append(actionName).append('"');
			}
			else {
				sb.append(actionName);
			}
			sb.append(",");

			Map<String, String> spreadsheetDataMap = spreadsheetRowDataBean.getSpreadsheetDataMap();
			Set<String> namesMapSet = namesMap.keySet();
			// Keyed by column so the values come out left to right whatever the order of the names
			// in namesMap.
			Map<Integer, String> spreadsheetValuesMap = new TreeMap<Integer, String>();
			for(String dataName : namesMapSet) {
				if(namesMap.containsKey(dataName)) {
					int column = namesMap.get(dataName).intValue();
					if(spreadsheetDataMap.containsKey(dataName)) {
						spreadsheetValuesMap.put( Integer.valueOf(column), spreadsheetDataMap.get(dataName));
					}
					else {
						// A name with no value in this row still gets an empty cell, which keeps
						// the later columns aligned; for example, columns A=1 and B=2 with data
						// {A=x,y} give Act,"x,y",, as the line.
						spreadsheetValuesMap.put(Integer.valueOf(column), "");
					}
				}
				else {
					if(!preconditionVariableNamesMap.containsKey(dataName)) {
						preconditionVariableNamesMap.put(dataName, Integer.valueOf(preconditionVariableColumn++));
					}
					if(spreadsheetDataMap.containsKey(dataName)) {
						spreadsheetValuesMap.put(Integer.valueOf(preconditionVariableNamesMap.get(dataName).intValue() + namesMap.size()), spreadsheetDataMap.get(dataName) );
					}
					else {
						spreadsheetValuesMap.put(Integer.valueOf(preconditionVariableNamesMap.get(dataName).intValue() + namesMap.size()), "");
					}
				}
			}
			sb.append(formatValues(spreadsheetValuesMap));
			// Each row takes the next key, starting at the seq passed in, which is just after the
			// header lines.
			map.put(Integer.valueOf(seq++), sb.toString());
		}

		return map;
	}

	@Override
	public Map<Integer, String> format() throws FrameworkWarningException {
		// super.format() sets dataNameSeq and calls the overridden formatData, so the index of the
		// data-name line and preconditionVariableNamesMap are only ready after this call returns.
		Map<Integer, String> headerAndDataMap = super.format();
		String dataNameLine = headerAndDataMap.get(Integer.valueOf(dataNameSeq));
		StringBuilder sb = new StringBuilder(dataNameLine);
		Map<Integer, String> map = new TreeMap<Integer, String>();
		// Inverting the map orders the names by their assigned column before each is appended with
		// a trailing comma.
		Set<String> names = preconditionVariableNamesMap.keySet();
		for(String name : names) {
			map.put(preconditionVariableNamesMap.get(name), name);
		}
		for(int col : map.keySet()) {
			sb.append(map.get(Integer.valueOf(col))).append(",");
		}
		headerAndDataMap.put(Integer.valueOf(dataNameSeq), sb.toString());
		return headerAndDataMap;
	}

	private String formatValues(Map<Integer, String> spreadsheetValuesMap) {
		StringBuilder sb = new StringBuilder();
		Set<Integer> set = spreadsheetValuesMap.keySet();
		for(Integer column : set) {
			String dataValue = spreadsheetValuesMap.get(column);
			
			if(dataValue.contains(",")) {
				sb.append('"').append(dataValue).append('"');
			}
			else {
				sb.append(dataValue);
			}
			sb.append(",");
		}

		return sb.toString();
	}

	/**
	 * Clears only the rows; the header fields and preconditionVariableNamesMap keep their
	 * contents.
	 */
	public void reset() {
		spreadsheetRowDataMap = new TreeMap<Integer, SpreadsheetRowDataBean>();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		Set<Integer> set = spreadsheetRowDataMap.keySet();
		for(Integer row : set) {
			SpreadsheetRowDataBean spreadsheetRowDataBean = spreadsheetRowDataMap.get(row);
			sb.append("\n").append(spreadsheetRowDataBean.toString());
		}
		return sb.toString();
	}
}
