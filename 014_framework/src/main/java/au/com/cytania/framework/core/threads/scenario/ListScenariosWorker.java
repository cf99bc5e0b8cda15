/*
 * Returns a scenario list chosen by the "function" work value: VIEW gives all scenarios, UNPLAN
 * the unplanned ones, PLAN those planned for the "executionTestSuiteBean" work value and FILTER
 * the unfiltered ones for the "filterSuiteBean" work value.
 */
package au.com.cytania.framework.core.threads.scenario;

import au.com.cytania.framework.core.beans.execution.ExecutionTestSuiteBean;
import au.com.cytania.framework.core.beans.filter.FilterSuiteBean;
import au.com.cytania.framework.core.services.data.ScenarioService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class ListScenariosWorker extends FrameworkWorkerAdapter implements
FrameworkWorker {
	private ScenarioService scenarioService;

	@Override
	public Object call() throws Exception {
		final var function = (String) getWorkObject("function");

		// Stays null when function matches none of the four codes; matching is case-sensitive, and
		// a null function throws NullPointerException at the first equals call.
		Object returnObject = null;
		if (function.equals("VIEW")) {
			returnObject = scenarioService.retrieveScenarios();
		} else if (function.equals("UNPLAN")) {
			returnObject = scenarioService.retrieveUnplannedScenarios();
		} else if (function.equals("PLAN")) {
			returnObject = scenarioService
					.retrievePlannedScenarios((ExecutionTestSuiteBean) getWorkObject("executionTestSuiteBean"));
		} else if (function.equals("FILTER")) {
			returnObject = scenarioService
					.retrieveUnfilteredScenarios((FilterSuiteBean) getWorkObject("filterSuiteBean"));
		}
		return returnObject;
	}

	public void setScenarioService(ScenarioService scenarioService) {
		this.scenarioService = scenarioService;
	}
}
