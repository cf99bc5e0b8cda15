/*
 * Contract for the file import, export and conversion calls and the user-credential calls that the
 * UI makes; FunctionsFacadeImpl passes each call to a core facade.
 */
package au.com.cytania.framework.ui.facades;

import au.com.cytania.framework.core.beans.work.CredentialsBean;
import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;

import java.io.File;

public interface FunctionsFacade {
	
	void exportScenarios(File file);

	void exportTestCases(File file);

	/**
	 * Results arrive as a plain Object; FunctionsFacadeImpl casts them to a Map<Integer,String>
	 * before writing them.
	 */
	void exportResults(File chosenFile, Object object);

	String formatUserCredentials();

	CredentialsBean getCredentials();

	String getUserCredentials();

	void importScenarios(File[] chosenFile);

	void importTestCases(File[] chosenFile);

	void convertProject(ProjectConversionWorkBean projectConversionWorkBean);

	void convertScripts(File[] scriptFiles, File directory);

}
