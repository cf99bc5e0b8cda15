package au.com.cytania.framework.core.services.data;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionScenarioBean;
import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Map;

/**
 * Imports, saves and lists scenarios, and looks them up by plan state for execution test suites.
 */
public interface ScenarioService {

	/**
	 * Import scenarios
	 */
	String importScenarios(
			Map<String, ScenarioBean> scenariosMap);

	/**
	 * Save a scenario
	 */
	String saveScenario(ScenarioBean scenarioBean);

	/**
	 * Retrieve scenarios
	 */
	List<ScenarioBean> retrieveScenarios();

	/**
	 * Converts a scenario list into a map keyed by Integer with String values.
	 */
	Map<Integer, String> format(List<ScenarioBean> scenariosList);

	/**
	 * Retrieve scenarios that have not been planned yet
	 */
	Object retrieveUnplannedScenarios();

	/**
	 * Retrieve scenarios planned for a given execution test suite
	 */
	List<PlannedScenarioBean> retrievePlannedScenarios(
			ExecutionTestSuiteBean currentExecutionTestSuite);

	/**
	 * @param filterSuite the filter suite
	 * @return List of unfiltered scenarios
	 */
	List<ExecutionScenarioBean> retrieveUnfilteredScenarios(
			FilterSuiteBean filterSuite);

	/**
	 * Registers a listener for property changes raised by this service.
	 */
	void addPropertyChangeListener(PropertyChangeListener propertyChangeListener);

}
