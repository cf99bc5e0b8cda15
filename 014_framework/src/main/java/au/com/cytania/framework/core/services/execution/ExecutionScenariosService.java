package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.work.ExecutionScenarioWorkBean;
import au.com.cytania.framework.core.beans.work.ScenarioVariablesWorkBean;

import java.util.List;
import java.util.Map;

/**
 * Scenario operations on an execution test suite; startSequence sets where added or inserted
 * scenarios begin in the suite order.
 */
public interface ExecutionScenariosService {

	// List
	
	public List<ExecutionScenarioBean> retrieveExecutionScenarios(ExecutionTestSuiteBean testSuiteBean);

	// Add a List of Active Scenarios to Execution TestSuite
	public Map<Integer, ExecutionScenarioBean> addExecutionScenarios(ExecutionTestSuiteBean testSuiteBean, Object scenarioList, int startSequence);
	
	// Insert a List of Active Scenarios into Execution TestSuite
	public Map<Integer, ExecutionScenarioBean> insertExecutionScenarios(ExecutionTestSuiteBean testSuiteBean, Object scenarioList, int startSequence);

	// Remove Active Scenario
	public ExecutionScenarioWorkBean deleteExecutionScenario(ExecutionTestSuiteBean testSuiteBean, ExecutionScenarioBean executionScenarioBean);

	
	// Update or Regenerate Active Scenario
	public String updateExecutionScenario(ExecutionScenarioBean executionScenarioBean);

	public ExecutionScenarioBean regenerateExecutionScenario(ExecutionScenarioBean executionScenarioBean);

	// Attach DataGroups to a List of Active Scenarios
	public Object attachExecutionDataGroups(ExecutionScenarioBean executionScenarioBean, ExecutionScenarioBean scenarioBean);

	
	// Verify That Scenario Belongs to TestSuite
	public Boolean verifyScenarioTestSuite(ExecutionTestSuiteBean testSuiteBean, ExecutionScenarioBean executionScenarioBean);

	
	// Query for TestSuite Variables used for Edit
	
	public List<ExecutionScenarioBean> retrieveTestSuiteProperties(ExecutionTestSuiteBean executionTestSuiteBean);

	public ScenarioVariablesWorkBean retrieveScenarioProperties(ExecutionScenarioBean executionScenarioBean);

	// Update Scenario Variables
	public Object updateScenarioVariables(ExecutionScenarioBean executionScenarioBean, List<String> testCaseList);

}
