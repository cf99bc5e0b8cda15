package au.com.cytania.framework.ui.facades;

import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;
import au.com.cytania.framework.core.facades.ScenarioFacade;
import au.com.cytania.framework.core.facades.ScriptFacade;
import au.com.cytania.framework.core.facades.TestCaseFacade;
import au.com.cytania.framework.core.facades.UserFacade;
import au.com.cytania.framework.core.file.SpreadSheetDataFile;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Map;

/**
 * Passes each call straight to the injected core facade and relays their property changes to one
 * listener.
 */
public class FunctionsFacadeImpl implements FunctionsFacade,
		PropertyChangeListener {
	private ScenarioFacade scenarioFacade;
	private ScriptFacade scriptFacade;
	private TestCaseFacade testCaseFacade;
	private UserFacade userFacade;
	private SpreadSheetDataFile spreadSheetDataFile;
	private PropertyChangeListener listener;

	public FunctionsFacadeImpl() {
	}

	/**
	 * All three facades must be set before this runs, or it throws NullPointerException; calling
	 * it twice registers this listener twice.
	 */
	public void setListeners() {
		scenarioFacade.addPropertyChangeListener(this);
		scriptFacade.addPropertyChangeListener(this);
		testCaseFacade.addPropertyChangeListener(this);
	}

	@Override
	public void exportScenarios(File outputFile) {
		scenarioFacade.exportScenarios(outputFile);
	}

	@Override
	public void exportTestCases(File outputFile) {
		testCaseFacade.exportTestCases(outputFile);
	}

	@Override
	public String getUserCredentials() {
		return userFacade.getUserCredentials();
	}

	@Override
	public void importScenarios(File[] inputFiles) {
		scenarioFacade.importScenarios(inputFiles);
	}

	@Override
	public void importTestCases(File[] inputFiles) {
		testCaseFacade.importTestCases(inputFiles);
	}

	@Override
	public void exportResults(File outputFile,
			Object testCaseWorkBeanNameMapObject) {
		// The cast is unchecked, so a map with other key or value types fails only when its
		// entries are read.
		@SuppressWarnings("unchecked")
		Map<Integer, String> testCaseWorkBeanNameMap = (Map<Integer, String>) testCaseWorkBeanNameMapObject;
		spreadSheetDataFile.writeToFile(outputFile, testCaseWorkBeanNameMap);
	}

	@Override
	public void convertProject(
			ProjectConversionWorkBean projectConversionWorkBean) {
		scriptFacade.convertProject(projectConversionWorkBean);
	}

	@Override
	public void convertScripts(File[] inputFiles, File testField) {
		scriptFacade.convertScripts(inputFiles, testField);
	}
	public void setPropertyChangeListener(PropertyChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Forwards every event from the facades; a change event before setPropertyChangeListener
		// throws NullPointerException.
		listener.propertyChange(event);
	}

	public void setScenarioFacade(ScenarioFacade scenarioFacade) {
		this.scenarioFacade = scenarioFacade;
	}

	public void setScriptFacade(ScriptFacade scriptFacade) {
		this.scriptFacade = scriptFacade;
	}

	public void setTestCaseFacade(TestCaseFacade testCaseFacade) {
		this.testCaseFacade = testCaseFacade;
	}

	public void setUserFacade(UserFacade userFacade) {
		this.userFacade = userFacade;
	}

	public void setSpreadSheetDataFile(SpreadSheetDataFile spreadSheetDataFile) {
		this.spreadSheetDataFile = spreadSheetDataFile;
	}
}
