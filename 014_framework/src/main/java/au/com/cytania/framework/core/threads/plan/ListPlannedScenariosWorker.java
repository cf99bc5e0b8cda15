/*
 * Lists every planned scenario the injected PlannedScenariosService returns. It needs no work
 * objects, only that the setter has run before call.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.services.planning.PlannedScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.List;

public class ListPlannedScenariosWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

	private PlannedScenariosService plannedScenariosService;

	public List<PlannedScenarioBean> call() throws Exception {
		
		// No inputs are read; the result depends only on the service.
		return plannedScenariosService.retrievePlannedScenarios();
	}

	public void setPlannedScenariosService(PlannedScenariosService plannedScenariosService) {
		this.plannedScenariosService = plannedScenariosService;
	}
}
