/*
 * Defines the result of one test step: a numeric script result, an optional exception, numbered
 * messages and named output values; TestPortalBean holds one.
 */
package au.com.cytania.framework.core.beans.portal;

import java.util.Map;

public interface TestResult {

	public Throwable getException();

	public void setException(Throwable exception);

	public Map<Integer, TestResultMessageBean> getMessagesMap();

	public void addTestResult(TestResultMessageBean testResultMessageBean); 

	public Map<String, String> getOutputDataMap();

	public String getValue(String dataName);

	public void putData(String dataName, String dataValue);

	public Integer getScriptResult();

	public void setScriptResult(Integer scriptResult);

	public String toString();

}
