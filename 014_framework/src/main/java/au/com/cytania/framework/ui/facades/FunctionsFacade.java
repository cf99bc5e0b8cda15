package au.com.cytania.framework.ui.facades;

import au.com.cytania.framework.core.beans.work.ProjectConversionWorkBean;

import java.io.File;

/**
 * UI entry point for import, export and conversion work, handing each call to the core facades.
 */
public interface FunctionsFacade {
	public void exportScenarios(File outputFile);

	public void exportTestCases(File outputFile);

	/**
	 * The map argument is taken as Object and cast to Map<Integer, String> by the implementation.
	 */
	public void exportResults(File outputFile,
			Object testCaseWorkBeanNameMapObject);

	public String getUserCredentials();

	public void importScenarios(File[] inputFiles);

	public void importTestCases(File[] inputFiles);

	public void convertProject(
			ProjectConversionWorkBean projectConversionWorkBean);

	public void convertScripts(File[] inputFiles, File testField);
}
