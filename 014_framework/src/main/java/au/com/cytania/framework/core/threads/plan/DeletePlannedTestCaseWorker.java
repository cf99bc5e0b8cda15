/*
 * Deletes one planned test case from a planned scenario, then returns the scenario's resequenced
 * test cases keyed by Integer. Both steps go through the injected PlannedTestCasesService as two
 * separate calls. The second call depends on the sequence number returned by the first.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.services.planning.PlannedTestCasesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class DeletePlannedTestCaseWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	private PlannedTestCasesService plannedTestCasesService;

	public Map<Integer, PlannedTestCaseBean> call() throws Exception {
		
		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) getWorkObject("plannedScenarioBean");
		PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) getWorkObject("plannedTestCaseBean");
				
		// Yields the sequence the removed test case held; the lookup below uses it to return the
		// resequenced test cases.
		int deletedSequence = plannedTestCasesService.deletePlannedTestCase(plannedScenarioBean, plannedTestCaseBean);

		return plannedTestCasesService.retrieveResequencedTestCases(plannedScenarioBean, deletedSequence);

	}
	
	/**
	 * The parameter name setPlannedTestCasesService is used as it stands; it fills the service
	 * field that call needs.
	 */
	public void setPlannedTestCasesService(PlannedTestCasesService setPlannedTestCasesService) {
		this.plannedTestCasesService = setPlannedTestCasesService;
	}

}
