/*
 * Imports a String-keyed map of ScenarioBeans through ScenarioService.importScenarios, bracketing
 * the call with "wait" and "resume" events and sending "success" with the returned message or
 * "error" with the caught FrameworkErrorException.
 */
package au.com.cytania.framework.core.threads.scenario;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.services.data.ScenarioService;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

import java.util.Map;

public class ImportScenariosWorker extends FrameworkRunnableAdapter {
	private ScenarioService scenarioService;

	@Override
	public void run() {
		try {
			propertyChange("wait", null);
			@SuppressWarnings("unchecked")
			final var map = (Map<String, ScenarioBean>) getWorkObject("map");
			final var resultMessage = scenarioService.importScenarios(map);
			propertyChange("success", resultMessage);
		} catch (final FrameworkErrorException fex) {
			propertyChange("error", fex);
		} finally {
			propertyChange("resume", null);
		}
	}

	/**
	 * Registers this worker as a listener on the service so its property changes reach this
	 * worker; call it after setScenarioService.
	 */
	public void addPropertyChangeListener() {
		scenarioService.addPropertyChangeListener(this);
	}

	public void setScenarioService(ScenarioService scenarioService) {
		this.scenarioService = scenarioService;
	}
}
