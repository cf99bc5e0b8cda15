/*
 * Inserts planned test cases into a planned scenario as a worker task. It reads the scenario, a
 * sequence and a test case map by key. It then calls insertPlannedTestCases on the injected
 * PlannedTestCasesService and returns the resulting Integer-keyed map.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.define.TestCaseBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.services.planning.PlannedTestCasesService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class InsertPlannedTestCasesWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	private PlannedTestCasesService plannedTestCasesService;

	public Map<Integer, PlannedTestCaseBean> call() throws Exception {

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) getWorkObject("plannedScenarioBean");
		Integer sequence = (Integer) getWorkObject("sequence");
		// Holds the map stored under "testCaseMap"; the generic cast is unchecked, so bad entry
		// types fail later inside the service.
		Map<Integer, TestCaseBean> testCaseBeanList = (Map<Integer, TestCaseBean>) getWorkObject("testCaseMap");
		
		return plannedTestCasesService.insertPlannedTestCases(plannedScenarioBean, sequence, testCaseBeanList);
	}
	
	public void setPlannedTestCasesService(PlannedTestCasesService plannedTestCasesService) {
		this.plannedTestCasesService = plannedTestCasesService;
	}
}
