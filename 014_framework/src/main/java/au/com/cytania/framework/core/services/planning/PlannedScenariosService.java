/*
 * Contract for listing, looking up, adding, deleting and renaming planned scenarios.
 */
package au.com.cytania.framework.core.services.planning;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.beans.planned.PlannedScenarioBean;

import java.util.List;
import java.util.Map;

public interface PlannedScenariosService {
	public List<PlannedScenarioBean> retrievePlannedScenarios();
	public Map<String, PlannedScenarioBean> retrieveCheckPlannedScenarios(int scenarioId);

	/**
	 * The selected suite beans arrive as a plain Object, and the added scenarios come back in a
	 * map with Integer keys.
	 */
	public Map<Integer, PlannedScenarioBean> addPlannedScenarios(Object selectedSuiteBeans);
	public String deletePlannedScenario(PlannedScenarioBean plannedScenarioBean);
	public PlannedScenarioBean retrievePlannedScenarioBeanById(Integer id);
	public void renameScenarioSaveOrUpdateBeans(PlannedScenarioBean PlannedScenarioBean, ScenarioBean scenarioBean1,
			ScenarioBean scenarioBean2);

}
