package au.com.cytania.framework.core.file;

/**
 * Reader that renames one superclass to another in each line.
 */
public interface NonFrameworkResourcesFile extends FrameworkFile {

	/**
	 * Sets the string of the current super class name 
	 */
	public void setCurrentSuperClass(String currentSuperClass);

	/**
	 * Sets the string of the convert super class name
	 */
	public void setConvertSuperClass(String convertSuperClass);
}
