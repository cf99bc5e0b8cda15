/*
 * Collects the actions to run for one test case in a TreeMap keyed by each action's execution
 * sequence, so iteration goes in ascending sequence order. putActionToRun takes the key from the
 * action itself, so a later action with the same sequence replaces the earlier one;
 * containsSequence lets callers check for a key first. getActionRunMap returns the live map.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;

import java.util.Map;
import java.util.TreeMap;

public class TestCaseRunBean {
	private ExecutionTestCaseBean executionTestCaseBean;
	private TestCaseBean testCaseBean;
	private Map<Integer, ActionRunBean> actionRunMap = new TreeMap<Integer, ActionRunBean>();
	
	public TestCaseRunBean(){}

	public ExecutionTestCaseBean getExecutionTestCaseBean() {
		return executionTestCaseBean;
	}

	public void setExecutionTestCaseBean(ExecutionTestCaseBean executionTestCaseBean) {
		this.executionTestCaseBean = executionTestCaseBean;
	}

	public TestCaseBean getTestCaseBean() {
		return testCaseBean;
	}

	public void setTestCaseBean(TestCaseBean testCaseBean) {
		this.testCaseBean = testCaseBean;
	}

	public Map<Integer, ActionRunBean> getActionRunMap() {
		return actionRunMap;
	}

	/**
	 * Reads the key through getExecutionActionBean, so that bean must be set on the action before
	 * it is added.
	 */
	public void putActionToRun(ActionRunBean actionRunBean) {
		actionRunMap.put(actionRunBean.getExecutionActionBean().getSequence(), actionRunBean);
	}

	public boolean containsSequence(int actionSequence) {
		return actionRunMap.containsKey(actionSequence);
	}

}
