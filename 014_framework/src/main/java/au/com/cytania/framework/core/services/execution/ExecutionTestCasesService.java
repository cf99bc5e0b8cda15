/*
 * Declares the two test-case lookups the execution layer offers: all test cases for one numeric
 * id, and those matching a scenario filter.
 */
package au.com.cytania.framework.core.services.execution;

import au.com.cytania.framework.core.beans.execution.ExecutionTestCaseBean;
import au.com.cytania.framework.core.beans.filter.FilterScenarioBean;

import java.util.List;

public interface ExecutionTestCasesService {

	// List
	
	public List<ExecutionTestCaseBean> retrieveExecutionTestCases(Integer id);

	public List<ExecutionTestCaseBean> buildFilteredTestCases(FilterScenarioBean filterScenarioBean);

}
