/*
 * Reads its suffix and description from a caller-named bundle under "properties/" rather than the
 * default filter bundle.
 */
package au.com.cytania.framework.core.file.filters;

import java.io.File;

public class LicenseFilter extends AbstractFilter {

	public LicenseFilter(String properties) {
		super(properties);
		// This suffix is not lowercased, so accept matches only when the bundle value is
		// lowercase.
		suffix = rb.getString("licence_suffix");
	}


	@Override
	public boolean accept(File f) {

		boolean acceptFile = false;
		if (f.isDirectory()) {
			acceptFile = true;
		} else {
			String path = f.getName();
			int pos = path.lastIndexOf(".");
			if (pos > 0 && pos < (path.length() - 1)) {
				acceptFile = (path.substring(pos).toLowerCase().equals(suffix));
			}
		}

		return acceptFile;
	}

	
	@Override
	public String getDescription() {
		return rb.getString("licence_filter");
	}
	
}
