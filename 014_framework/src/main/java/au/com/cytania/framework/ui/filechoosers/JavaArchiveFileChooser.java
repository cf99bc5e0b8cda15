/*
 * Shows a multi-selection open dialog that starts in the data store path rather than the output
 * path, offers the inherited filter, and returns the chosen files or throws
 * RequestCancelledException on cancel.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class JavaArchiveFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {
	private static final long serialVersionUID = -4721444361042511129L;
	
	public JavaArchiveFileChooser(JFrame form) {
		super(form);	
	}

	@Override
	public File[] chooseInputFiles() throws RequestCancelledException {
		File[] files = null;
		this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		this.setDialogTitle(formatString("GLM0110X"));
		this.setCurrentDirectory(this.getDataStorePath());
		this.setMultiSelectionEnabled(true);
		// JFileChooser ignores a filter it already holds, so calling chooseInputFiles again on the
		// same instance does not list the filter twice.
		this.addChoosableFileFilter((FileFilter) filter);
		if (this.showOpenDialog(form) == JFileChooser.APPROVE_OPTION)
			files = this.getSelectedFiles();
		else
			throw new RequestCancelledException(formatString("GMD0032W"));
		return files;
	}
}
