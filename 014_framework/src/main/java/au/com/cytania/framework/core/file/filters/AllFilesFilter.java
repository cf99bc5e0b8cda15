/*
 * Accepts every file and directory, but still loads a suffix for getSuffix and checkAppendSuffix.
 */
package au.com.cytania.framework.core.file.filters;

import java.io.File;

public class AllFilesFilter extends AbstractFilter {

	public AllFilesFilter() {
		super();
		suffix = rb.getString("all_files_suffix").toLowerCase();
	}

	
	@Override
	public boolean accept(File f) {
		return true;
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0001X");
	}

	
}
