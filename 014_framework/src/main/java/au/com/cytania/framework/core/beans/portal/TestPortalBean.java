/*
 * Carries the data for one scripted test step between the framework and the code under test:
 * script and action names, first and last line flags, three string maps for precondition, script
 * and suite data, and a result object that collects outputs. Lookups try script data before suite
 * data, getOutput checks precondition data first, and a name found nowhere yields an empty string.
 * Writes go to the result object, never to the input maps. The boolean constructor builds empty
 * maps and a TestResultBean; the no-argument one leaves every map and the result null, so they
 * must be set before any lookup, output, dump or toString call.
 */
package au.com.cytania.framework.core.beans.portal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TestPortalBean {

	//===================================================================================================
	// This attribute contains the testcase name and action name of testing.
	//===================================================================================================
	private String scriptName;
	private String actionName;
	
	//=================================================
	// Indicator is the first line to be tested
	//=================================================
	private boolean firstLine;
	
	//=================================================
	// Indicator is the last line to be tested
	//=================================================
	private boolean lastLine;
	
	//=================================================================================
	// Map contains precondition data for the action.
	//=================================================================================
	private Map <String, String> preconditionDataMap;
	//============================================================
	// Map contains the script test data for testing.
	//============================================================
	private Map <String, String> scriptDataMap;
	//============================================================
	// Map contains the suite test data for testing.
	//============================================================
	private Map <String, String> suiteDataMap;
	//============================================================
	// Object contains the results of the test
	//============================================================
	private TestResult testResultBean;
	
	public TestPortalBean() {
	}
	
	/**
	 * The flag is passed unchanged to the TestResultBean constructor; all three input maps start
	 * empty.
	 */
	public TestPortalBean(boolean runByFramework) {
		preconditionDataMap = new HashMap<String, String>();
		scriptDataMap = new HashMap<String, String>();
		suiteDataMap = new HashMap<String, String>();
		testResultBean = new TestResultBean(runByFramework);
	}
	
	//=================================================================================
	// Save the output data into the test result
	//=================================================================================
	public void setOutput(String dataName, String dataValue) {
		// The value lands in the result's output map, which getOutput never reads, so it cannot be
		// read back through getOutput.
		testResultBean.putData(dataName, dataValue);
	}
	
	public String getOutput(String dataName) {
		// Priority is precondition, then script, then suite. Example: with precondition {id:7} and
		// script {id:3}, getOutput("id") gives "7" while dpValue("id") gives "3", and a name in
		// none of the maps gives "".
		return preconditionDataMap.containsKey(dataName) ? preconditionDataMap.get(dataName) : getValue(dataName);
	}
	
	//=================================================================================
	// This methods is for portal or user to know this is first or last line of the
	// are being tested.
	//=================================================================================
	public boolean isFirstLine() {
		return firstLine;
	}

	public void setFirstLine(boolean firstLine) {
		this.firstLine = firstLine;
	}

	public boolean isLastLine() {
		return lastLine;
	}

	public void setLastLine(boolean lastLine) {
		this.lastLine = lastLine;
	}

	//=================================================================================
	// get string input from the test environment
	//=================================================================================
	public String dpString(String dataName) {
		// Precondition data is not searched here; only the script and suite maps are.
		return getValue(dataName);
	}
	
	//=================================================================================
	// get string input from the test environment
	//=================================================================================
	public String dpValue(String dataName) {
		return getValue(dataName);
	}
	
	//===========================================================================================
	// The method get the value based on the data name either from script data or suite data
	//===========================================================================================
	private String getValue(String dataName) {
		String dataValue = null;
		// containsKey is checked rather than the result of get, so a name mapped to null in script
		// data returns null instead of falling through to suite data.
		if(scriptDataMap.containsKey(dataName)) {
			dataValue = scriptDataMap.get(dataName);
		}else if(suiteDataMap.containsKey(dataName)) {
			dataValue = suiteDataMap.get(dataName);
		}else {
			// An absent name yields an empty string, so callers cannot tell a missing name from
			// one stored as "".
			dataValue = "";
		}
		return dataValue;
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//                     T A F P r o   S t o r e 
	//
	////////////////////////////////////////////////////////////////////////////////////////////////////
	public String tafStore() {
		// Sections are written in script, suite, precondition order, and an empty map adds no
		// section. Example: script data {a:1, b:2} with the other maps empty gives "TAFPro
		// store:[Script Data={a:1},{b:2}]", with entries in the map's key-set order.
		StringBuilder sb = new StringBuilder("TAFPro store").append(":");
		if(!scriptDataMap.isEmpty()) {
		sb.append("[Script Data=");
		Set<String> scriptKeys = scriptDataMap.keySet();
		for (String dataName : scriptKeys) {
			sb.append("{").append(dataName).append(":").append(scriptDataMap.get(dataName)).append("}").append(",");
		}
		// Each entry ends with a comma, and this swaps the last one for the closing bracket; the
		// isEmpty check guarantees at least one entry, so the last character is always that comma.
		sb.replace(sb.length()-1, sb.length(), "]");
		}
		if(!suiteDataMap.isEmpty()) {
		sb.append("[Suite Data=");
		Set<String> suiteKeys = suiteDataMap.keySet();
		for (String dataName : suiteKeys) {
			sb.append("{").append(dataName).append(":").append(suiteDataMap.get(dataName)).append("}").append(",");
		}
		// Same trailing-comma swap as for the script section.
		sb.replace(sb.length()-1, sb.length(), "]");
		}
		if(!preconditionDataMap.isEmpty()) {
		sb.append("[Precondition Data=");
		Set<String> preconditionKeys = preconditionDataMap.keySet();
		for (String dataName : preconditionKeys) {
			sb.append("{").append(dataName).append(":").append(preconditionDataMap.get(dataName)).append("}").append(",");
		}
		// Same trailing-comma swap as for the script section.
		sb.replace(sb.length()-1, sb.length(), "]");
		}
		return sb.toString();
	}
	
	//=================================================================================
	// Testing Result
	//=================================================================================
	public TestResult getTestResultBean() {
		return testResultBean;
	}

	public void setTestResultBean(TestResult testResultBean) {
		this.testResultBean = testResultBean;
	}

	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public Map<String, String> getPreconditionDataMap() {
		return preconditionDataMap;
	}

	public void setPreconditionDataMap(Map<String, String> preconditionDataMap) {
		this.preconditionDataMap = preconditionDataMap;
	}
	
	public void putPreconditionDataMap(Map<String, String> preconditionData) {
		// Merges into the existing map, so values for names already present are overwritten; a
		// null map, left by the no-argument constructor, makes this throw.
		preconditionDataMap.putAll(preconditionData);
	}

	public Map<String, String> getScriptDataMap() {
		return scriptDataMap;
	}

	public void setScriptDataMap(Map<String, String> scriptDataMap) {
		this.scriptDataMap = scriptDataMap;
	}

	public Map<String, String> getSuiteDataMap() {
		return suiteDataMap;
	}

	public void setSuiteDataMap(Map<String, String> suiteDataMap) {
		this.suiteDataMap = suiteDataMap;
	}
	
	public void putSuiteDataMap(Map<String, String> suiteData) {
		// Merges into the existing suite map with the same overwrite rule and null-map
		// precondition as putPreconditionDataMap.
		suiteDataMap.putAll(suiteData);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("TestPortal");
		sb.append(": script name=").append(scriptName);
		sb.append(", action name=").append(actionName);
		sb.append(", firstline=").append((firstLine) ? "true" : "false");
		sb.append(", lastline=").append((lastLine) ? "true" : "false");
		
		Set<String> scriptSet = scriptDataMap.keySet();
		sb.append("\n").append("Script data:");
		for (String dataName : scriptSet) {
			sb.append("\n").append(" DataName=").append(dataName);
			sb.append(", DataValue=").append(scriptDataMap.get(dataName));
		}
		
		Set<String> suiteSet = suiteDataMap.keySet();
		sb.append("\n").append("Suite data:");
		for (String dataName : suiteSet) {
			sb.append("\n").append("DataName=").append(dataName);
			sb.append(", DataValue=").append(suiteDataMap.get(dataName));
		}
		
		Set<String> preconditionSet = preconditionDataMap.keySet();
		sb.append("\n").append("Precondition data:");
		for (String dataName : preconditionSet) {
			sb.append("\n").append(" DataName=").append(dataName);
			sb.append(", DataValue=").append(preconditionDataMap.get(dataName));
		}
		
		// The result's text is appended straight after the last data line with no separator, and a
		// null result object makes this throw.
		return sb.append(testResultBean.toString()).toString();
	}
}
