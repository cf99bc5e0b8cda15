/*
 * Adds planned actions to a planned test case as a worker task. call reads three inputs by key,
 * passes them unchanged to the injected PlannedActionsService, and returns its map of planned
 * actions keyed by Integer. The setter must run before call.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.gen.ActionNameBean;
import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.services.planning.PlannedActionsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class AddPlannedActionsWorker extends
        FrameworkWorkerAdapter implements FrameworkWorker {

	private PlannedActionsService plannedActionsService;
	
	public Map<Integer, PlannedActionBean> call() throws Exception {
		
		// Keys must match the names the caller stored, and a value of another type makes the cast
		// throw ClassCastException.
		PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) getWorkObject("plannedTestCaseBean");
		Integer sequence = (Integer) getWorkObject("sequence");
		// Generic cast is unchecked at runtime, so wrong entry types surface only when the service
		// reads the map.
		Map<Integer, ActionNameBean> actionNamesMap = (Map<Integer, ActionNameBean>) getWorkObject("actionNamesMap");

		return plannedActionsService.addPlannedActions(plannedTestCaseBean, sequence, actionNamesMap);
	}

	public void setPlannedActionsService(PlannedActionsService planActionsService) {
		this.plannedActionsService = planActionsService;
	}
}
