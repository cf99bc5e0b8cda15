/*
 * Pairs an execution scenario with the test cases to run in it, kept in ascending test case
 * sequence.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;

import java.util.Map;
import java.util.TreeMap;

public class ScenarioRunBean {
	
	private ExecutionScenarioBean executionScenarioBean; // from Execution Scenario
	/**
	 * putTestCaseToRun keys by the execution test case's sequence, so a repeated sequence replaces
	 * the earlier test case; containsSequence checks that same key.
	 */
	private Map<Integer, TestCaseRunBean> testCaseRunMap = new TreeMap<Integer,TestCaseRunBean>(); // from Test Cases

	/**
	 * isIterating and getScenarioBean both read through executionScenarioBean, so it must be set
	 * first.
	 */
	public boolean isIterating() {
		return executionScenarioBean.getIterating();
	}

	public ExecutionScenarioBean getExecutionScenarioBean() {
		return executionScenarioBean;
	}

	public void setExecutionScenarioBean(ExecutionScenarioBean executionScenarioBean) {
		this.executionScenarioBean = executionScenarioBean;
	}

	public ScenarioBean getScenarioBean() {
		return this.executionScenarioBean.getPlannedScenarioBean().getScenarioBean();
	}

	public Map<Integer, TestCaseRunBean> getTestCaseRunMap() {
		return testCaseRunMap;
	}

	public void putTestCaseToRun(TestCaseRunBean testCaseRunBean) {
		this.testCaseRunMap.put(testCaseRunBean.getExecutionTestCaseBean().getSequence(), testCaseRunBean);
	}

	public boolean containsSequence(int testCaseSequence) {
		return testCaseRunMap.containsKey(testCaseSequence);
	}

}
