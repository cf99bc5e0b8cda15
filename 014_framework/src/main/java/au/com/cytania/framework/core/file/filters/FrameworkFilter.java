/*
 * accept and getDescription match Swing FileFilter signatures, so AbstractFilter satisfies them
 * through inheritance.
 */
package au.com.cytania.framework.core.file.filters;

import java.io.File;

public interface FrameworkFilter {

	public boolean accept(File f);
	
	
	public String getDescription();


	public String checkAppendSuffix(String pathAndFile);
	
	
	public String getSuffix();

	
}
