/*
 * Lists the planned actions of one planned test case. It reads that test case's Integer reference
 * under "plannedTestCaseRef" and asks the injected PlannedActionsService for the matching list.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.services.planning.PlannedActionsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListPlannedActionsWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

	private PlannedActionsService plannedActionsService;

	public List<PlannedActionBean> call() throws Exception {
		Integer plannedTestCaseRef;

		// Cast throws ClassCastException if the stored value is not an Integer.
		plannedTestCaseRef = (Integer) getWorkObject("plannedTestCaseRef");

		// The list is returned exactly as the service builds it.
		return plannedActionsService.retrievePlannedActions(plannedTestCaseRef);
	}

	public void setPlannedActionsService(
			PlannedActionsService plannedActionsService) {
		this.plannedActionsService = plannedActionsService;
	}
}
