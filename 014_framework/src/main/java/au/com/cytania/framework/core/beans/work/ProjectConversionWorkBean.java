/*
 * Groups the settings for converting a project: the source and output directories, the superclass
 * name to replace, the name to replace it with, and a set of folder names. Every field is filled
 * through a plain setter with no checks.
 */
package au.com.cytania.framework.core.beans.work;

import java.io.File;
import java.util.Set;

public class ProjectConversionWorkBean {
	private File projectDirectory;
	private File outputDirectory;
	private String currentSuperClass;
	private String convertSuperClass;
	/**
	 * Folder names; toString does not print this set.
	 */
	private Set<String> foldersSet;
	
	public File getProjectDirectory() {
		return projectDirectory;
	}
	public void setProjectDirectory(File projectDirectory) {
		this.projectDirectory = projectDirectory;
	}
	public File getOutputDirectory() {
		return outputDirectory;
	}
	public void setOutputDirectory(File outputDirectory) {
		this.outputDirectory = outputDirectory;
	}
	public String getCurrentSuperClass() {
		return currentSuperClass;
	}
	public void setCurrentSuperClass(String currentSuperClass) {
		this.currentSuperClass = currentSuperClass;
	}
	public String getConvertSuperClass() {
		return convertSuperClass;
	}
	public void setConvertSuperClass(String convertSuperClass) {
		this.convertSuperClass = convertSuperClass;
	}
		
	public Set<String> getFoldersSet() {
		return foldersSet;
	}
	public void setFoldersSet(Set<String> foldersSet) {
		this.foldersSet = foldersSet;
	}	

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ProjectConversionWorkBean");
		// Both directories must be non-null by this point, since getAbsolutePath is called on each
		// without a check.
		sb.append(": projectDirectory=").append(projectDirectory.getAbsolutePath());
		sb.append(", outputDirectory=").append(outputDirectory.getAbsolutePath());
		sb.append(", currentSuperClass=").append(currentSuperClass);
		sb.append(", convertSuperClass=").append(convertSuperClass);
		return sb.toString();
	}
	
}
