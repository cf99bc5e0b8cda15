/*
 * Deletes one planned action from a planned test case, then returns the resequenced actions as an
 * Integer-keyed map. The deletion and the follow-up lookup are two separate calls on the injected
 * PlannedActionsService, and the lookup needs the sequence the deletion returns.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.planned.PlannedActionBean;
import au.com.cytania.framework.core.beans.planned.PlannedTestCaseBean;
import au.com.cytania.framework.core.services.planning.PlannedActionsService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class DeletePlannedActionWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	private PlannedActionsService plannedActionsService;

	public Map<Integer, PlannedActionBean> call() throws Exception {
		
		PlannedTestCaseBean plannedTestCaseBean = (PlannedTestCaseBean) getWorkObject("plannedTestCaseBean");
		PlannedActionBean plannedActionBean = (PlannedActionBean) getWorkObject("plannedActionBean");
		
		// The returned int is the sequence the deleted action held, and it is fed straight into
		// the lookup below.
		int deletedSequence = plannedActionsService.deletePlannedAction(plannedTestCaseBean, plannedActionBean);

		// Must follow the delete, since it needs deletedSequence from that call.
		return plannedActionsService.retrieveResequencedActions(plannedTestCaseBean, deletedSequence);

	}
	
	public void setPlannedActionsService(PlannedActionsService plannedActionsService) {
		this.plannedActionsService = plannedActionsService;
	} 


}
