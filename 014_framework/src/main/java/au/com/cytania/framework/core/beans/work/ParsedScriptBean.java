/*
 * Holds what parsing one script yields: its package, its name, its modification time, a flag that
 * can only be switched on, and two maps from name to bean, one for action names and one for data
 * names. Nothing here creates either map, so both must be supplied through their setters before
 * any put, lookup or toString. A data name added through putDataName gets a sequence equal to the
 * map size at the moment of insertion. getSequencedDataNamesMap then uses those sequences to hand
 * the data names back in that order. An action name is added only if it is new, or replaced
 * outright through updateActionNameBean.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.constants.DateFormatConstants;

import java.sql.Timestamp;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ParsedScriptBean {
	private String packageName;
	private String scriptName;
	private Timestamp lastModified;
	private boolean tafScript;
	/**
	 * Keyed by data name; a bean added through putDataName has its sequence set on the way in.
	 */
	private Map<String, ParsedDataNameBean> dataNamesMap;
	private Map<String, ActionNameBean> actionNamesMap;
	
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

	public Timestamp getLastModified() {
		return lastModified;
	}

	public void setLastModified(Timestamp lastModified) {
		this.lastModified = lastModified;
	}

	public boolean isTafScript() {
		return tafScript;
	}

	/**
	 * One-way: nothing in the class clears the flag once it is set.
	 */
	public void setTafScript() {
		this.tafScript = true;
	}

	public String getPackageAndScriptName() {
		// A null packageName makes the StringBuilder constructor throw NullPointerException, while
		// a null scriptName is appended as "null".
		return new StringBuilder(packageName).append(".").append(scriptName).toString();
	}
	
	public void putActionName(ActionNameBean actionNameBean) {
		String name = actionNameBean.getName();
		// The first bean stored under a name wins and later ones with the same name are ignored;
		// updateActionNameBean is the way to replace one.
		if (!this.actionNamesMap.containsKey(name)) {
			this.actionNamesMap.put(name, actionNameBean);
		}		
	}
	
	public void updateActionNameBean(ActionNameBean actionNameBean) {
		actionNamesMap.put(actionNameBean.getName(), actionNameBean);
	}
	
	public Map<String, ActionNameBean> getActionNamesMap() {
		return actionNamesMap;
	}

	public void setActionNamesMap(Map<String, ActionNameBean> actionNamesMap) {
		this.actionNamesMap = actionNamesMap;
	}

	public void setDataNamesMap(Map<String, ParsedDataNameBean> dataNamesMap) {
		this.dataNamesMap = dataNamesMap;
	}
	
	public void putDataName(ParsedDataNameBean parsedDataNameBean) {
		String dataName = parsedDataNameBean.getDataName();
		if (!this.dataNamesMap.containsKey(dataName)) {
			// The sequence is the count before insertion, so adding "a", "b" and "c" to an empty
			// map gives them 0, 1 and 2. Only new names are numbered, so the sequences stay dense
			// while every entry arrives through here.
			parsedDataNameBean.setSequence(dataNamesMap.size());
			this.dataNamesMap.put(dataName, parsedDataNameBean);
		}
	}
	
	public Map<String, ParsedDataNameBean> getDataNamesMap() {
		return this.dataNamesMap;
	}
	
	public Map<Integer, ParsedDataNameBean> getSequencedDataNamesMap() {
		// The TreeMap orders by sequence, so "a", "b" and "c" added as above come back keyed 0, 1
		// and 2 whatever order dataNamesMap itself iterates in. If two beans share a sequence,
		// only the later one seen is kept.
		Map<Integer, ParsedDataNameBean> map = new TreeMap<>();
		Set<String> set = this.dataNamesMap.keySet();
		ParsedDataNameBean parsedDataNameBean;
		for (String dataName : set) {
			parsedDataNameBean = this.dataNamesMap.get(dataName);
			map.put(parsedDataNameBean.getSequence(), parsedDataNameBean);
		}
		return map;		
	}
	
	public boolean containsDataNameBean(String dataName) {
		return this.dataNamesMap.containsKey(dataName);
	}
	
	public ParsedDataNameBean getParsedDataNameBean(String dataName) {
		return this.dataNamesMap.get(dataName);
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ParsedScriptBean");
		sb.append(": package=").append(this.packageName);
		sb.append(", script=").append(this.scriptName);
		sb.append(", last Modified Time=").append(DateFormatConstants.TIMESTAMP.format(this.lastModified));
		sb.append("\n").append("Action Names");
		Set<String> nameSet = this.actionNamesMap.keySet();
		ActionNameBean actionNameBean;
		for (String name : nameSet) {
			actionNameBean = this.actionNamesMap.get(name);
			sb.append("\n").append(actionNameBean.toString());
		}
		sb.append("\n").append("Data Names");
		Set<String> namesSet = this.dataNamesMap.keySet();
		ParsedDataNameBean parsedDataNameBean;
		for (String dataName : namesSet) {
			parsedDataNameBean = this.dataNamesMap.get(dataName);
			sb.append("\n").append(parsedDataNameBean);
		}
		return sb.toString();
	}
}
