/*
 * Lists the planned test cases of one planned scenario. It reads the scenario's Integer reference
 * under "plannedScenarioRef" and asks the injected PlannedTestCasesService for the list.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.services.planning.PlannedTestCasesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListPlannedTestCasesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

	private PlannedTestCasesService plannedTestCasesService;

	public List<PlannedTestCaseBean> call() throws Exception {
		Integer plannedScenarioRef;

		// Cast throws ClassCastException if the stored value is not an Integer.
		plannedScenarioRef = (Integer) getWorkObject("plannedScenarioRef");

		// The service's list is returned unchanged as the worker result.
		return plannedTestCasesService.retrievePlannedTestCases(plannedScenarioRef);
	}

	public void setPlannedTestCasesService(PlannedTestCasesService plannedTestCasesService) {
		this.plannedTestCasesService = plannedTestCasesService;
	}
}
