/*
 * Base for Swing file-chooser filters. Each subclass loads suffix from a resource bundle, and
 * accept compares a file's last extension with it. Directories always pass, so the user can still
 * browse folders.
 */
package au.com.cytania.framework.core.file.filters;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

public abstract class AbstractFilter extends FileFilter implements FrameworkFilter {

	protected ResourceBundle rb;

	protected String suffix;
	
	
	public AbstractFilter() {
		super();
		rb = ResourceBundle.getBundle("properties/filter");
	}
	
	
	public AbstractFilter(String properties) {
		super();
		rb = ResourceBundle.getBundle("properties/".concat(properties));
	}


	@Override
	public boolean accept(File f) {

		boolean acceptFile = false;
		if (f.isDirectory()) {
			acceptFile = true;
		} else {
			String path = f.getName();
			int pos = path.lastIndexOf(".");
			// pos > 0 rejects dot-leading names like ".profile", and the upper bound rejects names
			// ending in a dot. For "Data.CSV" the compared text is ".csv", so suffix must include
			// its dot.
			if (pos > 0 && pos < (path.length() - 1)) {
				acceptFile = (path.substring(pos).toLowerCase().equals(suffix));
			}
		}

		return acceptFile;
	}

	
	@Override
	public String getSuffix() {
		return suffix;
	}

	
	@Override
	public String getDescription() {
		return formatString("CVD0001X");
	}

	
	// the messages aspect swaps the message id for the message text
	protected String formatString(String messageId) {
		return messageId;
	}
	
	
	@Override
	public String checkAppendSuffix(String pathAndFile) {
		// Only the path is lowercased. With suffix ".csv", "out.CSV" is returned unchanged and
		// "out" becomes "out.csv".
		return pathAndFile.toLowerCase().endsWith(suffix) ? pathAndFile : pathAndFile.concat(suffix);
	}
	
}
