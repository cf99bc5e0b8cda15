/*
 * Inserts planned actions into a planned test case as a worker task. It reads the same three keyed
 * inputs as the add variant. It then calls insertPlannedActions on the injected
 * PlannedActionsService and returns its Integer-keyed map of planned actions.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.services.planning.PlannedActionsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class InsertPlannedActionsWorker extends
        FrameworkWorkerAdapter implements FrameworkWorker {

	private PlannedActionsService plannedActionsService;
	
	public Map<Integer, PlannedActionBean> call() throws Exception {
		
		// Keys must match what the caller stored, and a mistyped value makes the cast throw
		// ClassCastException.
		PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) getWorkObject("plannedTestCaseBean");
		Integer sequence = (Integer) getWorkObject("sequence");
		// Unchecked generic cast; wrong entry types surface only when the service reads them.
		Map<Integer, ActionNameBean> actionNamesMap = (Map<Integer, ActionNameBean>) getWorkObject("actionNamesMap");

		return plannedActionsService.insertPlannedActions(plannedTestCaseBean, sequence, actionNamesMap);
	}

	public void setPlannedActionsService(PlannedActionsService planActionsService) {
		this.plannedActionsService = planActionsService;
	}
}
