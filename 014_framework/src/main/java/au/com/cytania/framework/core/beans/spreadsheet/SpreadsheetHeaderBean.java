/*
 * Holds the header of a generated spreadsheet: package and script names, a set of action name
 * beans and a map from column sequence to data name. format() turns it into numbered
 * comma-separated lines and asks formatData, which is empty here and overridden by subclasses, for
 * the rows that follow. formatAppend() returns only those rows, and formatWorkbook() writes the
 * header into an Apache POI HSSF workbook. The action names set starts null, so it must be
 * supplied through setActionNamesSet before adding to it or formatting.
 */
package au.com.cytania.framework.core.beans.spreadsheet;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

public class SpreadsheetHeaderBean {
	private String fileName;
	private String packageName;
	private String scriptName;
	private Set<ActionNameBean> actionNamesSet;
	private Map<Integer, String> columnNamesMap = new TreeMap<Integer, String>();
	protected int dataNameSeq;
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public String getScriptName() {
		return scriptName;
	}
	
	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}
	
	/**
	 * Throws NullPointerException if packageName is null, because the StringBuilder constructor
	 * needs a non-null string.
	 */
	public String getPackageAndScriptName() {
		return new StringBuilder(packageName).append(".").append(scriptName).toString();
	}
	
	public Set<ActionNameBean> getActionNamesSet() {
		return actionNamesSet;
	}

	public void setActionNamesSet(Set<ActionNameBean> actionNamesSet) {
		this.actionNamesSet = actionNamesSet;
	}
	
	public void addActionName(ActionNameBean actionNameBean) {
		actionNamesSet.add(actionNameBean);
	}
	
	public Map<Integer, String> getColumnNamesMap() {
		return columnNamesMap;
	}

	public void setColumnNamesMap(Map<Integer, String> columnNamesMap) {
		this.columnNamesMap = columnNamesMap;
	}
	
	public String getColumnName(Integer sequence) {
		return columnNamesMap.get(sequence);
	}
	
	public void putColumnName(Integer sequence, String dataName) {
		columnNamesMap.put(sequence, dataName);
	}
	
	/**
	 * Key 0 holds package,script, then there is one key per enabled action, then the data-name
	 * line, then the rows returned by formatData.
	 */
	public Map<Integer, String> format() {
		Map map = new TreeMap();

		int seq = 0;

		map.put(Integer.valueOf(seq++), new StringBuilder(packageName).append(",").append(scriptName).toString());
		for(ActionNameBean actionNameBean : actionNamesSet) {
			
			if(actionNameBean.isEnabled()) {
				map.put(Integer.valueOf(seq++), actionNameBean.format());
			}
		}

		int column = 0;
		String s = "CVD0004X";
		// The first cell is the label returned by formatString, which gives back its argument
		// unchanged.
		StringBuilder sb = new StringBuilder(formatString(s)).append(",");
		Map namesMap = new TreeMap();
		Set namesSet = columnNamesMap.keySet();
		for(Integer sequence : (Set<Integer>) namesSet) {

			String dataName = columnNamesMap.get(sequence);
			sb.append(dataName).append(",");
			// Column is the sequence plus one because cell 0 holds the label here and the action
			// name in data rows. The TreeMap iterates in ascending order, so column ends at the
			// highest sequence plus one; for example, sequences 0 and 1 for A and B give A=1, B=2
			// and leave column at 2.
			column = sequence.intValue() + 1;
			
			namesMap.put(dataName, Integer.valueOf(column));
		}
		s = "CVD0005X";
		// Each name from the split string that is not already used gets the next column; in the
		// example above the first new name lands at 3, and with no column names it would start at
		// 1.
		String preconditionColumns[] = formatString(s).split(",");
		for(int i = 0; i < preconditionColumns.length; i++) {
			String dataName = preconditionColumns[i];
			if(!namesMap.containsKey(dataName)) {
				sb.append(dataName).append(",");
				column++;
				namesMap.put(dataName, Integer.valueOf(column));
			}
		}
		// Recorded so that a subclass can find and rewrite the data-name line after formatting.
		dataNameSeq = seq;
		map.put(Integer.valueOf(seq++), sb.toString());
		map.putAll(formatData(seq, namesMap));
		return map;
	}
	
	/**
	 * Builds the same name-to-column map as format() but emits no header lines, so the data rows
	 * are keyed from 0.
	 */
	public Map<Integer, String> formatAppend() throws FrameworkWarningException {
		Map map = new TreeMap();
		int seq = 0;
		int column = 0;
		Map namesMap = new TreeMap();
		Set namesSet = columnNamesMap.keySet();
		for (Integer sequence : (Set<Integer>) namesSet) {
			String dataName = columnNamesMap.get(sequence);
			column = sequence.intValue() + 1;
			namesMap.put(dataName, Integer.valueOf(column));
		}

		String s = "CVD0005X";
		String preconditionColumns[] = formatString(s).split(",");
		for (int i = 0; i < preconditionColumns.length; i++) {
			String dataName = preconditionColumns[i];
			if (!namesMap.containsKey(dataName)) {
				column++;
				namesMap.put(dataName, Integer.valueOf(column));
			}
		}

		map.putAll(formatData(seq, namesMap));

		return map;
	}
	
	/**
	 * Writes a .xls workbook with one sheet. Row 0 holds the package and script names in separate
	 * cells, followed by one row per enabled action and then the data-name row. Unlike format(),
	 * it adds no precondition columns and no data rows.
	 */
	public Workbook formatWorkbook() {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		int rows = 0;
		int cell = 0;
		Row row0 = sheet.createRow(rows++);
		Cell row0_cell0 = row0.createCell(cell++);
		row0_cell0.setCellValue(packageName);
		Cell row0_cell1 = row0.createCell(cell++);
		row0_cell1.setCellValue(scriptName);
		for (ActionNameBean actionNameBean : actionNamesSet) {
			if (actionNameBean.isEnabled()) {
				Row row1 = sheet.createRow(rows++);
				Cell row1_cell0 = row1.createCell(0);
				row1_cell0.setCellValue(actionNameBean.format());
			}
		}
		Row row2 = sheet.createRow(rows++);
		Cell row2_cell0 = row2.createCell(0);
		String s = "CVD0004X";
		row2_cell0.setCellValue(formatString(s));
		Set set = columnNamesMap.keySet();
		for (Integer sequence : (Set<Integer>) set) {
			String dataName = columnNamesMap.get(sequence);
			// Each data name goes in cell sequence+1, so gaps in the sequences leave empty cells.
			Cell row2_celln = row2.createCell(sequence.intValue() + 1);
			row2_celln.setCellValue(dataName);
		}
	
		return workbook;
	}

	private String formatString(String messageId) {
		return messageId;
	}
	
	/**
	 * The base version contributes no rows; subclasses return lines keyed from seq, using the
	 * column numbers in namesMap.
	 */
	protected Map<Integer, String> formatData(int seq, Map<String, Integer> namesMap) {
		return new TreeMap();
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Spreadsheet header");
		sb.append(": fileName=").append(fileName);
		sb.append(", packageName=").append(packageName);
		sb.append(", scriptName=").append(scriptName);
		sb.append("\n").append("Actions");
		for(ActionNameBean actionNameBean : actionNamesSet) {
			sb.append("\n").append(actionNameBean.toString());
		}
		sb.append("\n").append("Columns");
		Set<Integer> set = columnNamesMap.keySet();
		for(Integer sequence : set) {
			sb.append("\n").append(columnNamesMap.get(sequence));
		}
		return sb.toString();
	}
}
