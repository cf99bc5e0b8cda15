/*
 * Directory picker for conversion output: it opens a save dialog limited to directories that
 * starts in the preferred output folder.
 */
package au.com.cytania.framework.ui.filechoosers;

import au.com.cytania.framework.ui.exceptions.RequestCancelledException;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

public class ConvertOutputFileChooser extends AbstractFrameworkFileChooser
		implements FrameworkFileChooser {
	private static final long serialVersionUID = -5747463699605647686L;

	public ConvertOutputFileChooser(JFrame form) {
		super(form);
	}

	@Override
	public File chooseOutputFile() throws RequestCancelledException {
		File file = null;

		setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		setDialogTitle(formatString("GLM0102X"));
		setCurrentDirectory(getOutputPath());
		setMultiSelectionEnabled(false);
		// filter must be a FileFilter at runtime, or this cast fails.
		addChoosableFileFilter((FileFilter) filter);
		// Any result but approval throws RequestCancelledException; the chosen directory is
		// returned without checkSelectedFile's suffix step.
		if (showSaveDialog(form) == JFileChooser.APPROVE_OPTION) {
			file = getSelectedFile();
		} else {
			throw new RequestCancelledException(
					formatString("GMD0032W"));
		}
		return file;
	}
}
