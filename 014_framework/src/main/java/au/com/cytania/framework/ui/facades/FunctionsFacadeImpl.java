/*
 * Passes each UI call straight to one of four injected core facades or to a spreadsheet writer,
 * and adds no logic of its own. It also stands between the scenario, script and test-case facades
 * and one outside listener, relaying their property change events unchanged. Setup order matters:
 * every collaborator is set through the setters, then setListeners registers this object with
 * three of them, and setPropertyChangeListener must be called before any of those facades fires an
 * event.
 */
package au.com.cytania.framework.ui.facades;

import au.com.cytania.framework.core.beans.work.CredentialsBean;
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

public class FunctionsFacadeImpl implements FunctionsFacade, PropertyChangeListener {
	
	private ScenarioFacade scenarioFacade;
	private ScriptFacade scriptFacade;
	private TestCaseFacade testCaseFacade;
	private UserFacade userFacade;
	private SpreadSheetDataFile spreadSheetDataFile;
	/**
	 * The single receiver for every relayed event; a later setPropertyChangeListener call replaces
	 * it rather than adding a second one.
	 */
	private PropertyChangeListener listener;
	
	/**
	 * The scenario, script and test-case facades must already be set; the user facade is not
	 * listened to.
	 */
	public void setListeners() {
		scenarioFacade.addPropertyChangeListener(this);
		scriptFacade.addPropertyChangeListener(this);
		testCaseFacade.addPropertyChangeListener(this);
	}

	@Override
	public void exportScenarios(File file) {
		scenarioFacade.exportScenarios(file);		
	}

	@Override
	public void exportTestCases(File file) {
		testCaseFacade.exportTestCases(file);
	}

	@Override
	public String formatUserCredentials() {
		 return userFacade.formatCredentials();
	}

	@Override
	public CredentialsBean getCredentials() {
		return userFacade.getCredentials();
	}

	@Override
	public String getUserCredentials() {
		return userFacade.getUserCredentials();
	}

	@Override
	public void importScenarios(File[] chosenFile) {
		scenarioFacade.importScenarios(chosenFile);
		
	}

	@Override
	public void importTestCases(File[] chosenFile) {
		testCaseFacade.importTestCases(chosenFile);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void exportResults(File file, Object results) {
		// The cast does not check key and value types, so a map holding other types fails only
		// later, when its entries are read as Integer and String; an object that is not a Map
		// fails here with ClassCastException.
		Map<Integer,String> returnedMap = (Map<Integer, String>) results;
		spreadSheetDataFile.writeToFile(file, returnedMap);		
	}

	@Override
	public void convertProject(ProjectConversionWorkBean projectConversionWorkBean) {
		scriptFacade.convertProject(projectConversionWorkBean);		
	}

	@Override
	public void convertScripts(File[] scriptFiles, File directory) {
		scriptFacade.convertScripts(scriptFiles, directory);
		
	}

	public void setPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		listener = propertyChangeListener;		
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		listener.propertyChange(evt);		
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
