/*
 * Shows a multi-selection open dialog that starts in the data store path with the inherited
 * filter, and returns every selected file or throws RequestCancelledException when the dialog is
 * not approved.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class RegisterScriptsFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {
	private static final long serialVersionUID = -4721444361042511129L;
	
	public RegisterScriptsFileChooser(JFrame form) {
		super(form);	
	}

	@Override
	public File[] chooseInputFiles() throws RequestCancelledException {
		File[] files = null;
		this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		this.setDialogTitle(formatString("GLM0100X"));
		this.setCurrentDirectory(this.getDataStorePath());
		this.setMultiSelectionEnabled(true);
		// The filter goes through the inherited addFileFilter here, not through
		// addChoosableFileFilter directly.
		this.addFileFilter((FileFilter) filter);
		if (this.showOpenDialog(form) == JFileChooser.APPROVE_OPTION)
			files = this.getSelectedFiles();
		else
			throw new RequestCancelledException(formatString("GMD0032W"));
		return files;
	}
}
