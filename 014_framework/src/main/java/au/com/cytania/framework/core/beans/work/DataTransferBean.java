/*
 * Describes one data transfer through four codes set at construction: a direction, a media, a
 * destination and an action. It answers questions about them by exact string comparison.
 * Alongside, it carries the working data for the transfer: a file, a map of data groups, a
 * sequence, an optional execution action, spreadsheets by sequence, and a result object to hand
 * back. The data group map starts null, so setDataGroupsMap must be called before any put, add,
 * selection or reset method.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.execution.ExecutionActionBean;
import au.com.cytania.framework.core.beans.gen.DataGroupBean;
import au.com.cytania.framework.core.beans.spreadsheet.SpreadsheetBean;
import au.com.cytania.framework.core.constants.TransferConstants;

import java.io.File;
import java.util.Map;

public class DataTransferBean {

	private String direction;
	private String media;
	private String destination;
	private String action;
	
	private File file;
	private Map<Integer,DataGroupBean> dataGroupsMap;
	private Integer sequence;
	private ExecutionActionBean executionActionBean;
	private Map<Integer,SpreadsheetBean> spreadsheetsMap;
	private Object returnObject;
	
	public DataTransferBean(String direction, String media, String action) {
		// Defaults the destination to LOCAL, so isDestinationShare and isDestinationSheet are both
		// false for beans built this way.
		this(direction,media,"LOCAL",action);
	}
	public DataTransferBean(String direction, String media, String destination, String action) {
		this.direction = direction;
		this.media = media;
		this.destination = destination;
		this.action = action;
	}
	
	/**
	 * These tests call equals on the stored code, so the matching constructor argument must not be
	 * null. The comparisons are case-sensitive, so "import" counts as neither import nor export.
	 */
	public boolean isCreate() {
		return direction.equals(TransferConstants.CREATE);
	}
	public boolean isImport() {
		return direction.equals("IMPORT");
	}
	public boolean isExport() {
		return direction.equals("EXPORT");
	}
	/**
	 * isSourceSheet, isLocal and isShare all test the media code, not the destination.
	 */
	public boolean isSourceSheet() {
		return media.equals("SHEET");
	}
	public boolean isLocal() {
		return media.equals("LOCAL");
	}
	public boolean isShare() {
		return media.equals("SHARE");
	}
	public boolean isDestinationShare() {
		return destination.equals("SHARE");
	}
	public boolean isDestinationSheet() {
		return destination.equals("SHEET");
	}
	public boolean isAppend() {
		return action.equals("APPEND");
	}
	public boolean isReplace() {
		return action.equals("REPLACE");
	}
	public boolean isInsert() {
		return action.equals("INSERT");
	}
	
	public Map<Integer,DataGroupBean> getDataGroupsMap() {
		return dataGroupsMap;
	}
	public void setDataGroupsMap(Map<Integer,DataGroupBean> dataGroupsMap) {
		this.dataGroupsMap = dataGroupsMap;
	}
	public void putDataGroup(DataGroupBean dataGroupBean) {
		// Always stores under key 0, replacing whatever group was there.
		dataGroupsMap.put(0, dataGroupBean);
	}
	public void addDataGroup(DataGroupBean dataGroupBean) {
		// Uses the current map size as the next key, so with keys 0 and 1 present the new group
		// goes under 2. This equals the next free key only while keys run from 0 without gaps.
		Integer sequence = dataGroupsMap.size();
		dataGroupsMap.put(sequence, dataGroupBean);
	}
	public void addSelections(Map<Integer,DataGroupBean> selections) {
		// Copies every selection in, overwriting groups already stored under the same keys.
		dataGroupsMap.putAll(selections);
	}
	public boolean isDataGroupSelected() {
		if (dataGroupsMap.size()>0) {
			return true;
		} else {
			return false;
		}
	}
	public void resetSelectionsMap() {
		dataGroupsMap.clear();
	}
	
	public ExecutionActionBean getExecutionActionBean() {
		return executionActionBean;
	}
	public void setExecutionActionBean(ExecutionActionBean executionActionBean) {
		this.executionActionBean = executionActionBean;
	}
	public boolean isSelectDataGroup() {
		if (executionActionBean==null) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isExportingToDataGroup() {
		// An export counts as going to a data group whenever its destination is anything but
		// SHEET, including the LOCAL default.
		if (isExport() && !isDestinationSheet()) {
			return true;
		} else {
			return false;
		}
	}
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
	public Integer getSequence() {
		return sequence;
	}
	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}
	public Map<Integer,SpreadsheetBean> getSpreadsheetsMap() {
		return spreadsheetsMap;
	}
	public void setSpreadsheetsMap(Map<Integer,SpreadsheetBean> spreadsheetsMap) {
		this.spreadsheetsMap = spreadsheetsMap;
	}
	public Object getReturnObject() {
		return returnObject;
	}
	public void setReturnObject(Object returnObject) {
		this.returnObject = returnObject;
	}
	/**
	 * Reports only the four codes, not the file, maps, sequence or result object.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("TransferData");
		sb.append(": direction=").append(direction);
		sb.append(", media=").append(media);
		sb.append(", destination=").append(destination);
		sb.append(", action=").append(action);
		return sb.toString();
	}
}
