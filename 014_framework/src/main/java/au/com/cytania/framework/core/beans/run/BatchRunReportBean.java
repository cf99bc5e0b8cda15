/*
 * Collects the result location, file format and category for a batch run, together with its
 * selections ordered by sequence.
 */
package au.com.cytania.framework.core.beans.run;

import java.util.Map;
import java.util.TreeMap;

public class BatchRunReportBean {

	private String resultsPath;
	private String fileFormat;
	private String resultsCategory;
	/**
	 * A TreeMap, so iteration visits selections in ascending sequence; putSelection with a
	 * sequence already present replaces that selection.
	 */
	private Map<Integer, SelectionRunBean> scheduleMap = new TreeMap<Integer, SelectionRunBean>();
	
	public String getResultsPath() {
		return resultsPath;
	}
	public void setResultsPath(String resultsPath) {
		this.resultsPath = resultsPath;
	}
	public String getFileFormat() {
		return fileFormat;
	}
	public void setFileFormat(String fileFormat) {
		this.fileFormat = fileFormat;
	}
	public String getResultsCategory() {
		return resultsCategory;
	}
	public void setResultsCategory(String resultsCategory) {
		this.resultsCategory = resultsCategory;
	}
	public Map<Integer, SelectionRunBean> getScheduleMap() {
		return scheduleMap;
	}
	public void putSelection(int sequence, SelectionRunBean selectionRunBean) {
		this.scheduleMap.put(sequence, selectionRunBean);
	}

}
