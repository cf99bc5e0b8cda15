/*
 * Shows directories plus files named exactly as the bundle's java_exe_suffix.
 */
package au.com.cytania.framework.core.file.filters;

import java.io.File;

public class JavaExecutableFilter extends AbstractFilter {

	public JavaExecutableFilter() {
		super();
		suffix = rb.getString("java_exe_suffix").toLowerCase();
	}

	
	@Override
	public boolean accept(File f) {
		// The whole file name is compared, not its extension, so only that exact name passes.
		return f.isDirectory() ? true : f.getName().toLowerCase().equals(suffix);
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0016X");
	}
	
}
