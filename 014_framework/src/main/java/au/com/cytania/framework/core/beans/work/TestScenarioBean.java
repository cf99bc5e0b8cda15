/*
 * Collects the planned test cases for one test case reference, keyed by each case's sequence in a
 * map created along with the bean.
 */
package au.com.cytania.framework.core.beans.work;

import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;

import java.util.HashMap;
import java.util.Map;

public class TestScenarioBean {
	private Integer testCaseRef;
	private Map<Integer, PlannedTestCaseBean> scenarioMap = new HashMap<>();
	
	public Integer getTestCaseRef() {
		return testCaseRef;
	}
	
	public void setTestCaseRef(Integer testCaseRef) {
		this.testCaseRef = testCaseRef;
	}
	
	public void putTestCase(PlannedTestCaseBean plannedTestCaseBean) {
		// A case whose sequence is already present replaces the earlier one.
		scenarioMap.put(plannedTestCaseBean.getSequence(), plannedTestCaseBean);
	}
	
	public Map<Integer, PlannedTestCaseBean> getScenarioMap() {
		return scenarioMap;
	}
	
}
