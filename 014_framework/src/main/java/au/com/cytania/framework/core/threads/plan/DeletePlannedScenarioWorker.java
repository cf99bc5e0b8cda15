/*
 * Deletes one planned scenario, read under the key "plannedScenarioBean", through the injected
 * PlannedScenariosService. It returns the String the service gives back. The setter must run
 * before call.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.services.planning.PlannedScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class DeletePlannedScenarioWorker extends FrameworkWorkerAdapter implements FrameworkWorker {
	
	private PlannedScenariosService plannedScenariosService;

	public String call() throws Exception {

		PlannedScenarioBean plannedScenarioBean = (PlannedScenarioBean) getWorkObject("plannedScenarioBean");
		
		// The String result comes straight from the service, unchanged.
		return plannedScenariosService.deletePlannedScenario(plannedScenarioBean);
	}

	public void setPlannedScenariosService(PlannedScenariosService plannedScenariosService) {
		this.plannedScenariosService = plannedScenariosService;
	}

}
