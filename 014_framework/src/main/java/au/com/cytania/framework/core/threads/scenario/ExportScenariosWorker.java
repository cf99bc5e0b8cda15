/*
 * Writes the scenarios the service returns to a chosen file and reports progress as
 * property-change events. run() sends "wait", fetches the scenarios, has writeToFile build an
 * ordered line map for the FrameworkFile, then sends "success" with a count-and-path message.
 * Error exceptions are sent whole, warnings as their message only, and "resume" follows in every
 * case.
 */
package au.com.cytania.framework.core.threads.scenario;

import au.com.cytania.framework.core.beans.define.ScenarioBean;
import au.com.cytania.framework.core.exceptions.FrameworkErrorException;
import au.com.cytania.framework.core.exceptions.FrameworkWarningException;
import au.com.cytania.framework.core.file.FrameworkFile;
import au.com.cytania.framework.core.services.data.ScenarioService;
import au.com.cytania.framework.core.thread.FrameworkThread;
import au.com.cytania.framework.core.threads.FrameworkRunnableAdapter;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

public class ExportScenariosWorker extends FrameworkRunnableAdapter implements
		FrameworkThread {

	/**
	 * Writes the index-ordered line map to the target file; injected through setScenarioDataFile.
	 */
	private FrameworkFile scenarioDataFile;
	private ScenarioService scenarioService;

	@Override
	public void run() {
		try {
			propertyChange("wait", null);
			final var file = (File) getWorkObject("file");
			final var scenarios = scenarioService.retrieveScenarios();
			final var resultMessage = writeToFile(file, scenarios);
			propertyChange("success", resultMessage);
		} catch (final FrameworkErrorException fex) {
			propertyChange("error", fex);
		} catch (final FrameworkWarningException fwex) {
			propertyChange("warning", fwex.getMessage());
		} finally {
			propertyChange("resume", null);
		}
	}

	/**
	 * Keys are consecutive integers from 0, so the TreeMap keeps write order: key 0 holds the
	 * header text for CLD0007X and scenario n sits at key n, e.g. three scenarios give keys 0 to
	 * 3. The message reports scenarios.size(), so the header line is not counted.
	 */
	private String writeToFile(File file, List<ScenarioBean> scenarios) {
		final var scenarioMap = new TreeMap<Integer, String>();
		int iter = 0;
		// message ids passed to formatString are resolved to text by MessagesAspect
		scenarioMap.put(iter++, formatString("CLD0007X"));
		for (final var scenario : scenarios) {
			scenarioMap.put(iter++, scenario.format());
		}
		scenarioDataFile.writeToFile(file, scenarioMap);
		return formatString("CMD0005I", new Object[] { scenarios.size(),
				file.getAbsolutePath() });
	}

	public void setScenarioDataFile(FrameworkFile scenarioDataFile) {
		this.scenarioDataFile = scenarioDataFile;
	}

	public void setScenarioService(ScenarioService scenarioService) {
		this.scenarioService = scenarioService;
	}

}
