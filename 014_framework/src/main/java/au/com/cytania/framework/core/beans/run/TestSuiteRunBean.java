/*
 * Holds the scenarios to run for one execution test suite, keyed by scenario sequence, together
 * with a count of rows to run. putScenarioToRun keys each scenario by its own sequence, replacing
 * any earlier scenario with that number, and containsSequence checks for a key. toString walks the
 * whole tree, from suite to scenario to test case to action to data row, in ascending sequence
 * order at every map level.
 */
package au.com.cytania.framework.core.beans.run;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.exceptions.DataNotFoundException;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TestSuiteRunBean {
	private ExecutionTestSuiteBean executionTestSuiteBean;
	/**
	 * A TreeMap keeps scenario sequences sorted, so scenarios 3, 1 and 2 are listed by toString as
	 * 1, 2, 3.
	 */
	private Map<Integer, ScenarioRunBean> scenarioRunMap = new TreeMap<Integer, ScenarioRunBean>();
	private int rowsToRun;
	
	public TestSuiteRunBean(){}

	/**
	 * @return the executionTestSuiteBean
	 */
	public ExecutionTestSuiteBean getExecutionTestSuiteBean() {
		return executionTestSuiteBean;
	}

	/**
	 * @param executionTestSuiteBean the executionTestSuiteBean to set
	 */
	public void setExecutionTestSuiteBean(ExecutionTestSuiteBean executionTestSuiteBean) {
		this.executionTestSuiteBean = executionTestSuiteBean;
	}
	
	/**
	 * @return the rowsToRun
	 */
	public int getRowsToRun() {
		return rowsToRun;
	}

	/**
	 * @param rowsToRun the rowsToRun to set
	 */
	public void setRowsToRun(int rowsToRun) {
		this.rowsToRun = rowsToRun;
	}

	public Map<Integer, ScenarioRunBean> getScenarioRunMap() {
		return scenarioRunMap;
	}

	public void putScenarioToRun(ScenarioRunBean scenarioRunBean) {
		scenarioRunMap.put(scenarioRunBean.getExecutionScenarioBean().getSequence(), scenarioRunBean);
	}

	public boolean containsSequence(int sequence) {
		return scenarioRunMap.containsKey(sequence);
	}

	/**
	 * Reads the names of the suite and of every nested execution bean directly, so all of them
	 * must be set before this is called.
	 */
	@Override
	public String toString(){
		StringBuffer sb=new StringBuffer("ExecutionTestSuiteRunBean");
		sb.append("\nTestSuiteRunBean:  ").append(executionTestSuiteBean.getName());
		Map<Integer, ScenarioRunBean> scenarioMap=getScenarioRunMap();
		Set<Integer> scenarioKeys=scenarioMap.keySet();
		for (int scenarioSequence : scenarioKeys){
			ScenarioRunBean scenario=scenarioMap.get(scenarioSequence);
			sb.append("\nScenarioRunBean:  ").append(scenario.getExecutionScenarioBean().getName());
			Map<Integer, TestCaseRunBean> testCaseMap=scenario.getTestCaseRunMap();
			Set<Integer> testCaseKeys=testCaseMap.keySet();
			for (int testCaseSequence : testCaseKeys){
				TestCaseRunBean testCase=testCaseMap.get(testCaseSequence);
				sb.append("\nTestCaseRunBean:  ").append(testCase.getExecutionTestCaseBean().getName());
				Map<Integer, ActionRunBean> actionMap=testCase.getActionRunMap();
				Set<Integer> actionKeys=actionMap.keySet();
				for (int actionSequence : actionKeys){
					ActionRunBean action=actionMap.get(actionSequence);
					sb.append("\nActionRunBean:  ").append(action.getExecutionActionBean().getName());
					// Row indices run from zero to the size of the action's data group execution
					// map minus one. A map with three entries asks getNextDataRow for rows 0, 1
					// and 2.
					for (int rowIndex = 0; rowIndex < action.getDataGroupExecutionMap().size(); rowIndex++) {
						try {
							DataGroupRunDataBean dataGroupRunData = action.getNextDataRow(rowIndex);
							sb.append("\nDataGroupName:  ").append(dataGroupRunData.getDataGroupBean().getName());
							Map<String, String> dataNameValuePairs = dataGroupRunData.getScriptDataMap();
							Set<String> dataNames = dataNameValuePairs.keySet();
							sb.append("\n  Row ").append(rowIndex).append(":  ");
							for (String name : dataNames) {
								sb.append("(").append(name).append(" , ").append(dataNameValuePairs.get(name)).append("), ");
							}
						} catch (DataNotFoundException dnf){
							dnf.printStackTrace();
						}
					}
				}
			}
		}
		sb.append("\nEnd of Data.");
		return sb.toString();
	}
}
