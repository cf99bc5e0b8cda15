/*
 * Lets the user pick one or more files, starting in the data store path, and returns the selected
 * array, or raises RequestCancelledException when the dialog is not approved.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class ConvertScriptsFileChooser extends AbstractFrameworkFileChooser implements FrameworkFileChooser {
	private static final long serialVersionUID = 7310574892327015147L;

	// ***************************************************************************
	//
	// Methods.
	//
	// ***************************************************************************

	// Constructor.
	public ConvertScriptsFileChooser(JFrame form) {
		super(form);
	}

	@Override
	public File[] chooseInputFiles() throws RequestCancelledException {
		File[] files = null;
		// Files only, so folders can be browsed into but not returned.
		setFileSelectionMode(JFileChooser.FILES_ONLY);
		setDialogTitle(formatString("GLM0108X"));
		setCurrentDirectory(getDataStorePath());
		setMultiSelectionEnabled(true);
		// Turning accept-all off, adding the inherited filter and then turning accept-all back on
		// lists the inherited filter ahead of the accept-all entry.
		setAcceptAllFileFilterUsed(false);
		addChoosableFileFilter((FileFilter) filter);
		setAcceptAllFileFilterUsed(true);
		if (showOpenDialog(form) == JFileChooser.APPROVE_OPTION) {
			files = getSelectedFiles();
				
		} else {
			throw new RequestCancelledException(
					formatString("GMD0032W"));
		}
		return files;
	}

}
