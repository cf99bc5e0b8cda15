/*
 * Collects the outcome of one test step: an integer result code, a map of named string outputs,
 * numbered messages and an optional exception. The boolean constructor sets the result to
 * CoreConstants.NORMAL_RETURN and creates both maps; the no-argument one leaves them null, so the
 * map setters must run before adding, reading or printing. toString writes messages, then output
 * data, then a stack trace when an exception is held.
 */
package au.com.cytania.framework.core.beans.portal;

import au.com.cytania.framework.core.constants.CoreConstants;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TestResultBean implements TestResult {

	private Integer scriptResult;
	private Map <String, String> outputDataMap;
	private Map <Integer, TestResultMessageBean> messagesMap;
	private Throwable exception;
	
	public TestResultBean() {
	
	}
	
	public TestResultBean(boolean runByFramework) {
		scriptResult = CoreConstants.NORMAL_RETURN;
		outputDataMap = new HashMap<String, String>();
		messagesMap = new HashMap<Integer, TestResultMessageBean>();
	}
	
	@Override
	public Integer getScriptResult() {
		return scriptResult;
	}

	@Override
	public void setScriptResult(Integer scriptResult) {
		this.scriptResult = scriptResult;
	}

	@Override
	public Throwable getException() {
		return exception;
	}

	@Override
	public void setException(Throwable exception) {
		this.exception = exception;
	}
	
	public String getExceptionMessage() {
		// Gives "" when no exception is stored; an exception without a message still yields null.
		return (exception == null) ? "" : exception.getMessage();
	}

	@Override
	public Map<Integer, TestResultMessageBean> getMessagesMap() {
		return messagesMap;
	}
	
	public void setMessagesMap(Map <Integer, TestResultMessageBean> messagesMap) {
		this.messagesMap = messagesMap;
	}
	
	@Override
	public void addTestResult(TestResultMessageBean testResultMessageBean) {
		// The sequence is the map's size before insertion, so messages get keys 0, 1, 2 in the
		// order added; if setMessagesMap supplied other keys, the new key can match an existing
		// one and put replaces that message.
		testResultMessageBean.setSequence(messagesMap.size());
		messagesMap.put(testResultMessageBean.getSequence(), testResultMessageBean);
	}

	@Override
	public Map<String, String> getOutputDataMap() {
		return outputDataMap;
	}
	
	public void setOutputDataMap(Map <String, String> outputDataMap) {
		this.outputDataMap = outputDataMap;
	}

	@Override
	public String getValue(String dataName) {
		// A missing name gives "", the same fallback TestPortalBean uses for its lookups.
		return (outputDataMap.containsKey(dataName)) ? outputDataMap.get(dataName): "";
	}

	@Override
	public void putData(String dataName, String dataValue) {
		outputDataMap.put(dataName, dataValue);
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("Test Result:");
		Set<Integer> mset = messagesMap.keySet();
		for (Integer sequence : mset) {
			TestResultMessageBean testResultMessageBean = messagesMap.get(sequence);
			sb.append("\n").append(testResultMessageBean.toString());
		}
		
		sb.append("\n").append("Output data");
		Set<String> set = outputDataMap.keySet();
		for (String dataName : set) {
			sb.append("\n").append("dataName=").append(dataName).append(", dataValue=").append(outputDataMap.get(dataName));
		}
		
		if(exception != null) {
			sb.append("\n").append("*** Failed ***");
			StringWriter stringWriter = new StringWriter();
			// The stack trace is captured as text through a StringWriter so it becomes part of the
			// returned string.
			exception.printStackTrace(new PrintWriter(stringWriter));
			sb.append("\n").append(stringWriter.toString());	
		}
		
		return sb.toString();
	}
}
