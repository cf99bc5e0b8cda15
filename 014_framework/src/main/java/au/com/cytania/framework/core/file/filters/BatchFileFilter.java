package au.com.cytania.framework.core.file.filters;

import java.io.File;

public class BatchFileFilter extends AbstractFilter {

	public BatchFileFilter() {
		super();
		// The suffix is lowercased once here so that accept can compare it against a lowercased
		// file name.
		suffix = rb.getString("bat_suffix").toLowerCase();
	}
	
	/**
	 * Directories are always accepted so a file chooser can browse into them. Files match only
	 * when their name ends with the bundle's "bat_suffix" value, whatever its case.
	 */
	public boolean accept(File file) {
		if( file.isDirectory() ) {
			return true; // allows descending directory trees
		} else {
			return file.getName().toLowerCase().endsWith(suffix); // matches the batch suffix, ignoring case
		}
	}
	
	public String getDescription() {

		// the message id is resolved to its text by MessagesAspect
		return formatString("CVD0022X");
	}
}
