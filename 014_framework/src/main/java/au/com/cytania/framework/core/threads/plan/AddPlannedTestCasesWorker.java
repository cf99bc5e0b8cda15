/*
 * Adds planned test cases to a planned scenario as a worker task. call reads the scenario, a
 * sequence and a test case map by key, then hands them unchanged to the injected
 * PlannedTestCasesService. It returns that service's Integer-keyed map of planned test cases. The
 * setter must run before call.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.services.planning.PlannedTestCasesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class AddPlannedTestCasesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	private PlannedTestCasesService plannedTestCasesService;

	public Map<Integer, PlannedTestCaseBean> call() throws Exception {

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) getWorkObject("plannedScenarioBean");
		Integer sequence = (Integer) getWorkObject("sequence");
		// The local named testCaseBeanList holds the map stored under "testCaseMap". Its generic
		// cast is unchecked, so bad entry types fail later inside the service.
		Map<Integer, TestCaseBean> testCaseBeanList = (Map<Integer, TestCaseBean>) getWorkObject("testCaseMap");
		
		return plannedTestCasesService.addPlannedTestCases(plannedScenarioBean, sequence, testCaseBeanList);
	}
	
	public void setPlannedTestCasesService(PlannedTestCasesService plannedTestCasesService) {
		this.plannedTestCasesService = plannedTestCasesService;
	}
}
