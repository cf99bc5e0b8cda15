/*
 * Creates planned scenarios from a map of scenarios read under "scenariosMap". It passes that map
 * to the injected PlannedScenariosService and returns the service's Integer-keyed map of planned
 * scenarios.
 */
package au.com.cytania.framework.core.threads.plan;

import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;
import au.com.cytania.framework.core.services.planning.PlannedScenariosService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

import java.util.Map;

public class CreatePlannedScenariosWorker extends FrameworkWorkerAdapter implements FrameworkWorker {

	private PlannedScenariosService plannedScenariosService;

	public Map<Integer, PlannedScenarioBean> call() throws Exception {
	
		// Raw Map cast checks only that the object is a Map; entry types are not checked here.
		Map scenariosMap = (Map) getWorkObject("scenariosMap");
		
		return plannedScenariosService.addPlannedScenarios(scenariosMap);
	}

	public void setPlannedScenariosService(PlannedScenariosService plannedScenariosService) {
		this.plannedScenariosService = plannedScenariosService;
		
	}

}
