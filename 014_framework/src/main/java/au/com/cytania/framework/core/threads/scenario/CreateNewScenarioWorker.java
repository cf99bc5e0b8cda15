/*
 * Saves one scenario on a worker thread: call() takes the ScenarioBean stored under the
 * "scenarioBean" work key and returns the String result of ScenarioService.saveScenario.
 */
package au.com.cytania.framework.core.threads.scenario;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.services.data.ScenarioService;
import au.com.cytania.framework.core.threads.FrameworkWorker;
import au.com.cytania.framework.core.threads.FrameworkWorkerAdapter;

public class CreateNewScenarioWorker extends FrameworkWorkerAdapter
		implements FrameworkWorker {
	/**
	 * Must be set through setScenarioService before call() runs, because call() uses it without a
	 * null check.
	 */
	private ScenarioService scenarioService;

	@Override
	public String call() throws Exception {
		final var scenarioBean = (ScenarioBean) getWorkObject("scenarioBean");
		return scenarioService.saveScenario(scenarioBean);
	}

	public void setScenarioService(ScenarioService scenarioService) {
		this.scenarioService = scenarioService;
	}

}
