/*
 * Shows a single-file open dialog titled Install License that starts in the JVM working directory
 * from the user.dir property, and returns the selected path with the inherited filter's suffix
 * applied through checkAppendSuffix. It passes null to showOpenDialog, so the no-argument
 * constructor works without a frame.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class LicenseFileChooser extends AbstractFrameworkFileChooser {
	private static final long serialVersionUID = 1565678405369956562L;
	
	public LicenseFileChooser(JFrame form) {
		super(form);	
	}
	public LicenseFileChooser() {
		super(null);	
	}

	@Override
	public File chooseInputFile() throws RequestCancelledException {
		File file = null;
		this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		this.setDialogTitle("Install License");
		this.setCurrentDirectory(new File(System.getProperty("user.dir")));
		this.setMultiSelectionEnabled(false);
		this.addChoosableFileFilter((FileFilter) filter);
		if (this.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
			File itsFile = this.getSelectedFile();
			// An approved dialog with no selection is treated the same as a cancel.
			if (itsFile == null) {
				throw new RequestCancelledException("Request cancelled");
			}
			file = new File(filter.checkAppendSuffix(itsFile.getAbsolutePath()));
		} else {
			throw new RequestCancelledException("Request cancelled");
		}
		return file;
	}
}
